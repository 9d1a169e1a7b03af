/*
 * Fetches the country list with an empty request body and reports through the base class. On start
 * it passes on the request url, on success it puts the parsed list into pageData, and on failure
 * it reports the code, message and url as an error.
 */
package com.bridatra.chat.ui.main;

import android.app.Application;

import com.lannelio.woodata.entities.response.CountryRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import http.request.MatchRequester;

/**
 * Home tab: the country list of the drawer, delivered through pageData.
 */
public class IndexViewModel extends TViewModel<List<CountryRe>> {

    public IndexViewModel(Application application) {
        super(application);
    }

    public void loadData() {
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/country/list", new Object(), CountryRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onStart(String url) {
                postUrl(url);
            }

            @Override
            public void onSuccess(String url, Object data) {
                // postValue lets the callback run on any thread; data is cast unchecked to the
                // list of CountryRe the client was asked to parse.
                pageData.postValue((List<CountryRe>) data);
            }

            @Override
            public void onFailure(String url, int code, Throwable e) {
                postError(code, e.getMessage(), url);
            }
        });
    }
}
