/*
 * Response holder of three boolean flags, each false until set.
 */
package com.lannelio.woodata.entities.response;

public class AllowCallRe {

    public boolean enough;
    public boolean member;
    public boolean allowCall;
}
