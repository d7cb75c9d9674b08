/*
 * Exercises the pay endpoints through the base class's HTTP helper. Payorder sends the user's
 * orders to the gateway and stores the request, response and pay parameters, then writes the
 * gateway trade number onto each order; a repeated call answers the stored parameters. Notify
 * accepts a form post only when its sign, computed with the same helper PinganPayStub uses,
 * matches and the open id is the expected one, and it then marks every order of the notified
 * number as paid. The mpconfig calls succeed only while the configured key verifies the gateway's
 * signed answer. Orders are seeded through WxGlobalPayTest.order.
 */
package com.ralrario.pay;

import com.ralrario.ApiTestBase;
import com.ralrario.manager.manager.pingan.properties.PinganPayPropertiesBuilder;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import standin.PinganPayStub;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Issue 5, Ping An pay: payorder and mpconfig against the Ping An open gateway stand-in, and the pay notice posted as
 * the gateway would.
 */
class PinganPayTest extends ApiTestBase {

    /** The stand-in keeps the out_no it has taken for the life of the JVM, so every test run takes new ones. */
    private static String outNo(String name) {
        // The prefix plus the nanosecond clock gives values such as "P" followed by digits, so no
        // two calls in one JVM repeat an out_no.
        return name + System.nanoTime();
    }

    /**
     * Sends a single order id with isMergePay1=1 under token t1, so each test must first create
     * the user that owns t1.
     */
    private Map<String, Object> payorder(long orderId) {
        return call(HttpMethod.GET, "/api/pay/pingan/payorder?isMergePay1=1&orderIds=" + orderId, "t1", null);
    }

    @Test
    @SuppressWarnings("unchecked")
    void payorderAnswersTheGatewayPayParametersAndThe8045StoredOnes() {
        long user = userWithToken("t1");
        jdbc.update("UPDATE mall_user SET weixin_openid = 'oW1', id_no = '110101199003074477' WHERE id = ?", user);
        String merchOrderSn = outNo("P");
        long id = WxGlobalPayTest.order(jdbc, user, merchOrderSn, "17.34", 0, 0);

        Map<String, Object> answer = payorder(id);
        assertEquals(0, answer.get("errno"), String.valueOf(answer));
        Map<String, Object> pay = (Map<String, Object>) answer.get("data");
        // Ten digits means a timestamp in whole seconds.
        assertTrue(((String) pay.get("timeStamp")).matches("\\d{10}"));
        assertTrue(((String) pay.get("package")).startsWith("prepay_id=wx"));
        assertEquals("MD5", pay.get("signType"));
        Map<String, Object> stored = jdbc.queryForMap("SELECT * FROM mall_pingan_pay_order WHERE out_no = ?", merchOrderSn);
        assertEquals(pay.get("package"), stored.get("prepay_id"));
        assertEquals(pay.get("paySign"), stored.get("paysign"));
        // The amount goes to the gateway in cents: 17.34 becomes "1734".
        assertTrue(jdbc.queryForObject("SELECT datajson FROM mall_pingan_response WHERE out_no = ? AND errcode = '0'", String.class, merchOrderSn)
                .contains("\"trade_amount\":\"1734\""));
        Map<String, Object> row = jdbc.queryForMap("SELECT pay_id, pay_status, order_status, pay_flag FROM mall_order WHERE id = ?", id);
        // After a successful payorder the order carries the gateway trade number as pay_id, pay
        // status 1, order status 100 and the pay flag.
        assertEquals(Map.of("pay_id", stored.get("trade_no"), "pay_status", 1, "order_status", 100, "pay_flag", "pingan"), row);
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM mall_cus_pay_data_open WHERE merch_order_sn = ?", Integer.class, merchOrderSn));

        // the gateway has taken this out_no already (8045): the stored pay order's parameters again
        answer = payorder(id);
        assertEquals(0, answer.get("errno"));
        // The second answer is equal to the first, so the pay parameters are read from the stored
        // row and not built again.
        assertEquals(pay, answer.get("data"));
    }

    @Test
    void payorderErrorCodeAnswersOrderFailed() {
        long user = userWithToken("t1");
        String merchOrderSn = outNo("P");
        long id = WxGlobalPayTest.order(jdbc, user, merchOrderSn, "17.34", 0, 0);

        // the user has no openid: the gateway answers an error code
        Map<String, Object> answer = payorder(id);
        assertEquals(400, answer.get("errno"));
        assertEquals("下单失败！", answer.get("errmsg"));
        assertEquals("8010", jdbc.queryForObject("SELECT errcode FROM mall_pingan_response WHERE out_no = ?", String.class, merchOrderSn));
        // A failed gateway answer leaves the order's pay status at 0, as seeded.
        assertEquals(0, jdbc.queryForObject("SELECT pay_status FROM mall_order WHERE id = ?", Integer.class, id));
    }

