package com.ralrario.order;

import com.alibaba.fastjson.JSONObject;
import com.ralrario.ApiTestBase;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.service.ApiOrderService;
import com.ralrario.common.utils.RRException;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** ApiOrderService.submit and cancelOrder over the real cart, goods, stock and promotion tables. */
class OrderSubmitTest extends ApiTestBase {

    /** Well-formed ID numbers (the ID-card stand-in checks the check digit); the third one is not. */
    private static final String ID_NO = "11010519491231002X";
    private static final String ID_NO_2 = "110101199003077774";
    /**
     * Differs from ID_NO_2 only in its last digit, so it fails the check-digit test.
     */
    private static final String BAD_ID_NO = "110101199003077777";

    @Autowired
    private ApiOrderService orderService;

    private long userId;

    @BeforeEach
    void seedUser() {
        userId = userWithToken("tok-submit");
    }

    /**
     * Store 1 of merchant TP01; goods 1 (type 00, 10.00), 2 (type 10, 30.00) and 3 (type 10, 5.00), each with 50 in
     * general stock and 20 in store 1 (5 sold). isStockShare "1" makes type 00 goods draw on the general stock only.
     */
    private void seedGoods(String isStockShare) {
        jdbc.update("INSERT INTO mall_store (id, store_name, third_party_merch_code) VALUES (1, '一店', 'TP01')");
        jdbc.update("INSERT INTO mall_third_merchant_biz (third_party_merch_code, is_stock_share) VALUES ('TP01', ?)", isStockShare);
        // Index 0 is unused so that price[g] is the price of goods g.
        String[] price = {null, "10.00", "30.00", "5.00"};
        for (int g = 1; g <= 3; g++) {
            // Goods 1 is type 00 and goods 2 and 3 are type 10. Every goods starts with
            // is_goods_share_stock '1', which the shared-stock test expects submit to reset for
            // goods 1.
            jdbc.update("INSERT INTO mall_goods (id, name, goods_sn, goods_number, is_delete, is_on_sale, goods_biz_type, merch_sn,"
                    + " is_goods_share_stock) VALUES (?, ?, ?, 50, 0, 1, ?, 'M01', '1')", g, "商品" + g, "GS" + g, g == 1 ? "00" : "10");
            jdbc.update("INSERT INTO mall_product (id, goods_id, goods_sn) VALUES (?, ?, ?)", g, g, "GS" + g);
            jdbc.update("INSERT INTO mall_product_store_rela (store_id, goods_id, product_id, retail_price, market_price, stock_num,"
                    + " sell_volume) VALUES (1, ?, ?, ?, ?, 20, 5)", g, g, price[g], price[g]);
        }
    }

    /** A checked cart row of the user; returns its id. */
    private long cart(long goodsId, int number) {
        // The cart row copies name, sn, price and type from the seeded goods, so order totals
        // follow the store retail price.
        jdbc.update("INSERT INTO mall_cart (user_id, store_id, goods_id, product_id, goods_sn, goods_name, retail_price, number, checked,"
                + " goods_biz_type) SELECT ?, 1, g.id, g.id, g.goods_sn, g.name, psr.retail_price, ?, 1, g.goods_biz_type"
                + " FROM mall_goods g JOIN mall_product_store_rela psr ON psr.goods_id = g.id WHERE g.id = ?", userId, number, goodsId);
        // MAX(id) is the row just inserted, since the tests insert cart rows one at a time.
        return jdbc.queryForObject("SELECT MAX(id) FROM mall_cart", Long.class);
    }

    private JSONObject param(String idNo) {
        JSONObject address = new JSONObject();
        address.put("userName", "张三");
        address.put("telNumber", "13900000000");
        address.put("provinceName", "广东省");
        address.put("detailInfo", "科技路1号");
        JSONObject param = new JSONObject();
        param.put("checkedAddress", address);
        param.put("idNo", idNo);
        param.put("userName", "张三");
        return param;
    }

    private Map<?, ?> submit(JSONObject param) {
        return submit(param, userId);
    }

