/*
 * Sends stored payment requests out in batches: each pending record (status item_0) is joined to
 * its payment data by order number, built into a PayExInfo and flattened into a string that
 * WsClient signs. The success callback pulls the signature out of the websocket JSON reply, sends
 * the payload with it through CusPayDataSender and stores the record that comes back. The failure
 * callback marks the record item_3. The same PayExInfo instance feeds both the signed string and
 * the send, so its generated GUID and serviceTime match in both.
 */
package com.ralrario.api.fromcomm.controller.pay.data.open;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.manager.websocket.Callback;
import com.ralrario.common.utils.JacksonUtils;
import com.ralrario.manager.entity.CusPayDataOpenEntity;
import com.ralrario.manager.entity.CusReqRecordEntity;
import com.ralrario.manager.entity.pay.data.open.GoodsInfo;
import com.ralrario.manager.entity.pay.data.open.PayExInfo;
import com.ralrario.manager.entity.pay.data.open.PayExchangeInfoHead;
import com.ralrario.manager.entity.pay.data.open.PayExchangeInfoLists;
import com.ralrario.manager.manager.pay.data.open.cus.CusPropertiesBuilder;
import com.ralrario.manager.manager.pay.data.open.websocket.WebsocketPropertiesBuilder;
import com.ralrario.manager.manager.tocus.CusPayDataSender;
import com.ralrario.manager.manager.websocket.WsClient;
import com.ralrario.manager.service.CusPayDataOpenService;
import com.ralrario.manager.service.CusReqRecordService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class RealTimeDataUp {

    private static final Logger logger = LoggerFactory.getLogger(RealTimeDataUp.class);

    @Autowired
    private CusReqRecordService cusReqRecordService;

    @Autowired
    private CusPayDataOpenService cusPayDataOpenService;

    /**
     * Returns plain text. The count in the reply is the size of the pending list, not the number
     * of records signed or sent.
     */
    @RequestMapping("/cus/send")
    @ResponseBody
    public String send(){
        try {

            Map<String, Object> param = new HashMap<>();
            // Filters on item_0, the status PlatDataOpen gives each new request, so records that
            // already have a later status are not selected.
            param.put("status",Dict.cusDateOpenStatus.item_0.getItem());

            List<CusReqRecordEntity> recordList = cusReqRecordService.queryList(param);

            // A null or empty result ends the call with a text message and no signing.
            if (recordList == null || recordList.size() <= 0) {
                logger.debug("未查找到待发送海关支付信息订单");
                return "未查找到待发送海关支付信息订单";
            }

            for (CusReqRecordEntity record: recordList) {

                // A record with no matching payment data is logged and skipped; its status stays
                // item_0, so the next call selects it again.
                CusPayDataOpenEntity cusPayDataOpen = cusPayDataOpenService.queryObjectByOrderNo(record.getOrderNo());

                if (cusPayDataOpen == null) {
                    logger.error("订单编号【"+record.getOrderNo()+"】未查找到发送海关信息");
                    continue;
                }

                 // buildData generates a new GUID and serviceTime on each call, so it runs once
                 // per record and its result is reused in the callback.
                 PayExInfo payExInfo = buildData(record, cusPayDataOpen);

                String unSignStr = unSignStr(payExInfo);

                logger.debug("unsign string: {}", unSignStr);

                Map<String, String> map = new HashMap<>();

                //数据签名
                WsClient.sign(unSignStr, null, new Callback() {
                    @Override
                    public Object run(Object result) {

                        // The success callback receives the raw websocket reply, which is cast to
                        // String.
                        String wsStr = (String)result;

                        logger.debug("ws result: {}", wsStr);

                        String signValue = null, certNo = null;

                        // Only a reply that contains the configured sign method name is processed.
                        // Any other reply returns null and leaves the record as it was.
                        if (wsStr.indexOf(WebsocketPropertiesBuilder.instance().getCusSignMethod()) > 0) {

                            try {

                                // The reply is read in layers: the top-level object, then its
                                // "_args" member, then "_args.Result". Each child node is
                                // serialized with toString and parsed again.
                                JsonNode infoNode = JacksonUtils.objectMapper().readTree(wsStr);

                                JsonNode argsNode = JacksonUtils.objectMapper().readTree(infoNode.get("_args").toString());

                                JsonNode blNode = JacksonUtils.objectMapper().readTree(argsNode.get("Result").toString());

                                // Result must be a JSON boolean true; a string "true" fails
                                // isBoolean and leaves signValue null.
                                if (blNode.isBoolean() && Boolean.valueOf(blNode.asText())) {

                                    // Data is read as an array: element 0 is taken as the
                                    // signature and element 1 as the certificate number. An
                                    // element that is not text leaves its variable null.
                                    JsonNode dataNode = JacksonUtils.objectMapper().readTree(argsNode.get("Data").toString());

                                    if (dataNode!=null) {
                                        if (dataNode.get(0).isTextual()) {
                                            signValue = dataNode.get(0).asText();
                                        }
                                        if (dataNode.get(1).isTextual()) {
                                            certNo = dataNode.get(1).asText();
                                        }
                                    }
                                }

                            } catch (IOException e) {
                                // A parse failure ends the callback without updating the record,
                                // so it stays item_0 and is picked up again.
                                e.printStackTrace();
                                return null;
                            }

                            // A blank or missing signature also stops before anything is sent or
                            // stored.
                            if (StringUtils.isBlank(signValue)) {
                                logger.debug("sign value is null: {}", signValue);
                                return null;
                            }

                            logger.debug("signValue: {}", signValue);

                            //发送海关数据
                            String cusResp = CusPayDataSender.send(payExInfo, signValue);

                            //处理海关返回值
                            CusReqRecordEntity response = CusPayDataSender.response(cusResp, record);
                            // The record written here is the one CusPayDataSender.response builds
                            // from the reply, so its status and fields come from that method.
                            cusReqRecordService.update(response);
                        }
                        return null;
                    }
                }, new Callback() {
                    @Override
                    public Object run(Object params) {
                        // Setting item_3 takes the record out of the item_0 query, so it is not
                        // retried automatically.
                        record.setStatus(Dict.cusDateOpenStatus.item_3.getItem());
                        record.setModTime(new Date());
                        cusReqRecordService.update(record);

                        logger.error("数据签名失败");
                        map.put("nonSignStr", "failed");

                        // The failure argument is cast to Exception, so the failure callback must
                        // always be given one.
                        Exception e = (Exception)params;
                        e.printStackTrace();

                        return null;
                    }
                });
            }

            return "发送海关支付信息订单【"+recordList.size()+"】条成功！";

        } catch (Exception e) {
            // Any exception raised while querying or issuing requests returns its message as the
            // response body. Records already handled keep their changes.
            e.printStackTrace();

            return e.getMessage();
        }
    }

    /**
     * 组装发送海关数据
     * @param record cusReqRecord记录
     * @param cusPayDataOpen 支付数据
     * @return
     */
    public PayExInfo buildData(CusReqRecordEntity record, CusPayDataOpenEntity cusPayDataOpen) {
        // Takes identity and amounts from cusPayDataOpen and platform and recipient codes from
        // CusPropertiesBuilder. It builds one head and exactly one list entry, keyed by the
        // record's order number. The total amount and the goods list must not be null.
        PayExInfo payExInfo = new PayExInfo();

        PayExchangeInfoHead head = new PayExchangeInfoHead();

        List<PayExchangeInfoLists> infoList = new ArrayList<>();

        // A random UUID in upper case, so each call gives a different GUID.
        head.setGuid(UUID.randomUUID().toString().toUpperCase());
        head.setInitalRequest(cusPayDataOpen.getInitalRequest());
        head.setInitalResponse(cusPayDataOpen.getInitalResponse());
        head.setEbpCode(CusPropertiesBuilder.instance().getEbpCode());
        head.setPayCode(CusPropertiesBuilder.instance().getPayCode());
        head.setPayTransactionId(cusPayDataOpen.getPayTransactionId());
        head.setTotalAmount(cusPayDataOpen.getTotalAmount().doubleValue());
        head.setCurrency(cusPayDataOpen.getCurrency());
        head.setVerDept(cusPayDataOpen.getVerDept());
        head.setPayType(cusPayDataOpen.getPayType());
        head.setTradingTime(cusPayDataOpen.getTradingTime());
        head.setNote(cusPayDataOpen.getNote());

        List<GoodsInfo> goods = new ArrayList<>();

        for (GoodsInfo info: cusPayDataOpen.getGoodsInfoList()){
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.setGname(info.getGname());
            // Each item link is the configured base plus the stored value as an id query, for
            // example base B and stored 42 give "B?id=42". Only the name and link of each goods
            // entry are copied.
            goodsInfo.setItemLink(CusPropertiesBuilder.instance().getItemLink() + "?id=" + info.getItemLink());
            goods.add(goodsInfo);
        }

        PayExchangeInfoLists payExInfoList = new PayExchangeInfoLists();
        payExInfoList.setOrderNo(record.getOrderNo());
        payExInfoList.setGoodsInfo(goods);
        payExInfoList.setRecpAccount(CusPropertiesBuilder.instance().getRecpAccount());
        payExInfoList.setRecpCode(CusPropertiesBuilder.instance().getRecpCode());
        payExInfoList.setRecpName(CusPropertiesBuilder.instance().getRecpName());
        infoList.add(payExInfoList);

        payExInfo.setSessionID(record.getSessionID());
        payExInfo.setPayExchangeInfoHead(head);
        payExInfo.setPayExchangeInfoLists(infoList);
        // The current time in milliseconds, as a decimal string.
        payExInfo.setServiceTime(String.valueOf(System.currentTimeMillis()));

        return payExInfo;
    }

    /**
     * 签名前数据准备封装
     * @param payExInfo
     * @return
     */
    public String unSignStr(PayExInfo payExInfo) {
        // Joins four quoted key:value pairs with "||" in a fixed order: sessionID, head, lists,
        // serviceTime. Head and lists are JSON-serialized, so sessionID "S1" gives a string
        // starting "\"sessionID\":\"S1\"||".
        String result = "\"sessionID\":\""+ payExInfo.getSessionID() +"\"||" +
                "\"payExchangeInfoHead\":\""+ JacksonUtils.toJson(payExInfo.getPayExchangeInfoHead()) +"\"||" +
                "\"payExchangeInfoLists\":\""+ JacksonUtils.toJson(payExInfo.getPayExchangeInfoLists()) +"\"||" +
                "\"serviceTime\":\""+ payExInfo.getServiceTime() +"\"";

        return result;
    }
}
