/*
 * Drives the coupon endpoints over HTTP as the user that userWithToken binds to TOKEN. Each test
 * checks the JSON answer and then the rows that the call left in the database. seed lays out a
 * store, two store topics and two discount tickets before every test. The tests then add their own
 * mall_user_coupon rows with userCoupon and call through call, reading errno, errmsg or msg; data
 * unwraps a successful list answer. The race test claims a coupon for a second user through
 * ApiUserCouponService while the first user claims over HTTP, both run by whileAnotherIsOpen.
 */
package com.ralrario.cart;

import com.alibaba.fastjson.JSONObject;
import com.ralrario.ApiTestBase;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.service.ApiUserCouponService;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The coupon endpoints /api/coupon/* over HTTP: the user's list, exchange by code, first-order phone binding and taking a coupon. */
class CouponApiTest extends ApiTestBase {

    /**
     * Bound to the seeded user in seed and sent with each HTTP call in this class; the second user
     * in the race test gets its own token.
     */
    private static final String TOKEN = "tok-coupon";

    /**
     * Used only by the race test, to claim a coupon for a second user without going through HTTP.
     */
    @Autowired
    private ApiUserCouponService userCouponService;

    /**
     * Reassigned by seed before every test; the owner of most coupon rows the tests insert.
     */
    private long userId;

    /** Store 1 of merchant MS1 with ticket 1 (store topic 5, fixed time, 2 left, 1 a user) and ticket 2 (topic 6, 2 days postponed, 7 valid). */
    @BeforeEach
    void seed() {
        // Creates the calling user and binds TOKEN to it, so the endpoints resolve this id as the
        // caller.
        userId = userWithToken(TOKEN);
        jdbc.update("INSERT INTO mall_store (id, store_name) VALUES (1, '一店')");
        jdbc.update("INSERT INTO mk_store_topic (id, title, store_id) VALUES (5, '券主题', 1), (6, '延期券主题', 1)");
        // Fixed-time voucher: effect_time_type '00' with a 2030 window, 10.00 off above 50.00.
        // ticket_num 2 is the remaining stock and limit_num 1 allows one claim per user, which the
        // refusal test relies on.
        jdbc.update("INSERT INTO mk_store_ticket_discount (tick_disc_id, name, tick_disc_type, merch_sn, store_id, store_topic_id,"
                + " voucher_money, voucher_cond, effect_time_type, fix_beg_time, fix_end_time, ticket_num, limit_num, apply_type, is_past, goods_biz_type)"
                + " VALUES (1, '满50减10', '00', 'MS1', 1, 5, 10.00, 50.00, '00', '2030-01-01 00:00:00', '2030-12-31 23:59:59', 2, 1, '01', '0', '00')");
        // Postponed discount: effect_time_type '01', starting after postpone_num 2 days and
        // lasting valid_day_num 7 days, so a coupon of it runs from now+2 to now+9 days, as the
        // list test inserts.
        jdbc.update("INSERT INTO mk_store_ticket_discount (tick_disc_id, name, tick_disc_type, merch_sn, store_id, store_topic_id,"
                + " disc_ratio, disc_cond, effect_time_type, postpone_num, valid_day_num, ticket_num, limit_num, apply_type, is_past, goods_biz_type)"
                + " VALUES (2, '九折', '01', 'MS1', 1, 6, 9.00, 0, '01', '2', '7', 5, 0, '01', '0', '00')");
    }

