/*
 * Exercises the WeChat global pay flow end to end: orders are inserted straight into the database,
 * the pay_prepay endpoint, the pay notice and the refund notice are called over HTTP, and
 * ApiPayService.payPrepay is called directly through the Spring context. Each test then reads the
 * order, link, pay data, exception and refund tables to check what the flow wrote. The static
 * order helper builds every order. It also adds the process record that pay start and success
 * times are later written to.
 */
package com.ralrario.pay;

import com.ralrario.ApiTestBase;
import com.ralrario.api.service.ApiOrderService;
import com.ralrario.api.service.ApiPayService;
import com.ralrario.manager.manager.wechat.WechatUtil;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import standin.WeChatPayStub;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Issue 5, WeChat global pay: pay_prepay against the WeChat pay stand-in, the pay and refund notices posted as the
 * gateway would, and ApiPayService.payPrepay through the Spring context.
 */
class WxGlobalPayTest extends ApiTestBase {

    /**
     * Called directly in payPrepaySignsTheClientParameters so the signed parameter map can be
     * inspected without going through HTTP.
     */
    @Autowired
    private ApiPayService payService;
    @Autowired
    private ApiOrderService orderService;

    /** An order (biz type 00) of the user under the merchant order number, with its process record; returns its id. */
    static long order(org.springframework.jdbc.core.JdbcTemplate jdbc, long userId, String merchOrderSn, String price, int status, int payStatus) {
        // Every order gets merch_sn 'MS1', biz type '00' and is_merge_pay '1', plus an order_sn
        // from CONCAT('O', UUID_SHORT()), so repeated calls never collide. Calls that share
        // merchOrderSn form one merchant order, which the prepay and the notice treat as a unit.
        jdbc.update("INSERT INTO mall_order (order_sn, merch_order_sn, merch_sn, user_id, order_status, pay_status, order_type,"
                + " order_biz_type, actual_price, is_merge_pay, add_time) VALUES (CONCAT('O', UUID_SHORT()), ?, 'MS1', ?, ?, ?, '1', '00', ?, '1', NOW())",
                merchOrderSn, userId, status, payStatus, price);
        // The generated order_sn is not known on the Java side, so the new id is read back. The
        // next statement uses that id to copy order_sn and user_id into the process record.
        long id = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO mall_order_process_record (order_sn, user_id) SELECT order_sn, user_id FROM mall_order WHERE id = ?", id);
        return id;
    }

    /**
     * Posts the notice fields as WeChat-style XML to the notify endpoint and returns the raw reply
     * body, which the caller checks for SUCCESS.
     */
    private String xml(Map<String, String> fields) {
        return rest.postForObject("/api/global/pay/notify", WeChatPayStub.toXml(fields), String.class);
    }

    @Test
    void payPrepaySendsTheOrdersToTheGateway() {
        long user = userWithToken("t1");
        jdbc.update("UPDATE mall_user SET weixin_openid = 'oW1' WHERE id = ?", user);
        // Two orders under one merchant order (12.34 + 5.00) are paid together, so one prepay id
        // must end up on both.
        long a = order(jdbc, user, "M1", "12.34", 0, 0);
        long b = order(jdbc, user, "M1", "5.00", 0, 0);

        Map<String, Object> answer = call(HttpMethod.GET, "/api/global/pay/pay_prepay?orderIds=" + a + "&orderIds=" + b + "&isMergePay1=1", "t1", null);
        assertEquals(0, answer.get("errno"), String.valueOf(answer));
        @SuppressWarnings("unchecked")
        Map<String, Object> pay = (Map<String, Object>) answer.get("data");
        // The client package has the form "prepay_id=<id>". Stripping the prefix gives the id that
        // the order and link rows must hold.
        String prepayId = ((String) pay.get("package")).substring("prepay_id=".length());
        assertTrue(prepayId.startsWith("wx"));
        assertEquals("MD5", pay.get("signType"));
        // The prepay moves every order to pay_status 1 and order_status 100 with pay flag
        // "weixin", whatever it was before (here 0/0).
        for (Map<String, Object> row : jdbc.queryForList("SELECT * FROM mall_order ORDER BY id")) {
            assertEquals(prepayId, row.get("pay_id"));
            assertEquals(1, row.get("pay_status"));
            assertEquals(100, row.get("order_status"));
            assertEquals("weixin", row.get("pay_flag"));
        }
        // Each of the two orders gets its own child-order link, pay data row and pay start time,
        // so every count is 2.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM mall_payer_child_order_real WHERE pay_no = ? AND merch_order_sn = 'M1'", Integer.class, prepayId));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM mall_cus_pay_data_open WHERE merch_order_sn = 'M1' AND inital_request LIKE ?", Integer.class, "%" + prepayId + "%"));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM mall_order_process_record WHERE pay_start_time IS NOT NULL", Integer.class));
    }

