/*
 * Bean for a service reply with a string code and msg, plus a nested Data that holds an untyped
 * list of rows. The getter and setter pairs let JSON or bean mappers fill it.
 */
package com.ralrario.common.utils;

import java.io.Serializable;
import java.util.List;

/**
 * 人脸核验服务的返回结果
 */
public class ResponseData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;//返回码（0 成功）
    private String msg;//返回信息
    private Data data;//返回数据

    /**
     * 返回数据
     */
    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Raw List: the element type is not fixed, so callers must cast each row themselves.
         */
        private List rows;//数据行

        public void setRows(List rows) {
            this.rows = rows;
        }

        public List getRows() {
            return rows;
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }
}
