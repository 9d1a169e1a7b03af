/*
 * Serializable login result carrying two token strings, three account-state flags and the
 * logged-in UserBean. The booleans start false, and user stays null until set.
 */
package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

import java.io.Serializable;

public class LoginRe implements Serializable {

    public String accessToken;
    public String imAccessToken;
    public boolean pwModified;
    public boolean dataComplete;
    public boolean hasPw;
    public UserBean user;

    /**
     * Prints both token strings in full; user is joined by string concatenation, so a null user
     * appears as null.
     */
    @Override
    public String toString() {
        return "LoginRe{" +
                "accessToken='" + accessToken + '\'' +
                ", imAccessToken='" + imAccessToken + '\'' +
                ", pwModified=" + pwModified +
                ", dataComplete=" + dataComplete +
                ", hasPw=" + hasPw +
                ", user=" + user +
                '}';
    }
}
