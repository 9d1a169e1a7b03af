/*
 * Holds the LiveData the popular page observes: the grid, the banner users, greetings and plain
 * string results, three of them with a matching error LiveData. loadPopularList fills the grid; it
 * posts the list together with the request that produced it to popularData. The start and failure
 * of that request go out through the base class's postUrl and postError.
 */
package com.bridatra.chat.ui.prevalent;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.PrevalentReq;
import com.lannelio.woodata.entities.response.GetRandomUser4Banner;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.PopularListWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import http.request.MatchRequester;

/**
 * Popular page: the user grid by country, the banner users, greetings and the batch greeting.
 */
public class PrevalentViewModel extends TViewModel<Object> {
    /**
     * Each value carries the list, the requestType and the request, so one observer can both
     * choose between replacing and appending and check the country.
     */
    public MutableLiveData<PopularListWrapBean> popularData = new MutableLiveData<>();
    public MutableLiveData<HelloRe> helloData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> helloErrorData = new MutableLiveData<>();
    public MutableLiveData<GetRandomUser4Banner> bannerData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> bannerErrorData = new MutableLiveData<>();
    public MutableLiveData<String> stringData = new MutableLiveData<>();
    public MutableLiveData<String> stringErrorData = new MutableLiveData<>();

    public PrevalentViewModel(Application application) {
        super(application);
    }

    /**
     * requestType "refresh" replaces the grid, anything else appends; the request travels with the
     * result so a reply for another country can be told apart.
     */
    public void loadPopularList(int pageNum, int pageSize, String country, final String requestType) {
        // Final so the callback can attach it to the result; the reply then carries the page
        // number, page size and country it was asked for.
        final PrevalentReq req = new PrevalentReq();
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        req.country = country;
        // UserBean.class is given to postJsonListSimple, which is why onSuccess casts data to
        // List<UserBean>.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/user/popular", req, UserBean.class, new HttpResponeListenerImpl() {
            @Override
            public void onStart(String url) {
                // Reports the start of the request through the base class's URL LiveData.
                postUrl(url);
            }

            @Override
            public void onSuccess(String url, Object data) {
                PopularListWrapBean bean = new PopularListWrapBean();
                bean.list = (List<UserBean>) data;
                bean.requestType = requestType;
                bean.prevalentReq = req;
                // postValue works from any thread, so it does not matter which thread the callback
                // runs on.
                popularData.postValue(bean);
            }

            @Override
            public void onFailure(String url, int code, Throwable e) {
                // Only the throwable's message is kept, along with the code and the URL.
                postError(code, e.getMessage(), url);
            }
        });
    }
}
