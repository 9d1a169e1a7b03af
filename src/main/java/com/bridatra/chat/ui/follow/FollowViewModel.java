/*
 * Runs the followed-users list request and hands its result or failure to observers through
 * LiveData. The other four LiveData fields are not written by this class.
 */
package com.bridatra.chat.ui.follow;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.UserRelationReq;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.FollowListWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import http.request.MatchRequester;

/**
 * Followed users on the home tab, greetings sent from there, and the relation lists.
 */
public class FollowViewModel extends TViewModel<Object> {
    public MutableLiveData<FollowListWrapBean> followList = new MutableLiveData<>();
    public MutableLiveData<ErrorData> followListError = new MutableLiveData<>();
    public MutableLiveData<HelloRe> sayHiResult = new MutableLiveData<>();
    public MutableLiveData<ErrorData> followError = new MutableLiveData<>();
    public MutableLiveData<List<UserBean>> usersData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> usersError = new MutableLiveData<>();

    public FollowViewModel(Application application) {
        super(application);
    }

    /**
     * Always sends the relation type "follow" with the given page number and size. requestType
     * does not go into the request; it is only copied onto the result, so an observer can tell
     * which caller's list arrived.
     */
    public void loadFollowList(int pageNum, int pageSize, final String requestType) {
        UserRelationReq req = new UserRelationReq(pageNum, pageSize, "follow");
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/6OBrfRkt0gAmzTYDPL6qHQ==/n2WNIUkJdM2GKYcc_-CW5w==", req, UserBean.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object data) {
                // The callback may run off the main thread, so results go out with postValue; data
                // is the parsed list of UserBean, cast unchecked.
                FollowListWrapBean bean = new FollowListWrapBean();
                bean.list = (List<UserBean>) data;
                bean.requestType = requestType;
                followList.postValue(bean);
            }

            @Override
            public void onFailure(String url, int code, Throwable e) {
                // Posts to followListError only; followList keeps its last value, so a failure
                // does not clear a list already shown.
                followListError.postValue(new ErrorData(code, e.getMessage(), url));
            }
        });
    }
}
