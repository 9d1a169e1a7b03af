/*
 * Membership reply: an isMember flag and a long outTime value.
 */
package com.lannelio.woodata.entities.response;

public class GetVipRe {
    public boolean isMember;
    public long outTime;
}