    /**
     * validTime and endTime are pasted into the SQL text instead of bound, so callers pass a
     * quoted literal or an expression such as NOW() or DATE_ADD(...). The other values are bound,
     * couponNumber may be null, and every row is inserted enabled.
     */
    private void userCoupon(Long owner, int storeTopicId, String couponNumber, String isUsed, String validTime, String endTime) {
        jdbc.update("INSERT INTO mall_user_coupon (user_id, store_topic_id, coupon_name, coupon_number, is_used, enabled, add_time, valid_time, end_time)"
                + " VALUES (?, ?, '券', ?, ?, '1', NOW(), " + validTime + ", " + endTime + ")", owner, storeTopicId, couponNumber, isUsed);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> data(Map<String, Object> answer) {
        // Fails with the whole answer as the message when errno is not 0, so a refused call shows
        // its error text in the test failure instead of a cast or null error.
        assertEquals(0, answer.get("errno"), String.valueOf(answer));
        return (List<Map<String, Object>>) answer.get("data");
    }

    @Test
    void listShowsUnusedCouponsWithTheirValidityText() {
        // Unused coupon of the fixed ticket's topic, valid over the 2030 window.
        userCoupon(userId, 5, null, "0", "'2030-01-01 00:00:00'", "'2030-12-31 23:59:59'");
        // Unused coupon of the postponed topic that only becomes valid in two days.
        userCoupon(userId, 6, null, "0", "DATE_ADD(NOW(), INTERVAL 2 DAY)", "DATE_ADD(NOW(), INTERVAL 9 DAY)");
        // Used coupon, which the unused list must leave out.
        userCoupon(userId, 5, null, "1", "NOW()", "DATE_ADD(NOW(), INTERVAL 9 DAY)");

        // discStatus=0 asks for the unused coupons.
        List<Map<String, Object>> list = data(call(HttpMethod.GET, "/api/coupon/list?discStatus=0", TOKEN, null));

        // Only the two unused coupons come back; the used one of topic 5 is filtered out.
        assertEquals(2, list.size());
        Map<String, Object> ahead = list.stream().filter(c -> "九折".equals(c.get("name"))).findFirst().orElseThrow();
        // The coupon of the postponed topic is marked isReceive 2, and its validity text ends with
        // the start phrase instead of showing a range.
        assertEquals(2, ahead.get("isReceive"));
        assertTrue(((String) ahead.get("inValidTime")).endsWith("生效"), String.valueOf(ahead.get("inValidTime")));
        Map<String, Object> fixed = list.stream().filter(c -> "满50减10".equals(c.get("name"))).findFirst().orElseThrow();
        // The fixed-window coupon is marked 0 and shows its begin and end joined by the range
        // word.
        assertEquals(0, fixed.get("isReceive"));
        assertEquals("2030-01-01 00:00:00 至 2030-12-31 23:59:59", fixed.get("inValidTime"));
    }

    /** Status 1 lists the used coupons, 2 the disabled ones (isReceive 1) and 3 all of the user's (isReceive 3). */
    @Test
    void listByStatusShowsUsedDisabledAndAllCoupons() {
        // Coupon numbers are set only so the listed entries can be told apart; every row gets
        // NOW() for both times.
        userCoupon(userId, 5, "FREE", "0", "NOW()", "NOW()");
        userCoupon(userId, 5, "USED", "1", "NOW()", "NOW()");
        userCoupon(userId, 6, "OFF", "0", "NOW()", "NOW()");
        // Belongs to user 99, so no status may list it for the caller.
        userCoupon(99L, 5, "OTHER", "1", "NOW()", "NOW()");
        // Turns OFF into the disabled coupon that status 2 has to find.
        jdbc.update("UPDATE mall_user_coupon SET enabled = '0' WHERE coupon_number = 'OFF'");
        // Maps each listed entry back to its coupon_number through couponId and appends isReceive,
        // then sorts, so the assertions don't depend on the order the endpoint returns.
        IntFunction<List<String>> shown = status -> data(call(HttpMethod.GET, "/api/coupon/list?discStatus=" + status, TOKEN, null)).stream()
                .map(c -> jdbc.queryForObject("SELECT coupon_number FROM mall_user_coupon WHERE id = ?", String.class, c.get("couponId")) + ":" + c.get("isReceive"))
                .sorted().collect(Collectors.toList());

        // Status 1: only the caller's used coupon, marked 3.
        assertEquals(List.of("USED:3"), shown.apply(1));
        // Status 2: only the disabled coupon, marked 1.
        assertEquals(List.of("OFF:1"), shown.apply(2));
        // Status 3: all three of the caller's coupons, each marked 3, and never user 99's.
        assertEquals(List.of("FREE:3", "OFF:3", "USED:3"), shown.apply(3));
    }

    @Test
    void exchangeMakesAnUnownedCouponTheUsers() {
        // Owner 0 is how an unowned, exchangeable code is seeded here.
        userCoupon(0L, 5, "EX-FREE", "0", "NOW()", "NOW()");

        Map<String, Object> answer = call(HttpMethod.POST, "/api/coupon/exchange", TOKEN, Map.of("coupon_number", "EX-FREE"));

        assertEquals(0, answer.get("errno"), String.valueOf(answer));
        // The exchange moved the coupon to the caller.
        assertEquals(userId, jdbc.queryForObject("SELECT user_id FROM mall_user_coupon WHERE coupon_number = 'EX-FREE'", Long.class));
    }

    @Test
    void exchangeRefusesUnknownEmptyAndOwnedCodes() {
        // A code already owned by user 99, which the caller must not be able to take.
        userCoupon(99L, 5, "EX-TAKEN", "0", "NOW()", "NOW()");

        // A code with no row and an empty code get the same invalid-code message.
        assertEquals("当前优惠码无效", call(HttpMethod.POST, "/api/coupon/exchange", TOKEN, Map.of("coupon_number", "EX-NONE")).get("errmsg"));
        assertEquals("当前优惠码无效", call(HttpMethod.POST, "/api/coupon/exchange", TOKEN, Map.of("coupon_number", "")).get("errmsg"));
        // A code that exists but has an owner gets the already-exchanged message instead.
        assertEquals("当前优惠码已经兑换", call(HttpMethod.POST, "/api/coupon/exchange", TOKEN, Map.of("coupon_number", "EX-TAKEN")).get("errmsg"));
        // The refusal left the coupon with its owner.
        assertEquals(99L, jdbc.queryForObject("SELECT user_id FROM mall_user_coupon WHERE coupon_number = 'EX-TAKEN'", Long.class));
    }

    @Test
    void newuserSavesThePhoneWithTheLastSentCode() {
        // Two codes sent to the same phone for this user; 2222 is inserted after 1111.
        jdbc.update("INSERT INTO sys_sms_log (user_id, sms_code, send_status, mobile) VALUES (?, '1111', 1, '13911112222'), (?, '2222', 1, '13911112222')", userId, userId);

        // Sends the code inserted later.
        Map<String, Object> answer = call(HttpMethod.POST, "/api/coupon/newuser", TOKEN, Map.of("phone", "13911112222", "smscode", "2222"));

        assertEquals(0, answer.get("errno"), String.valueOf(answer));
        // The phone was saved as the user's mobile.
        assertEquals("13911112222", jdbc.queryForObject("SELECT mobile FROM mall_user WHERE id = ?", String.class, userId));
    }

    @Test
    void newuserRefusesAnOlderCodeABoundPhoneAndAnotherPhone() {
        // Same two codes as the success test, so the only difference is the code, phone or binding
        // state sent.
        jdbc.update("INSERT INTO sys_sms_log (user_id, sms_code, send_status, mobile) VALUES (?, '1111', 1, '13911112222'), (?, '2222', 1, '13911112222')", userId, userId);

        // The earlier code 1111 is refused even though it went to this phone.
        assertEquals("短信验证码错误", call(HttpMethod.POST, "/api/coupon/newuser", TOKEN, Map.of("phone", "13911112222", "smscode", "1111")).get("errmsg"));
        // The phone the user already holds (the mobile read back at the end) is refused as already
        // bound.
        assertEquals("该手机号已绑定", call(HttpMethod.POST, "/api/coupon/newuser", TOKEN, Map.of("phone", "13800000000", "smscode", "2222")).get("errmsg"));
        // the code was sent to another phone
        assertEquals("短信验证码错误", call(HttpMethod.POST, "/api/coupon/newuser", TOKEN, Map.of("phone", "13911113333", "smscode", "2222")).get("errmsg"));
        // None of the three refusals changed the user's mobile.
        assertEquals("13800000000", jdbc.queryForObject("SELECT mobile FROM mall_user WHERE id = ?", String.class, userId));
    }

    @Test
    void getUserCouponSavesTheCouponAndCountsIt() {
        // Claims ticket 1 of topic 5 in store 1, the fixed-time voucher with stock 2.
        Map<String, Object> answer = call(HttpMethod.POST, "/api/coupon/getUserCoupon", TOKEN, Map.of("tickDiscId", 1, "storeTopicId", 5, "storeId", 1));

        assertEquals(0, answer.get("errno"), String.valueOf(answer));
        // The dates are formatted to days so the check compares calendar days only, not times.
        Map<String, Object> coupon = jdbc.queryForMap("SELECT user_id, store_topic_id, type_money, is_used, enabled,"
                + " DATE_FORMAT(valid_time, '%Y-%m-%d') AS valid_day, DATE_FORMAT(end_time, '%Y-%m-%d') AS end_day FROM mall_user_coupon");
        assertEquals(userId, ((Number) coupon.get("user_id")).longValue());
        assertEquals(5L, ((Number) coupon.get("store_topic_id")).longValue());
        // type_money is copied from the ticket's voucher_money of 10.00.
        assertEquals("10.00", coupon.get("type_money").toString());
        // For a fixed-time ticket the coupon's valid and end days come from fix_beg_time and
        // fix_end_time.
        assertEquals("2030-01-01", coupon.get("valid_day"));
        assertEquals("2030-12-31", coupon.get("end_day"));
        assertEquals("0", coupon.get("is_used"));
        // Stock went from 2 to 1.
        assertEquals(1, jdbc.queryForObject("SELECT ticket_num FROM mk_store_ticket_discount WHERE tick_disc_id = 1", Integer.class));
        // The topic's stat row counts the one claim.
        assertEquals(1, jdbc.queryForObject("SELECT receive_num FROM mk_store_topic_stat WHERE store_topic_id = 5", Integer.class));
    }

    /** Two users claim the last coupon of a ticket at the same time: the second finds it taken. */
    @Test
    void getUserCouponOfTheLastCouponAtTheSameTime() throws Exception {
        // Stock of 1 means only one of the two claims can succeed.
        jdbc.update("UPDATE mk_store_ticket_discount SET ticket_num = 1 WHERE tick_disc_id = 1");
        // Second user with its own token, who claims through the service directly.
        UserVo first = new UserVo();
        first.setId(userWithToken("tok-coupon-2"));
        Map<String, Object> claim = Map.of("tickDiscId", 1, "storeTopicId", 5, "storeId", 1);

        // The direct claim for first and the HTTP claim for the token user run through
        // whileAnotherIsOpen; the value compared below is what it returns, the msg of the HTTP
        // answer.
        Object second = whileAnotherIsOpen(() -> userCouponService.getUserCoupon(new JSONObject(claim), first),
                () -> call(HttpMethod.POST, "/api/coupon/getUserCoupon", TOKEN, claim).get("msg"));

        // The HTTP claim finds the ticket sold out.
        assertEquals("该优惠券已领完", second);
        // The only coupon row belongs to the second user.
        assertEquals(first.getId(), jdbc.queryForObject("SELECT user_id FROM mall_user_coupon", Long.class));
        // Stock dropped from 1 to 0, not below zero.
        assertEquals(0, jdbc.queryForObject("SELECT ticket_num FROM mk_store_ticket_discount WHERE tick_disc_id = 1", Integer.class));
    }

    @Test
    void getUserCouponRefusalsChangeNothing() {
        // Ticket 3 on topic 7 with ticket_num 0, so any claim of it is sold out.
        jdbc.update("INSERT INTO mk_store_ticket_discount (tick_disc_id, name, tick_disc_type, store_id, store_topic_id, voucher_money,"
                + " effect_time_type, fix_beg_time, fix_end_time, ticket_num, limit_num) VALUES (3, '已领完', '00', 1, 7, 5.00, '00', NOW(), NOW(), 0, 0)");
        // The caller already holds a coupon of topic 5, which with ticket 1's limit_num 1 makes a
        // second claim a duplicate.
        userCoupon(userId, 5, null, "0", "NOW()", "NOW()");

        // Ticket 42 has no row, so the claim is invalid.
        assertEquals("该优惠券无效", call(HttpMethod.POST, "/api/coupon/getUserCoupon", TOKEN, Map.of("tickDiscId", 42, "storeTopicId", 5, "storeId", 1)).get("msg"));
        assertEquals("您已经领取过该优惠券，不能重复领取",
                call(HttpMethod.POST, "/api/coupon/getUserCoupon", TOKEN, Map.of("tickDiscId", 1, "storeTopicId", 5, "storeId", 1)).get("msg"));
        // Ticket 3 has no stock left.
        assertEquals("该优惠券已领完", call(HttpMethod.POST, "/api/coupon/getUserCoupon", TOKEN, Map.of("tickDiscId", 3, "storeTopicId", 7, "storeId", 1)).get("msg"));

        // Only the coupon seeded above exists; no refusal added one.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM mall_user_coupon", Integer.class));
        // Stock of tickets 1 and 3 is unchanged.
        assertEquals(2, jdbc.queryForObject("SELECT ticket_num FROM mk_store_ticket_discount WHERE tick_disc_id = 1", Integer.class));
        assertEquals(0, jdbc.queryForObject("SELECT ticket_num FROM mk_store_ticket_discount WHERE tick_disc_id = 3", Integer.class));
        // No stat row was created, so the query yields null instead of throwing on an empty
        // result.
        assertNull(jdbc.query("SELECT receive_num FROM mk_store_topic_stat", rs -> rs.next() ? rs.getObject(1) : null));
    }
}
