/*
 * Wraps a list of GoddessRankRe rows as one object.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.response.GoddessRankRe;

import java.util.List;

public class GoddessRankListWrapBean {
    public List<GoddessRankRe> list;
}
