/*
 * Backs the own-profile screens with one LiveData per result. Each load or save method sends one
 * request and posts the parsed reply into its field, so observers on the main thread see it.
 * loadUserInfo needs a logged-in user in KeyValueData. saveInfo also reports its start and
 * failure. Nothing in this class sets the four marked and done fields; UserInformationActivity
 * sets them from its AccountChangeEvent handler.
 */
package com.bridatra.chat.ui.setting;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.ItInfoReq;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.entities.response.MyImageRe;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.entities.response.UserFollowRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.setting.UserInfoListListener;
import app.setting.UserTagListListener;
import http.request.MatchRequester;

/**
 * The own profile: summary counters of the profile tab, editing, photos and the information list.
 */
public class UserInformationViewModel extends TViewModel<Object> {
    /**
     * Filled by loadUserInfo with the profile fetched by the logged-in user's string id.
     */
    public MutableLiveData<UserBean> userInfoData = new MutableLiveData<>();
    public MutableLiveData<Object> updateEvent = new MutableLiveData<>();
    public MutableLiveData<MyLevelRe> levelData = new MutableLiveData<>();
    public MutableLiveData<UserFollowRe> followData = new MutableLiveData<>();
    public MutableLiveData<DiamondRe> diamondData = new MutableLiveData<>();
    /**
     * Raw lists, because loadInfoList parses elements as Object. UserInformationActivity shows the
     * first infoList element as the account, or an empty string for an empty list, and joins
     * tagList with ", ".
     */
    public MutableLiveData<List> infoList = new MutableLiveData<>();
    public MutableLiveData<List> tagList = new MutableLiveData<>();
    public MutableLiveData<ModifyUserIcon> iconResult = new MutableLiveData<>();
    public MutableLiveData<Object> uploadImageResult = new MutableLiveData<>();
    /**
     * Filled by loadImages; UserInformationActivity shows at most the first three, so a shorter
     * list leaves later slots untouched.
     */
    public MutableLiveData<List<MyImageRe>> imageData = new MutableLiveData<>();
    public MutableLiveData<Object> saveData = new MutableLiveData<>();
    /** Changes made from the account information: marked (no password yet) or done, per row. */
    public MutableLiveData<Object> passwordMarked = new MutableLiveData<>();
    public MutableLiveData<Object> passwordDone = new MutableLiveData<>();
    public MutableLiveData<Object> linkMarked = new MutableLiveData<>();
    public MutableLiveData<Object> linkDone = new MutableLiveData<>();

    public UserInformationViewModel(Application application) {
        super(application);
    }

    public void loadUserInfo() {
        ItInfoReq req = new ItInfoReq();
        // getLoginUser() must return a user here, otherwise this dereference throws before any
        // request is sent.
        req.userStringId = KeyValueData.getInstance().getLoginUser().userStringId;
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/cdUlwQWPuRwNobXCb99odg==", req, UserBean.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object data) {
                // Only onSuccess is overridden, so on failure userInfoData keeps its previous
                // value.
                userInfoData.postValue((UserBean) data);
            }
        });
    }

    public void loadImages() {
        // The body is an empty object, so unlike loadUserInfo no user id is sent.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/user/images", new Object(), MyImageRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object data) {
                imageData.postValue((List<MyImageRe>) data);
            }
        });
    }

    /**
     * Saves nickname, signature and avatar; a refused value comes back as an error code.
     */
    public void saveInfo(String nickname, String sign, String icon) {
        // All three values go in as given; HashMap accepts null values, so a null nickname is
        // still put under its key.
        Map<String, String> req = new HashMap<>();
        req.put("nickname", nickname);
        req.put("sign", sign);
        req.put("icon", icon);
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/user/update", req, Object.class, new HttpResponeListenerImpl() {
            @Override
            public void onStart(String url) {
                // Unlike the load methods, saveInfo reports its start through postUrl and its
                // failure through postError.
                postUrl(url);
            }

            @Override
            public void onSuccess(String url, Object data) {
                saveData.postValue(data);
            }

            @Override
            public void onFailure(String url, int code, Throwable e) {
                postError(code, e.getMessage(), url);
            }
        });
    }

    public void loadInfoList() {
        // Two posts with empty bodies, each handed to a listener given this model.
        // UserInformationActivity calls this on create and again after each AccountChangeEvent, so
        // the rows reflect the changed account.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/user/infoList", new Object(), Object.class, new UserInfoListListener(this));
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/user/tagList", new Object(), Object.class, new UserTagListListener(this));
    }
}
