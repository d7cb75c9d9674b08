/*
 * Links a goods to a paired goods and product, along with the retail price for that pairing.
 * ApiGoodsCrashMapper stores these rows through BaseDao.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品搭配（特价）实体
 */
public class GoodsCrashVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private Long goods_id;//商品id
    private Long goods_crash_id;//搭配商品id
    /**
     * goods_crash_id and product_crash_id are separate fields, so the paired product is named
     * directly rather than derived from the paired goods.
     */
    private Long product_crash_id;//搭配产品id
    /**
     * Kept as BigDecimal so the paired price stays exact; 19.90 is stored as 19.90 rather than a
     * binary approximation.
     */
    private BigDecimal retail_crash_price;//搭配后零售价格

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public Long getGoods_id() {
        return goods_id;
    }

    public void setGoods_crash_id(Long goods_crash_id) {
        this.goods_crash_id = goods_crash_id;
    }

    public Long getGoods_crash_id() {
        return goods_crash_id;
    }

    public void setProduct_crash_id(Long product_crash_id) {
        this.product_crash_id = product_crash_id;
    }

    public Long getProduct_crash_id() {
        return product_crash_id;
    }

    public void setRetail_crash_price(BigDecimal retail_crash_price) {
        this.retail_crash_price = retail_crash_price;
    }

    public BigDecimal getRetail_crash_price() {
        return retail_crash_price;
    }
}
