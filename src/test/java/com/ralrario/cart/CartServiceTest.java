/*
 * Tests ApiCartService against a seeded database. Before each test a fresh user and six goods are
 * set up, with store rows in store 1 only. Each test writes cart, coupon or campaign rows straight
 * through jdbc, calls one service method, then checks the returned maps and lists or reads the
 * cart table back. The shared userId ties the seeded rows, the UserVo and the CheckOutDto to one
 * user. Money is compared with compareTo, so 60 and 60.00 count as equal.
 */
package com.ralrario.cart;

import com.ralrario.ApiTestBase;
import com.ralrario.api.dto.CampMinusDto;
import com.ralrario.api.dto.CheckOutDto;
import com.ralrario.api.entity.CartVo;
import com.ralrario.api.entity.UserCouponVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.service.ApiCartService;
import com.ralrario.common.utils.RRException;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** The cart jobs of ApiCartService over the cart, goods, product, store-rela, crash and freight tables. */
class CartServiceTest extends ApiTestBase {

    @Autowired
    private ApiCartService cartService;

    /**
     * Reassigned in seed before every test; each cart row, UserVo and CheckOutDto built here uses
     * this id.
     */
    private long userId;

    /**
     * Store 1 (merchant M01, store stock) and store 2. Goods = product = store row id: 11 奶粉A 60.00 (00, freight 8.00),
     * 12 尿裤B 30.00 (00), 15 保税E 50.00 (10, freight 5.00), 16 普通F 20.00 (11), 17 展示G 40.00 (02), 18 缺货H 10.00 (00, none left).
     */
    @BeforeEach
    void seed() {
        userId = userWithToken("tok-cart");
        // Store 2 shares merchant M01 but gets no store row from goods(), so a test needing goods
        // in store 2 must insert that row itself.
        jdbc.update("INSERT INTO mall_store (id, store_name, third_party_merch_code) VALUES (1, '一店', 'M01'), (2, '二店', 'M01')");
        jdbc.update("INSERT INTO mall_third_merchant_biz (third_party_merch_code, third_party_merch_name, is_stock_share) VALUES ('M01', '一号商户', '0')");
        // Goods 11 points to freight 1 and goods 15 to freight 2, which is where the expected
        // freightPrice00 of 8.00 and freightPrice10 of 5.00 come from.
        jdbc.update("INSERT INTO mall_freight (id, default_freight) VALUES (1, 8.00), (2, 5.00)");
        goods(11, "奶粉A", "00", "60.00", 20, 1);
        goods(12, "尿裤B", "00", "30.00", 20, null);
        goods(15, "保税E", "10", "50.00", 20, 2);
        goods(16, "普通F", "11", "20.00", 20, null);
        goods(17, "展示G", "02", "40.00", 20, null);
        // Goods 18 has stock_num 0 while goods_number stays 100, so the "仅剩余0" message in the
        // stock test reflects the store row's stock.
        goods(18, "缺货H", "00", "10.00", 0, null);
    }

    /**
     * Writes a goods row, a product row with the same id, and a store-1 row whose id is generated,
     * so only goods and product ids equal the given id.
     */
    private void goods(int id, String name, String bizType, String price, int stock, Integer freightId) {
        jdbc.update("INSERT INTO mall_goods (id, name, goods_biz_type, is_delete, is_on_sale, goods_number, freight_id) VALUES (?, ?, ?, 0, 1, 100, ?)",
                id, name, bizType, freightId);
        jdbc.update("INSERT INTO mall_product (id, goods_id) VALUES (?, ?)", id, id);
        jdbc.update("INSERT INTO mall_product_store_rela (store_id, goods_id, product_id, retail_price, market_price, stock_num, sell_volume)"
                + " VALUES (1, ?, ?, ?, ?, ?, 0)", id, id, price, price, stock);
    }

    /** A cart row of the user at the given price. */
    private void cart(long storeId, int goodsId, int number, int checked, String price) {
        // The cart price is passed in, not copied from the store row, so a test can start with a
        // stale price and see the service reprice it; name and business type are copied from
        // mall_goods, and an unknown goodsId inserts nothing.
        jdbc.update("INSERT INTO mall_cart (user_id, store_id, goods_id, product_id, goods_name, retail_price, number, checked, goods_biz_type)"
                + " SELECT ?, ?, id, id, name, ?, ?, ?, goods_biz_type FROM mall_goods WHERE id = ?", userId, storeId, price, number, checked, goodsId);
    }

