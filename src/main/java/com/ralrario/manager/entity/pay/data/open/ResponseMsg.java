/*
 * Reply to a customs payment-data request. The private constructor and getter-only access make it
 * immutable, and it can only be built through Builder. Each builder starts from a success reply,
 * so callers set code and message only to report something else.
 */
package com.ralrario.manager.entity.pay.data.open;

import java.io.Serializable;

/**
 * 海关支付数据调取请求的应答（code 10000 表示接收成功），通过 builder() 构建
 */
public class ResponseMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;//应答码
    private String message;//应答信息

    private ResponseMsg(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 新的构建器；未设置时 code 为 10000（接收成功），message 为空串
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * ResponseMsg 构建器
     */
    public static class Builder {

        private String code = "10000";//应答码
        private String message = "";//应答信息

        private Builder() {
        }

        /**
         * Returns the same builder so calls can be chained; a null argument is stored as it is.
         */
        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call makes a new ResponseMsg from the current values, so one builder can produce
         * several replies.
         */
        public ResponseMsg build() {
            return new ResponseMsg(code, message);
        }
    }
}
