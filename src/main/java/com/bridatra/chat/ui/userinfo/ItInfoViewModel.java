/*
 * Fetches another user's profile data over HTTP and publishes each answer through MutableLiveData
 * fields for observers. Each load method fills a request object, posts it as JSON to a fixed path
 * through the shared MatchRequester client and hands it a listener; on success the parsed object
 * or list goes to a result field, on failure an ErrorData built from the error code, the
 * throwable's message and the URL goes to an error field. Some listeners also post the request URL
 * when it starts. sayHello and blockUser instead pass this object to separate listener classes
 * that receive all callbacks for those requests.
 */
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

import androidx.lifecycle.MutableLiveData;

import app.base.CoreApplication;
import http.request.MatchRequester;
import app.user.info.ItInfoFollowListener;
import app.user.info.ItInfoHttpListener;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import shared.app.base.util.AppLogger;

import java.util.List;
import java.util.Locale;

/**
 * Holds no request state of its own: each call builds a fresh request, and the latest outcomes
 * live only in the LiveData fields below.
 */
public class ItInfoViewModel extends CoreApplication {

    public ItInfoViewModel(Application application) {
        super(application);
    }

    /**
     * Holders are grouped per request as result, ErrorData and start URL; a holder that a listener
     * does not post to keeps its old value, so observers may see a value left from an earlier
     * call.
     */
    public MutableLiveData<UserBean> userInfo = new MutableLiveData<> ();
    public MutableLiveData<ErrorData> userRequestError = new MutableLiveData<> ();
    public MutableLiveData<UrlData> userRequestUrl = new MutableLiveData<> ();
    public MutableLiveData<OtherImageWrapBean> otherImages = new MutableLiveData<> ();
    public MutableLiveData<ErrorData> otherImagesError = new MutableLiveData<> ();
    public MutableLiveData<UrlData> otherImagesUrl = new MutableLiveData<> ();
    public MutableLiveData<OtherVideoWrapBean> otherVideos = new MutableLiveData<> ();
    public MutableLiveData<ErrorData> otherVideosError = new MutableLiveData<> ();
    public MutableLiveData<UrlData> otherVideosUrl = new MutableLiveData<> ();
    public MutableLiveData<HelloRe> hello = new MutableLiveData<> ();
    public MutableLiveData<ErrorData> helloError = new MutableLiveData<> ();
    public MutableLiveData<UrlData> helloUrl = new MutableLiveData<> ();
    public MutableLiveData<List<AudioVideoRe>> audioVideos = new MutableLiveData<> ();
    public MutableLiveData<ErrorData> audioVideosError = new MutableLiveData<> ();
    public MutableLiveData<UrlData> audioVideosUrl = new MutableLiveData<> ();
    public MutableLiveData<List<MacyRe>> macy = new MutableLiveData<> ();
    public MutableLiveData<UserGiftsRe> userGifts = new MutableLiveData<> ();
    public MutableLiveData<Object> pending = new MutableLiveData<> ();
    public MutableLiveData<ErrorData> userGiftsError = new MutableLiveData<> ();
    public MutableLiveData<UrlData> userGiftsUrl = new MutableLiveData<> ();

    /**
     * userScore has only a failure holder beside it; loadUserScore posts no start URL.
     */
    public MutableLiveData<UserScoreRe> userScore = new MutableLiveData<> ();
    public MutableLiveData<ErrorData> userScoreError = new MutableLiveData<> ();

    /**
     * Posts the user id and type and parses the answer as a list of AudioVideoRe; the listener
     * extends HttpResponeListenerImpl and calls super first in both overrides, so the base class
     * still handles each callback before the LiveData update.
     */
    public void loadAudioVideos(String useStringId, String type) {
        final AudioVideoReq audioVideoReq = new AudioVideoReq();
        audioVideoReq.stringId = useStringId;
        audioVideoReq.type = type;
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/x3L6n_NEc4iuPsPGQilT1g==/tbWbPe3Y-s106ZNul8od8eFrgxNnUhYfVMtZq0Jm4X5UKN7RcjCQw888WKVU4ZQy", audioVideoReq, AudioVideoRe.class, new HttpResponeListenerImpl<List<AudioVideoRe>> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                super.onFailure(url, errorNo, error);
                ErrorData errorData = new ErrorData(errorNo, error.getMessage(), url);
                // postValue may be called from any thread and delivers on the main thread; several
                // posts made before delivery collapse into the last one.
                audioVideosError.postValue(errorData);
            }

