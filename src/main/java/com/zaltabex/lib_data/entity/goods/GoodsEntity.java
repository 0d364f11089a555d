/*
 * Bean for one membership product, with getters and setters only.
 */
package com.zaltabex.lib_data.entity.goods;

/**
 * 会员商品：价格为元的文字（如 "18"），vip_days 为时长（天），forever 为永久会员。
 */
public class GoodsEntity {

    private int id;
    private String goods_name;
    /**
     * Price is kept as text, not a number, so it must be parsed before any arithmetic.
     * original_price is a String as well.
     */
    private String goods_price;
    private String original_price;
    private int vip_type;
    /**
     * Nothing here ties vip_days to forever; the two are set independently.
     */
    private int vip_days;
    private boolean forever;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public int getVip_days() {
        return vip_days;
    }

    public void setVip_days(int vip_days) {
        this.vip_days = vip_days;
    }

    public boolean isForever() {
        return forever;
    }

    public void setForever(boolean forever) {
        this.forever = forever;
    }
}
