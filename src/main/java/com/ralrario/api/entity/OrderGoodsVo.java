/*
 * Mutable serializable bean for one order line. It links an order, a goods item and a product, and
 * copies the line's name, serial, SKU, quantity, prices, tax rate, settlement price, specification
 * text and picture. Each setter stores its argument directly and each getter returns it, so no
 * field is derived, checked or defaulted here. Accessors keep the underscore field names, so
 * JavaBeans introspection exposes properties such as order_id and goods_name.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单商品实体
 */
public class OrderGoodsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    /**
     * Long, matching the type of OrderVo's id.
     */
    private Long order_id;//订单id
    private Long goods_id;//商品id
    private String goods_name;//商品名称
    private String goods_sn;//商品序列号
    /**
     * Long, matching ProductVo's id type.
     */
    private Long product_id;//产品id
    private String sku;//商品sku
    /**
     * Integer wrapper, so it can be null; unboxing a null count into int arithmetic throws
     * NullPointerException.
     */
    private Integer number;//商品数量
    /**
     * Prices are BigDecimal and stay exact; nothing here multiplies them by number, so a line
     * total such as 3 x 19.90 = 59.70 is not kept on this bean.
     */
    private BigDecimal market_price;//市场价
    private BigDecimal retail_price;//零售价格
    /**
     * Kept as one ready-made display string and one id string, the same pair of fields ProductVo
     * holds; neither is parsed or split here.
     */
    private String goods_specification_name_value;//规格属性组成的字符串，用来显示用
    private String goods_specification_ids;//规格属性id
    private String list_pic_url;//商品图片
    private String orderBizType;//订单业务类型
    private BigDecimal goodsRate;//商品税率
    private BigDecimal settlePrice;//商品结算价
    /**
     * Integer, while OrderVo holds a field with the same label as a Long activity_id, so copying
     * between them needs a conversion.
     */
    private Integer storeTopicId;//团期id
    /**
     * Both timestamps store the caller's Date object itself, so mutating that object later also
     * changes what the getters return.
     */
    private Date createTime;//创建时间
    private Date modTime;//修改时间

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setOrder_id(Long order_id) {
        this.order_id = order_id;
    }

    public Long getOrder_id() {
        return order_id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public Long getGoods_id() {
        return goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setProduct_id(Long product_id) {
        this.product_id = product_id;
    }

    public Long getProduct_id() {
        return product_id;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getNumber() {
        return number;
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

    public void setList_pic_url(String list_pic_url) {
        this.list_pic_url = list_pic_url;
    }

    public String getList_pic_url() {
        return list_pic_url;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public void setGoodsRate(BigDecimal goodsRate) {
        this.goodsRate = goodsRate;
    }

    public BigDecimal getGoodsRate() {
        return goodsRate;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setStoreTopicId(Integer storeTopicId) {
        this.storeTopicId = storeTopicId;
    }

    public Integer getStoreTopicId() {
        return storeTopicId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    public Date getModTime() {
        return modTime;
    }
}
