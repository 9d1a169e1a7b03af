package com.bridatra.chat.ui.userinfo;

import android.app.Application;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AudioVideoReq;
import com.lannelio.woodata.entities.request.ItGiftReq;
import com.lannelio.woodata.entities.request.ItInfoReq;
import com.lannelio.woodata.entities.request.MacyReq;
import com.lannelio.woodata.entities.request.OtherImageReq;
import com.lannelio.woodata.entities.request.OtherVideoReq;
import com.lannelio.woodata.entities.response.AudioVideoRe;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.response.MacyRe;
import com.lannelio.woodata.entities.response.OtherImageRe;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.woodata.entities.response.UserGiftsRe;
import com.lannelio.woodata.entities.response.UserScoreRe;
import com.lannelio.woodata.entities.vmbean.OtherImageWrapBean;
import com.lannelio.woodata.entities.vmbean.OtherVideoWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import h.s.n_2;

import app.base.CoreApplication;
import http.request.MatchRequester;
import app.core.util.log.AppLogger;

import java.util.List;
import java.util.Locale;

/**
 * Each request publishes into its own group of holders: a result, an error, and for some requests
 * a start URL. Callers observe these holders instead of receiving return values.
 */
public class ItInfoViewModel extends CoreApplication {

    public ItInfoViewModel(Application application) {
        super(application);
    }

    public n_2<UserBean> userInfo = new n_2<> ();
    public n_2<ErrorData> userRequestError = new n_2<> ();
    public n_2<UrlData> userRequestUrl = new n_2<> ();
    public n_2<OtherImageWrapBean> otherImages = new n_2<> ();
    public n_2<ErrorData> otherImagesError = new n_2<> ();
    public n_2<UrlData> otherImagesUrl = new n_2<> ();
    public n_2<OtherVideoWrapBean> otherVideos = new n_2<> ();
    public n_2<ErrorData> otherVideosError = new n_2<> ();
    public n_2<UrlData> otherVideosUrl = new n_2<> ();
    public n_2<HelloRe> hello = new n_2<> ();
    public n_2<ErrorData> helloError = new n_2<> ();
    public n_2<UrlData> helloUrl = new n_2<> ();
    public n_2<List<AudioVideoRe>> audioVideos = new n_2<> ();
    public n_2<ErrorData> audioVideosError = new n_2<> ();
    public n_2<UrlData> audioVideosUrl = new n_2<> ();
    public n_2<List<MacyRe>> macy = new n_2<> ();
    public n_2<UserGiftsRe> userGifts = new n_2<> ();
    public n_2<Object> pending = new n_2<> ();
    public n_2<ErrorData> userGiftsError = new n_2<> ();
    public n_2<UrlData> userGiftsUrl = new n_2<> ();

    public n_2<UserScoreRe> userScore = new n_2<> ();
    public n_2<ErrorData> userScoreError = new n_2<> ();

