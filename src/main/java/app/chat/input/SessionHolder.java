package app.chat.input;

import j.e.a.d.a.d.d;

/**
 * Keeps a reference to the owning fragment and adds no behaviour.
 */
public class SessionHolder implements d {

    public final MsgBoxFragment owner;

    public SessionHolder(MsgBoxFragment fragment) {
        this.owner = fragment;
    }

}
