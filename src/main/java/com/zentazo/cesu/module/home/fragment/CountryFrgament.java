/*
 * Lists server-provided countries with their ping and pre-checks the one named in the "content"
 * argument. Above the list it shows the device's IPv4 address and the current Wi-Fi name or mobile
 * carrier. initViews builds the adapter over the shared countries list and then loads. Each
 * successful fetch replaces that list and hands it to the adapter. Tapping a row checks only that
 * row, posts a "country" event with its name and finishes the activity. The title's right-hand
 * button refreshes both the network labels and the list.
 */
package com.zentazo.cesu.module.home.fragment;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zentazo.cesu.AppContext;
import com.zentazo.cesu.R;
import com.zentazo.cesu.api.BaseResponse;
import com.zentazo.cesu.api.callback.ApiCallback;
import com.zentazo.cesu.api.service.AdApi;
import com.zentazo.cesu.event.MessageEvent;
import com.zentazo.cesu.base.BaseTitleFragment;
import com.zentazo.cesu.model.entity.CountryEntity;
import com.zentazo.cesu.model.entity.CountryInfo;
import com.zentazo.cesu.module.home.adapter.CountryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CountryFrgament extends BaseTitleFragment {

    @BindView(R.id.rv_country_list)
    RecyclerView mRvCountryList;
    @BindView(R.id.tv_country_ip)
    TextView mTvCountryIp;
    @BindView(R.id.tv_country_network)
    TextView mTvCountryNetwork;
    private CountryAdapter adapter;

    /**
     * Shared by the adapter and the click listener. Each fetch swaps in the server's list object,
     * which setNewData also hands to the adapter, so click positions index the list on screen.
     */
    private List<CountryEntity> countries = new ArrayList<>();

    /**
     * Name to pre-check after every fetch; without arguments it stays null and nothing is
     * pre-checked.
     */
    private String selectedCountry;

    public static CountryFrgament newInstance(String content) {

        Bundle args = new Bundle();

        args.putString("content", content);

        CountryFrgament fragment = new CountryFrgament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isNotEmpty(getArguments())) {
            selectedCountry = getArguments().getString("content");
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Refresh re-reads the network labels and re-fetches, so the check flags come from the new
        // list and only selectedCountry's match is set again.
        setTitle("全球节点").setRightImage(R.mipmap.country_title_right_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateNetwork();
                loadCountries();
            }
        });
        updateNetwork();

        adapter = new CountryAdapter(countries);
        mRvCountryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCountryList.setAdapter(adapter);

        mRvCountryList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);

                // Single choice: the tapped row is checked and every other row cleared, e.g.
                // tapping position 2 of 5 leaves only index 2 set.
                for (int i = 0; i < countries.size(); i++) {
                    if (i == position) {
                        countries.get(position).setCheck(true);
                    } else {
                        countries.get(i).setCheck(false);
                    }
                }
                CountryFrgament.this.adapter.notifyDataSetChanged();
                // HomeFragment treats any type other than "area" as a global node, so this name
                // lands on its global label.
                EventBus.getDefault().post(new MessageEvent("country", countries.get(position).getName()));
                getActivity().finish();
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        loadCountries();
    }

    private void updateNetwork() {
        mTvCountryIp.setText(NetworkUtils.getIPAddress(true));
        if (NetworkUtils.isWifiConnected()) {
            String wifiSsid = getWifiSsid(AppContext.getContext());
            // The system may wrap the SSID in double quotes. When any quote is present, the first
            // and last characters are cut, so "\"Office\"" shows as Office.
            if (wifiSsid.contains("\"")) {
                mTvCountryNetwork.setText(wifiSsid.substring(1, wifiSsid.length() - 1));
            } else {
                mTvCountryNetwork.setText(wifiSsid);
            }
        } else {
            // Without Wi-Fi, the mobile carrier's name is shown instead.
            mTvCountryNetwork.setText(NetworkUtils.getNetworkOperatorName());
        }
    }

    /**
     * Returns null when there is no connection info; otherwise returns the SSID as reported,
     * quotes included.
     */
    public static String getWifiSsid(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        return info != null ? info.getSSID() : null;
    }

    private void loadCountries() {
        AdApi.getCountries(new ApiCallback<BaseResponse<CountryInfo>>() {
            @Override
            public void onSuccess(BaseResponse<CountryInfo> result) {

                // This only rebinds the field; the rows change when setNewData receives the list
                // below.
                countries = result.data.getmCountryList();
                // Matches by exact name, so every entry with that name is checked and the rest
                // keep the flag the server sent.
                if (ObjectUtils.isNotEmpty(selectedCountry)) {
                    for (int i = 0; i < countries.size(); i++) {
                        if (countries.get(i).getName().equals(selectedCountry)) {
                            countries.get(i).setCheck(true);
                        }
                    }
                }
                adapter.setNewData(countries);
            }
        }, this);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_country;
    }

}