    /** Another user's order is refused; orders paid together under a new number all take the one number sent. */
    @Test
    void payorderPaysTheUsersOwnOrdersUnderOneNumber() {
        long user = userWithToken("t1");
        jdbc.update("UPDATE mall_user SET weixin_openid = 'oW1' WHERE id = ?", user);
        // The order belongs to user + 1 and not to the token's user, so payorder must refuse it
        // and leave it untouched.
        long others = WxGlobalPayTest.order(jdbc, user + 1, outNo("P"), "3.00", 0, 0);
        assertEquals("订单不存在", payorder(others).get("errmsg"));
        assertEquals(0, jdbc.queryForObject("SELECT pay_status FROM mall_order WHERE id = ?", Integer.class, others));

        String merchOrderSn = outNo("P");
        long a = WxGlobalPayTest.order(jdbc, user, merchOrderSn, "4.00", 0, 0);
        long b = WxGlobalPayTest.order(jdbc, user, merchOrderSn, "5.00", 0, 0);
        // With isMergePay1=0 the two orders are paid together, and only one pay order row is
        // written for both of them.
        Map<String, Object> answer = call(HttpMethod.GET, "/api/pay/pingan/payorder?isMergePay1=0&orderIds=" + a + "&orderIds=" + b, "t1", null);
        assertEquals(0, answer.get("errno"), String.valueOf(answer));
        String sent = jdbc.queryForObject("SELECT out_no FROM mall_pingan_pay_order", String.class);
        assertEquals(List.of(sent, sent), jdbc.queryForList("SELECT merch_order_sn FROM mall_order WHERE id IN (?, ?)", String.class, a, b));
    }

    private String notice(String openId, String outNo, boolean goodSign) {
        // A TreeMap keeps the fields in key order, and the sign is added only after it is
        // computed, so it is not part of the signed fields.
        Map<String, String> fields = new TreeMap<>();
        fields.put("open_id", openId);
        fields.put("ord_no", "PA1");
        fields.put("timestamp", "1706716799");
        fields.put("rand_str", "r1");
        fields.put("out_no", outNo);
        fields.put("status", "1");
        fields.put("trade_result", "{\"out_trade_no\":\"" + outNo + "\",\"total_fee\":\"1734\",\"transaction_id\":\"T7\",\"time_end\":\"20240131235959\"}");
        fields.put("pay_time", "20240131235959");
        // The bad sign is computed over out_no alone, so it cannot match a sign computed over all
        // the fields.
        fields.put("sign", goodSign ? PinganPayStub.sign(fields) : PinganPayStub.sign(Map.of("out_no", outNo)));
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        fields.forEach(form::add);
        return rest.postForObject("/api/pay/pingan/notify", form, String.class);
    }

    @Test
    void notifyPaysOnlyWithAGoodSignAndOpenId() {
        long user = userWithToken("t1");
        order(user);
        // Both rejected notices must leave the orders at pay status 1.
        assertEquals("notify_fail", notice(PinganPayStub.OPEN_ID, "PM1", false));
        assertEquals("notify_fail", notice("op-other", "PM1", true));
        assertEquals(List.of(1, 1), jdbc.queryForList("SELECT pay_status FROM mall_order", Integer.class));

        assertEquals("notify_success", notice(PinganPayStub.OPEN_ID, "PM1", true));
        for (Map<String, Object> row : jdbc.queryForList("SELECT pay_status, order_status, pay_transaction_id,"
                + " DATE_FORMAT(pay_time, '%Y-%m-%d %H:%i:%s') AS pay_time FROM mall_order")) {
            assertEquals(Map.of("pay_status", 2, "order_status", 201, "pay_transaction_id", "T7", "pay_time", "2024-01-31 23:59:59"), row);
        }
        // Three notices are posted, and the count expects two notify rows in the response log.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM mall_pingan_response WHERE req_interface = 'notify'", Integer.class));
    }

    private void order(long user) {
        // The two orders under PM1 total 10.00 + 7.34 = 17.34, which matches the notice's
        // total_fee of 1734.
        WxGlobalPayTest.order(jdbc, user, "PM1", "10.00", 100, 1);
        WxGlobalPayTest.order(jdbc, user, "PM1", "7.34", 100, 1);
    }

    @Test
    void mpconfigAnswersAfterCheckingTheGatewayAnswer() {
        userWithToken("t1");
        assertEquals(0, call(HttpMethod.GET, "/api/pay/pingan/index", "t1", null).get("errno"));
        assertEquals(0, call(HttpMethod.GET, "/api/pay/pingan/mpconfig/index", "t1", null).get("errno"));
        // Add and query each answer the same success map.
        for (String job : new String[] {"add", "query"}) {
            Map<String, Object> answer = call(HttpMethod.GET, "/api/pay/pingan/mpconfig/" + job, "t1", null);
            assertEquals(Map.of("errno", 0, "errmsg", "执行成功", "data", "商户支付配置查询成功"), answer, job);
        }

        // signed with another key, the gateway's answer does not check out
        PinganPayPropertiesBuilder props = PinganPayPropertiesBuilder.instance();
        String key = props.getPayOpenKey();
        // The reversed key differs from the configured one, so the gateway's signed answer no
        // longer verifies; the finally block restores the key so later tests in the JVM see the
        // original value.
        ReflectionTestUtils.setField(props, "payOpenKey", new StringBuilder(key).reverse().toString());
        try {
            assertEquals("商户支付配置失败", call(HttpMethod.GET, "/api/pay/pingan/mpconfig/add", "t1", null).get("errmsg"));
            assertEquals("商户支付配置查询失败", call(HttpMethod.GET, "/api/pay/pingan/mpconfig/query", "t1", null).get("errmsg"));
        } finally {
            ReflectionTestUtils.setField(props, "payOpenKey", key);
        }
    }
}