    /**
     * The listener is typed as a list of AudioVideoRe while AudioVideoRe.class is passed.
     * loadMacy, loadOtherImages and loadOtherVideos follow the same pattern.
     */
    public void loadAudioVideos(String useStringId, String type) {
        final AudioVideoReq audioVideoReq = new AudioVideoReq();
        audioVideoReq.stringId = useStringId;
        audioVideoReq.type = type;
        MatchRequester.Holder.INSTANCE.client.get("/x3L6n_NEc4iuPsPGQilT1g==/tbWbPe3Y-s106ZNul8od8eFrgxNnUhYfVMtZq0Jm4X5UKN7RcjCQw888WKVU4ZQy", audioVideoReq, AudioVideoRe.class, new HttpResponeListenerImpl<List<AudioVideoRe>> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                // The super call runs first, so the base listener handles the failure before the
                // error is recorded here.
                super.onFailure(url, errorNo, error);
                // The ErrorData keeps the failing URL, so observers can tell which endpoint
                // failed.
                ErrorData errorData = new ErrorData(errorNo, error.getMessage(), url);
                audioVideosError.i(errorData);
            }

            @Override
            public void onSuccess(String url, List<AudioVideoRe> result) {
                super.onSuccess(url, result);
                audioVideos.i(result);
            }
        });
    }

    /**
     * User info, gifts and macy requests all write to userRequestUrl and userRequestError. Only
     * the result holders tell these requests apart.
     */
    public void loadUserInfo(String useStringId) {
        final ItInfoReq headUrlReq = new ItInfoReq ();
        headUrlReq.userStringId = useStringId;
        MatchRequester.Holder.INSTANCE.client.post("/WGmq9Vu1s_lCuLgGgjWEEw==/cdUlwQWPuRwNobXCb99odg==", headUrlReq, UserBean.class, new HttpResponeListener<UserBean> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                userRequestError.i(errorData);
            }

            @Override
            public void onStart(String url) {
                userRequestUrl.i(new UrlData (url));
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String url, UserBean result) {
                // The result is published without a null check, so observers receive whatever the
                // client passes.
                UserBean bean = result;

                userInfo.i(bean);
                AppLogger.log("getPopularList", "onSuccess");
            }
        });
    }

    public void loadUserGifts(String useStringId) {
        final ItGiftReq headUrlReq = new ItGiftReq ();
        headUrlReq.userStringId = useStringId;
        // Sends the system language code at call time, e.g. "en". Changing the locale affects only
        // later calls.
        headUrlReq.lang =  Locale.getDefault().getLanguage();
        MatchRequester.Holder.INSTANCE.client.post("/x3L6n_NEc4iuPsPGQilT1g==/um9u3lWHa62QrWzZV19GyQ==", headUrlReq, UserGiftsRe.class, new HttpResponeListener<UserGiftsRe> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                // Failures land in userRequestError, not userGiftsError, so observers of
                // userRequestError see gift failures too.
                userRequestError.i(errorData);
            }

            @Override
            public void onStart(String url) {
                userRequestUrl.i(new UrlData (url));
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String url, UserGiftsRe result) {
                UserGiftsRe headUrlRe = result;

                userGifts.i(headUrlRe);
            }
        });

    }

    public void loadMacy(String anchorIdHash) {


        final MacyReq macyReq = new MacyReq();
        macyReq.anchorIdHash= anchorIdHash;

        MatchRequester.Holder.INSTANCE.client.get("/x3L6n_NEc4iuPsPGQilT1g==/0LzlTuWFui4gWvIwZdumYGiQc_PGun-h4oPeU6-TOtA=", macyReq, MacyRe.class, new HttpResponeListener<List<MacyRe>> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                // As with gifts, failures go to the shared userRequestError.
                userRequestError.i(errorData);
            }

            @Override
            public void onStart(String url) {
                userRequestUrl.i(new UrlData (url));
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String url, List<MacyRe> result) {
                List<MacyRe> headUrlRe = result;
                macy.i(headUrlRe);
            }
        });
    }

    /**
     * pageNum and pageSize are sent as given; no range is checked here.
     */
    public void loadOtherImages(String useStringId, int pageNum, int pageSize) {
        final OtherImageReq otherImageReq = new OtherImageReq();
        otherImageReq.userStringId = useStringId;
        otherImageReq.pageNum = pageNum;
        otherImageReq.pageSize = pageSize;
        MatchRequester.Holder.INSTANCE.client.get("/WGmq9Vu1s_lCuLgGgjWEEw==/Mw1R2FXXBvGiiMwJnyjBtoxRsf24LVBwhk5UmsAENgw=", otherImageReq, OtherImageRe.class, new HttpResponeListener<List<OtherImageRe>> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                otherImagesError.i(errorData);
            }

            // No start URL is recorded for this request.
            @Override
            public void onStart(String url) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String url, List<OtherImageRe> result) {
                List<OtherImageRe> otherImageRe = result;
                // The list is wrapped before publishing; only the list field is set.
                OtherImageWrapBean wrapBean = new OtherImageWrapBean();
                wrapBean.list = otherImageRe;
                otherImages.i(wrapBean);
            }
        });
    }

    public void loadOtherVideos(String useStringId, int pageNum, int pageSize) {
        final OtherVideoReq otherVideoReq = new OtherVideoReq();
        otherVideoReq.userStringId = useStringId;
        otherVideoReq.pageNum = pageNum;
        otherVideoReq.pageSize = pageSize;
        MatchRequester.Holder.INSTANCE.client.get("/WGmq9Vu1s_lCuLgGgjWEEw==/tQEsXUAigGoz0UPl8Xs3J8UVY1KyPPFuw4PrBRmuZWY=", otherVideoReq, OtherVideoRe.class, new HttpResponeListener<List<OtherVideoRe>> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                otherVideosError.i(errorData);
            }

            @Override
            public void onStart(String url) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String url, List<OtherVideoRe> result) {
                List<OtherVideoRe> otherVideoRe = result;
                // Same wrapping as loadOtherImages; only the list field is set.
                OtherVideoWrapBean wrapBean = new OtherVideoWrapBean();
                wrapBean.list = otherVideoRe;
                otherVideos.i(wrapBean);
            }
        });
    }

    /**
     * MacyReq is reused because this request also carries only anchorIdHash.
     */
    public void loadUserScore(String anchorIdHash) {
        MacyReq macyReq =new MacyReq();
        macyReq.anchorIdHash= anchorIdHash;

        MatchRequester.Holder.INSTANCE.client.post("/qChluWaa-OfoJB1PJ9knkw==/jVfUgbvcWZNcNfYSjm4IwA==", macyReq, UserScoreRe.class, new HttpResponeListenerImpl<UserScoreRe> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                // Base failure handling runs before userScoreError is set.
                super.onFailure(url, errorNo, error);
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                userScoreError.i(errorData);
            }

            @Override
            public void onSuccess(String url, UserScoreRe result) {
                super.onSuccess(url, result);
                UserScoreRe list = result;
                userScore.i(list);
            }


        });
    }


}
