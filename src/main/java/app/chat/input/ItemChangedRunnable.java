/*
 * Posted to the main thread to redraw one adapter row; a negative index is skipped without any
 * notification.
 */
package app.chat.input;

public class ItemChangedRunnable implements Runnable {

    public final MessageListPanel panel;
    public final int index;

    public ItemChangedRunnable(MessageListPanel panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public void run() {
        if (!(index < 0)) {
            panel.messageAdapter.notifyItemChanged(index);
        }
    }

}
