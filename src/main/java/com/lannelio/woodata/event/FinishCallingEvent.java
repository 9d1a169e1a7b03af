/*
 * Field-less event; only its type carries meaning.
 */
package com.lannelio.woodata.event;

public class FinishCallingEvent {
}
