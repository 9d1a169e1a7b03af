/*
 * Handles the private-photo config HTTP response. On success, it stores the config on the message
 * fragment and updates the unlock popup's subtitle with the prompt message if the popup is open.
 * It then passes the stone count to the message list adapter and redraws it. Failures are ignored.
 */
package app.chat.input;

import android.text.Html;

import com.lannelio.woodata.entities.response.PrivatePhotoConfigRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.chat.gift.adapter.message.MessageAdapter;
import app.chat.popup.UnlockPrivatePhotoPopup;

public class PhotoConfigCallback extends HttpResponeListenerImpl {

    public final MessageFragment owner;

    public PhotoConfigCallback(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String tab, Object data) {
        // This cast assumes the response is always a PrivatePhotoConfigRsp; any other type throws
        // ClassCastException.
        PrivatePhotoConfigRsp rsp = (PrivatePhotoConfigRsp) data;
        this.owner.photoConfig = rsp;
        if (this.owner.tipWindow != null) {
            // The prompt is also kept in the popup's static tipText field, and it is rendered as
            // HTML.
            String promptMsg = UnlockPrivatePhotoPopup.tipText = rsp.promptMsg;
            this.owner.tipWindow.binding.subtitle.setText(Html.fromHtml(promptMsg));
        }

        if(this.owner.listPanel!=null){

            int stone = this.owner.photoConfig.stone;
            MessageAdapter adapter = this.owner.listPanel.messageAdapter;
            if(adapter!=null){
                adapter.photoDiamonds = stone;
                // Rebinds every row so that the new photoDiamonds value shows.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(String tab, int type, Throwable e) {

    }
}
