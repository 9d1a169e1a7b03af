/*
 * Action pager listener that keeps a reference to its hosting chat fragment.
 */
package app.chat.input;

public class ChatListenerImpl implements ActionPagerAdapter.ActionListener{

    public final ChatFragment host;

    public ChatListenerImpl(ChatFragment host) {
        this.host = host;

    }

}
