/*
 * Gson target whose node list comes from the JSON key countryList.
 */
package com.zentazo.cesu.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryInfo {

    /**
     * If the key is absent, the list stays null.
     */
    @SerializedName("countryList")
    private List<CountryEntity> mCountryList;

    public List<CountryEntity> getmCountryList() {
        return mCountryList;
    }
}
