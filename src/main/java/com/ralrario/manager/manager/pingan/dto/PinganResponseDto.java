/*
 * A serializable record of one Ping An gateway reply. It holds the order it relates to, the
 * interface called, the error code and message, the payload in encrypted and decrypted form, the
 * signature and the reply time. It is a plain bean with a getter and setter per field and no logic
 * of its own.
 */
package com.ralrario.manager.manager.pingan.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 平安支付接口返回记录
 */
public class PinganResponseDto implements Serializable {

    /**
     * Changing this value makes previously serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private String outNo;//外部订单号
    private String reqInterface;//请求接口
    private String errcode;//错误码
    private String msg;//返回信息
    /**
     * data and datajson hold the same payload before and after decryption; TLinxAESCoder.decrypt
     * turns hex ciphertext into the plain text.
     */
    private String data;//返回数据（加密）
    private String datajson;//返回数据（解密）
    /**
     * TLinx2Util.verifySign checks a reply's sign against all of its other fields.
     */
    private String sign;//签名
    private Date timestamp;//返回时间
    private Date createTime;//创建时间

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setOutNo(String outNo) {
        this.outNo = outNo;
    }

    public String getOutNo() {
        return outNo;
    }

    public void setReqInterface(String reqInterface) {
        this.reqInterface = reqInterface;
    }

    public String getReqInterface() {
        return reqInterface;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setDatajson(String datajson) {
        this.datajson = datajson;
    }

    public String getDatajson() {
        return datajson;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
