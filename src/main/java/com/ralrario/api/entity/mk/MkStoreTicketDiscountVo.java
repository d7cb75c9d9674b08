/*
 * Holds one coupon record as plain mutable state: its id and type code, the amount and threshold
 * fields for each coupon kind, a validity window, issue limits, display text, audit fields, and a
 * block of per-record fields such as couponId, userId, isReceive and isUsed. Each member is a
 * getter or setter that reads or writes one field. No method checks, converts or derives anything,
 * so every rule about which fields belong together must be kept by the code that fills the object.
 * The class is Serializable with a fixed version id.
 */
package com.ralrario.api.entity.mk;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * There is no declared constructor, so the implicit no-argument one leaves every field null, and
 * an instance gets values only through the setters below.
 */
public class MkStoreTicketDiscountVo implements Serializable{
	/**
	 * Java serialization compares this fixed id rather than the field list. Instances written
	 * before a field is added or removed still read back: fields missing from the stream come back
	 * null, and fields no longer declared are dropped.
	 */
	private static final long serialVersionUID = 1L;
    /**
     * Every numeric field here is a wrapper type, so a value that was never set is null, and
     * unboxing it to an int throws NullPointerException.
     */
    private Integer tickDiscId;
    //优惠卷类型, 代金卷(1), 折扣券(2), 兑换卷(3)
    private String tickDiscType;
    
    /**
     * setGoodsList stores the caller's list reference itself, not a copy. Later changes to that
     * list show through getGoodsList, and the reverse is also true.
     */
    private List<Integer> goodsList;
    
    //优惠券子标题
    private String tickDiscSubTitle;
    private String merchSn;
    /**
     * merchSn is a String while thirdMerchSn is an Integer, and nothing here converts between
     * them, so any comparison of the two needs an explicit conversion.
     */
    private Integer thirdMerchSn;
    private Integer storeId;
    private Integer storeTopicId;
    private String name;
    //代金券金额
    private BigDecimal voucherMoney;
    //代金券满足条件金额
    private BigDecimal voucherCond;
    //折扣券折扣比例
    private BigDecimal discRatio;
    //折扣券满足条件金额
    private BigDecimal discCond;
    /**
     * Like the other amount fields, this is a BigDecimal. Compare such values with compareTo,
     * because equals also checks scale and reports 5.0 and 5.00 as different.
     */
    private BigDecimal exchCond;
    //有效时间类型, 固定时间(1), 领用后延递有效(2)
    private String effectTimeType;
    //固定时间有效券开始时间
    private Date fixBegTime;
    //固定时间有效雀结束时间
    private Date fixEndTime;
    //领用后延递有效-多少
    private String postponeNum;
    //领用后延递有效-天数
    private String validDayNum;
    /**
     * No bound is kept on ticketNum, limitNum, discSellCount or the other counts, so zero,
     * negative and null values are all stored as given.
     */
    private Integer ticketNum;
    //券领用申请方式(0在线申请, 1从门店领取)
    private String applyType;
    //券在门店领用入口(商家，美食, 酒店)
    private String getEnter;
    //是否可以赠分享人(Y/N)
    private String canShareGet;
    //每人限领数量
    private Integer limitNum;
    //广告图片url
    private String advImgUrl;
   
    
    //门店LOGOURL
    private String storeLogoUrl;
    private String storeName;
    //券颜色, 红,蓝,灰,橙青,桔, 粉(0,1,2,3,.4,5)
    private String ticketColor;
    //优惠卷操作须知
    private String optDecl;
    //优惠活动说明
    private String discDecl;
    //优惠卷使用须知
    private String useNoti;
    //服务电话
    private String svrTel;
    /**
     * The flag is free text. Any string, including null or an empty one, is accepted, and no Y/N
     * or other set of values is checked.
     */
    private String isValid;
    private String note;
    private String createrSn;
    /**
     * The Date setters store the caller's object and the getters return that same object. Mutating
     * the Date passed in, or the one handed out, changes this record's value as well.
     */
    private Date createTime;
    private String moderSn;
    private Date modTime;
    private Date tstm;
    
    //优惠卷发放模式,(0,全部一起发放,1，每天发些)
    private Integer sendType;
    
    //已领取数
    private Integer discSellCount;
    //优惠券兑换金额
    private BigDecimal discSellDoller;
    
    //活动是否过期
    private String isPast;
    
    private Integer couponId;
    
    private Date endTime;
    
    /**
     * validTime is a Date while inValidTime is a String. They are filled separately, and nothing
     * here parses or keeps one in step with the other.
     */
    private Date validTime;
    
