/*
 * Exposes six string keys as a constant array shared through the interface.
 */
package invent.gate;

public interface InventKeys {
    String[] keys = {"invent_call_type", "invent_channel_type", "invent_channelId", "invent_requestId",
            "invent_fromAccountId", "invent_userIds"};
}
