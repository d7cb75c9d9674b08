/*
 * Mutable serializable bean for one sellable variant of a goods item within a store. It holds the
 * goods and store ids, serial, specification ids and display text, market and retail prices, stock
 * count and sales volume. Setters store what they receive, so no stock or volume arithmetic
 * happens here.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 产品实体（门店下的商品规格及库存）
 */
public class ProductVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Long, the type OrderGoodsVo uses for its product_id.
     */
    private Long id;//主键
    /**
     * Long, while StoreMngChangeVo keeps goodsId as an Integer, so moving the id there narrows it.
     */
    private Long goods_id;//商品id
    private Long store_id;//门店id
    private String goods_sn;//商品序列号
    private String goods_specification_ids;//规格属性id
    private String goods_specification_name_value;//规格属性组成的字符串，用来显示用
    /**
     * BigDecimal prices stay exact; nothing here keeps retail_price at or below market_price.
     */
    private BigDecimal market_price;//市场价
    private BigDecimal retail_price;//零售价格
    /**
     * Integer wrappers that may be null; a null stock_num unboxed into int throws
     * NullPointerException, and no negative values are rejected here.
     */
    private Integer stock_num;//门店库存
    private Integer sell_volume;//销量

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

    public void setStore_id(Long store_id) {
        this.store_id = store_id;
    }

    public Long getStore_id() {
        return store_id;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_specification_ids(String goods_specification_ids) {
        this.goods_specification_ids = goods_specification_ids;
    }

    public String getGoods_specification_ids() {
        return goods_specification_ids;
    }

    public void setGoods_specification_name_value(String goods_specification_name_value) {
        this.goods_specification_name_value = goods_specification_name_value;
    }

    public String getGoods_specification_name_value() {
        return goods_specification_name_value;
    }

    public void setMarket_price(BigDecimal market_price) {
        this.market_price = market_price;
    }

    public BigDecimal getMarket_price() {
        return market_price;
    }

    public void setRetail_price(BigDecimal retail_price) {
        this.retail_price = retail_price;
    }

    public BigDecimal getRetail_price() {
        return retail_price;
    }

    public void setStock_num(Integer stock_num) {
        this.stock_num = stock_num;
    }

    public Integer getStock_num() {
        return stock_num;
    }

    public void setSell_volume(Integer sell_volume) {
        this.sell_volume = sell_volume;
    }

    public Integer getSell_volume() {
        return sell_volume;
    }
}
