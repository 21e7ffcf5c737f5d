/*
 * Binds each HistoryBean to a list_item_history row: network icon state, name, formatted time,
 * delay and both speeds.
 */
package com.zentazo.cesu.module.setting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentazo.cesu.R;
import com.zentazo.cesu.model.entity.HistoryBean;

import java.text.SimpleDateFormat;

public class HistoryAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {

    public HistoryAdapter() {
        super(R.layout.list_item_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBean item) {
        // The icon is selected only when netType is 1; any other value leaves it unselected.
        helper.getView(R.id.iv_history_item_net_type).setSelected(item.getNetType() == 1);

        helper.setText(R.id.tv_history_item_net_name, item.getNetName());
        helper.setText(R.id.tv_history_item_time, formatTime(item.getTime()));
        // A delay of 35 is shown as 时延：35ms.
        helper.setText(R.id.tv_history_item_net_delay, "时延：" + item.getDelay() + "ms");
        helper.setText(R.id.tv_history_item_net_download, "↓" + item.getDownloadSpeed());
        helper.setText(R.id.tv_history_item_net_upload, "↑" + item.getUploadSpeed());
    }


    private String formatTime(long time) {
        // Builds a new formatter on each call using the default locale and time zone; a full-width
        // space separates the day from the hour.
        return new SimpleDateFormat("MM/dd　HH:mm").format(time);
    }
}