    @Test
    void payPrepayRefusesPaidCancelledAndFailedOrders() {
        long user = userWithToken("t1");
        // Statuses 201/2 mark a paid order and 101/0 a cancelled one. A zero price passes the
        // local checks and is refused by the gateway instead.
        long paid = order(jdbc, user, "M2", "1.00", 201, 2);
        long cancelled = order(jdbc, user, "M3", "1.00", 101, 0);
        long free = order(jdbc, user, "M4", "0.00", 0, 0);

        Map<String, Object> answer = call(HttpMethod.GET, "/api/global/pay/pay_prepay?orderIds=" + paid, "t1", null);
        assertEquals(400, answer.get("errno"));
        assertTrue(((String) answer.get("errmsg")).contains("已支付"));
        assertEquals(400, call(HttpMethod.GET, "/api/global/pay/pay_prepay?orderIds=" + cancelled, "t1", null).get("errno"));
        // This order belongs to the next user id, so the t1 token's user is answered as if the
        // order did not exist.
        long others = order(jdbc, user + 1, "M6", "1.00", 0, 0);
        assertEquals("订单不存在", call(HttpMethod.GET, "/api/global/pay/pay_prepay?orderIds=" + others, "t1", null).get("errmsg"));

        // the gateway refuses a zero amount with FAIL and its message
        answer = call(HttpMethod.GET, "/api/global/pay/pay_prepay?orderIds=" + free, "t1", null);
        assertEquals(400, answer.get("errno"));
        assertEquals("支付失败 ,total_fee 金额无效: 0", answer.get("errmsg"));
        // The gateway's FAIL leaves an exception record with status "00" and keeps the order
        // unpaid (pay_status stays 0).
        assertEquals("00", jdbc.queryForObject("SELECT exception_status FROM mall_order_exception_record WHERE order_sn ="
                + " (SELECT order_sn FROM mall_order WHERE id = ?)", String.class, free));
        assertEquals(0, jdbc.queryForObject("SELECT pay_status FROM mall_order WHERE id = ?", Integer.class, free));
    }