            @Override
            public void onSuccess(String url, List<AudioVideoRe> result) {
                super.onSuccess(url, result);
                audioVideos.postValue(result);
            }
        });
    }

    /**
     * User info, gifts and macy requests all write to userRequestUrl; only user info failures go
     * to userRequestError. Only the result holders tell these requests apart.
     */
    public void loadUserInfo(String useStringId) {
        final ItInfoReq headUrlReq = new ItInfoReq ();
        headUrlReq.userStringId = useStringId;
        // HttpResponeListener is implemented directly, so every callback is written out;
        // postJsonSimple parses a single UserBean rather than a list.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/cdUlwQWPuRwNobXCb99odg==", headUrlReq, UserBean.class, new HttpResponeListener<UserBean> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                userRequestError.postValue(errorData);
            }

            @Override
            public void onStart(String url) {
                // The URL is posted as soon as the request starts, before any result or failure.
                userRequestUrl.postValue(new UrlData (url));
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String url, UserBean result) {
                UserBean bean = result;

                userInfo.postValue(bean);
                // Success is also logged under the tag getPopularList.
                AppLogger.log("getPopularList", "onSuccess");
            }
        });
    }

    public void loadUserGifts(String useStringId) {
        final ItGiftReq headUrlReq = new ItGiftReq ();
        headUrlReq.userStringId = useStringId;
        // Language comes from the default locale at call time as an ISO 639 code such as "en", so
        // a locale change applies from the next call.
        headUrlReq.lang =  Locale.getDefault().getLanguage();
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/um9u3lWHa62QrWzZV19GyQ==", headUrlReq, UserGiftsRe.class, new HttpResponeListener<UserGiftsRe> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                // Failures land in userGiftsError.
                userGiftsError.postValue(errorData);
            }

            @Override
            public void onStart(String url) {
                userRequestUrl.postValue(new UrlData (url));
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String url, UserGiftsRe result) {
                UserGiftsRe headUrlRe = result;

                userGifts.postValue(headUrlRe);
            }
        });

    }

    /**
     * Keyed by anchorIdHash rather than a user string id; the answer is parsed as a list of MacyRe
     * and posted whole to macy.
     */
    public void loadMacy(String anchorIdHash) {


        final MacyReq macyReq = new MacyReq();
        macyReq.anchorIdHash= anchorIdHash;

        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/x3L6n_NEc4iuPsPGQilT1g==/0LzlTuWFui4gWvIwZdumYGiQc_PGun-h4oPeU6-TOtA=", macyReq, MacyRe.class, new HttpResponeListener<List<MacyRe>> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                // As with gifts, failures go to userGiftsError.
                userGiftsError.postValue(errorData);
            }

            @Override
            public void onStart(String url) {
                userRequestUrl.postValue(new UrlData (url));
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String url, List<MacyRe> result) {
                List<MacyRe> headUrlRe = result;
                macy.postValue(headUrlRe);
            }
        });
    }

    /**
     * pageNum and pageSize are passed through unchanged, with no range check here.
     */
    public void loadOtherImages(String useStringId, int pageNum, int pageSize) {
        final OtherImageReq otherImageReq = new OtherImageReq();
        otherImageReq.userStringId = useStringId;
        otherImageReq.pageNum = pageNum;
        otherImageReq.pageSize = pageSize;
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/Mw1R2FXXBvGiiMwJnyjBtoxRsf24LVBwhk5UmsAENgw=", otherImageReq, OtherImageRe.class, new HttpResponeListener<List<OtherImageRe>> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                otherImagesError.postValue(errorData);
            }

            // No start URL is published for image or video pages, unlike the user-info, gift and
            // macy requests.
            @Override
            public void onStart(String url) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String url, List<OtherImageRe> result) {
                List<OtherImageRe> otherImageRe = result;
                // Each success posts a new wrapper holding only the list from that response; pages
                // are not merged here.
                OtherImageWrapBean wrapBean = new OtherImageWrapBean();
                wrapBean.list = otherImageRe;
                otherImages.postValue(wrapBean);
            }
        });
    }

    /**
     * Same paging flow as loadOtherImages, with OtherVideoRe items wrapped in OtherVideoWrapBean
     * and posted to otherVideos.
     */
    public void loadOtherVideos(String useStringId, int pageNum, int pageSize) {
        final OtherVideoReq otherVideoReq = new OtherVideoReq();
        otherVideoReq.userStringId = useStringId;
        otherVideoReq.pageNum = pageNum;
        otherVideoReq.pageSize = pageSize;
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/tQEsXUAigGoz0UPl8Xs3J8UVY1KyPPFuw4PrBRmuZWY=", otherVideoReq, OtherVideoRe.class, new HttpResponeListener<List<OtherVideoRe>> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                otherVideosError.postValue(errorData);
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
                OtherVideoWrapBean wrapBean = new OtherVideoWrapBean();
                wrapBean.list = otherVideoRe;
                otherVideos.postValue(wrapBean);
            }
        });
    }

    public void loadUserScore(String anchorIdHash) {
        // The score request reuses MacyReq as its body, sending only anchorIdHash.
        MacyReq macyReq =new MacyReq();
        macyReq.anchorIdHash= anchorIdHash;

        // Like loadAudioVideos it extends HttpResponeListenerImpl, calls super before posting and
        // overrides only failure and success.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/qChluWaa-OfoJB1PJ9knkw==/jVfUgbvcWZNcNfYSjm4IwA==", macyReq, UserScoreRe.class, new HttpResponeListenerImpl<UserScoreRe> () {
            @Override
            public void onFailure(String url, int errorNo, Throwable error) {
                super.onFailure(url, errorNo, error);
                ErrorData errorData = new ErrorData (errorNo, error.getMessage(), url);
                userScoreError.postValue(errorData);
            }

            @Override
            public void onSuccess(String url, UserScoreRe result) {
                super.onSuccess(url, result);
                UserScoreRe list = result;
                userScore.postValue(list);
            }


        });
    }

    /**
     * Greets the user; the result goes to hello or helloError.
     */
    public void sayHello(String userStringId) {
        // The body is an OnlyUserStringId wrapping the id; the response is parsed as HelloRe and
        // every callback goes to ItInfoFollowListener, which is given this object.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", new OnlyUserStringId(userStringId), HelloRe.class, new ItInfoFollowListener(this));
    }

    /**
     * Blocks the user; success goes to pending.
     */
    public void blockUser(String userStringId) {
        // Reuses ItInfoReq as the body with only userStringId set.
        ItInfoReq req = new ItInfoReq();
        req.userStringId = userStringId;
        // The response is parsed as a plain Object, so no typed fields are read from it here;
        // ItInfoHttpListener is given this object for its callbacks.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/Ly0D7AyJy0_VTlpFThobSA==/OyRl9Z91LYpFhNea_LBbgQ==", req, Object.class, new ItInfoHttpListener(this));
    }
}
