package com.lannelio.wooui.viewmodel;

import android.app.Application;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;

import app.base.CoreApplication;

import h.s.n_2;

public class TViewModel<T> extends CoreApplication {

    public n_2<T> pageData = new n_2<>();
    public n_2<ErrorData> errorData = new n_2<>();
    public n_2<UrlData> urlData = new n_2<>();

    public TViewModel(Application application) {
        super(application);
    }

    /**
     * Code, message and tip are packed into one new ErrorData, so errorData receives all three in
     * a single update.
     */
    public void postError(int code,String msg,String tip){
        ErrorData data = new ErrorData(code,msg,tip);
        errorData.i(data);
    }
    public void postUrl(String url){
        UrlData data = new UrlData(url);
        urlData.i(data);
    }

}
