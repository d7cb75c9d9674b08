/*
 * Holds one delivery address as plain properties: recipient, phone, national code, the province,
 * city and county levels, and the remaining street detail. Nothing is validated or defaulted, so
 * any field, the id included, is null until set.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 收货地址实体（微信收货地址格式）
 */
public class AddressVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private String userName;//收货人
    /**
     * The phone is kept as a String, so leading zeros and separators stay as entered.
     */
    private String telNumber;//收货电话
    private String nationalCode;//国家编码
    /**
     * The region is split across provinceName, cityName and countyName from coarse to fine, and
     * everything below county level is kept in detailInfo.
     */
    private String provinceName;//省
    private String cityName;//市
    private String countyName;//区
    private String detailInfo;//详细地址

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getDetailInfo() {
        return detailInfo;
    }
}
