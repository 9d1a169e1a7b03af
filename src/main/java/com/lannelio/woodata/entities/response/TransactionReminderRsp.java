/*
 * Reminder reply: a showFlag, a long showTime and warning text.
 */
package com.lannelio.woodata.entities.response;

public class TransactionReminderRsp {
    public boolean showFlag;
    public long showTime;
    public String tradeWarningWords;
}
