/*
 * Hosts one content fragment, given by the subclass, in the fl_content container of the common
 * layout.
 */
package com.zentazo.cesu.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zentazo.cesu.R;

/**
 * An activity whose whole screen is the fragment from createContentFragment().
 */
public abstract class BaseCommonActivity extends AppCompatActivity {

    protected abstract ContentFragment createContentFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Adds the fragment only on a fresh start. After a recreation the fragment manager
        // restores the old one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_content, createContentFragment())
                    .commit();
        }
    }
}
