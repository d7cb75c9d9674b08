/*
 * Holds one record with an id, title, content text, picture URL, subtitle, a promTypeId, a price,
 * storeId and thirdMerchSn, plus a validity flag and audit fields. It is a mutable serializable
 * bean whose getters and setters only read or write a single field, with no validation or derived
 * values.
 */
package com.ralrario.api.entity.mk;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class StoreTopicVo implements Serializable{
	private static final long serialVersionUID = 1L;
    private Integer id;
    //主题名称
    private String title;
    //主题栏目所关联的主题文章
    private String content;
    //主题栏目图片地址
    private String itemPicUrl;
    //主题栏目副标题，显示在首页的文字
    private String subtitle;
    //首页栏目对应的promotions促销活动
    private Integer promTypeId;
    /**
     * The price is a BigDecimal, so it keeps exact decimals. Use compareTo for comparisons, since
     * equals treats 9.9 and 9.90 as different.
     */
    private BigDecimal topicPrice;
    private Integer storeId;
    private Integer thirdMerchSn;
    private String isValid;
    private String note;
    private String createrSn;
    private Date createTime;
    private String moderSn;
    private Date modTime;
    private Date tstm;
    public void setId(Integer value) {
        this.id = value;
    }
    public Integer getId() {
        return this.id;
    }
    public void setTitle(String value) {
        this.title = value;
    }
    public String getTitle() {
        return this.title;
    }
    /**
     * The content text is stored whole, with no length limit, trimming or escaping applied here.
     */
    public void setContent(String value) {
        this.content = value;
    }
    public String getContent() {
        return this.content;
    }
    public void setItemPicUrl(String value) {
        this.itemPicUrl = value;
    }
    public String getItemPicUrl() {
        return this.itemPicUrl;
    }
    public void setSubtitle(String value) {
        this.subtitle = value;
    }
    public String getSubtitle() {
        return this.subtitle;
    }
    public void setPromTypeId(Integer value) {
        this.promTypeId = value;
    }
    public Integer getPromTypeId() {
        return this.promTypeId;
    }
    
    public BigDecimal getTopicPrice() {
		return topicPrice;
	}
	/**
	 * Accepts null, zero or negative prices unchanged, so any price rule must be enforced by the
	 * code that calls this setter.
	 */
	public void setTopicPrice(BigDecimal topicPrice) {
		this.topicPrice = topicPrice;
	}
	public void setStoreId(Integer value) {
        this.storeId = value;
    }
    public Integer getStoreId() {
        return this.storeId;
    }
    public void setThirdMerchSn(Integer value) {
        this.thirdMerchSn = value;
    }
    public Integer getThirdMerchSn() {
        return this.thirdMerchSn;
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
    /**
     * Stores the caller's Date object rather than a copy, so mutating it later changes this
     * record's creation time as well.
     */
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
}