    private Map<?, ?> submit(JSONObject param, long userId) {
        UserVo user = new UserVo();
        user.setId(userId);
        user.setMobile("13800000000");
        return orderService.submit(param, user, 1L);
    }

    private static void money(String expected, Object actual) {
        // compareTo ignores scale, so "45.00" also matches 45 or 45.000 as read back from the
        // database.
        assertEquals(0, new BigDecimal(expected).compareTo((BigDecimal) actual), expected + " <> " + actual);
    }

    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /** goods_number, store stock_num and sell_volume of each goods 1 to 3. */
    private List<Integer> stock() {
        // Ordering by goods id, then k, gives goods_number, stock_num and sell_volume for goods 1,
        // then for 2, then for 3. Each goods has exactly one store row.
        return jdbc.queryForList("SELECT n FROM (SELECT g.id, 0 k, g.goods_number n FROM mall_goods g UNION ALL"
                + " SELECT goods_id, 1, stock_num FROM mall_product_store_rela UNION ALL SELECT goods_id, 2, sell_volume"
                + " FROM mall_product_store_rela) s ORDER BY id, k", Integer.class);
    }

    /**
     * Cart of goods 1 (type 00, x2, in promotion 1 through its cart row), 2 (x1) and 3 (x3): two orders under one merchOrderSn
     * with the order goods, both stocks, change and process records; one face-check row for the type-10 order although it
     * has two lines; no campaign id is sent.
     */
    @Test
    void submitFromACartOfTwoBusinessTypes() {
        seedGoods("0");
        // Its id is kept to tie promotion 1 to this cart row.
        long cart1 = cart(1, 2);
        cart(2, 1);
        cart(3, 3);
        jdbc.update("INSERT INTO mk_store_prom (prom_id, store_id, goods_id, is_valid) VALUES (1, 1, 1, '0')");
        jdbc.update("INSERT INTO mk_store_prom_stat (prom_stat_id, prom_id, submit_num, submit_order_num) VALUES (4, 1, 0, 0)");
        jdbc.update("INSERT INTO mk_store_prom_order_real (prom_id, cart_id) VALUES (1, ?)", cart1);

        Map<?, ?> result = submit(param(ID_NO));

        assertEquals(0, result.get("errno"));
        List<Map<String, Object>> orders = jdbc.queryForList(
                "SELECT id, order_sn, merch_order_sn, order_biz_type, is_merge_pay, goods_price, actual_price FROM mall_order ORDER BY order_biz_type");
        assertEquals(2, orders.size());
        assertEquals(orders.get(0).get("merch_order_sn"), orders.get(1).get("merch_order_sn"));
        assertTrue(((String) orders.get(0).get("merch_order_sn")).startsWith("EMATO"));
        assertEquals(Arrays.asList("00", "10"), Arrays.asList(orders.get(0).get("order_biz_type"), orders.get(1).get("order_biz_type")));
        // Two orders from one submit carry is_merge_pay "2"; the single buy-now order does not.
        assertEquals("2", orders.get(0).get("is_merge_pay"));
        // 30.00 for goods 2 plus 3 × 5.00 for goods 3.
        money("45.00", orders.get(1).get("actual_price"));
        // settle_price is price times number: 2 × 10.00, 1 × 30.00, 3 × 5.00.
        assertEquals(Arrays.asList(new BigDecimal("20.00"), new BigDecimal("30.00"), new BigDecimal("15.00")),
                jdbc.queryForList("SELECT settle_price FROM mall_order_goods ORDER BY goods_id", BigDecimal.class));
        // Each line takes its number off goods_number and stock_num and adds it to sell_volume;
        // for goods 1 that is 50 - 2, 20 - 2 and 5 + 2.
        assertEquals(Arrays.asList(48, 18, 7, 49, 19, 6, 47, 17, 8), stock());
        assertEquals(3, count("SELECT COUNT(*) FROM mall_mng_change WHERE change_type = '1' AND change_num > 0"));
        // One store change record per line, and its valid number is the original less the change.
        assertEquals(3, count("SELECT COUNT(*) FROM mall_store_mng_change WHERE change_type = '1' AND store_valid_num = store_original_num - store_change_num"));
        // One process record per order, not per line.
        assertEquals(2, count("SELECT COUNT(*) FROM mall_order_process_record"));
        // Checked cart rows are removed by submit.
        assertEquals(0, count("SELECT COUNT(*) FROM mall_cart"));

        // one face-check row for the one type-10 order, which holds goods 2 and 3
        assertEquals(Arrays.asList(orders.get(1).get("order_sn")),
                jdbc.queryForList("SELECT order_sn FROM mall_face_liveness_return_data WHERE is_face_check = '0'", String.class));
        // the promotion of goods 1 counts its order
        assertEquals(orders.get(0).get("id"), jdbc.queryForObject("SELECT order_id FROM mk_store_prom_order_real", Long.class));
        // Both counters were 0 and each is now 1.
        assertEquals(1, count("SELECT submit_order_num FROM mk_store_prom_stat WHERE submit_num = 1"));
    }

