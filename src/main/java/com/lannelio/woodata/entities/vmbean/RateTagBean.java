/*
 * One tag choice: its name and whether it is checked.
 */
package com.lannelio.woodata.entities.vmbean;

public class RateTagBean {
    public boolean check;
    public String name;
}
