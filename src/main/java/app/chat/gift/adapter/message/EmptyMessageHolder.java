/*
 * Blank fallback holder that MessageAdapter uses when it cannot create the holder class chosen for
 * a message.
 */
package app.chat.gift.adapter.message;

import android.view.View;

public class EmptyMessageHolder extends MessageHolder {

    public EmptyMessageHolder(MessageAdapter adapter) {
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {

    }

    @Override
    public View getContentView() {
        // A new empty View is made on each call, using the context the adapter set first.
        return new View(context);
    }
}
