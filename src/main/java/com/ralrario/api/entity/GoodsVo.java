/*
 * Describes one goods: identity, catalogue text, category and picture, store-specific stock and
 * prices, tax rate, business type and merchant codes. ApiGoodsMapper fills it for one store
 * through queryObjectByStoreId and writes parts of it back. updateGoodsStock sets goods_number and
 * updateByGoodsShareStock sets isGoodsShareStock, each for the row with this id, so id must be set
 * before either update. Underscore names carry into the getter and setter names, so property names
 * are goods_sn, is_on_sale and so on.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品实体
 */
public class GoodsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private String name;//商品名称
    private String goods_sn;//商品序列号
    private String sku;//商品sku
    private String goods_brief;//商品简介
    private Integer category_id;//商品分类id
    private Long product_id;//产品id
    private Long storeId;//门店id
    /**
     * Two stock counts are kept: goods_number is the general stock that updateGoodsStock writes,
     * and stockNum is the stock in storeId's store. Nothing here keeps them in step, so a goods
     * can show 100 in general and 5 in the store.
     */
    private Integer goods_number;//通用库存
    private Integer stockNum;//门店库存
    /**
     * cart_num is a separate count and is not derived from CartVo in this class.
     */
    private Integer cart_num;//购物车数量
    /**
     * is_delete and is_on_sale are Integer flags; ApiCartMapper.queryValidCartList keeps only cart
     * lines whose goods are on sale and not deleted, so the matching stored values decide whether
     * a goods' lines appear there.
     */
    private Integer is_delete;//是否删除
    private Integer is_on_sale;//是否上架
    private String list_pic_url;//商品图片
    /**
     * Prices and goodsRate are BigDecimal, so arithmetic on them stays exact in decimal.
     */
    private BigDecimal market_price;//市场价
    private BigDecimal retail_price;//零售价格
    private BigDecimal goodsRate;//商品税率
    private String goodsBizType;//商品业务类型
    /**
     * isGoodsShareStock is a string flag written by updateByGoodsShareStock; its allowed values
     * come from the data, not from this class.
     */
    private String isGoodsShareStock;//是否共享库存
    /**
     * merchSn and thirdPartyMerchCode are separate codes; ApiMerchMapper.queryObjectByMerchSn
     * looks a merchant up by merchSn.
     */
    private String merchSn;//商户编号
    private String thirdPartyMerchCode;//第三方商户代码

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setGoods_brief(String goods_brief) {
        this.goods_brief = goods_brief;
    }

    public String getGoods_brief() {
        return goods_brief;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setProduct_id(Long product_id) {
        this.product_id = product_id;
    }

    public Long getProduct_id() {
        return product_id;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setGoods_number(Integer goods_number) {
        this.goods_number = goods_number;
    }

    public Integer getGoods_number() {
        return goods_number;
    }

    public void setStockNum(Integer stockNum) {
        this.stockNum = stockNum;
    }

    public Integer getStockNum() {
        return stockNum;
    }

    public void setCart_num(Integer cart_num) {
        this.cart_num = cart_num;
    }

    public Integer getCart_num() {
        return cart_num;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_on_sale(Integer is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public Integer getIs_on_sale() {
        return is_on_sale;
    }

    public void setList_pic_url(String list_pic_url) {
        this.list_pic_url = list_pic_url;
    }

    public String getList_pic_url() {
        return list_pic_url;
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

    public void setGoodsRate(BigDecimal goodsRate) {
        this.goodsRate = goodsRate;
    }

    public BigDecimal getGoodsRate() {
        return goodsRate;
    }

    public void setGoodsBizType(String goodsBizType) {
        this.goodsBizType = goodsBizType;
    }

    public String getGoodsBizType() {
        return goodsBizType;
    }

    public void setIsGoodsShareStock(String isGoodsShareStock) {
        this.isGoodsShareStock = isGoodsShareStock;
    }

    public String getIsGoodsShareStock() {
        return isGoodsShareStock;
    }

    public void setMerchSn(String merchSn) {
        this.merchSn = merchSn;
    }

    public String getMerchSn() {
        return merchSn;
    }

    public void setThirdPartyMerchCode(String thirdPartyMerchCode) {
        this.thirdPartyMerchCode = thirdPartyMerchCode;
    }

    public String getThirdPartyMerchCode() {
        return thirdPartyMerchCode;
    }
}
