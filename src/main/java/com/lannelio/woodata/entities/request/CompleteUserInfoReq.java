/*
 * Request body with an int age and a gender string, both set by the constructor.
 */
package com.lannelio.woodata.entities.request;

public class CompleteUserInfoReq {
    public int age;
    public String gender;

    public CompleteUserInfoReq(int age, String gender) {
        this.age = age;
        this.gender = gender;
    }
}
