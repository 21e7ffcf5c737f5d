/*
 * Supplies the country list as this screen's content, handing it the intent's "content" extra,
 * which that list pre-checks by name.
 */
package com.zentazo.cesu.module.home.activity;

import com.zentazo.cesu.base.BaseCommonActivity;
import com.zentazo.cesu.base.ContentFragment;
import com.zentazo.cesu.module.home.fragment.CountryFrgament;

public class HomeActivity extends  BaseCommonActivity{

    @Override
    protected ContentFragment createContentFragment() {
        return CountryFrgament.newInstance(getIntent().getStringExtra("content"));
    }

}
