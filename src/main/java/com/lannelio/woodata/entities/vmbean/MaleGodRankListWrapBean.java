/*
 * Wraps a list of MaleGodRankRe rows as one object.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.response.MaleGodRankRe;

import java.util.List;

public class MaleGodRankListWrapBean {
    public List<MaleGodRankRe> list;
}
