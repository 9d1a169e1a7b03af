/*
 * Runnable that calls scrollToBottom on the given MessageListPanel each time it runs.
 */
package app.chat.input;

/**
 * File: PanelReloadTask.java
 * <p>
 * Description: 聊天面板滑动到最低端
 */
public class PanelReloadTask implements Runnable {

    public final MessageListPanel panel;

    public PanelReloadTask(MessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.scrollToBottom();
    }
}
