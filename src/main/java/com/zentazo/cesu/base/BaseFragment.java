/*
 * Adds a loadData hook to ContentFragment. The platform's onViewCreated calls it after
 * onCreateView has bound the views and run initViews, so data lands in views that already exist.
 */
package com.zentazo.cesu.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * ContentFragment with a loadData() hook, called once the views are set up, and link opening.
 */
public abstract class BaseFragment extends ContentFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    protected void loadData() {
    }

    /**
     * Opens the link in a browser.
     */
    protected void openUrl(String url) {
        // If no app can handle the link, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
