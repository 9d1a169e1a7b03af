/*
 * Serializable holder for one gift's data: id, icon URL, diamond count, integral value, and
 * separate name and description strings for anchor and user. Every field is public and boxed or a
 * reference, so each can be null.
 */
package com.lannelio.woodata.entities;

import java.io.Serializable;

public class AskGift implements Serializable {
    public Long giftId;
    public String iconUrl;
    public Integer diamondNumber;
    public Long integral;
    public String anchorGiftName;
    public String anchorGiftDesc;
    public String userGiftName;
    public String userGiftDesc;

    /**
     * The output labels giftId as id, and null fields print as null.
     */
    @Override
    public String toString() {
        return "AskGift{" +
                "id=" + giftId +
                ", iconUrl='" + iconUrl + '\'' +
                ", diamondNumber=" + diamondNumber +
                ", integral=" + integral +
                ", anchorGiftName='" + anchorGiftName + '\'' +
                ", anchorGiftDesc='" + anchorGiftDesc + '\'' +
                ", userGiftName='" + userGiftName + '\'' +
                ", userGiftDesc='" + userGiftDesc + '\'' +
                '}';
    }
}
