/*
 * Request holder built only through its one constructor, which stores age and gender and also
 * fills aaid from AdIdHelper.getAdId().
 */
package com.lannelio.woodata.entities.request;

import ads.id.AdIdHelper;

public class OneRegisterReq {
    public int age;
    public String gender;
    public String aaid;

    public OneRegisterReq(int age, String gender) {
        this.age = age;
        this.gender = gender;
        aaid = AdIdHelper.getAdId();
    }
}