    /**
     * Keys the column by goods id, so when two rows share a goods id (two stores) the one with the
     * higher cart id wins, as rows are read in id order.
     */
    private Map<Long, Object> cartColumn(String column) {
        Map<Long, Object> values = new HashMap<>();
        jdbc.query("SELECT goods_id, " + column + " FROM mall_cart ORDER BY id", rs -> {
            values.put(rs.getLong(1), rs.getObject(2));
        });
        return values;
    }

    /**
     * The cast fails for a non-BigDecimal value, and a null actual throws inside compareTo rather
     * than failing the assertion.
     */
    private static void money(String expected, Object actual) {
        assertEquals(0, new BigDecimal(expected).compareTo((BigDecimal) actual), "expected " + expected + " but was " + actual);
    }

    private UserVo user() {
        UserVo user = new UserVo();
        user.setId(userId);
        return user;
    }

    /**
     * checkCart selects which checked lines count: null keeps all, "11" keeps only type 11 (3 ×
     * 20.00 = 60.00), and with "00" the test expects 210.00, which is the full 270.00 less the
     * 60.00 of type 11.
     */
    private CheckOutDto checkOut(String checkCart) {
        CheckOutDto dto = new CheckOutDto();
        dto.setLoginUser(user());
        dto.setStoreId(1L);
        dto.setCheckCart(checkCart);
        return dto;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> total(Map<String, Object> cartMoney) {
        return (Map<String, Object>) cartMoney.get("cartTotal");
    }

    /**
     * The third argument is the store: the first two calls go to store 1 and the third to store 2.
     * Repeating goods 11 in store 1 is expected to raise that row's number to 2 rather than add a
     * second row.
     */
    @Test
    void addByGoodsIdAddsARowThenOneMoreOfItInItsOwnStore() {
        jdbc.update("INSERT INTO mall_product_store_rela (store_id, goods_id, product_id, retail_price, market_price, stock_num, sell_volume)"
                + " VALUES (2, 11, 11, 60.00, 60.00, 20, 0)");
        cartService.addByGoodsId(userId, 11L, 1L);
        cartService.addByGoodsId(userId, 11L, 1L);
        cartService.addByGoodsId(userId, 11L, 2L);

        // The store-2 row exists only because of the extra store row inserted above.
        assertEquals(1, jdbc.queryForObject("SELECT number FROM mall_cart WHERE store_id = 2", Integer.class));
        Map<String, Object> row = jdbc.queryForMap("SELECT store_id, product_id, goods_name, retail_price, number, checked, goods_biz_type FROM mall_cart WHERE store_id = 1");
        assertEquals(1L, ((Number) row.get("store_id")).longValue());
        assertEquals(11L, ((Number) row.get("product_id")).longValue());
        assertEquals("奶粉A", row.get("goods_name"));
        money("60.00", row.get("retail_price"));
        assertEquals(2, row.get("number"));
        assertEquals(1, row.get("checked"));
        assertEquals("00", row.get("goods_biz_type"));
    }

    @Test
    void addByGoodsIdWithoutStockAnswersWhatIsLeft() {
        // On failure, nothing may reach the cart table.
        RRException e = assertThrows(RRException.class, () -> cartService.addByGoodsId(userId, 18L, 1L));
        assertEquals("库存不足,仅剩余0", e.getMessage());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mall_cart", Integer.class));
    }

    /**
     * Saving one row is expected to reprice the user's other rows in the store. Row 15 goes from
     * 45.00 to its store price of 50.00, and this holds even though it is unchecked. Row 11 goes
     * from 55.00 to 50.00, the price of the crash row that links it to goods 12, not to its own
     * 60.00.
     */
    @Test
    void saveRepricesTheCartToProductAndCrashPrices() {
        cart(1, 11, 1, 1, "55.00");
        cart(1, 15, 1, 0, "45.00");
        jdbc.update("INSERT INTO mall_goods_crash (goods_id, goods_crash_id, product_crash_id, retail_crash_price) VALUES (11, 12, 12, 50.00)");
        CartVo row = new CartVo();
        row.setUser_id(userId);
        row.setStore_id(1L);
        row.setGoods_id(12L);
        row.setProduct_id(12L);
        row.setRetail_price(new BigDecimal("30.00"));
        row.setNumber(1);
        row.setChecked(1);
        row.setGoodsBizType("00");

        cartService.save(row);

        Map<Long, Object> prices = cartColumn("retail_price");
        money("50.00", prices.get(11L));
        money("50.00", prices.get(15L));
        money("30.00", prices.get(12L));
    }

    @Test
    void updateCheckSetsTheFlagOfTheListedGoods() {
        cart(1, 11, 1, 1, "60.00");
        cart(1, 12, 1, 1, "30.00");
        cart(1, 15, 1, 1, "50.00");

        // Only rows for goods 11 and 12 of this user in store 1 change; row 15 keeps checked = 1.
        cartService.updateCheck(new String[] {"11", "12"}, 0, userId, 1L);

        assertEquals(Map.of(11L, 0, 12L, 0, 15L, 1), cartColumn("checked"));
    }

    @Test
    void deleteByProductIdsRemovesTheRowsOfThatStore() {
        cart(1, 11, 1, 1, "60.00");
        cart(1, 12, 1, 1, "30.00");
        cart(2, 11, 1, 1, "60.00");

        // Only store 1's row for product 11 goes; the same product in store 2 stays, as do other
        // products in store 1.
        cartService.deleteByProductIds(new String[] {"11"}, 1L);

        assertEquals(Arrays.asList("1:12", "2:11"),
                jdbc.queryForList("SELECT CONCAT(store_id, ':', product_id) FROM mall_cart ORDER BY store_id, product_id", String.class));
    }

    @Test
    void queryCartNumByStoreIdCountsThePiecesInTheStore() {
        cart(1, 11, 2, 1, "60.00");
        cart(1, 12, 3, 0, "30.00");
        cart(2, 15, 1, 1, "50.00");

        Map<String, Object> filter = new HashMap<>();
        filter.put("user_id", userId);
        filter.put("store_id", 1L);
        // 2 + 3 = 5: the unchecked row counts, and the store-2 row does not.
        assertEquals(5, cartService.queryCartNumByStoreId(filter));
    }

    @Test
    void queryCartByGoodsBizTypeGivesTheRowsOfThatType() {
        cart(1, 11, 1, 1, "60.00");
        cart(1, 15, 2, 1, "50.00");

        List<CartVo> rows = cartService.queryCartByGoodsBizType("10");

        assertEquals(1, rows.size());
        assertEquals(15L, rows.get(0).getGoods_id());
        assertEquals("10", rows.get(0).getGoodsBizType());
        // retail_product_price is expected to be the store row's 50.00, read alongside the cart
        // row.
        money("50.00", rows.get(0).getRetail_product_price());
    }

    @Test
    void getCartMoneyTotalsTheCheckedGoodsPerBusinessType() {
        cart(1, 11, 2, 1, "60.00");
        cart(1, 17, 1, 1, "40.00");
        cart(1, 15, 1, 1, "50.00");
        cart(1, 16, 3, 1, "20.00");
        cart(1, 12, 1, 0, "30.00");

        Map<String, Object> all = total(cartService.getCartMoney(user(), checkOut(null), 1L));
        // 7 = 2 + 1 + 1 + 3 pieces of the checked rows; unchecked goods 12 is left out.
        assertEquals(7, all.get("goodsCount"));
        // 270.00 = 120.00 (2 × 60, type 00) + 40.00 (02) + 50.00 (10) + 60.00 (3 × 20, type 11).
        money("270.00", all.get("checkedGoodsAmount"));
        money("120.00", all.get("checkedGoodsAmount00"));
        money("40.00", all.get("checkedGoodsAmount02"));
        money("50.00", all.get("checkedGoodsAmount10"));
        money("60.00", all.get("checkedGoodsAmount11"));

        money("60.00", total(cartService.getCartMoney(user(), checkOut("11"), 1L)).get("checkedGoodsAmount"));
        money("210.00", total(cartService.getCartMoney(user(), checkOut("00"), 1L)).get("checkedGoodsAmount"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void getCartMoneyBuysOneGoodsNow() {
        cart(1, 11, 2, 1, "60.00");
        CheckOutDto dto = checkOut(null);
        // Setting goodsId and number turns the request into a direct buy: the checked cart row 11
        // is expected to be ignored, and the result holds one line of 2 × 50.00 = 100.00.
        dto.setGoodsId(15L);
        dto.setNumber(2);

        Map<String, Object> money = cartService.getCartMoney(user(), dto, 1L);

        List<CartVo> rows = (List<CartVo>) money.get("cartList");
        assertEquals(1, rows.size());
        assertEquals(15L, rows.get(0).getProduct_id());
        assertEquals(1L, rows.get(0).getStore_id());
        money("100.00", total(money).get("checkedGoodsAmount10"));
        money("100.00", total(money).get("checkedGoodsAmount"));

        dto.setGoodsId(99L);
        assertEquals("商品信息不存在", assertThrows(RRException.class, () -> cartService.getCartMoney(user(), dto, 1L)).getMessage());
    }

    @Test
    void getCheckOutAddsFreightAndTakesTheCouponAndTheCampaign() {
        cart(1, 11, 2, 1, "60.00");
        cart(1, 15, 2, 1, "50.00");
        // ticket 1: 10.00 off from 100.00 on type 00, held by the user; campaign 3: 15.00 off from 80.00 on type 10
        jdbc.update("INSERT INTO mk_store_ticket_discount (tick_disc_id, name, tick_disc_type, store_id, store_topic_id, voucher_money, voucher_cond,"
                + " effect_time_type, fix_beg_time, fix_end_time, ticket_num, limit_num, apply_type, is_past, goods_biz_type)"
                + " VALUES (1, '满100减10', '00', 1, 5, 10.00, 100.00, '00', NOW(), '2030-12-31 23:59:59', 5, 0, '01', '0', '00')");
        // store_topic_id 5 equals ticket 1's topic, which is what makes the user a holder of that
        // ticket.
        jdbc.update("INSERT INTO mall_user_coupon (user_id, store_topic_id, coupon_name, is_used, enabled, add_time) VALUES (?, 5, '满100减10', '0', '1', NOW())", userId);
        jdbc.update("INSERT INTO mk_store_camp_minus (camp_minus_id, camp_name, store_id, store_topic_id, camp_minus_type, minus_mode, apply_type, is_past, goods_biz_type)"
                + " VALUES (3, '保税满80减15', 1, 6, '00', '00', '01', '0', '10')");
        // Campaign 3 level: at least 80.00 of type 10 goods gives 15.00 off.
        jdbc.update("INSERT INTO mk_store_camp_minus_level (camp_minus_id, camp_minus_type, minus_mode, yuan_minus_cond, yuan_minus_pref) VALUES (3, '00', '00', 80.00, 15.00)");
        CheckOutDto dto = checkOut(null);
        // With status 0 the service is expected to pick the coupon and the campaign itself.
        // cartData from getCartMoney must be set before getCheckOut runs.
        dto.setIsLoadStatus(0);
        dto.setCartData(cartService.getCartMoney(user(), dto, 1L));

        Map<String, Object> result = cartService.getCheckOut(dto);

        money("8.00", result.get("freightPrice00"));
        money("5.00", result.get("freightPrice10"));
        // 233.00 = 120.00 + 100.00 of goods + 8.00 + 5.00 of freight.
        money("233.00", result.get("orderTotalPrice"));
        assertEquals(1L, result.get("tickDiscId00"));
        assertEquals(3, result.get("campId10"));
        // Type 00: 120.00 + 8.00 freight − 10.00 coupon (120 ≥ 100) = 118.00; type 10: 100.00 +
        // 5.00 − 15.00 campaign (100 ≥ 80) = 90.00; together 208.00.
        money("118.00", result.get("actualPrice00"));
        money("90.00", result.get("actualPrice10"));
        money("208.00", result.get("actualPrice"));
    }

    /**
     * isLoadStatus 1 takes the campaign named by campId (4 of 3 and 4) and no coupon; isLoadStatus 2 takes the coupon named
     * by tickDiscId (ticket 2 of 1 and 2, both held) and no campaign.
     */
    @Test
    void getCheckOutTakesTheCampaignAndTheCouponChosenById() {
        cart(1, 11, 2, 1, "60.00");
        cart(1, 15, 2, 1, "50.00");
        jdbc.update("INSERT INTO mk_store_ticket_discount (tick_disc_id, name, tick_disc_type, store_id, store_topic_id, voucher_money, voucher_cond,"
                + " effect_time_type, fix_beg_time, fix_end_time, ticket_num, limit_num, apply_type, is_past, goods_biz_type) VALUES"
                + " (1, '满100减10', '00', 1, 5, 10.00, 100.00, '00', NOW(), '2030-12-31 23:59:59', 5, 0, '01', '0', '00'),"
                + " (2, '满50减25', '00', 1, 7, 25.00, 50.00, '00', NOW(), '2030-12-31 23:59:59', 5, 0, '01', '0', '00')");
        jdbc.update("INSERT INTO mall_user_coupon (user_id, store_topic_id, is_used, enabled, add_time) VALUES (?, 5, '0', '1', NOW()), (?, 7, '0', '1', NOW())",
                userId, userId);
        jdbc.update("INSERT INTO mk_store_camp_minus (camp_minus_id, camp_name, store_id, store_topic_id, camp_minus_type, minus_mode, apply_type, is_past,"
                + " goods_biz_type) VALUES (3, '满80减15', 1, 6, '00', '00', '01', '0', '10'), (4, '满80减20', 1, 8, '00', '00', '01', '0', '10')");
        jdbc.update("INSERT INTO mk_store_camp_minus_level (camp_minus_id, camp_minus_type, minus_mode, yuan_minus_cond, yuan_minus_pref)"
                + " VALUES (3, '00', '00', 80.00, 15.00), (4, '00', '00', 80.00, 20.00)");
        CheckOutDto dto = checkOut(null);
        dto.setCartData(cartService.getCartMoney(user(), dto, 1L));
        dto.setIsLoadStatus(1);
        // Campaign 4 takes 20.00 from type 10, 105.00 − 20.00 = 85.00, and type 00 stays at 128.00
        // without a coupon, so the total is 213.00.
        dto.setCampId10(4);

        Map<String, Object> byCamp = cartService.getCheckOut(dto);

        assertEquals(4, byCamp.get("campId10"));
        assertEquals(0L, byCamp.get("tickDiscId00"));
        money("213.00", byCamp.get("actualPrice"));

        dto.setIsLoadStatus(2);
        dto.setCampId10(null);
        // Ticket 2 takes 25.00 from type 00, 128.00 − 25.00 = 103.00, and type 10 stays at 105.00
        // without a campaign, so the total is 208.00.
        dto.setTickDiscId00(2L);

        Map<String, Object> byCoupon = cartService.getCheckOut(dto);

        assertEquals(2L, byCoupon.get("tickDiscId00"));
        assertEquals(0, byCoupon.get("campId10"));
        money("103.00", byCoupon.get("actualPrice00"));
        money("208.00", byCoupon.get("actualPrice"));
    }

    @Test
    void partialDiscountsPriceOnlyTheMatchedGoods() {
        CartVo a = new CartVo();
        a.setGoods_id(11L);
        a.setRetail_price(new BigDecimal("100.00"));
        a.setNumber(2);
        a.setGoodsBizType("00");
        CartVo b = new CartVo();
        b.setGoods_id(12L);
        b.setRetail_price(new BigDecimal("30.00"));
        b.setNumber(1);
        b.setGoodsBizType("00");
        // a line of another business type is priced by that type's own discount, not by these
        CartVo c = new CartVo();
        c.setGoods_id(13L);
        c.setRetail_price(new BigDecimal("50.00"));
        c.setNumber(1);
        c.setGoodsBizType("10");
        List<CartVo> goods = Arrays.asList(a, b, c);
        UserCouponVo coupon = new UserCouponVo();
        coupon.setGoodsBizType("00");
        coupon.setTickDiscType("01");
        coupon.setTypeMoney(new BigDecimal("9"));
        // Coupon type 01 with 9 acts as a ratio on the listed goods only: 200.00 becomes 180.00,
        // and goods 12 stays at 30.00, giving 210.00.
        coupon.setGoodsList(Arrays.asList(11));
        CampMinusDto camp = new CampMinusDto();
        camp.setGoodsBizType("00");
        camp.setCampMinusType("11");
        camp.setMoney(new BigDecimal("8"));
        // Campaign type 11 with 8 acts the same way on goods 12: 30.00 becomes 24.00, and goods 11
        // stays at 200.00, giving 224.00.
        camp.setGoodsIds(Arrays.asList(12));

        // The 230.00 passed in is the type 00 total (200.00 + 30.00); line c does not change
        // either result.
        money("210.00", cartService.mathActualPrice(coupon, new BigDecimal("230.00"), goods));
        money("224.00", cartService.mathActualPriceByCamp(camp, new BigDecimal("230.00"), goods));
    }
}
