/*
 * Fills one item_country row per country: the ping with an "ms" suffix, and the name on a checkbox
 * whose checked state mirrors the entry's flag.
 */
package com.zentazo.cesu.module.home.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentazo.cesu.R;
import com.zentazo.cesu.model.entity.CountryEntity;

import java.util.List;

public class CountryAdapter extends BaseQuickAdapter<CountryEntity, BaseViewHolder> {

    public CountryAdapter(List<CountryEntity> data) {
        super(R.layout.item_country, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryEntity item) {
        CheckBox cbItem = helper.getView(R.id.cb_item_name);

        helper.setText(R.id.tv_item_ms, item.getPing() + "ms");
        cbItem.setText(item.getName());

        // Both states are set explicitly because recycled rows would otherwise keep the previous
        // entry's check.
        if (item.isCheck()) {
            cbItem.setChecked(true);
        } else {
            cbItem.setChecked(false);
        }

    }

}
