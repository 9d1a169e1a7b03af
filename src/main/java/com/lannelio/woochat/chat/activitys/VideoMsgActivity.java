/*
 * Plays the video of the chat message passed in the "message" extra. onCreate inflates the layout,
 * wires the back button to finish, then starts the VideoView on the attachment's local path, or on
 * its url when the path is empty.
 */
package com.lannelio.woochat.chat.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.ui.base.BaseActivity;

/**
 * Plays the video of a chat message: the local file when it is there, else its address.
 */
public class VideoMsgActivity extends BaseActivity {
    public ScreenBinding vb;
    public IMMessage message;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, VideoMsgActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = (IMMessage) getIntent().getSerializableExtra("message");
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_video_msg, null, false));
        setContentView(vb.root);
        vb.view(R.id.video_msg_back).setOnClickListener(v -> finish());
        // The cast requires the message's attachment to be a VideoAttachment; another attachment
        // type throws ClassCastException.
        VideoAttachment attachment = (VideoAttachment) message.getAttachment();
        String path = attachment.getPath();
        VideoView videoView = vb.view(R.id.video_msg_player);
        // A null or empty local path falls back to the url, so a video not yet downloaded plays
        // from its url.
        videoView.setVideoPath(TextUtils.isEmpty(path) ? attachment.getUrl() : path);
        videoView.start();
    }
}
