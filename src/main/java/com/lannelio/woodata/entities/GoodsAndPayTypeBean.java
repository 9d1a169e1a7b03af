/*
 * Pairs a goods list with a pay type list, so both travel as one object.
 */
package com.lannelio.woodata.entities;

import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.PayListRe;

import java.util.List;

public class GoodsAndPayTypeBean {
    public List<GoodsRe> goodsReList;
    public List<PayListRe> payListReList;
}
