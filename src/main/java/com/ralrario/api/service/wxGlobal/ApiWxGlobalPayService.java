package com.ralrario.api.service.wxGlobal;

import com.alibaba.fastjson.JSON;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.service.ApiPayService;
import com.ralrario.common.utils.wechat.WechatRefundApiResult;
import com.ralrario.manager.manager.wechat.wxglobal.dto.WechatGlobalNotifyResult;
import com.ralrario.manager.manager.wechat.wxglobal.dto.WechatGlobalQueryApiResult;

import java.util.HashMap;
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
     * Passes the unified-order answer on as the map ApiPayService.payPrepay reads (its
     * "prepay_id", with the return and result codes beside it).
     */
    public void payPrepay(Map<Object, Object> resultObj, WechatGlobalQueryApiResult queryApiResult, String nonceStr, List<OrderVo> orderVoList) {
        Map<String, Object> resultUn = new HashMap<>();
        resultUn.put("return_code", queryApiResult.getReturn_code());
        resultUn.put("return_msg", queryApiResult.getReturn_msg());
        resultUn.put("result_code", queryApiResult.getResult_code());
        resultUn.put("err_code_des", queryApiResult.getErr_code_des());
        resultUn.put("prepay_id", queryApiResult.getPrepay_id());
        apiPayService.payPrepay(resultObj, resultUn, nonceStr, orderVoList);
    }

    /**
     * Passes the pay callback on: the amount stays in fen, time_end stays as WeChat sends it
     * (yyyyMMddHHmmss), and the callback itself is recorded as its JSON text.
     */
    public void notify(WechatGlobalNotifyResult result) {
        apiPayService.notify(result.getOut_trade_no(), result.getTotal_fee(), result.getTransaction_id(),
                result.getTime_end(), JSON.toJSONString(result));
    }

    /**
     * The refund callback already has the form ApiPayService.refundNotify takes.
     */
    public void refundNotify(WechatRefundApiResult refundApiResult) {
        apiPayService.refundNotify(refundApiResult);
    }
}
