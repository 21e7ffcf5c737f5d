/*
 * Fetches the ads and the node list from the API host. Each public method passes its path and the
 * full Gson type of its answer to get. That method issues an OkGo GET on the base URL, parses the
 * body and hands the result to the callback. The base URL is read at call time, so HostConfig must
 * already hold a host.
 */
package com.zentazo.cesu.api.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zentazo.cesu.api.BaseResponse;
import com.zentazo.cesu.api.callback.ApiCallback;
import com.zentazo.cesu.config.AppConfig;
import com.zentazo.cesu.model.entity.AdEntity;
import com.zentazo.cesu.model.entity.CountryInfo;

import java.lang.reflect.Type;

/**
 * Ads and the node list from the API host. The tag is the caller, so its requests can be
 * cancelled together.
 */
public class AdApi {

    private static final String AD_PATH = "/api/ad";
    private static final String COUNTRY_PATH = "/api/countries";

    public static void getAds(ApiCallback<BaseResponse<AdEntity>> callback, Object tag) {
        get(AD_PATH, new TypeToken<BaseResponse<AdEntity>>() {
        }.getType(), callback, tag);
    }

    public static void getCountries(ApiCallback<BaseResponse<CountryInfo>> callback, Object tag) {
        get(COUNTRY_PATH, new TypeToken<BaseResponse<CountryInfo>>() {
        }.getType(), callback, tag);
    }

    private static <T> void get(String path, final Type type, final ApiCallback<T> callback, Object tag) {
        // getBaseUrl runs here, so a request made before the hosts are stored throws before
        // anything is sent.
        OkGo.<String>get(AppConfig.getBaseUrl() + path)
                .tag(tag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gson needs the full generic type because T is erased at run time. A body
                        // that is not matching JSON makes fromJson throw inside the callback.
                        T result = new Gson().fromJson(response.body(), type);
                        callback.onSuccess(result);
                    }
                });
    }
}