    /** Buy-now of goods 2: one order from the goods itself, the cart left as it was. */
    @Test
    void submitBuyNow() {
        seedGoods("0");
        cart(1, 2);
        JSONObject param = param(ID_NO);
        param.put("goodsId", 2);
        // goodsId and number make a buy-now, so the checked cart row of goods 1 is not ordered.
        param.put("number", 2);

        assertEquals(0, submit(param).get("errno"));

        Map<String, Object> order = jdbc.queryForMap("SELECT order_sn, order_biz_type, is_merge_pay, actual_price FROM mall_order");
        assertEquals("10", order.get("order_biz_type"));
        // 2 × 30.00.
        money("60.00", order.get("actual_price"));
        assertTrue(!"2".equals(order.get("is_merge_pay")));
        // Only goods 2 moves: 50 - 2, 20 - 2, 5 + 2.
        assertEquals(Arrays.asList(50, 20, 5, 48, 18, 7, 50, 20, 5), stock());
        assertEquals(1, count("SELECT COUNT(*) FROM mall_cart"));
        assertEquals(1, count("SELECT COUNT(*) FROM mall_face_liveness_return_data WHERE order_sn = ?", order.get("order_sn")));
    }

    /** Two users submit the last piece of goods 1 at the same time: the second finds no stock left. */
    @Test
    void submitsOfTheLastPieceAtTheSameTime() throws Exception {
        seedGoods("0");
        jdbc.update("UPDATE mall_goods SET goods_number = 1 WHERE id = 1");
        jdbc.update("UPDATE mall_product_store_rela SET stock_num = 1 WHERE goods_id = 1");
        cart(1, 1);
        // Kept before userId is reassigned, so the first submit is for the first user and the
        // unparameterised submit is for the new one.
        long first = userId;
        userId = userWithToken("tok-submit-2");
        // This cart row belongs to the second user.
        cart(1, 1);

        // The second user's stock failure arrives as an RRException, which is caught so that its
        // message can be compared.
        Object second = whileAnotherIsOpen(() -> submit(param(ID_NO), first), () -> {
            try {
                // A different ID number, because one already bound to a user is refused (see
                // submitRejections). This keeps stock as the only reason to fail.
                return submit(param(ID_NO_2)).get("errno");
            } catch (RRException e) {
                return e.getMessage();
            }
        });

        assertEquals("订单提交失败：库存不足，仅剩余0", second);
        assertEquals(first, jdbc.queryForObject("SELECT user_id FROM mall_order", Long.class));
        // Goods 1: general and store stock 1 - 1 = 0, and sold 5 + 1 = 6. The losing submit
        // changed nothing.
        assertEquals(Arrays.asList(0, 0, 6), stock().subList(0, 3));
    }

