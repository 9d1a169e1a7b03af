package app.chat.msgbox;

import com.lannelio.woodata.entities.VideoBean;

import app.adapter.VideoUserAdapter;

/**
 * Action-panel handler of the video list. The owner fragment supplies the context the report
 * screen is started from.
 */
public abstract class VideoItemActionCallback implements VideoUserAdapter.OnItemActionListener {
    public final VideoListFragment owner;

    public VideoItemActionCallback(VideoListFragment owner) {
        this.owner = owner;
    }

    public abstract void onPrimaryAction(VideoBean item, int position);

    public abstract void onSecondaryAction(VideoBean item, int position);
}
