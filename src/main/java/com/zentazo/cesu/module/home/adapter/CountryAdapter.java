package com.zentazo.cesu.module.home.adapter;

import android.widget.CheckBox;

import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;
import com.zentazo.cesu.R;
import com.zentazo.cesu.model.entity.CountryEntity;

import java.util.List;

/**
 * Set both ways because row views are reused; a recycled checkbox would otherwise keep the
 * previous row's state.
 */
public class CountryAdapter extends a_2<CountryEntity, b_2> {

    public CountryAdapter(List<CountryEntity> data) {
        super(R.layout.item_country, data);
    }

    @Override
    protected void a(b_2 helper, CountryEntity item) {
        CheckBox cbItem = (CheckBox) helper.a(R.id.cb_item_name);

        // Ping gets an "ms" suffix, e.g. 35 shows as "35ms".
        helper.a(R.id.tv_item_ms, item.getPing() + "ms");
        cbItem.setText(item.getName());

        if (item.isCheck()) {
            cbItem.setChecked(true);
        } else {
            cbItem.setChecked(false);
        }

    }

}
