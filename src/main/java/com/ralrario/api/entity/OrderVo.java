/*
 * Mutable serializable bean for a whole order. It holds identifiers for the order, merchant,
 * member and store; integer status codes for the order, shipping and payment; the consignee's
 * address; payment details; points, coupon and full-reduction discounts; price totals; delivery
 * scheduling; string flags; and timestamps. Every setter stores its argument as passed and every
 * getter returns it, so none of the totals is derived from the others and no status transition is
 * checked here. Accessor names repeat the underscore field names, so JavaBeans-based mappers see
 * properties such as order_sn and user_id.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单实体
 */
public class OrderVo implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization treating old and new streams as
     * compatible; fields added later simply read back as null from older data.
     */
    private static final long serialVersionUID = 1L;

    private Long id;//主键
    /**
     * order_sn and merchOrderSn are independent strings; nothing here derives one from the other
     * or checks that they are unique.
     */
    private String order_sn;//订单编号
    private String merchOrderSn;//商户订单编号
    private String merchSn;//商户编号
    /**
     * Long, whereas MallOrderExceptionRecord keeps its member id as an Integer, so moving the
     * value there needs a narrowing conversion.
     */
    private Long user_id;//会员id
    /**
     * Long, the same type as StoreVo's id and ProductVo's store_id.
     */
    private Long store_id;//门店id
    /**
     * The three status fields are Integer codes whose meanings are not defined in this class; they
     * are null until set, and unboxing a null into int throws NullPointerException.
     */
    private Integer order_status;//订单状态
    private Integer shipping_status;//发货状态
    private Integer pay_status;//付款状态
    private String order_type;//订单类型
    /**
     * OrderGoodsVo carries its own orderBizType string; this bean does not copy the value to its
     * lines or keep the two in step.
     */
    private String orderBizType;//订单业务类型
    private String consignee;//收货人
    private String mobile;//收货电话
    /**
     * The address is held twice, as the separate country-to-address strings and as address_id;
     * setting one does not refresh the other.
     */
    private String country;//国
    private String province;//省
    private String city;//市
    private String district;//区
    private String address;//详细地址
    private Long address_id;//收货地址id
    private String postscript;//订单备注
    private Long shipping_id;//快递公司id
    /**
     * BigDecimal, while freight_price below is an Integer; the two are unrelated fields and
     * neither is computed from the other here.
     */
    private BigDecimal shipping_fee;//快递费用
    /**
     * pay_id and payTransactionId are separate strings set independently; nothing here requires
     * either to be present when pay_status changes.
     */
    private String pay_id;//付款单号（prepay_id）
    private String pay_name;//付款人姓名
    private String payMobile;//付款手机号
    private String payFlag;//支付方式标识
    private String payTransactionId;//支付交易流水号
    private Date pay_time;//付款时间
    /**
     * The points count and its money value are set separately; for example, integral 100 and
     * integral_money 1.00 are stored as given, with no conversion rate applied here.
     */
    private Integer integral;//使用的积分
    private BigDecimal integral_money;//积分抵扣金额
    /**
     * actual_price, order_price and goods_price are BigDecimal for exact amounts; compare them
     * with compareTo, because equals also compares scale, so 9.9 and 9.90 are not equal.
     */
    private BigDecimal actual_price;//实际需要支付的金额
    private BigDecimal order_price;//订单总价
    private BigDecimal goods_price;//商品总价
    /**
     * Integer, so it holds only whole numbers; a fee such as 8.50 cannot be represented in this
     * field.
     */
    private Integer freight_price;//配送费用
    /**
     * Coupon id, name and reduced amount are three independent fields; clearing coupon_id does not
     * clear the name or price.
     */
    private Integer coupon_id;//使用的优惠券id
    private String coupon_name;//优惠券名称
    private BigDecimal coupon_price;//优惠券减免金额
    /**
     * Long, while OrderGoodsVo keeps an Integer storeTopicId under the same label, so copying it
     * to a line needs a narrowing conversion.
     */
    private Long activity_id;//团期id
    /**
     * campMinusId, campName and full_cut_price describe the full-reduction campaign separately
     * from the coupon fields, and both discounts can be set on the same order.
     */
    private Integer campMinusId;//满减活动id
    private String campName;//满减活动名称
    private BigDecimal full_cut_price;//满减减免金额
    /**
     * All Date fields store the caller's object itself, so mutating that Date after calling a
     * setter also changes what the getter returns.
     */
    private Date add_time;//下单时间
    private Date confirm_time;//确认收货时间
    private Date delivery_date;//定时配送日期
    private String delivery_remark;//定时配送备注
    /**
     * isMergePay, isOnfflineOrder and isScan are strings, not booleans; their allowed values are
     * not defined here, and any value, including null, is accepted.
     */
    private String isMergePay;//是否合并支付
    private String isOnfflineOrder;//是否为线下单
    private String isScan;//是否已扫描
    private Date createTime;//创建时间
    private Date modTime;//修改时间

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setMerchOrderSn(String merchOrderSn) {
        this.merchOrderSn = merchOrderSn;
    }

    public String getMerchOrderSn() {
        return merchOrderSn;
    }

    public void setMerchSn(String merchSn) {
        this.merchSn = merchSn;
    }

    public String getMerchSn() {
        return merchSn;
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

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    public Integer getOrder_status() {
        return order_status;
    }

    public void setShipping_status(Integer shipping_status) {
        this.shipping_status = shipping_status;
    }

    public Integer getShipping_status() {
        return shipping_status;
    }

    public void setPay_status(Integer pay_status) {
        this.pay_status = pay_status;
    }

    public Integer getPay_status() {
        return pay_status;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress_id(Long address_id) {
        this.address_id = address_id;
    }

    public Long getAddress_id() {
        return address_id;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public String getPostscript() {
        return postscript;
    }

    public void setShipping_id(Long shipping_id) {
        this.shipping_id = shipping_id;
    }

    public Long getShipping_id() {
        return shipping_id;
    }

    public void setShipping_fee(BigDecimal shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public BigDecimal getShipping_fee() {
        return shipping_fee;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPayMobile(String payMobile) {
        this.payMobile = payMobile;
    }

    public String getPayMobile() {
        return payMobile;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayTransactionId(String payTransactionId) {
        this.payTransactionId = payTransactionId;
    }

    public String getPayTransactionId() {
        return payTransactionId;
    }

    public void setPay_time(Date pay_time) {
        this.pay_time = pay_time;
    }

    public Date getPay_time() {
        return pay_time;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public Integer getIntegral() {
        return integral;
    }

    public void setIntegral_money(BigDecimal integral_money) {
        this.integral_money = integral_money;
    }

    public BigDecimal getIntegral_money() {
        return integral_money;
    }

    public void setActual_price(BigDecimal actual_price) {
        this.actual_price = actual_price;
    }

    public BigDecimal getActual_price() {
        return actual_price;
    }

    public void setOrder_price(BigDecimal order_price) {
        this.order_price = order_price;
    }

    public BigDecimal getOrder_price() {
        return order_price;
    }

    public void setGoods_price(BigDecimal goods_price) {
        this.goods_price = goods_price;
    }

    public BigDecimal getGoods_price() {
        return goods_price;
    }

    public void setFreight_price(Integer freight_price) {
        this.freight_price = freight_price;
    }

    public Integer getFreight_price() {
        return freight_price;
    }

    public void setCoupon_id(Integer coupon_id) {
        this.coupon_id = coupon_id;
    }

    public Integer getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_price(BigDecimal coupon_price) {
        this.coupon_price = coupon_price;
    }

    public BigDecimal getCoupon_price() {
        return coupon_price;
    }

    public void setActivity_id(Long activity_id) {
        this.activity_id = activity_id;
    }

    public Long getActivity_id() {
        return activity_id;
    }

    public void setCampMinusId(Integer campMinusId) {
        this.campMinusId = campMinusId;
    }

    public Integer getCampMinusId() {
        return campMinusId;
    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public String getCampName() {
        return campName;
    }

    public void setFull_cut_price(BigDecimal full_cut_price) {
        this.full_cut_price = full_cut_price;
    }

    public BigDecimal getFull_cut_price() {
        return full_cut_price;
    }

    public void setAdd_time(Date add_time) {
        this.add_time = add_time;
    }

    public Date getAdd_time() {
        return add_time;
    }

    public void setConfirm_time(Date confirm_time) {
        this.confirm_time = confirm_time;
    }

    public Date getConfirm_time() {
        return confirm_time;
    }

    public void setDelivery_date(Date delivery_date) {
        this.delivery_date = delivery_date;
    }

    public Date getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_remark(String delivery_remark) {
        this.delivery_remark = delivery_remark;
    }

    public String getDelivery_remark() {
        return delivery_remark;
    }

    public void setIsMergePay(String isMergePay) {
        this.isMergePay = isMergePay;
    }

    public String getIsMergePay() {
        return isMergePay;
    }

    public void setIsOnfflineOrder(String isOnfflineOrder) {
        this.isOnfflineOrder = isOnfflineOrder;
    }

    public String getIsOnfflineOrder() {
        return isOnfflineOrder;
    }

    public void setIsScan(String isScan) {
        this.isScan = isScan;
    }

    public String getIsScan() {
        return isScan;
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