    /** payPrepay signs appId, timeStamp (epoch seconds), nonceStr, package and signType; a second prepay rewrites the links. */
    @Test
    void payPrepaySignsTheClientParameters() {
        long user = userWithToken("t1");
        order(jdbc, user, "M5", "3.00", 0, 0);
        order(jdbc, user, "M5", "4.00", 0, 0);
        // Taken in whole seconds, like timeStamp, so timeStamp must fall between this value and
        // the time read after the call.
        long before = System.currentTimeMillis() / 1000;
        Map<Object, Object> pay = new HashMap<>();
        // The pay map is filled in place. The prepay answer supplies the prepay_id and "n1" is the
        // nonce.
        payService.payPrepay(pay, new HashMap<>(Map.of("prepay_id", "wx100")), "n1", orderService.queryObjectByMerchOrderSn("M5"));

        long timeStamp = Long.parseLong((String) pay.get("timeStamp"));
        assertTrue(timeStamp >= before && timeStamp <= System.currentTimeMillis() / 1000);
        // paySign is removed because the signature covers only the other five fields. It is
        // recomputed with WechatUtil.arraySign and PAY_SIGN_KEY.
        Map<Object, Object> signed = new HashMap<>(pay);
        signed.remove("paySign");
        assertEquals(Set.of("appId", "timeStamp", "nonceStr", "package", "signType"), signed.keySet());
        assertEquals("prepay_id=wx100", pay.get("package"));
        assertEquals(WechatUtil.arraySign(signed, WeChatPayStub.PAY_SIGN_KEY), pay.get("paySign"));

        // A second prepay for the same merchant order must overwrite the existing link rows and
        // pay ids rather than add rows, so exactly two rows hold wx200.
        payService.payPrepay(new HashMap<>(), new HashMap<>(Map.of("prepay_id", "wx200")), "n2", orderService.queryObjectByMerchOrderSn("M5"));
        assertEquals(List.of("wx200", "wx200"), jdbc.queryForList("SELECT pay_no FROM mall_payer_child_order_real", String.class));
        assertEquals(List.of("wx200", "wx200"), jdbc.queryForList("SELECT pay_id FROM mall_order WHERE pay_status = 1 AND order_status = 100", String.class));
    }

