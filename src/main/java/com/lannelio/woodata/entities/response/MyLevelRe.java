/*
 * Reply holding a single int level.
 */
package com.lannelio.woodata.entities.response;

public class MyLevelRe {
    public int level;
}
