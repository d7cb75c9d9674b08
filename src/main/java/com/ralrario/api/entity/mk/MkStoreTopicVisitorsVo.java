/*
 * Holds one link between a userId and a storeTopicId, with an id, a validity flag, a note and
 * creator/modifier audit fields. It is a mutable serializable bean whose methods only read or
 * write single fields.
 */
package com.ralrario.api.entity.mk;

import java.io.Serializable;
import java.util.Date;

public class MkStoreTopicVisitorsVo implements Serializable{
	private static final long serialVersionUID = 1L;
    private Integer topicVisitorsId;
    private Integer storeTopicId;
    private Integer userId;
    private String isValid;
    private String note;
    private String createrSn;
    private Date createTime;
    private String moderSn;
    private Date modTime;
    private Date tstm;
    /**
     * No check is made on any id, so null, zero or duplicate ids are stored as given.
     */
    public void setTopicVisitorsId(Integer value) {
        this.topicVisitorsId = value;
    }
    public Integer getTopicVisitorsId() {
        return this.topicVisitorsId;
    }
    public void setStoreTopicId(Integer value) {
        this.storeTopicId = value;
    }
    public Integer getStoreTopicId() {
        return this.storeTopicId;
    }
    public void setUserId(Integer value) {
        this.userId = value;
    }
    public Integer getUserId() {
        return this.userId;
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
     * The Date setters keep the caller's object and the getters return it, so a Date changed after
     * the call changes this record too.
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
