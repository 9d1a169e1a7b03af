/*
 * Reply holding a single int position.
 */
package com.lannelio.woodata.entities.response;

public class HelloRe {
    public int position;
}
