/*
 * Carries the fragment, a leading country entry and the fetched country list into a VIP status
 * query, then hands all three to IndexFragment.updateCountryList once the answer comes back.
 */
package app.chat.msgbox;

import com.lannelio.woodata.entities.response.CountryRe;

import app.media.VipStatusCache;

import java.util.List;

public class CountryListCallback implements VipStatusCache.VipStatusCallback {
    public final IndexFragment indexFragment;
    public final CountryRe country;
    public final List countryList;

    public CountryListCallback(IndexFragment indexFragment, CountryRe re, List countryList) {
        this.indexFragment = indexFragment;
        this.country = re;
        this.countryList = countryList;
    }

    @Override
    public void onError(Object t) {
        // A failed query is passed on as status 0, so the list is built as it would be for a user
        // without VIP.
        IndexFragment.updateCountryList(indexFragment,0,country,countryList);
    }

    @Override
    public void onStatus(Object param, int status) {
        IndexFragment.updateCountryList(indexFragment,status,country,countryList);
    }
}
