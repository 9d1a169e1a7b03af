/*
 * Holds an answer text together with an ids string.
 */
package com.lannelio.woodata.entities;

public class Answer {
    public String answer;
    public String ids;
}
