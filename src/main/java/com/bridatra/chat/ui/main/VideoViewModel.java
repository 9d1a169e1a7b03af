package com.bridatra.chat.ui.main;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.request.PageReq;
import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.ListViewModel;

import java.util.List;

/**
 * Video tab: pages of videos (pageData) and the results of the per-item actions.
 */
public class VideoViewModel extends ListViewModel<List<VideoBean>, PageReq> {
    public MutableLiveData<SayHiBack> sayHiData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> hiErrorData = new MutableLiveData<>();
    public MutableLiveData<UrlData> playUrlData = new MutableLiveData<>();
    public MutableLiveData<String> blockUserData = new MutableLiveData<>();
    public MutableLiveData<Object> toastData = new MutableLiveData<>();
    public MutableLiveData<UrlData> downloadUrlData = new MutableLiveData<>();
    public MutableLiveData<Integer> dislikeData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> dislikeErrorData = new MutableLiveData<>();
    /**
     * True while a page request is running, so the next page is asked for once.
     */
    public boolean loading;
    /**
     * Bumped by each request for page 1, so replies to requests started before it are dropped.
     */
    private int generation;

    public VideoViewModel(Application application) {
        super(application);
    }

    @Override
    public void refresh() {
        pageReq.pageNum = 1;
        fetchPage();
    }

    /**
     * Asks for the page after the last one loaded.
     */
    public void loadVideos() {
        if (loading) {
            return;
        }
        pageReq.pageNum++;
        fetchPage();
    }

    public static class PageCallback extends HttpResponeListenerImpl {
        public final VideoViewModel model;
        private int generation;

        public PageCallback(VideoViewModel model) {
            this.model = model;
        }

        @Override
        public void onStart(String url) {
            if (model.pageReq.pageNum == 1) {
                model.generation++;
            }
            generation = model.generation;
            model.loading = true;
            model.postUrl(url);
        }

        @Override
        public void onSuccess(String url, Object data) {
            if (generation != model.generation) {
                return;
            }
            PageReq req = new PageReq();
            req.pageNum = model.pageReq.pageNum;
            req.pageSize = model.pageReq.pageSize;
            model.pageData.postValue(new PageRe<>(req, (List<VideoBean>) data));
        }

        @Override
        public void onFailure(String url, int code, Throwable e) {
            if (generation != model.generation) {
                return;
            }
            // The failed page is asked for again by the next load.
            if (model.pageReq.pageNum > 1) {
                model.pageReq.pageNum--;
            }
            model.postError(code, e.getMessage(), url);
        }

        @Override
        public void onFinished() {
            if (generation == model.generation) {
                model.loading = false;
            }
        }
    }
}
