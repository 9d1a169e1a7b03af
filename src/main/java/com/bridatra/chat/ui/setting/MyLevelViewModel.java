/*
 * Loads the level data for the level screen: loadLevel sends two posts one after the other. The
 * level reply goes to MyLevelListener, which is given this model. The level-table reply is posted
 * as a list into tableData.
 */
package com.bridatra.chat.ui.setting;

import android.app.Application;

import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.wooui.viewmodel.TViewModel;

/**
 * My level and the level table.
 */
public class MyLevelViewModel extends TViewModel<MyLevelRe> {

    public MyLevelViewModel(Application application) {
        super(application);
    }

    /**
     * Holds the level table. postValue lets the network callback set it from any thread, and each
     * new list reaches observers on the main thread.
     */
    public androidx.lifecycle.MutableLiveData<java.util.List<com.lannelio.woodata.entities.response.LevelTableRsp>> tableData = new androidx.lifecycle.MutableLiveData<>();

    public void loadLevel() {
        http.request.MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/YUvl3Sj9lt1vfyEiqX7m1A==", new Object(), MyLevelRe.class, new app.setting.MyLevelListener(this));
        // Each element of the table reply is parsed as LevelTableRsp. Only success is overridden,
        // so a failed table request leaves tableData unchanged.
        http.request.MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/user/levelTable", new Object(), com.lannelio.woodata.entities.response.LevelTableRsp.class, new com.lannelio.woodata.http.callback.HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object data) {
                tableData.postValue((java.util.List<com.lannelio.woodata.entities.response.LevelTableRsp>) data);
            }
        });
    }
}
