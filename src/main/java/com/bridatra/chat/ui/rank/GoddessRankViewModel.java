/*
 * Requests one page of the goddess ranking, with pageNum and pageSize in a JSON map, and posts the
 * parsed list to rankListData. The start and failure of the request go through the base class's
 * postUrl and postError.
 */
package com.bridatra.chat.ui.rank;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.response.GoddessRankRe;
import com.lannelio.woodata.entities.vmbean.GoddessRankListWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.request.MatchRequester;

/**
 * One ranking, best first.
 */
public class GoddessRankViewModel extends TViewModel<Object> {
    /**
     * Carries only the list and not the page number, so the observer must remember which page it
     * asked for.
     */
    public MutableLiveData<GoddessRankListWrapBean> rankListData = new MutableLiveData<>();

    public GoddessRankViewModel(Application application) {
        super(application);
    }

    public void loadRank(int pageNum, int pageSize) {
        // The body is a two-key map, pageNum and pageSize, and it is serialised as JSON by the
        // client.
        Map<String, Integer> req = new HashMap<>();
        req.put("pageNum", pageNum);
        req.put("pageSize", pageSize);
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/rank/goddess", req, GoddessRankRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onStart(String url) {
                postUrl(url);
            }

            @Override
            public void onSuccess(String url, Object data) {
                GoddessRankListWrapBean bean = new GoddessRankListWrapBean();
                // Unchecked cast; the list holds GoddessRankRe because that class is the one given
                // to postJsonListSimple.
                bean.list = (List<GoddessRankRe>) data;
                rankListData.postValue(bean);
            }

            @Override
            public void onFailure(String url, int code, Throwable e) {
                // Only the throwable's message is kept, along with the code and the URL.
                postError(code, e.getMessage(), url);
            }
        });
    }
}
