package app.push;

/**
 * Set as NimGlobals.accountCustomization; while it is set, outgoing messages carry a push payload
 * (MessageSendUtils.checkSendPermission).
 */
public class PushStub {
}
