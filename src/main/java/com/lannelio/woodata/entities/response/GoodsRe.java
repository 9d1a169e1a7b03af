/*
 * Response holder for one purchasable item, where the diamond count, cash price and discount
 * arrive as strings, not numbers.
 */
package com.lannelio.woodata.entities.response;

/**
 * 商品
 */
public class GoodsRe {
    public String id;

    public int goodsType;

    public String name;

    public String desc;

    /**
     * 钻石数量
     */
    public String number;

    public String goodsIcon;

    /**
     * 现金价格
     */
    public String price;

    /**
     * 折扣
     */
    public String rebate;
    public String  countryType;
    public String  currencyType;
    public String  monthPrice;

    /**
     * Boxed, so it stays null when no value is set, unlike the int goodsType, which defaults to 0.
     */
    public Integer showPrice;

}
