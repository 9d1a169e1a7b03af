/*
 * Click listener that forwards a tap on a message container to its holder's onItemClick.
 */
package app.chat.gift.adapter.message;

import android.view.View;

public class HolderClickListener implements View.OnClickListener {

    public final MessageHolder holder;

    public HolderClickListener(MessageAdapter adapter, MessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick();
    }
}
