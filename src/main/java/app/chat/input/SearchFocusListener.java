/*
 * Reacts to any focus change on the chat input, whether focus is gained or lost. It clears the
 * input hint and asks ChatFragment to refresh the send button from the input's current state.
 */
package app.chat.input;

import android.view.View;

public class SearchFocusListener implements View.OnFocusChangeListener {
    public final ChatFragment owner;

    public SearchFocusListener(ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.owner.binding.inputArea.inputBar.input.setHint("");
        this.owner.updateSendButton(
                this.owner.binding.inputArea.inputBar.input);
    }
}
