/*
 * Covers the customs pay-data exchange. platDataOpen posts an openReq JSON that the server stores
 * as a mall_cus_req_record row with status "0". send then picks up the pending rows, signs each
 * through the websocket endpoint configured in WebsocketPropertiesBuilder, uploads it and writes
 * the resulting status back. paidOrder seeds the order, goods and pay data that both send and
 * CusPayDataOpenService read. The tests read the answers and the status column: "1" when the
 * upload is accepted, "2" when it is refused, "3" when signing fails.
 */
package com.ralrario.customs;

import com.ralrario.ApiTestBase;
import com.ralrario.manager.entity.CusPayDataOpenEntity;
import com.ralrario.manager.manager.pay.data.open.websocket.WebsocketPropertiesBuilder;
import com.ralrario.manager.service.CusPayDataOpenService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Issue 6: customs asks for an order's pay data (GET /cus/platDataOpen), the platform signs it on the signing device
 * and uploads it (GET /cus/send); stand-ins for the device and customs.
 */
class CusPayDataTest extends ApiTestBase {

    /**
     * Read directly in the test of the pay data an order carries.
     */
    @Autowired
    private CusPayDataOpenService cusPayDataOpenService;

    /**
     * openReq is passed as the value of the {q} URI variable, so RestTemplate encodes the JSON's
     * braces and quotes instead of parsing them as template variables.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> platDataOpen(String openReq) {
        return rest.getForObject("/cus/platDataOpen?openReq={q}", Map.class, openReq);
    }

    /**
     * send answers with a plain-text summary, not JSON.
     */
    private String send() {
        return rest.getForObject("/cus/send", String.class);
    }

    /** A paid order with two goods lines and its customs pay data row. */
    private void paidOrder(String orderSn) {
        // Paid order (pay_status 2) whose merchant order number is the order number prefixed with
        // "M".
        jdbc.update("INSERT INTO mall_order (order_sn, merch_order_sn, pay_status) VALUES (?, ?, 2)", orderSn, "M" + orderSn);
        // Reads the id just generated for the order so the goods rows can point at it.
        long orderId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // Goods 11 and 12 in that order; the pay data test expects them back in this order.
        jdbc.update("INSERT INTO mall_order_goods (order_id, goods_id, goods_name, number) VALUES (?, 11, '奶粉', 1), (?, 12, '面霜', 2)", orderId, orderId);
        // Pay data keyed by the order number, with transaction id "TX" plus the order number and
        // an amount of 199.00.
        jdbc.update("INSERT INTO mall_cus_pay_data_open (merch_order_sn, order_no, inital_request, inital_response, pay_transaction_id,"
                + " total_amount, currency, ver_dept, pay_type, trading_time) VALUES (?, ?, 'req', 'resp', ?, 199.00, '142', '3', '4', '20240101120000')",
                "M" + orderSn, orderSn, "TX" + orderSn);
    }

    /**
     * queryForObject fails unless exactly one record exists for the order.
     */
    private String status(String orderNo) {
        return jdbc.queryForObject("SELECT status FROM mall_cus_req_record WHERE order_no = ?", String.class, orderNo);
    }

    @Test
    void platDataOpenSavesPendingRecord() {
        // sessionID and serviceTime are copied into the record; serviceTime is sent as a string.
        Map<String, Object> answer = platDataOpen("{\"orderNo\":\"O100\",\"sessionID\":\"S-1\",\"serviceTime\":\"1700000000000\"}");
        // "10000" is the accepted code.
        assertEquals("10000", answer.get("code"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM mall_cus_req_record");
        assertEquals("O100", row.get("order_no"));
        assertEquals("S-1", row.get("session_id"));
        assertEquals("1700000000000", row.get("service_time"));
        // "0" marks the record as pending for send.
        assertEquals("0", row.get("status"));
    }

    @Test
    void platDataOpenRefusesEmptyOrMalformedRequest() {
        // A blank openReq gets the empty-request message.
        Map<String, Object> empty = platDataOpen(" ");
        assertEquals("20000", empty.get("code"));
        assertEquals("请求openReq为空", empty.get("message"));
        // Unparsable JSON gets the data-error message.
        Map<String, Object> malformed = platDataOpen("{orderNo:");
        assertEquals("20000", malformed.get("code"));
        assertEquals("请求openReq数据异常", malformed.get("message"));
        // Neither refusal stored a record.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mall_cus_req_record", Integer.class));
    }

    @Test
    void payDataOfAnOrderCarriesItsGoods() {
        paidOrder("O200");
        CusPayDataOpenEntity data = cusPayDataOpenService.queryObjectByOrderNo("O200");
        // The transaction id was read from the pay data row of this order.
        assertEquals("TXO200", data.getPayTransactionId());
        // compareTo is used so the scale of the returned BigDecimal doesn't matter.
        assertEquals(0, data.getTotalAmount().compareTo(new java.math.BigDecimal("199.00")));
        assertEquals(2, data.getGoodsInfoList().size());
        assertEquals("奶粉", data.getGoodsInfoList().get(0).getGname());
        // itemLink carries the goods id as text.
        assertEquals("11", data.getGoodsInfoList().get(0).getItemLink());
        // An order with no pay data row gives null, not an exception.
        assertNull(cusPayDataOpenService.queryObjectByOrderNo("O404"));
    }

    @Test
    void sendSignsAndUploadsPendingRecordsTakingCustomsStatus() {
        paidOrder("O300");
        paidOrder("O301");
        // Complete request for O300.
        platDataOpen("{\"orderNo\":\"O300\",\"sessionID\":\"S-300\",\"serviceTime\":\"1700000000000\"}");
        // customs refuses an upload without the session id it asked with
        platDataOpen("{\"orderNo\":\"O301\",\"serviceTime\":\"1700000000000\"}");
        // Both pending records were processed and counted in the summary.
        assertEquals("发送海关支付信息订单【2】条成功！", send());
        // Accepted upload.
        assertEquals("1", status("O300"));
        // Refused upload of the record without a session id.
        assertEquals("2", status("O301"));
        // A second send finds nothing pending, so processed records are not sent again.
        assertEquals("未查找到待发送海关支付信息订单", send());
    }

    @Test
    void signingFailureMarksRecordStatus3() {
        paidOrder("O400");
        platDataOpen("{\"orderNo\":\"O400\",\"sessionID\":\"S-400\",\"serviceTime\":\"1700000000000\"}");
        // Points the signing connection at port 1 on loopback so it fails during send.
        WebsocketPropertiesBuilder ws = WebsocketPropertiesBuilder.instance();
        Object url = ReflectionTestUtils.getField(ws, "url");
        ReflectionTestUtils.setField(ws, "url", "ws://127.0.0.1:1/");
        try {
            send();
        } finally {
            ReflectionTestUtils.setField(ws, "url", url);
        }
        // The signing failure is recorded on the record as status "3".
        assertEquals("3", status("O400"));
    }
}
