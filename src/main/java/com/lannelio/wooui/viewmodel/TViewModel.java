/*
 * Exposes page data, errors and URLs as LiveData. postError and postUrl wrap their arguments and
 * use postValue, so they can be called from any thread; observers get values on the main thread,
 * and rapid posts may merge into the last.
 */
package com.lannelio.wooui.viewmodel;

import android.app.Application;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;

import app.base.CoreApplication;

import androidx.lifecycle.MutableLiveData;

public class TViewModel<T> extends CoreApplication {

    public MutableLiveData<T> pageData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> errorData = new MutableLiveData<>();
    public MutableLiveData<UrlData> urlData = new MutableLiveData<>();

    public TViewModel(Application application) {
        super(application);
    }

    public void postError(int code,String msg,String tip){
        ErrorData data = new ErrorData(code,msg,tip);
        errorData.postValue(data);
    }
    public void postUrl(String url){
        UrlData data = new UrlData(url);
        urlData.postValue(data);
    }

}
