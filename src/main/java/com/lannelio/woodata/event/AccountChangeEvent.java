package com.lannelio.woodata.event;

/**
 * A change of the account made on its own screen: a first password set, the password changed, or
 * an account linked.
 */
public class AccountChangeEvent {
    public static final int PASSWORD_SET = 1;
    public static final int PASSWORD_CHANGED = 2;
    public static final int LINKED = 3;

    public int type;

    public AccountChangeEvent(int type) {
        this.type = type;
    }
}
