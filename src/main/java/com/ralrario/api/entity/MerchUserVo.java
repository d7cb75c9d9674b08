/*
 * Serializable link row joining a merchant serial number, a store id and a user id, with an
 * isLoadGoods flag and creator, modifier and time audit fields. Each accessor only stores or
 * returns its field.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.util.Date;

 /**
 * @Description MerchUserVo 实体对象
 */
 public class MerchUserVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String merchSn;
	/**
	 * storeId and userId are Integer here, while CheckOutDto and GoodsDetailDto hold the same
	 * names as Long, so values passed between them need conversion.
	 */
	private Integer storeId;
	private Integer userId;
	private String createrSn;
	private Date createTime;
	private String moderSn;
	private Date modTime;
	private Date tstm;
	/**
	 * Kept as a String flag, unlike the Integer isLoadStatus in CheckOutDto; nothing here limits
	 * its values.
	 */
	private String isLoadGoods;

	public String getIsLoadGoods() {
		return isLoadGoods;
	}

	public void setIsLoadGoods(String isLoadGoods) {
		this.isLoadGoods = isLoadGoods;
	}

	public void setId(Integer id){
  		this.id = id;
  	}
  	
  	public Integer getId(){
  		return id;
  	}
      
    public void setMerchSn(String merchSn){
  		this.merchSn = merchSn;
  	}
  	
  	public String getMerchSn(){
  		return merchSn;
  	}
      
    public void setStoreId(Integer storeId){
  		this.storeId = storeId;
  	}
  	
  	public Integer getStoreId(){
  		return storeId;
  	}
      
    public void setUserId(Integer userId){
  		this.userId = userId;
  	}
  	
  	public Integer getUserId(){
  		return userId;
  	}
      
    public void setCreaterSn(String createrSn){
  		this.createrSn = createrSn;
  	}
  	
  	public String getCreaterSn(){
  		return createrSn;
  	}
      
    public void setCreateTime(Date createTime){
  		this.createTime = createTime;
  	}
  	
  	public Date getCreateTime(){
  		return createTime;
  	}
      
    public void setModerSn(String moderSn){
  		this.moderSn = moderSn;
  	}
  	
  	public String getModerSn(){
  		return moderSn;
  	}
      
    public void setModTime(Date modTime){
  		this.modTime = modTime;
  	}
  	
  	public Date getModTime(){
  		return modTime;
  	}
      
    /**
     * Stores the given Date instance itself, not a copy.
     */
    public void setTstm(Date tstm){
  		this.tstm = tstm;
  	}
  	
  	public Date getTstm(){
  		return tstm;
  	}
  }