    /** Each rejection answers errno 400 with its message, before any order or stock change. */
    @Test
    void submitRejections() {
        seedGoods("0");
        cart(1, 2);
        JSONObject noAddress = param(ID_NO);
        noAddress.remove("checkedAddress");
        // Each rejection leaves every row unchanged, so the next call gets past the earlier checks
        // and reaches its own.
        assertRejected("地址不能为空", noAddress);
        assertRejected("身份证号码格式错误", param(BAD_ID_NO));
        // A user already holding ID_NO makes that number refused.
        jdbc.update("INSERT INTO mall_user (username, id_no) VALUES ('张三', ?)", ID_NO);
        assertRejected("该身份证信息已被绑定", param(ID_NO));
        jdbc.update("UPDATE mall_cart SET checked = 0");
        // ID_NO_2 passes the ID checks, so the empty selection is what gets refused.
        assertRejected("请选择商品", param(ID_NO_2));

        assertEquals(0, count("SELECT COUNT(*) FROM mall_order") + count("SELECT COUNT(*) FROM mall_mng_change"));
        assertEquals(Arrays.asList(50, 20, 5, 50, 20, 5, 50, 20, 5), stock());
    }

    private void assertRejected(String message, JSONObject param) {
        Map<?, ?> result = submit(param);
        assertEquals(400, result.get("errno"));
        assertEquals(message, result.get("errmsg"));
    }

    /** A line short of stock, or of goods taken off, throws after the lines before it took stock: all of it is rolled back. */
    @Test
    void submitFailureRollsBackEverything() {
        seedGoods("0");
        cart(1, 2);
        // 21 is one more than the store stock of 20 for goods 2, and goods 1 is also in the cart.
        long short2 = cart(2, 21);

        RRException e = assertThrows(RRException.class, () -> submit(param(ID_NO)));
        assertEquals("订单提交失败：库存不足，仅剩余20", e.getMessage());
        jdbc.update("UPDATE mall_cart SET number = 1 WHERE id = ?", short2);
        // With the number now fitting, goods 2 being off sale is the failure.
        jdbc.update("UPDATE mall_goods SET is_on_sale = 0 WHERE id = 2");
        e = assertThrows(RRException.class, () -> submit(param(ID_NO)));
        assertEquals("订单提交失败：商品不存在", e.getMessage());

        // Stock taken for goods 1 before each failure is back in place.
        assertEquals(Arrays.asList(50, 20, 5, 50, 20, 5, 50, 20, 5), stock());
        assertEquals(0, count("SELECT COUNT(*) FROM mall_mng_change") + count("SELECT COUNT(*) FROM mall_store_mng_change")
                + count("SELECT COUNT(*) FROM mall_order") + count("SELECT COUNT(*) FROM mall_order_process_record"));
        // Neither cart row is removed.
        assertEquals(2, count("SELECT COUNT(*) FROM mall_cart"));
        // No ID number is left bound to a user after the rollback.
        assertEquals(0, count("SELECT COUNT(*) FROM mall_user WHERE id_no IS NOT NULL"));
    }

    private void cancelAll() {
        for (Long id : jdbc.queryForList("SELECT id FROM mall_order", Long.class)) {
            OrderVo order = orderService.queryObject(id);
            // The order row holds this status after cancel, as checked at the end of
            // cancelOrderGivesBackWhatSubmitTook.
            order.setOrder_status(101);
            orderService.cancelOrder(userId, order);
        }
    }

