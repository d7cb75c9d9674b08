/*
 * Holds one record linking a tickDiscId to a storeRelaId under an applyType string, with isValid,
 * note and audit fields, as a serializable bean of plain getters and setters. No field is checked
 * or derived, and all start as null.
 */
package com.ralrario.api.entity.mk;

import java.io.Serializable;
import java.util.Date;

public class MkStoreTicketDiscountGoodsVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer discGoodId;
	private Integer tickDiscId;
	/**
	 * applyType is free text, and the bean neither limits it to a set of values nor ties it to
	 * storeRelaId.
	 */
	private String applyType;
	private Integer storeRelaId;
	private String isValid;
	private String note;
	private String createrSn;
	private Date createTime;
	private String moderSn;
	private Date modTime;
	private Date tstm;

	public Integer getDiscGoodId(){
		return discGoodId;
	}
	public void setDiscGoodId(Integer discGoodId){
		this.discGoodId=discGoodId;
	}

	public Integer getTickDiscId(){
		return tickDiscId;
	}
	public void setTickDiscId(Integer tickDiscId){
		this.tickDiscId=tickDiscId;
	}

	public String getApplyType(){
		return applyType;
	}
	public void setApplyType(String applyType){
		this.applyType=applyType;
	}

	public Integer getStoreRelaId(){
		return storeRelaId;
	}
	public void setStoreRelaId(Integer storeRelaId){
		this.storeRelaId=storeRelaId;
	}

	public String getIsValid(){
		return isValid;
	}
	public void setIsValid(String isValid){
		this.isValid=isValid;
	}

	public String getNote(){
		return note;
	}
	public void setNote(String note){
		this.note=note;
	}

	public String getCreaterSn(){
		return createrSn;
	}
	public void setCreaterSn(String createrSn){
		this.createrSn=createrSn;
	}

	public Date getCreateTime(){
		return createTime;
	}
	public void setCreateTime(Date createTime){
		this.createTime=createTime;
	}

	public String getModerSn(){
		return moderSn;
	}
	public void setModerSn(String moderSn){
		this.moderSn=moderSn;
	}

	public Date getModTime(){
		return modTime;
	}
	public void setModTime(Date modTime){
		this.modTime=modTime;
	}

	/**
	 * Returns the stored Date itself. new Date(getTstm().getTime()) gives an independent copy but
	 * throws NullPointerException while tstm is null.
	 */
	public Date getTstm(){
		return tstm;
	}
	public void setTstm(Date tstm){
		this.tstm=tstm;
	}

 
}
