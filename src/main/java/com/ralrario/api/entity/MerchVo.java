/*
 * Serializable merchant record with full and short names, an image reference, a sort order, a
 * remark and audit fields. Each setter stores its argument unchanged and each getter returns it,
 * so any value may be null and no field depends on another.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.util.Date;

 /**
 * @Description MerchVo 实体对象
 */
 public class MerchVo implements Serializable {

	/**
	 * Explicit serialization version, which Java checks on reading, so changing it makes
	 * previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;//id
	private String merchSn;//商户流水号
	private String merchName;//商户名称
	private String merchShortName;//商户简称
	/**
	 * Held only as a String; this class does not check its form.
	 */
	private String merchImg;//商户图片
	/**
	 * An Integer, so it may be null; code that sorts by it must handle a missing value before
	 * unboxing, or a NullPointerException follows.
	 */
	private Integer sortOrder;//排序
	private String remark;//备注
	private String createrSn;//创建人流水号
	private Date createTime;//创建时间
	private String moderSn;//修改人流水号
	private Date modTime;//修改时间
	private Date tstm;//时间戳
      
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
      
    public void setMerchName(String merchName){
  		this.merchName = merchName;
  	}
  	
  	public String getMerchName(){
  		return merchName;
  	}
      
    public void setMerchShortName(String merchShortName){
  		this.merchShortName = merchShortName;
  	}
  	
  	public String getMerchShortName(){
  		return merchShortName;
  	}
      
    public void setMerchImg(String merchImg){
  		this.merchImg = merchImg;
  	}
  	
  	public String getMerchImg(){
  		return merchImg;
  	}
      
    public void setSortOrder(Integer sortOrder){
  		this.sortOrder = sortOrder;
  	}
  	
  	public Integer getSortOrder(){
  		return sortOrder;
  	}
      
    public void setRemark(String remark){
  		this.remark = remark;
  	}
  	
  	public String getRemark(){
  		return remark;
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
     * Date is mutable and is kept by reference here and in the other Date setters, so changing the
     * instance after setting it changes this record.
     */
    public void setTstm(Date tstm){
  		this.tstm = tstm;
  	}
  	
  	public Date getTstm(){
  		return tstm;
  	}
  }
