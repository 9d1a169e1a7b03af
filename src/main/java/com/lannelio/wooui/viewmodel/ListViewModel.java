/*
 * Base for paged list view models. The constructor builds the request object of the second type
 * argument and starts it at page 1 with 20 items, and fetchPage posts that request and hands the
 * result to a page callback.
 */
package com.lannelio.wooui.viewmodel;

import android.app.Application;

import com.bridatra.chat.ui.main.VideoViewModel;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.request.PageReq;
import com.lannelio.woodata.entities.response.PageRe;

import http.request.MatchRequester;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ListViewModel<T,P extends PageReq> extends TViewModel<PageRe<T>>{

    public P pageReq;

    public ListViewModel(Application application) {
        super(application);
        try {
            // P is read from the direct superclass's type arguments. The concrete subclass must
            // therefore extend ListViewModel with a concrete class that has a public no-argument
            // constructor; otherwise the cast or newInstance fails and is rethrown unchecked.
            Type superClass = getClass().getGenericSuperclass();
            @SuppressWarnings({"unchecked", "rawtypes"})
            P pageReq = (P) ((Class) ((ParameterizedType) superClass).getActualTypeArguments()[1]).newInstance();
            this.pageReq = pageReq;
            this.pageReq.pageNum = 1;
            this.pageReq.pageSize = 20;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void fetchPage(){
        // Assumes this instance is a VideoViewModel. The body is the shared pageReq, so pageNum as
        // set before the call picks the page fetched.
        VideoViewModel model = (VideoViewModel) this;
        MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
        PageReq req = model.pageReq;
        VideoViewModel.PageCallback callback = new VideoViewModel.PageCallback(model);
        requester.client.postJsonListSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/drcrIb-dJagFaG6NGa6MbXsrwirB8qMlfugobm2W168=", req, VideoBean.class, callback);
    }

    public abstract void refresh();

}
