/*
 * Wraps a list of OtherImageRe entries as one object.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.response.OtherImageRe;

import java.util.List;

public class OtherImageWrapBean {
    public List<OtherImageRe> list;
}
