/*
 * Shows a picker of country names fetched from the server, in a dialog pinned to the bottom of the
 * screen at full width, and posts the chosen name over EventBus. onCreateDialog inflates and binds
 * the layout, then starts the fetch. Only a successful fetch fills the wheel, through
 * initLoopView, so the wheel stays empty until then. The wheel listener and the initial selection
 * both write selectedCountry. OK posts it as an "area" event and dismisses; cancel only dismisses.
 */
package com.zentazo.cesu.module.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentazo.cesu.R;
import com.zentazo.cesu.api.BaseResponse;
import com.zentazo.cesu.api.callback.ApiCallback;
import com.zentazo.cesu.api.service.AdApi;
import com.zentazo.cesu.event.MessageEvent;
import com.zentazo.cesu.model.entity.CountryEntity;
import com.zentazo.cesu.model.entity.CountryInfo;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CountryDialogFragment extends DialogFragment {

    @BindView(R.id.lv_dialog_conetnt)
    LoopView mLvDialogConetnt;

    /**
     * Wheel items in the same order as countries, so wheel index i names countries entry i.
     */
    private List<String> countryNames =new ArrayList<>();
    /**
     * Null until the fetch succeeds; pressing OK before then posts null content.
     */
    private String selectedCountry;
    private List<CountryEntity> countries = new ArrayList<>();

    public static CountryDialogFragment newInstance() {

        Bundle args = new Bundle();

        CountryDialogFragment fragment = new CountryDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_country, null);
        builder.setView(view);
        builder.setCancelable(false);

        // Binding comes before the fetch because the success callback uses the bound wheel view.
        ButterKnife.bind(this, view);

        loadCountries();

        return builder.create();

    }

    private void initLoopView() {

        // Stops the wheel wrapping from the last name back to the first.
        mLvDialogConetnt.setNotLoop();

        // 滚动监听
        mLvDialogConetnt.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedCountry=countryNames.get(index);

            }
        });
        // 设置原始数据
        mLvDialogConetnt.setTextSize(16);

        mLvDialogConetnt.setItems(countryNames);
        mLvDialogConetnt.setCurrentPosition(0);
        // Seeds the choice from starting position 0, so pressing OK without scrolling posts the
        // first name.
        selectedCountry=countryNames.get(mLvDialogConetnt.getSelectedItem());

    }

    private void loadCountries() {
        AdApi.getCountries(new ApiCallback<BaseResponse<CountryInfo>>() {
            @Override
            public void onSuccess(BaseResponse<CountryInfo> result) {

                countries = result.data.getmCountryList();
                for(int i = 0;i<countries.size();i++) {
                    countryNames.add(countries.get(i).getName());
                }
                // The wheel is set up here, not in onCreateDialog, because the names exist only
                // once the asynchronous fetch returns.
                initLoopView();
            }
        },this);
    }

    @Override
    public void onStart() {
        super.onStart();
        //调整大小
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity= Gravity.BOTTOM;
        params.width= WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @OnClick({R.id.rl_dialog_cancel, R.id.tv_dialog_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_ok:
                // HomeFragment's subscriber shows events of type "area" on its local-area label.
                EventBus.getDefault().post(new MessageEvent("area",selectedCountry));
                dismiss();
                break;
        }
    }
}
