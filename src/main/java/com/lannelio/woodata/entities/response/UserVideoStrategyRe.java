/*
 * Reply carrying one boolean flag.
 */
package com.lannelio.woodata.entities.response;

public class UserVideoStrategyRe {
    public boolean flag;
}
