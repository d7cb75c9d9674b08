package com.ralrario.api.service.wxGlobal;

import com.alibaba.fastjson.JSON;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.service.ApiPayService;
import com.ralrario.common.utils.wechat.WechatRefundApiResult;
import com.ralrario.manager.manager.wechat.wxglobal.dto.WechatGlobalNotifyResult;
import com.ralrario.manager.manager.wechat.wxglobal.dto.WechatGlobalQueryApiResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * WeChat global pay: turns the results of the global (cross-border) WeChat interfaces into the
 * arguments ApiPayService takes, and leaves the order handling to it.
 */
@Service
public class ApiWxGlobalPayService {

    @Autowired
    private ApiPayService apiPayService;

    /**
     * Passes the unified-order answer on as the map ApiPayService.payPrepay reads (its only key,
     * "prepay_id").
     */
    public void payPrepay(Map<Object, Object> resultObj, WechatGlobalQueryApiResult queryApiResult, String nonceStr, List<OrderVo> orderVoList) {
        // Collections.singletonMap is immutable, so payPrepay cannot add keys to it. A null
        // prepay_id is passed on as a null value.
        apiPayService.payPrepay(resultObj, Collections.singletonMap("prepay_id", queryApiResult.getPrepay_id()), nonceStr, orderVoList);
    }

    /**
     * Passes the pay callback on: the amount stays in fen, time_end stays as WeChat sends it
     * (yyyyMMddHHmmss), and the callback is recorded as the JSON text of the fields read from it.
     */
    public void notify(WechatGlobalNotifyResult result) {
        // fastjson serializes through getters, so the recorded text holds only properties that
        // have getters. Null fields are left out by fastjson's default.
        apiPayService.notify(result.getOut_trade_no(), result.getTotal_fee(), result.getTransaction_id(),
                result.getTime_end(), JSON.toJSONString(result));
    }

    /**
     * The refund callback already has the form ApiPayService.refundNotify takes.
     */
    public void refundNotify(WechatRefundApiResult refundApiResult) {
        // No conversion is done here: the refund result is handed over as it is.
        apiPayService.refundNotify(refundApiResult);
    }
}