    /** Cancel gives both stocks back with change records, updates the order and frees its coupon and campaign use. */
    @Test
    void cancelOrderGivesBackWhatSubmitTook() {
        seedGoods("0");
        cart(1, 2);
        cart(2, 1);
        submit(param(ID_NO));
        long order00 = jdbc.queryForObject("SELECT id FROM mall_order WHERE order_biz_type = '00'", Long.class);
        long order10 = jdbc.queryForObject("SELECT id FROM mall_order WHERE order_biz_type = '10'", Long.class);
        jdbc.update("INSERT INTO mall_user_coupon (user_id, order_id, is_used, used_time) VALUES (?, ?, '1', NOW())", userId, order00);
        jdbc.update("INSERT INTO mall_user_camp_minus (user_id, order_id, store_topic_id, is_used, used_time) VALUES (?, ?, 3, '1', NOW())", userId, order10);

        cancelAll();

        assertEquals(Arrays.asList(50, 20, 5, 50, 20, 5, 50, 20, 5), stock());
        // Cancel writes change_type '0' records that add back, where submit wrote '1'.
        assertEquals(2, count("SELECT COUNT(*) FROM mall_mng_change WHERE change_type = '0' AND valid_num = original_num + change_num"));
        assertEquals(2, count("SELECT COUNT(*) FROM mall_store_mng_change WHERE change_type = '0'"));
        assertEquals(2, count("SELECT COUNT(*) FROM mall_order WHERE order_status = 101 AND is_scan = '0'"));
        assertEquals(0, count("SELECT COUNT(*) FROM mall_user_coupon WHERE is_used = '1' OR order_id IS NOT NULL"));
        assertEquals(0, count("SELECT COUNT(*) FROM mall_user_camp_minus WHERE is_used = '1'"));
    }

    /**
     * With shared stock (isStockShare "1") a type 00 goods is checked against and takes only the general stock, and its
     * share flag is reset; type 10 goods take both. Cancel gives back by the same rule.
     */
    @Test
    void sharedStockRuleOfSubmitAndCancel() {
        seedGoods("1");
        // Store stock of goods 1 is below the 2 wanted, yet submit passes: a type 00 goods is
        // checked against general stock only.
        jdbc.update("UPDATE mall_product_store_rela SET stock_num = 1 WHERE goods_id = 1");
        cart(1, 2);
        cart(2, 1);

        submit(param(ID_NO));
        // Goods 1 loses 2 of general stock only, with store stock and sell_volume unchanged; goods
        // 2 moves in all three.
        assertEquals(Arrays.asList(48, 1, 5, 49, 19, 6, 50, 20, 5), stock());
        // Only goods 2 writes a store change record.
        assertEquals(1, count("SELECT COUNT(*) FROM mall_store_mng_change"));
        assertEquals("0", jdbc.queryForObject("SELECT is_goods_share_stock FROM mall_goods WHERE id = 1", String.class));

        cancelAll();
        // Goods 1 gets back general stock only, and its store stock stays 1.
        assertEquals(Arrays.asList(50, 1, 5, 50, 20, 5, 50, 20, 5), stock());
        // The second store record is the return for goods 2.
        assertEquals(2, count("SELECT COUNT(*) FROM mall_store_mng_change"));
    }

