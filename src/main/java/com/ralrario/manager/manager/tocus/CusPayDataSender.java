/*
 * Sends one order's payment data to the customs upload endpoint and maps the reply onto the
 * request record's status. send builds the JSON payload from the PayExInfo, the configured
 * certificate number and a supplied signature, then posts it as the form field payExInfo. response
 * reads the code from the returned text, marks the record as sent or failed, and stamps its
 * modification time. response accepts send's result directly, including a null from a failed post,
 * which ends as a failed record.
 */
package com.ralrario.manager.manager.tocus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrario.common.utils.HttpUtil;
import com.ralrario.common.utils.JacksonUtils;
import com.ralrario.manager.entity.CusReqRecordEntity;
import com.ralrario.manager.entity.pay.data.open.PayExInfo;
import com.ralrario.manager.manager.pay.data.open.cus.CusPropertiesBuilder;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 海关支付数据实时上报
 */
public class CusPayDataSender {

    private static final Log logger = LogFactory.getLog(CusPayDataSender.class);

    //海关返回成功code
    private static final String SUCCESS_CODE = "10000";
    //上报状态：已上报（待发送为 Dict.cusDateOpenStatus.item_0，签名失败为 item_3）
    private static final String STATUS_SENT = "1";
    //上报状态：海关拒收或上报失败
    private static final String STATUS_FAILED = "2";

    private CusPayDataSender() {
    }

    /**
     * 上报支付数据：表单字段payExInfo为json
     * {"sessionID","payExchangeInfoHead","payExchangeInfoLists","serviceTime","certNo","signValue"}
     * @param payExInfo 支付数据
     * @param signValue 签名设备返回的签名值
     * @return 海关返回文本，请求失败时为null
     */
    public static String send(PayExInfo payExInfo, String signValue) {
        // LinkedHashMap keeps insertion order, so the JSON keys appear exactly in the order they
        // are put here.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sessionID", payExInfo.getSessionID());
        data.put("payExchangeInfoHead", payExInfo.getPayExchangeInfoHead());
        data.put("payExchangeInfoLists", payExInfo.getPayExchangeInfoLists());
        data.put("serviceTime", payExInfo.getServiceTime());
        data.put("certNo", CusPropertiesBuilder.instance().getCertNo());
        data.put("signValue", signValue);
        String json = JacksonUtils.toJson(data);
        logger.debug("海关支付数据上报: " + json);

        try {
            String answer = HttpUtil.post(CusPropertiesBuilder.instance().getUploadUrl(),
                    "application/x-www-form-urlencoded;charset=UTF-8", HttpUtil.form(Map.of("payExInfo", json)));
            logger.debug("海关返回: " + answer);
            return answer;
        } catch (IllegalStateException e) {
            logger.error("海关支付数据上报失败: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * 处理海关返回：code为10000时记录置为已上报，否则（含无返回、无法解析）置为上报失败
     * @param answer 海关返回文本 {"code":"10000","message":"..."}
     * @param record 上报请求记录
     * @return 更新了状态与修改时间的记录
     */
    public static CusReqRecordEntity response(String answer, CusReqRecordEntity record) {
        String code = null;
        String message = null;
        // A blank, unparsable or code-less reply leaves code null, which never equals
        // SUCCESS_CODE, so it falls to the failed branch.
        if (answer != null && !answer.trim().isEmpty()) {
            try {
                JSONObject json = JSON.parseObject(answer);
                if (json != null) {
                    code = json.getString("code");
                    message = json.getString("message");
                }
            } catch (RuntimeException e) {
                logger.error("海关返回无法解析: " + answer, e);
            }
        }
        // The comparison is on the text "10000"; a numeric code still matches because getString
        // turns it into text.
        if (SUCCESS_CODE.equals(code)) {
            record.setStatus(STATUS_SENT);
        } else {
            logger.error("订单编号【" + record.getOrderNo() + "】海关支付数据上报失败: " + code + " " + message);
            record.setStatus(STATUS_FAILED);
        }
        record.setModTime(new Date());
        return record;
    }
}