    private Integer goodsId;
    
    private Integer receiveCount;
    
    private String goodsBizType;
    
    private Date addTime;
    
    private String enabled;
    
    private Integer isReceive;
    
    private Integer userId;
    
    private String isUsed;
    
    private String referrer;
    
    /**
     * validStatus is an Integer but inValidStatus is a String, so code that handles both must
     * compare each with a value of its own type.
     */
    private Integer validStatus;
    
    private String guid;
    
    private String inValidTime;
    
    private String inValidStatus;
    
    
    /**
     * Returns the stored list as is, possibly null, so callers can change the record's goods in
     * place.
     */
    public List<Integer> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(List<Integer> goodsList) {
		this.goodsList = goodsList;
	}
	public String getIsPast() {
		return isPast;
	}
	public void setIsPast(String isPast) {
		this.isPast = isPast;
	}
	public Integer getCouponId() {
		return couponId;
	}
	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public Date getValidTime() {
		return validTime;
	}
	public void setValidTime(Date validTime) {
		this.validTime = validTime;
	}
	public Integer getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}
	public Integer getReceiveCount() {
		return receiveCount;
	}
	public void setReceiveCount(Integer receiveCount) {
		this.receiveCount = receiveCount;
	}
	
	
	public String getGoodsBizType() {
		return goodsBizType;
	}
	public void setGoodsBizType(String goodsBizType) {
		this.goodsBizType = goodsBizType;
	}
	public Date getAddTime() {
		return addTime;
	}
	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}
	public String getEnabled() {
		return enabled;
	}
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}
	public Integer getIsReceive() {
		return isReceive;
	}
	public void setIsReceive(Integer isReceive) {
		this.isReceive = isReceive;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getIsUsed() {
		return isUsed;
	}
	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}
	public String getReferrer() {
		return referrer;
	}
	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}
	public Integer getValidStatus() {
		return validStatus;
	}
	public void setValidStatus(Integer validStatus) {
		this.validStatus = validStatus;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getInValidTime() {
		return inValidTime;
	}
	public void setInValidTime(String inValidTime) {
		this.inValidTime = inValidTime;
	}
	public String getInValidStatus() {
		return inValidStatus;
	}
	public void setInValidStatus(String inValidStatus) {
		this.inValidStatus = inValidStatus;
	}
	public void setTickDiscId(Integer value) {
        this.tickDiscId = value;
    }
    public Integer getTickDiscId() {
        return this.tickDiscId;
    }
    public void setTickDiscType(String value) {
        this.tickDiscType = value;
    }
    public String getTickDiscType() {
        return this.tickDiscType;
    }
    public void setTickDiscSubTitle(String value) {
        this.tickDiscSubTitle = value;
    }
    public String getTickDiscSubTitle() {
        return this.tickDiscSubTitle;
    }
    public void setMerchSn(String value) {
        this.merchSn = value;
    }
    public String getMerchSn() {
        return this.merchSn;
    }
    public void setThirdMerchSn(Integer value) {
        this.thirdMerchSn = value;
    }
    public Integer getThirdMerchSn() {
        return this.thirdMerchSn;
    }
    public void setStoreId(Integer value) {
        this.storeId = value;
    }
    public Integer getStoreId() {
        return this.storeId;
    }
    public void setStoreTopicId(Integer value) {
        this.storeTopicId = value;
    }
    public Integer getStoreTopicId() {
        return this.storeTopicId;
    }
    public void setName(String value) {
        this.name = value;
    }
    public String getName() {
        return this.name;
    }
    /**
     * Stores the amount with no sign check and no check against voucherCond. For example,
     * voucherMoney 50 with voucherCond 30 is kept unchanged.
     */
    public void setVoucherMoney(BigDecimal value) {
        this.voucherMoney = value;
    }
    public BigDecimal getVoucherMoney() {
        return this.voucherMoney;
    }
    public void setVoucherCond(BigDecimal value) {
        this.voucherCond = value;
    }
    public BigDecimal getVoucherCond() {
        return this.voucherCond;
    }
    /**
     * No range or scale is applied. Whatever form callers use for the ratio, such as 0.8 or 80, is
     * kept as given and must be read back in that same form.
     */
    public void setDiscRatio(BigDecimal value) {
        this.discRatio = value;
    }
    public BigDecimal getDiscRatio() {
        return this.discRatio;
    }
    public void setDiscCond(BigDecimal value) {
        this.discCond = value;
    }
    public BigDecimal getDiscCond() {
        return this.discCond;
    }
    public void setExchCond(BigDecimal value) {
        this.exchCond = value;
    }
    public BigDecimal getExchCond() {
        return this.exchCond;
    }
    public void setEffectTimeType(String value) {
        this.effectTimeType = value;
    }
    public String getEffectTimeType() {
        return this.effectTimeType;
    }
    /**
     * No ordering is enforced against fixEndTime. A begin time later than the end time is stored
     * unchanged.
     */
    public void setFixBegTime(Date value) {
        this.fixBegTime = value;
    }
    public Date getFixBegTime() {
        return this.fixBegTime;
    }
    public void setFixEndTime(Date value) {
        this.fixEndTime = value;
    }
    public Date getFixEndTime() {
        return this.fixEndTime;
    }
    /**
     * Held as a String, like validDayNum. Callers that need a number must parse it and handle null
     * or non-numeric text themselves.
     */
    public void setPostponeNum(String value) {
        this.postponeNum = value;
    }
    public String getPostponeNum() {
        return this.postponeNum;
    }
    public void setValidDayNum(String value) {
        this.validDayNum = value;
    }
    public String getValidDayNum() {
        return this.validDayNum;
    }
    public void setTicketNum(Integer value) {
        this.ticketNum = value;
    }
    public Integer getTicketNum() {
        return this.ticketNum;
    }
    public void setApplyType(String value) {
        this.applyType = value;
    }
    public String getApplyType() {
        return this.applyType;
    }
    public void setGetEnter(String value) {
        this.getEnter = value;
    }
    public String getGetEnter() {
        return this.getEnter;
    }
    public void setCanShareGet(String value) {
        this.canShareGet = value;
    }
    public String getCanShareGet() {
        return this.canShareGet;
    }
    public void setLimitNum(Integer value) {
        this.limitNum = value;
    }
    public Integer getLimitNum() {
        return this.limitNum;
    }
    public void setAdvImgUrl(String value) {
        this.advImgUrl = value;
    }
    public String getAdvImgUrl() {
        return this.advImgUrl;
    }
    public void setStoreLogoUrl(String value) {
        this.storeLogoUrl = value;
    }
    public String getStoreLogoUrl() {
        return this.storeLogoUrl;
    }
    public void setStoreName(String value) {
        this.storeName = value;
    }
    public String getStoreName() {
        return this.storeName;
    }
    public void setTicketColor(String value) {
        this.ticketColor = value;
    }
    public String getTicketColor() {
        return this.ticketColor;
    }
    public void setOptDecl(String value) {
        this.optDecl = value;
    }
    public String getOptDecl() {
        return this.optDecl;
    }
    public void setDiscDecl(String value) {
        this.discDecl = value;
    }
    public String getDiscDecl() {
        return this.discDecl;
    }
    public void setUseNoti(String value) {
        this.useNoti = value;
    }
    public String getUseNoti() {
        return this.useNoti;
    }
    public void setSvrTel(String value) {
        this.svrTel = value;
    }
    public String getSvrTel() {
        return this.svrTel;
    }
    public void setIsValid(String value) {
        this.isValid = value;
    }
    public String getIsValid() {
        return this.isValid;
    }
    public void setNote(String value) {
        this.note = value;
    }
    public String getNote() {
        return this.note;
    }
    public void setCreaterSn(String value) {
        this.createrSn = value;
    }
    public String getCreaterSn() {
        return this.createrSn;
    }
    public void setCreateTime(Date value) {
        this.createTime = value;
    }
    public Date getCreateTime() {
        return this.createTime;
    }
    public void setModerSn(String value) {
        this.moderSn = value;
    }
    public String getModerSn() {
        return this.moderSn;
    }
    public void setModTime(Date value) {
        this.modTime = value;
    }
    public Date getModTime() {
        return this.modTime;
    }
    public void setTstm(Date value) {
        this.tstm = value;
    }
    public Date getTstm() {
        return this.tstm;
    }
    
    public void setSendType(Integer value){
    	this.sendType = value;
    }
    public Integer getSendType(){
    	return this.sendType;
    }
    
    public Integer getDiscSellCount() {
		return discSellCount;
	}
	public void setDiscSellCount(Integer discSellCount) {
		this.discSellCount = discSellCount;
	}
	public BigDecimal getDiscSellDoller() {
		return discSellDoller;
	}
	/**
	 * Stored as given. Nothing here keeps it in step with discSellCount or voucherMoney.
	 */
	public void setDiscSellDoller(BigDecimal discSellDoller) {
		this.discSellDoller = discSellDoller;
	}
	
}
