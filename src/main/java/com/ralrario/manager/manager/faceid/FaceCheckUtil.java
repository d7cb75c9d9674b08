/*
 * Posts a liveness check request as JSON to a configured service and returns the reply parsed into
 * ResponseData. The URL reaches a static field through a private @Value setter, so the static
 * method only works once Spring has built the bean.
 */
package com.ralrario.manager.manager.faceid;

import com.alibaba.fastjson.JSON;
import com.ralrario.common.utils.HttpUtil;
import com.ralrario.common.utils.ResponseData;
import com.ralrario.manager.dto.FaceIdRequestDto;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 人脸活体检测比对
 */
@Component
public class FaceCheckUtil {

    //活体检测比对地址
    private static String livenessUrl;

    @Value("${face.liveness.url}")
    private void setLivenessUrl(String value) {
        livenessUrl = value;
    }

    /**
     * 提交活体视频与身份信息，返回比对结果
     * @param faceIdRequestDto 请求数据，以json提交
     * @return 服务返回的 code、msg、data.rows
     */
    public static ResponseData checkLivenessRecognition(FaceIdRequestDto faceIdRequestDto) {
        String answer = HttpUtil.post(livenessUrl, "application/json;charset=UTF-8", JSON.toJSONString(faceIdRequestDto));
        ResponseData responseData = JSON.parseObject(answer, ResponseData.class);
        // fastjson returns null for a null or empty body; that case becomes an
        // IllegalStateException here instead of being returned.
        if (responseData == null) {
            throw new IllegalStateException("活体检测服务无返回数据");
        }
        return responseData;
    }
}
