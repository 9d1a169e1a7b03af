/*
 * Fills the chat header subtitle from the free-chat response. The free_chat_title format gets the
 * diamond cost and the talk count, in that order.
 */
package app.chat.input;

import com.lannelio.woodata.entities.response.FreeChatNumRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import com.app.chat.R;

public class FreeChatNumListener extends HttpResponeListenerImpl {
    public final ChatFragment panel;

    public FreeChatNumListener(ChatFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onFailure(String tag, int code, Throwable er) {
        super.onFailure(tag, code, er);
    }


    @Override
    public void onSuccess(String tag, Object data) {
        FreeChatNumRe freeChatNumRe = (FreeChatNumRe) data;
        // The argument order must match the placeholders in free_chat_title.
        String title = String.format(panel.container.activity.getString(R.string.free_chat_title),
                freeChatNumRe.consumeDiamonds, freeChatNumRe.talkNumber);
        panel.binding.header.subtitle.setText(title);
    }
}
