/*
 * Mutable serializable bean for a campaign: ids, name, begin and end Dates, type, mode, apply
 * type, advertising text, string flags and audit fields, plus storeName, inValidTime, goodsId and
 * goodsIds. Its one derived value is end_time. When isPast and isValid both match the item text of
 * the Dict item_0 entries, getEnd_time overwrites end_time with campEndTime plus fifteen minutes
 * in milliseconds. Because that getter writes state, setCampEndTime, setIsPast and setIsValid must
 * run before it for the computed value to appear.
 */
package com.ralrario.api.entity.mk;

import com.ralrario.common.constant.Dict;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MkStoreCampMinusVo implements Serializable{

    /**
     * Serialization compares this value on read and rejects streams that carry a different one.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 活动 去 ID 
     */
    private Integer campMinusId;

    /**
     * 活动 名称 
     */
    private String campName;

    /**
     * 第三方 系统 商户 SN 
     */
    private Integer thirdMerchSn;

    /**
     * 商城 有品 商城 ID 
     */
    private Integer storeId;

    /**
     * 商城 有品 商城 专题 ATC 
     */
    private Integer storeTopicId;

    /**
     * 活动 开始 时间 
     */
    private Date campBegTime;

    /**
     * 活动 结束 时间 
     */
    private Date campEndTime;

    /**
     * 阶梯 活动 类型 
     */
    private String campMinusType;

    /**
     * 参与 方式 
     */
    private String minusMode;

    /**
     * 应用 类型 
     */
    private String applyType;

    /**
     * 宣传 图片 URL 
     */
    private String advImgUrl;

    /**
     * 宣传 描述 
     */
    private String advDesc;

    /**
     * 是否 有效 
     */
    private String isValid;

    /**
     * 是否 过期 
     */
    private String isPast;

    /**
     * 商城 是否 显示 
     */
    private String isStoreShow;

    /**
     * 备注 
     */
    private String note;

    /**
     * 创建人 编号 
     */
    private String createrSn;

    /**
     * 创建 时间 
     */
    private Date createTime;

    /**
     * 修改人 编号 
     */
    private String moderSn;

    /**
     * 修改 时间 
     */
    private Date modTime;

    /**
     * 时间戳 
     */
    private Date tstm;
    
    /**商品业务类型*/
    private String goodsBizType;
    
    /**
     * inValidTime is a String kept apart from the Date fields, and nothing here derives it from
     * campEndTime or isValid.
     */
    private String inValidTime;
    
    private String storeName;
    
    private Long end_time;
    
    private Integer goodsId;
    
    private List<Integer> goodsIds;
    

    public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public List<Integer> getGoodsIds() {
		return goodsIds;
	}

	/**
	 * The caller's List reference is stored, so additions to that list after this call are visible
	 * through getGoodsIds.
	 */
	public void setGoodsIds(List<Integer> goodsIds) {
		this.goodsIds = goodsIds;
	}

	/**
	 * The value is recomputed on every call while both flags match, so repeated calls agree until
	 * campEndTime changes. For example, campEndTime at 1,000,000 ms yields 1,000,000 + 900,000 =
	 * 1,900,000.
	 */
	public Long getEnd_time() {
    	// An unset isPast or isValid does not match; the match ignores case.
    	if (Dict.isPast.item_0.getItem().equalsIgnoreCase(this.getIsPast())
              && Dict.isValid.item_0.getItem().equalsIgnoreCase(this.getIsValid())) {
            // When both flags match, campEndTime must be non-null, because getTime is called on it
            // directly and a null Date throws NullPointerException.
            Date campEnd = getCampEndTime();
            // 15 * 60 * 1000 = 900,000 is evaluated as an int, far inside its range, and is
            // widened to long when added to the millisecond value.
            end_time = campEnd.getTime() + 15 * 60 * 1000;
        }
		
		
		// When the flags do not match, this returns whatever setEnd_time or an earlier matching
		// call left behind, which may be null.
		return end_time;
	}

	/**
	 * The next getEnd_time call overwrites this whenever both flags match, so a value set here
	 * lasts only while that condition fails.
	 */
	public void setEnd_time(Long end_time) {
		this.end_time = end_time;
	}

	public String getInValidTime() {
		return inValidTime;
	}

	public void setInValidTime(String inValidTime) {
		this.inValidTime = inValidTime;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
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

    public void setThirdMerchSn(Integer thirdMerchSn) {
        this.thirdMerchSn = thirdMerchSn;
    }

    public Integer getThirdMerchSn() {
        return thirdMerchSn;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreTopicId(Integer storeTopicId) {
        this.storeTopicId = storeTopicId;
    }

    public Integer getStoreTopicId() {
        return storeTopicId;
    }

    public void setCampBegTime(Date campBegTime) {
        this.campBegTime = campBegTime;
    }

    public Date getCampBegTime() {
        return campBegTime;
    }

    /**
     * A new campEndTime changes the next getEnd_time result when the flags match, and the Date
     * reference is kept as given.
     */
    public void setCampEndTime(Date campEndTime) {
        this.campEndTime = campEndTime;
    }

    public Date getCampEndTime() {
        return campEndTime;
    }

    public void setCampMinusType(String campMinusType) {
        this.campMinusType = campMinusType;
    }

    public String getCampMinusType() {
        return campMinusType;
    }

    public void setMinusMode(String minusMode) {
        this.minusMode = minusMode;
    }

    public String getMinusMode() {
        return minusMode;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setAdvImgUrl(String advImgUrl) {
        this.advImgUrl = advImgUrl;
    }

    public String getAdvImgUrl() {
        return advImgUrl;
    }

    public void setAdvDesc(String advDesc) {
        this.advDesc = advDesc;
    }

    public String getAdvDesc() {
        return advDesc;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getIsValid() {
        return isValid;
    }

    /**
     * getEnd_time compares this ignoring case, so the end time is computed only when the value
     * equals the Dict item text up to case.
     */
    public void setIsPast(String isPast) {
        this.isPast = isPast;
    }

    public String getIsPast() {
        return isPast;
    }

    public void setIsStoreShow(String isStoreShow) {
        this.isStoreShow = isStoreShow;
    }

    public String getIsStoreShow() {
        return isStoreShow;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setCreaterSn(String createrSn) {
        this.createrSn = createrSn;
    }

    public String getCreaterSn() {
        return createrSn;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setModerSn(String moderSn) {
        this.moderSn = moderSn;
    }

    public String getModerSn() {
        return moderSn;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setTstm(Date tstm) {
        this.tstm = tstm;
    }

    public Date getTstm() {
        return tstm;
    }

	public void setGoodsBizType(String goodsBizType) {
		this.goodsBizType = goodsBizType;
	}

	public String getGoodsBizType() {
		return goodsBizType;
	}

	
}
