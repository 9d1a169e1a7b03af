/*
 * Counts of fans, followed users and friends, as ints.
 */
package com.lannelio.woodata.entities.response;

public class UserFollowRe {
    public int fansNumber;
    public int followedNumber;
    public int friendNumber;
}
