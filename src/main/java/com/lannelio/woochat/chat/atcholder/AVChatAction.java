/*
 * Chat input menu entry that starts an audio or video call with the peer held in userBean, after a
 * server check that the user has enough diamonds. A click goes to startAudioVideoCall(CallType),
 * which fills a UserModel and passes it to the two-argument overload. That overload stops early
 * when ToggleGate is enabled; otherwise it sends a DiamondEnoughReq. The callback then either
 * launches the call through CallLauncher or opens the diamond recharge screen. userBean must be
 * set before any click, because each step reads it without a null check.
 */
package com.lannelio.woochat.chat.atcholder;

import android.content.Intent;

import com.lannelio.woochat.custom.CallType;
import com.lannelio.woochat.g2.ui.model.UserModel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;

import app.strings.DrawableRes;
import app.strings.StringIds;
import call.launcher.CallLauncher;
import invent.gate.ToggleGate;
import app.media.ApiClient;

public class AVChatAction extends BaseAction{
    public final CallType calType;
    /**
     * Peer to call. Only the two-argument constructor sets it, so otherwise it must be assigned
     * before onClick.
     */
    public UserBean userBean;

    public AVChatAction(CallType calType) {
        // AUDIO picks the phone icon and the audio-call title; every other type, such as VIDEO,
        // gets the video ones.
        super(calType == CallType.AUDIO ? DrawableRes.icon_chat_menu_phone : DrawableRes.icon_chat_menu_video,
                calType == CallType.AUDIO ? StringIds.input_panel_audio_call : StringIds.input_panel_video_call);
        this.calType = calType;
    }

    public AVChatAction(CallType calType, UserBean userBean) {
        super(calType == CallType.AUDIO ? DrawableRes.icon_chat_menu_phone : DrawableRes.icon_chat_menu_video,
                calType == CallType.AUDIO ? StringIds.input_panel_audio_call : StringIds.input_panel_video_call);
        this.calType = calType;
        this.userBean = userBean;
    }

    @Override
    public void onClick() {

        startAudioVideoCall(calType);
    }

    public void startAudioVideoCall(final CallType calType) {
        com.lannelio.woochat.g2.ui.model.UserModel userModel = new com.lannelio.woochat.g2.ui.model.UserModel();
        userModel.imAccid = this.getAccount();
        userModel.nickname = userBean.nickname;
        userModel.avatar = userBean.icon;
        userModel.countryFlagUrl = userBean.nationalFlagUrl;

        startAudioVideoCall(calType, userModel);
    }

    private void goDiamonds(){
        Intent intent = new Intent("com.bridatra.chat.diamondrecharge");
        getActivity().startActivity(intent);
    }

    public void startAudioVideoCall(final CallType calType, UserModel userModel) {
        // While the gate is enabled the click does nothing: no request, no call and no recharge
        // screen.
        if (ToggleGate.ToggleGateHolder.instance.isEnabled())return;
        DiamondEnoughReq diamondEnoughReq = new DiamondEnoughReq();
        // VIDEO maps to "videoChat"; AUDIO and any other type map to "voiceChat".
        diamondEnoughReq.type = calType == CallType.VIDEO ? "videoChat" : "voiceChat";
        diamondEnoughReq.stringId = userBean.userStringId;
        ApiClient.ApiClientHolder.instance.checkDiamondEnough(getContainer().activity.toString(), diamondEnoughReq, null, new ApiClient.DiamondCallback() {
            @Override
            public void onDiamondFail(Object responseCall) {

                goDiamonds();
            }

            @Override
            public void onDiamondSuccess(Object responseCall, DiamondEnoughRe entity) {
                // A failed request and a reply with too few diamonds both end on the recharge
                // screen instead of a call.
                if (entity.enough) {
                    startAudioVideo(calType);
                } else {
                    goDiamonds();
                }
            }
        });

    }

    public void startAudioVideo(final CallType calType) {
        CallLauncher.startCall(getActivity(), calType, userBean);
    }
}
