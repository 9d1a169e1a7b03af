/*
 * Common base for these chat message holders; it adds nothing to MessageHolder.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import app.chat.gift.adapter.message.MessageHolder;

public abstract class MsgViewHolderBase extends MessageHolder {
}