    /**
     * isLoadStatus 0 takes the first offer: a 9折 coupon (ticket 1, type 01) on a cart of type 00 goods, with no campaign
     * id for type 00, then the 9折 campaign 3 (type 10) on a cart of type 10 goods, each with 5 freight. Each is marked used
     * by its order, and the discounts leave the freight out: 100.00 paid 95.00 is 10.00 off, 120.00 paid 113.00 is 12.00
     * off. Without isLoadStatus no coupon is taken.
     */
    @Test
    void submitUsesTheChosenCouponAndCampaign() {
        seedGoods("0");
        // The 5.00 freight is added to each order and left out of the discount base.
        jdbc.update("INSERT INTO mall_freight (id, default_freight) VALUES (1, 5.00)");
        jdbc.update("UPDATE mall_goods SET freight_id = 1");
        jdbc.update("INSERT INTO mk_store_ticket_discount (tick_disc_id, name, tick_disc_type, store_id, store_topic_id, disc_ratio, disc_cond,"
                + " effect_time_type, fix_beg_time, fix_end_time, ticket_num, limit_num, apply_type, is_past, goods_biz_type)"
                + " VALUES (1, '满50打9折', '01', 1, 5, 9, 50.00, '00', NOW(), '2030-12-31 23:59:59', 5, 0, '01', '0', '00')");
        // a disabled coupon of the same ticket comes first and is passed over
        jdbc.update("INSERT INTO mall_user_coupon (user_id, store_topic_id, coupon_name, tick_disc_type, type_money, is_used, enabled, add_time)"
                + " VALUES (?, 5, '满50打9折', '01', 9, '0', '0', NOW()), (?, 5, '满50打9折', '01', 9, '0', '1', NOW())", userId, userId);
        jdbc.update("INSERT INTO mk_store_camp_minus (camp_minus_id, camp_name, store_id, store_topic_id, camp_minus_type, minus_mode, apply_type,"
                + " is_past, goods_biz_type) VALUES (3, '保税9折', 1, 6, '10', '00', '01', '0', '10')");
        jdbc.update("INSERT INTO mk_store_camp_minus_level (camp_minus_id, camp_minus_type, minus_mode, yuan_disc_cond, yuan_disc_pref)"
                + " VALUES (3, '10', '00', 80.00, 9.00)");
        JSONObject param = param(ID_NO);
        // isLoadStatus 0 makes submit take the chosen coupon and campaign. The last submit sends
        // neither and pays full price.
        param.put("isLoadStatus", 0);
        param.put("tickDiscId00", 1);
        param.put("campId10", 3);

        // 10 × 10.00 = 100.00, which meets the 50.00 condition. 9折 takes 10.00, plus 5.00 freight
        // gives 95.00.
        cart(1, 10);
        assertEquals(0, submit(param).get("errno"));
        // The first submit emptied the cart of goods 1, so this one orders goods 2 only: 4 × 30.00
        // = 120.00, which meets 80.00. That is 12.00 off, plus 5.00 freight, giving 113.00.
        cart(2, 4);
        assertEquals(0, submit(param).get("errno"));

        Map<String, Object> o00 = jdbc.queryForMap("SELECT * FROM mall_order WHERE order_biz_type = '00'");
        Map<String, Object> o10 = jdbc.queryForMap("SELECT * FROM mall_order WHERE order_biz_type = '10'");
        money("95.00", o00.get("actual_price"));
        money("10.00", o00.get("coupon_price"));
        money("113.00", o10.get("actual_price"));
        money("12.00", o10.get("full_cut_price"));
        // Goods 1 settles at its paid 95.00. Goods 2 settles at 120.00 + 5.00 = 125.00, without
        // the campaign's 12.00 taken off.
        assertEquals(Arrays.asList(new BigDecimal("95.00"), new BigDecimal("125.00")),
                jdbc.queryForList("SELECT settle_price FROM mall_order_goods ORDER BY goods_id", BigDecimal.class));
        assertEquals(1, count("SELECT COUNT(*) FROM mall_user_coupon WHERE enabled = '0' AND is_used = '0' AND order_id IS NULL"));
        Map<String, Object> coupon = jdbc.queryForMap("SELECT id, order_id, is_used FROM mall_user_coupon WHERE enabled = '1'");
        assertEquals(o00.get("id"), coupon.get("order_id"));
        assertEquals("1", coupon.get("is_used"));
        // coupon_id holds the id of the coupon row, read back as an int.
        assertEquals(((Number) coupon.get("id")).intValue(), o00.get("coupon_id"));
        assertEquals(1, count("SELECT COUNT(*) FROM mall_user_camp_minus WHERE order_id = ? AND store_topic_id = 6 AND is_used = '1'", o10.get("id")));

        jdbc.update("INSERT INTO mall_user_coupon (user_id, store_topic_id, coupon_name, tick_disc_type, type_money, is_used, enabled, add_time)"
                + " VALUES (?, 5, '满50打9折', '01', 9, '0', '1', NOW())", userId);
        // A fresh enabled coupon and the same 10 × 10.00 without isLoadStatus: 100.00 + 5.00 =
        // 105.00, and the coupon stays unused.
        cart(1, 10);
        assertEquals(0, submit(param(ID_NO)).get("errno"));
        money("105.00", jdbc.queryForObject("SELECT actual_price FROM mall_order WHERE order_biz_type = '00' ORDER BY id DESC LIMIT 1", BigDecimal.class));
        assertEquals(1, count("SELECT COUNT(*) FROM mall_user_coupon WHERE enabled = '1' AND is_used = '0'"));
    }
}
