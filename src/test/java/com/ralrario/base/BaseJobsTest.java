/*
 * Tests registration, the home page, the user centre counts, the token check and real-name binding
 * by sending real HTTP requests to the running server. Afterwards each test reads the tables
 * through JdbcTemplate. The base class truncates every table before each test, so each test
 * inserts the rows it needs first. The helpers register, data and names turn JSON replies into
 * values the assertions can compare.
 */
package com.ralrario.base;

import com.ralrario.ApiTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * Issue 2: register, home page, user centre, real-name binding and the token check, through the HTTP stack.
 */
class BaseJobsTest extends ApiTestBase {

    /**
     * A card number the real-name endpoint accepts; the binding tests expect success with it.
     */
    private static final String GOOD_ID = "11010519491231002X";

    @SuppressWarnings("unchecked")
    private Map<String, Object> register(String mobile, String password) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("mobile", mobile);
        form.add("password", password);
        return rest.postForObject("/api/register/register", form, Map.class);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Map<String, Object> reply) {
        // A nonzero errno fails the test with the whole reply as the message, instead of failing
        // later on a null data.
        assertEquals(0, reply.get("errno"), String.valueOf(reply));
        return (Map<String, Object>) reply.get("data");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> names(Object list) {
        // Keeps the order the server returned, so the assertions also check sorting.
        return ((List<Map<String, Object>>) list).stream().map(m -> m.get("name")).collect(Collectors.toList());
    }

    @Test
    void registerCreatesUserWithDigestedPassword() throws Exception {
        Map<String, Object> reply = register("13912345678", "secret");

        assertEquals(0, reply.get("code"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM mall_user WHERE mobile = '13912345678'");
        // The stored password must equal the lowercase hex SHA-256 of the UTF-8 password, with
        // nothing added.
        String digest = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest("secret".getBytes(StandardCharsets.UTF_8)));
        assertEquals(digest, row.get("password"));
        assertNotNull(row.get("register_time"));
    }

    @Test
    void registerRefusesBlankMobileOrPassword() {
        // A mobile of a single space counts as blank, so the check must trim rather than only test
        // for empty.
        Map<String, Object> noMobile = register(" ", "secret");
        Map<String, Object> noPassword = register("13912345678", "");

        assertEquals("手机号不能为空", noMobile.get("msg"));
        assertEquals(500, noMobile.get("code"));
        assertEquals("密码不能为空", noPassword.get("msg"));
        // Neither refused request may have inserted a row.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mall_user", Integer.class));
    }

    @Test
    void indexGivesPositionOneBannersOfTheStoreAndSortedChannels() {
        // Three banners sit in position 1 (one for no store, one each for stores 7 and 8); the two
        // in positions 2 and 3 must never appear.
        jdbc.update("INSERT INTO mall_ad (ad_position_id, name, store_id) VALUES (1, 'all stores', NULL), (1, 'store 7', 7),"
                + " (1, 'store 8', 8), (2, 'group', NULL), (3, 'other', NULL)");
        jdbc.update("INSERT INTO mall_channel (name, sort_order) VALUES ('third', 3), ('first', 1), ('second', 2)");

        Map<String, Object> any = data(call(HttpMethod.GET, "/api/index/index", null, null));
        Map<String, Object> store7 = data(call(HttpMethod.GET, "/api/index/index?storeId=7", null, null));

        // Without storeId every position-1 banner comes back; with storeId=7 only the one without
        // a store and the store-7 one remain.
        assertEquals(List.of("all stores", "store 7", "store 8"), names(any.get("banner")));
        // Channels are inserted out of order and must come back by sort_order ascending.
        assertEquals(List.of("first", "second", "third"), names(any.get("channel")));
        assertEquals(List.of("all stores", "store 7"), names(store7.get("banner")));
    }

    @Test
    void ucenterIndexCountsTheUsersOrdersByState() {
        long userId = userWithToken("tok-user");
        // order_status, shipping_status, pay_status
        int[][] states = {{0, 0, 0}, {100, 0, 1}, {201, 0, 2}, {201, 0, 2}, {201, 1, 2}, {301, 2, 2}, {401, 0, 4}, {101, 0, 0}};
        // The six expected counts add up to 8, the number of rows in states.
        for (int[] s : states) {
            jdbc.update("INSERT INTO mall_order (user_id, order_status, shipping_status, pay_status) VALUES (?, ?, ?, ?)",
                    userId, s[0], s[1], s[2]);
        }
        // This order belongs to another user id and must not enter any count.
        jdbc.update("INSERT INTO mall_order (user_id, order_status, shipping_status, pay_status) VALUES (?, 0, 0, 0)", userId + 100);
        // The config value must come back unchanged as the string isQueryCrossQuotal in countMap.
        jdbc.update("INSERT INTO sys_config (param_key, param_value) VALUES ('IS_QUERY_CROSS_QUOTAL', '1')");

        Map<?, ?> counts = (Map<?, ?>) data(call(HttpMethod.GET, "/api/index/ucenterIndex", "tok-user", null)).get("countMap");

        // Map equality also fails if countMap holds any key beyond these seven.
        assertEquals(Map.of("unpaidNum", 2, "unshippedNum", 2, "shippedNum", 1, "finishedNum", 1, "refundNum", 1,
                "cancelledNum", 1, "isQueryCrossQuotal", "1"), counts);
    }

    @Test
    void handlerWithoutIgnoreAuthNeedsAValidToken() {
        long userId = userWithToken("tok-valid");
        // A second token for the same user whose expiry is already past.
        jdbc.update("INSERT INTO mall_user_token (user_id, token, expire_time, update_time)"
                + " VALUES (?, 'tok-old', DATE_SUB(NOW(), INTERVAL 1 MINUTE), NOW())", userId);

        // No header, an unknown token and an expired token each give errno 401; only the unexpired
        // token passes.
        assertEquals(401, call(HttpMethod.GET, "/api/index/ucenterIndex", null, null).get("errno"));
        assertEquals(401, call(HttpMethod.GET, "/api/index/ucenterIndex", "tok-unknown", null).get("errno"));
        assertEquals(401, call(HttpMethod.GET, "/api/index/ucenterIndex", "tok-old", null).get("errno"));
        assertEquals(0, call(HttpMethod.GET, "/api/index/ucenterIndex", "tok-valid", null).get("errno"));
    }

    @Test
    void idCardRealNameBindsNameAndNumber() {
        long userId = userWithToken("tok-a");

        Map<String, Object> first = call(HttpMethod.POST, "/api/index/idCardRealName", "tok-a", Map.of("idNo", GOOD_ID, "userName", "张三"));
        // the same user binding the same card again finds the card bound to itself
        Map<String, Object> again = call(HttpMethod.POST, "/api/index/idCardRealName", "tok-a", Map.of("idNo", GOOD_ID, "userName", "张三"));

        assertEquals("实名绑定成功", first.get("errmsg"));
        assertEquals("实名绑定成功", again.get("errmsg"));
        Map<String, Object> row = jdbc.queryForMap("SELECT username, id_no, mobile FROM mall_user WHERE id = ?", userId);
        // Binding overwrites the seeded username with the given name and fills id_no, while mobile
        // keeps its seeded value.
        assertEquals(Map.of("username", "张三", "id_no", GOOD_ID, "mobile", "13800000000"), row);
    }

    @Test
    void idCardRealNameRefusesCardOfAnotherUserAndCardTheCheckerRejects() {
        userWithToken("tok-a");
        long other = userWithToken("tok-b");
        call(HttpMethod.POST, "/api/index/idCardRealName", "tok-a", Map.of("idNo", GOOD_ID, "userName", "张三"));

        // A second user sending the card already bound to the first user is refused.
        Map<String, Object> taken = call(HttpMethod.POST, "/api/index/idCardRealName", "tok-b", Map.of("idNo", GOOD_ID, "userName", "张三"));
        // This card number is bound to nobody, yet it is refused with a format error.
        Map<String, Object> rejected = call(HttpMethod.POST, "/api/index/idCardRealName", "tok-b",
                Map.of("idNo", "110105194912310021", "userName", "李四"));

        assertEquals(400, taken.get("errno"));
        assertEquals("该身份证信息已被绑定", taken.get("errmsg"));
        assertEquals(400, rejected.get("errno"));
        assertEquals("身份证号码格式错误", rejected.get("errmsg"));
        // The second user still has the seeded username and a null id_no, so neither refused call
        // wrote to that user.
        assertEquals(Map.of("username", "tester"), jdbc.queryForMap("SELECT username FROM mall_user WHERE id = ? AND id_no IS NULL", other));
    }
}
