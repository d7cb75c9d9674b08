/*
 * Represents one line of a member's cart in one store: which goods and product, how many, at what
 * prices, and flags for checked state, full-reduction campaigns and coupons. The underscore field
 * names carry into the getters and setters, so the bean property names are user_id, goods_id and
 * so on, and mapper expressions must use those names. ApiCartMapper reads and writes these lines,
 * for example clearing checked lines or summing the goods numbers per store.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 购物车实体
 */
public class CartVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private Long user_id;//会员id
    private Long store_id;//门店id
    private Long goods_id;//商品id
    /**
     * product_id identifies the chosen product of goods_id, and ApiCartMapper.deleteByProductIds
     * removes lines by this value within one store.
     */
    private Long product_id;//产品id
    private String goods_sn;//商品序列号
    private String goods_name;//商品名称
    private String sku;//商品sku
    private BigDecimal market_price;//市场价
    /**
     * retail_price and retail_product_price are independent fields, so a line can carry 99.00 in
     * one and 89.00 in the other; nothing in this class keeps them equal.
     */
    private BigDecimal retail_price;//零售价格
    private BigDecimal retail_product_price;//产品当前零售价格
    /**
     * number may be null until set; ApiCartMapper.queryCartNumByStoreId adds these values up, so
     * two lines holding 2 and 3 give 5.
     */
    private Integer number;//数量
    private String goods_specification_name_value;//规格属性组成的字符串，用来显示用
    private String goods_specification_ids;//规格属性id
    /**
     * checked is boxed, but ApiCartMapper.deleteByCart takes a primitive int, so passing a null
     * checked there throws NullPointerException on unboxing; updateCheck writes this flag for the
     * listed goods.
     */
    private Integer checked;//是否选中（1选中）
    private String list_pic_url;//商品图片
    /**
     * deleteByCart and queryCartByGoodsBizType match goodsBizType as a string, so its exact text
     * decides which lines those calls touch.
     */
    private String goodsBizType;//商品业务类型
    private String merchSn;//商户编号
    /**
     * isCamp and isDiscount are string flags, not booleans, so their allowed values come from the
     * data rather than from this class.
     */
    private String isCamp;//是否参与满减活动
    private String isDiscount;//是否参与优惠券

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setStore_id(Long store_id) {
        this.store_id = store_id;
    }

    public Long getStore_id() {
        return store_id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public Long getGoods_id() {
        return goods_id;
    }

    public void setProduct_id(Long product_id) {
        this.product_id = product_id;
    }

    public Long getProduct_id() {
        return product_id;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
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

    public void setRetail_product_price(BigDecimal retail_product_price) {
        this.retail_product_price = retail_product_price;
    }

    public BigDecimal getRetail_product_price() {
        return retail_product_price;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getNumber() {
        return number;
    }

    public void setGoods_specification_name_value(String goods_specification_name_value) {
        this.goods_specification_name_value = goods_specification_name_value;
    }

    public String getGoods_specification_name_value() {
        return goods_specification_name_value;
    }

    public void setGoods_specification_ids(String goods_specification_ids) {
        this.goods_specification_ids = goods_specification_ids;
    }

    public String getGoods_specification_ids() {
        return goods_specification_ids;
    }

    public void setChecked(Integer checked) {
        this.checked = checked;
    }

    public Integer getChecked() {
        return checked;
    }

    public void setList_pic_url(String list_pic_url) {
        this.list_pic_url = list_pic_url;
    }

    public String getList_pic_url() {
        return list_pic_url;
    }

    public void setGoodsBizType(String goodsBizType) {
        this.goodsBizType = goodsBizType;
    }

    public String getGoodsBizType() {
        return goodsBizType;
    }

    public void setMerchSn(String merchSn) {
        this.merchSn = merchSn;
    }

    public String getMerchSn() {
        return merchSn;
    }

    public void setIsCamp(String isCamp) {
        this.isCamp = isCamp;
    }

    public String getIsCamp() {
        return isCamp;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getIsDiscount() {
        return isDiscount;
    }
}
