package com.bridatra.chat.nim.main.reminder;

/**
 * One badge of the main screen: its unread count and whether its dot shows.
 */
public class ReminderItem {
    private int unread;
    private boolean indicator;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }
}
