/*
 * Shows a popup notice. newInstance stores the entity in the arguments. onCreateDialog inflates
 * dialog_notice into an AlertDialog, binds its views, and fills in the title and content. The
 * click handler then either opens the link and closes, or only closes. Because the entity travels
 * in the arguments rather than a field, it comes back when the fragment is recreated.
 */
package com.zentazo.cesu.module.home.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentazo.cesu.R;
import com.zentazo.cesu.model.entity.SpeedPopupEntity;

/**
 * The notice popup: its title and content, a button that opens its link, and a close area.
 */
public class NoticeDialogFragment extends DialogFragment {

    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.tv_dialog_content)
    TextView mTvDialogContent;
    @BindView(R.id.tv_dialog_btn)
    TextView mTvDialogBtn;

    /**
     * Set in onCreateDialog and read by the click handler, so clicks depend on the dialog having
     * been built.
     */
    private SpeedPopupEntity speedPopup;

    public static NoticeDialogFragment newInstance(SpeedPopupEntity speedPopup) {

        Bundle args = new Bundle();
        args.putSerializable("popup", speedPopup);

        NoticeDialogFragment fragment = new NoticeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_notice, null);
        builder.setView(view);

        ButterKnife.bind(this, view);

        // Read here and not in newInstance, so the field is filled again after a recreation.
        speedPopup = (SpeedPopupEntity) getArguments().getSerializable("popup");
        mTvDialogTitle.setText(speedPopup.getTitle());
        mTvDialogContent.setText(speedPopup.getContent());

        return builder.create();
    }

    @OnClick({R.id.tv_dialog_btn, R.id.rl_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_btn:
                // If no app handles the link, startActivity throws and dismiss never runs.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(speedPopup.getJumpUrl())));
                dismiss();
                break;
            case R.id.rl_dialog_close:
                dismiss();
                break;
        }
    }
}
