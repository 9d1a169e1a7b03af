/*
 * Generic event carrying one value of any type, set by the constructor.
 */
package com.lannelio.woodata.event;

public class LocationUpdateEvent<T> {
    public T t;

    public LocationUpdateEvent(T t) {
        this.t = t;
    }
}
