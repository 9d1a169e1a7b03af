/*
 * Lists system messages. onCreate sets up a vertical RecyclerView backed by SystemMsgAdapter, then
 * posts /msg/system with an empty body. When the parsed list arrives, it replaces the adapter's
 * data.
 */
package com.bridatra.chat.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.lannelio.woodata.entities.response.SystemMsgRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

import app.adapter.SystemMsgAdapter;
import app.ui.base.BaseActivity;
import http.request.MatchRequester;

/**
 * System messages of the message tab; their links open the screens they name.
 */
public class SystemMsgActivity extends BaseActivity {
    public ScreenBinding vb;
    public SystemMsgAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemMsgActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_system_msg, null, false));
        setContentView(vb.root);
        vb.view(R.id.system_msg_back).setOnClickListener(v -> finish());
        // The adapter is attached before the request goes out, so the callback only has to hand it
        // the list.
        adapter = new SystemMsgAdapter();
        RecyclerView list = vb.view(R.id.system_msg_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Each element is parsed as SystemMsgRe.DataBean. Only onSuccess is overridden, so a
        // failure leaves the list as the adapter started.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/msg/system", new Object(), SystemMsgRe.DataBean.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object data) {
                // The unchecked cast relies on postJsonListSimple delivering a List of the class
                // passed above.
                adapter.setList((List<SystemMsgRe.DataBean>) data);
            }
        });
    }
}
