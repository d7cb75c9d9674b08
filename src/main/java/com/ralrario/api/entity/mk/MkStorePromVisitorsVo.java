/*
 * Holds one record pairing a promotion id with a user id, plus isValid, note and audit fields, as
 * a serializable bean whose getters and setters store and return values unchanged. Nothing here
 * checks the ids or stops two records from holding the same pair.
 */
package com.ralrario.api.entity.mk;

import java.io.Serializable;
import java.util.Date;

public class MkStorePromVisitorsVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer promVisitorsId;
	
	private Integer promId;
	
	/**
	 * Both ids are boxed Integers that start null, so a record built without setPromId or
	 * setUserId links nothing, and unboxing either one throws NullPointerException.
	 */
	private Integer userId;
	
	private String isValid;
	
	private String note;
	
	private String createrSn;
	
	private Date createTime;
	
	private String moderSn;
	
	private Date modTime;
	
	private Date tstm;
	
	public Integer getPromVisitorsId(){
		return promVisitorsId;
	}
	public void setPromVisitorsId(Integer promVisitorsId){
		this.promVisitorsId=promVisitorsId;
	}

	public Integer getPromId(){
		return promId;
	}
	public void setPromId(Integer promId){
		this.promId=promId;
	}
 
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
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
	 * Returns the stored Date itself, so changes made through setTime on it show up in this bean.
	 */
	public Date getTstm(){
		return tstm;
	}
	public void setTstm(Date tstm){
		this.tstm=tstm;
	}

 
}
