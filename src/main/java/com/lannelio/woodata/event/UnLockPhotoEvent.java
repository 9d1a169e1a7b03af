/*
 * Generic event carrying a msg value of any type.
 */
package com.lannelio.woodata.event;

public class UnLockPhotoEvent<T> {
    public T msg;

    public UnLockPhotoEvent(T msg) {
        this.msg = msg;
    }
}