    /** A wrong total leaves the orders unpaid with an exception record each; the right one pays all; a repeat changes nothing. */
    @Test
    void notifyPaysEveryOrderOfTheMerchantOrderOnce() {
        long user = userWithToken("t1");
        order(jdbc, user, "M6", "12.34", 100, 1);
        order(jdbc, user, "M6", "5.00", 100, 1);
        jdbc.update("INSERT INTO mall_cus_pay_data_open (merch_order_sn, order_no) SELECT merch_order_sn, order_sn FROM mall_order");
        // valid_num starts at 1 so each release by a paid order can be counted.
        jdbc.update("INSERT INTO mall_form_ids (user_id, form_id, merch_order_sn, valid_num) VALUES (?, 'F1', 'M6', 1)", user);
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("return_code", "SUCCESS");
        notice.put("result_code", "SUCCESS");
        notice.put("out_trade_no", "M6");
        notice.put("transaction_id", "T1");
        notice.put("time_end", "20240131235959");

        // total_fee is in fen: 1700 is not 1234 + 500 = 1734. The notice is still answered with
        // SUCCESS, but no order is paid and each order gets exception status "04".
        notice.put("total_fee", "1700");
        assertTrue(xml(notice).contains("SUCCESS"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mall_order WHERE pay_status <> 1", Integer.class));
        assertEquals(List.of("04", "04"), jdbc.queryForList("SELECT exception_status FROM mall_order_exception_record", String.class));

        notice.put("total_fee", "1734");
        xml(notice);
        // The matching notice fills the pay data with the transaction id, the total converted back
        // to yuan (1734 → 17.34) and time_end unchanged.
        Map<String, Object> data = jdbc.queryForList("SELECT * FROM mall_cus_pay_data_open").get(0);
        assertEquals("T1", data.get("pay_transaction_id"));
        assertEquals("17.34", data.get("total_amount").toString());
        assertEquals("20240131235959", data.get("trading_time"));
        assertNotNull(data.get("inital_response"));
        // each of the two paid orders releases the merchant order's form id once: 1 + 2
        assertEquals(3, jdbc.queryForObject("SELECT valid_num FROM mall_form_ids WHERE merch_order_sn = 'M6'", Integer.class));
        // A repeat notice with a new transaction id and time must change nothing. Rows keep T1 and
        // the first time, and the exception count stays at 2.
        notice.put("transaction_id", "T2");
        notice.put("time_end", "20240201000000");
        xml(notice);
        for (Map<String, Object> row : jdbc.queryForList("SELECT pay_status, order_status, pay_transaction_id,"
                + " DATE_FORMAT(pay_time, '%Y-%m-%d %H:%i:%s') AS pay_time FROM mall_order")) {
            // pay_time is time_end parsed from yyyyMMddHHmmss; pay_status 2 and order_status 201
            // mark the order paid.
            assertEquals(Map.of("pay_status", 2, "order_status", 201, "pay_transaction_id", "T1", "pay_time", "2024-01-31 23:59:59"), row);
        }
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM mall_order_exception_record", Integer.class));
        assertEquals(List.of("2024-01-31 23:59:59", "2024-01-31 23:59:59"),
                jdbc.queryForList("SELECT DATE_FORMAT(pay_succ_time, '%Y-%m-%d %H:%i:%s') FROM mall_order_process_record", String.class));
    }

    @Test
    void refundNotifyFollowsTheRefundStatus() throws Exception {
        long user = userWithToken("t1");
        // refund status -> {order pay status, refund row status, description}
        Map<String, Object[]> cases = new LinkedHashMap<>();
        // Each status gets its own merchant order "R"+status, so one case's rows never affect
        // another's.
        cases.put("SUCCESS", new Object[] {4, 2, "退款成功"});
        cases.put("REFUNDCLOSE", new Object[] {5, 4, "退款关闭"});
        cases.put("PROCESSING", new Object[] {3, 5, "退款处理中"});
        cases.put("CHANGE", new Object[] {6, 4, "退款异常"});
        for (Map.Entry<String, Object[]> c : cases.entrySet()) {
            long id = order(jdbc, user, "R" + c.getKey(), "9.00", 201, 2);
            // The refund row starts at refund_status 1. The notice must move it to the case's
            // status.
            jdbc.update("INSERT INTO mall_order_refund (order_id, refund_status) VALUES (?, 1)", id);
            Map<String, String> info = new LinkedHashMap<>();
            info.put("out_trade_no", "R" + c.getKey());
            info.put("refund_id", "RID" + id);
            info.put("out_refund_no", "OR" + id);
            // 500 fen is expected back as refund_money 5.00.
            info.put("refund_fee", "500");
            info.put("refund_status", c.getKey());
            info.put("success_time", "2024-02-01 10:00:00");
            info.put("refund_recv_accout", "支付用户零钱");
            Map<String, String> notice = new LinkedHashMap<>();
            notice.put("return_code", "SUCCESS");
            // The refund fields are written as XML with the root element renamed from xml to root.
            // WeChatPayStub.refundReqInfo turns that text into req_info.
            notice.put("req_info", WeChatPayStub.refundReqInfo(WeChatPayStub.toXml(info).replace("xml>", "root>")));
            assertTrue(rest.postForObject("/api/global/pay/refundNotify", WeChatPayStub.toXml(notice), String.class).contains("SUCCESS"));

            Map<String, Object> order = jdbc.queryForMap("SELECT pay_status, order_status FROM mall_order WHERE id = ?", id);
            // Every refund status sets order_status 401. Only pay_status differs between cases.
            assertEquals(Map.of("pay_status", c.getValue()[0], "order_status", 401), order, c.getKey());
            Map<String, Object> refund = jdbc.queryForMap("SELECT refund_status, wechat_refund_status_des, refund_id, out_refund_no,"
                    + " refund_money, refund_recv_accout, DATE_FORMAT(refund_time, '%Y-%m-%d %H:%i') AS t FROM mall_order_refund WHERE order_id = ?", id);
            assertEquals(c.getValue()[1], refund.get("refund_status"), c.getKey());
            assertEquals(c.getValue()[2], refund.get("wechat_refund_status_des"));
            assertEquals("RID" + id, refund.get("refund_id"));
            assertEquals("OR" + id, refund.get("out_refund_no"));
            assertEquals("5.00", refund.get("refund_money").toString());
            assertEquals("支付用户零钱", refund.get("refund_recv_accout"));
            // refund_time comes from success_time and is compared only to the minute.
            assertEquals("2024-02-01 10:00", refund.get("t"));
        }
    }
}
