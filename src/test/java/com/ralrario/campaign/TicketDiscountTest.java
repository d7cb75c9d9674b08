package com.ralrario.campaign;

import com.ralrario.api.dto.UserCouponDto;
import com.ralrario.api.entity.CartVo;
import com.ralrario.api.entity.CategoryVo;
import com.ralrario.api.entity.GoodsVo;
import com.ralrario.api.entity.UserCouponVo;
import com.ralrario.api.entity.mk.MkStoreTicketDiscountVo;
import com.ralrario.api.service.ApiUserCouponService;
import com.ralrario.api.service.mk.ApiMkStoreTicketDiscountGoodsService;
import com.ralrario.api.service.mk.ApiMkStoreTicketDiscountService;
import com.ralrario.api.service.mk.ApiMkStoreTopicStatService;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** Coupon tickets of store 1 and the user coupons taken from them, through the coupon services. */
class TicketDiscountTest extends CampaignSeed {

    @Autowired
    private ApiMkStoreTicketDiscountService ticketService;
    @Autowired
    private ApiMkStoreTicketDiscountGoodsService ticketGoodsService;
    @Autowired
    private ApiUserCouponService userCouponService;
    @Autowired
    private ApiMkStoreTopicStatService topicStatService;

    /**
     * Tickets of type 00 goods, topic = 50 + id: 1 满100减10 on goods 11; 2 满200打9折 on all goods, valid 30 days from
     * taking; 3 满20减5 on goods 12; 4 on all goods, ended yesterday; 6 on all goods; 5 is for type 10 goods.
     * User 1 holds coupons 1 (ticket 1), 2 (ticket 2), 3 (ticket 3, used) and 4 (ticket 4); user 2 holds 5 (ticket 1).
     */
    @BeforeEach
    void seedTickets() {
        // Every ticket starts 10 days ago; topic 51 links ticket 1 to coupons 1 and 5.
        ticket(1, "满100减10", "00", "00", "00", 1, "DATE_ADD(NOW(), INTERVAL 10 DAY)");
        // Ticket 1 takes 10.00 off from 100.00, has 5 issued and limit_num 1.
        jdbc.update("UPDATE mk_store_ticket_discount SET voucher_cond = 100, voucher_money = 10, ticket_num = 5, limit_num = 1 WHERE tick_disc_id = 1");
        // fixEnd is NULL because the update below gives ticket 2 a 30-day window counted from
        // taking.
        ticket(2, "满200打9折", "01", "01", "00", 2, "NULL");
        jdbc.update("UPDATE mk_store_ticket_discount SET effect_time_type = '01', postpone_num = '0', valid_day_num = '30',"
                + " disc_cond = 200, disc_ratio = 9 WHERE tick_disc_id = 2");
        ticket(3, "满20减5", "00", "00", "00", 3, "DATE_ADD(NOW(), INTERVAL 10 DAY)");
        // Ticket 4 has send type 7 and ended yesterday; its coupon 4 has ended too.
        ticket(4, "已结束", "00", "01", "00", 7, "DATE_SUB(NOW(), INTERVAL 1 DAY)");
        // Ticket 5 is business type 10, so none of the type 00 queries below return it.
        ticket(5, "保税券", "00", "01", "10", 1, "DATE_ADD(NOW(), INTERVAL 10 DAY)");
        ticket(6, "全场券", "00", "01", "00", 1, "DATE_ADD(NOW(), INTERVAL 10 DAY)");
        // store_rela_id equals the goods id in the seed. Tickets 1 and 3 list goods; the others
        // use apply_type 01 and cover all goods.
        jdbc.update("INSERT INTO mk_store_ticket_discount_goods (tick_disc_id, store_rela_id) VALUES (1, 11), (3, 12)");
        // store_topic_id = 50 + ticket id ties each coupon to its ticket. Coupon 3 is used by
        // order 900, and coupon 4 ended yesterday.
        jdbc.update("INSERT INTO mall_user_coupon (id, user_id, store_topic_id, is_used, enabled, order_id, add_time, end_time) VALUES"
                + " (1, 1, 51, '0', '1', NULL, DATE_SUB(NOW(), INTERVAL 1 DAY), DATE_ADD(NOW(), INTERVAL 10 DAY)),"
                + " (2, 1, 52, '0', '1', NULL, DATE_SUB(NOW(), INTERVAL 1 DAY), DATE_ADD(NOW(), INTERVAL 29 DAY)),"
                + " (3, 1, 53, '1', '1', 900, DATE_SUB(NOW(), INTERVAL 1 DAY), DATE_ADD(NOW(), INTERVAL 10 DAY)),"
                + " (4, 1, 54, '0', '1', NULL, DATE_SUB(NOW(), INTERVAL 9 DAY), DATE_SUB(NOW(), INTERVAL 1 DAY)),"
                + " (5, 2, 51, '0', '1', NULL, DATE_SUB(NOW(), INTERVAL 1 DAY), DATE_ADD(NOW(), INTERVAL 10 DAY))");
    }

    /**
     * fixEnd is spliced into the SQL as text, so callers pass an SQL expression or NULL, not a
     * bound value.
     */
    private void ticket(int id, String name, String type, String applyType, String bizType, int sendType, String fixEnd) {
        jdbc.update("INSERT INTO mk_store_ticket_discount (tick_disc_id, name, tick_disc_type, apply_type, goods_biz_type, send_type,"
                + " store_id, store_topic_id, merch_sn, effect_time_type, fix_beg_time, fix_end_time, is_past, is_valid)"
                + " VALUES (?, ?, ?, ?, ?, ?, 1, ?, 'MS1', '00', DATE_SUB(NOW(), INTERVAL 10 DAY), " + fixEnd + ", '0', '0')",
                id, name, type, applyType, bizType, sendType, 50 + id);
    }

    /** Cart: goods 11 × 2 (120.00), 12 × 1 (30.00), and 15 of business type 10. */
    private UserCouponDto cartOfUser1() {
        UserCouponDto dto = new UserCouponDto();
        dto.setUserId(1L);
        dto.setStoreId(1L);
        dto.setBizType("00");
        // Goods 15 is type 10 while the DTO asks for type 00; the asserts show it never counts.
        dto.setCartGoodsList(Arrays.asList(cartLine(11, "00", "60.00", 2), cartLine(12, "00", "30.00", 1), cartLine(15, "10", "50.00", 1)));
        return dto;
    }

    private static CartVo cartLine(long goodsId, String bizType, String price, int number) {
        CartVo vo = new CartVo();
        vo.setGoods_id(goodsId);
        vo.setStore_id(1L);
        vo.setGoodsBizType(bizType);
        vo.setRetail_price(new BigDecimal(price));
        vo.setNumber(number);
        return vo;
    }

    /**
     * This keeps list order, so the asserts check order as well as content.
     */
    private static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    /**
     * Per cart goods, the held and still valid tickets that cover it: 1 and 2 for goods 11, 2 for goods 12 (3 is used,
     * 4 has ended); every entry carries the goods matched by any ticket, once each.
     */
    @Test
    @SuppressWarnings("unchecked")
    void heldTicketsOfTheCartGoods() {
        // There is one entry per ticket and covered goods: ticket 1 for 11, ticket 2 for 11 and
        // 12. Ticket 3 drops out because coupon 3 is used, ticket 4 because it ended, and 5 and 6
        // because they are not held.
        List<MkStoreTicketDiscountVo> found = (List<MkStoreTicketDiscountVo>) ticketService.queryStoreDiscountByCartGoodsId(cartOfUser1(), "0").get("discountVoList");
        assertEquals(Arrays.asList(1, 2, 2), map(found, MkStoreTicketDiscountVo::getTickDiscId));
        assertEquals(Arrays.asList(11, 11, 12), map(found, MkStoreTicketDiscountVo::getGoodsId));
        // goodsList is the union of all matched goods, not only the entry's own.
        assertEquals(Arrays.asList(11, 12), found.get(0).getGoodsList());
        assertEquals(Integer.valueOf(1), found.get(0).getCouponId());
    }

    /** Ticket 1 applies (its goods come to 120.00 of 100); ticket 2 does not (150.00 of 200); then "no coupon". */
    @Test
    void couponsMatchingTheCart() {
        // Ticket 1 counts goods 11 only: 2 × 60.00 = 120.00 ≥ 100. Ticket 2 counts the type 00
        // lines: 120.00 + 30.00 = 150.00 < 200. The option with id 0 comes last.
        List<UserCouponVo> options = userCouponService.matchUserCouponList(cartOfUser1());
        assertEquals(Arrays.asList(1L, 0L), map(options, UserCouponVo::getId));
        assertEquals(Arrays.asList("满100减10", "不参与优惠券"), map(options, UserCouponVo::getCouponName));
        assertEquals(0, new BigDecimal("10").compareTo(options.get(0).getTypeMoney()));
    }

    /** The running tickets of the store that cover goods 11, newest first, with how many the user took; then a page of all. */
    @Test
    void storeTicketsOfAGoodsAndByPage() {
        List<MkStoreTicketDiscountVo> forGoods = ticketService.queryStoreDiscountByGoodsId(1, 1L, 11);
        // Ticket 3 lists only goods 12 and ticket 5 is type 10, so neither covers goods 11.
        assertEquals(Arrays.asList(6, 4, 2, 1), map(forGoods, MkStoreTicketDiscountVo::getTickDiscId));
        // User 1 holds one coupon each of tickets 4, 2 and 1, and none of ticket 6.
        assertEquals(Arrays.asList(0, 1, 1, 1), map(forGoods, MkStoreTicketDiscountVo::getReceiveCount));
        assertEquals(Arrays.asList(0, 1, 1, 1), map(forGoods, MkStoreTicketDiscountVo::getIsReceive));

        Map<String, Object> query = new HashMap<>();
        query.put("storeId", 1);
        query.put("userId", 1L);
        query.put("goodsBizType", "00");
        query.put("isPast", "0");
        // The five type 00 tickets in the same order are 6, 4, 3, 2, 1; skipping 2 leaves 3 and 2.
        query.put("offset", 2);
        query.put("limit", 2);
        assertEquals(Arrays.asList(3, 2), map(ticketService.getDiscountByStoreIdList(query), MkStoreTicketDiscountVo::getTickDiscId));
        // The total ignores offset and limit and leaves out type 10 ticket 5.
        assertEquals(Integer.valueOf(5), ticketService.getTotalByDiscountByStoreId(query));
    }

    /** A listed ticket covers its goods only; an all-goods ticket covers any goods of the store. */
    @Test
    void goodsOfATicket() {
        MkStoreTicketDiscountVo listed = ticketService.queryObject(1);
        List<GoodsVo> goods = ticketService.queryDiscountGoodsList(1, 11, listed);
        assertEquals(Collections.singletonList(11L), map(goods, GoodsVo::getId));
        assertEquals(0, new BigDecimal("60").compareTo(goods.get(0).getRetail_price()));
        // Ticket 1 does not list goods 12, but all-goods ticket 2 covers it.
        assertEquals(Arrays.asList(0, 1), Arrays.asList(ticketService.queryDiscountGoodsTotal(1, 12, listed),
                ticketService.queryDiscountGoodsTotal(1, 12, ticketService.queryObject(2))));
    }

    /** Single-ticket lookups with the user's share, the ticket of a user coupon, and an update of one field. */
    @Test
    void singleTicketLookupsAndUpdate() {
        // User 2 holds coupon 5 of ticket 1. Store 2 has no tickets, so the next lookup is null.
        assertEquals(Integer.valueOf(1), ticketService.queryTickObjectByIdAndStoreIdAndUserId(1, 1L, 2L).getReceiveCount());
        assertNull(ticketService.queryTickObjectByIdAndStoreIdAndUserId(1, 2L, 1L));
        // A used coupon still counts as taken: coupon 3 is used, yet isReceive is 1.
        assertEquals(Integer.valueOf(1), ticketService.queryDiscObjectByUserId(3, 1L).getIsReceive());
        assertEquals(Integer.valueOf(0), ticketService.queryDiscObjectByUserId(6, 1L).getIsReceive());
        MkStoreTicketDiscountVo ofCoupon = ticketService.getDiscountByUserCouponId(3);
        assertEquals(Arrays.asList(3, "1", 1), Arrays.asList(ofCoupon.getTickDiscId(), ofCoupon.getIsUsed(), ofCoupon.getUserId()));

        // Only ticketNum is set; the read-back shows the other fields keep their stored values.
        MkStoreTicketDiscountVo change = new MkStoreTicketDiscountVo();
        change.setTickDiscId(1);
        change.setTicketNum(4);
        ticketService.updateDiscount(change);
        MkStoreTicketDiscountVo stored = ticketService.queryObject(1);
        assertEquals(Arrays.asList(4, 1, "满100减10"), Arrays.asList(stored.getTicketNum(), stored.getLimitNum(), stored.getName()));
    }

    /** Page 1 of 2 by price, lowest first, of the 4 type 00 goods of an all-goods ticket; the filter holds each category once. */
    @Test
    @SuppressWarnings("unchecked")
    void goodsPageOfATicket() {
        // Type 00 goods by price are 14 (10.00), 12 (30.00), 11 (60.00) and 13 (90.00), so page 1
        // of size 2 holds 14 and 12.
        Map<String, Object> page = ticketGoodsService.getStoreTicketDiscountGoodsList(1, null, 2, 1, 2, "price", "asc");
        assertEquals(Arrays.asList(14L, 12L), map((List<GoodsVo>) page.get("goodsList"), GoodsVo::getId));
        assertEquals(4, page.get("goodsCount"));
        List<String> filter = map((List<CategoryVo>) page.get("filterCategory"), CategoryVo::getName);
        assertEquals("全部", filter.get(0));
        // Names after 全部 come in no fixed order, so they are sorted before comparing.
        List<String> rest = new ArrayList<>(filter.subList(1, filter.size()));
        Collections.sort(rest);
        assertEquals(Arrays.asList("奶粉", "尿裤", "零食"), rest);
    }

    /** The user's coupons by state, those to sign in a merchant (send types 1 to 6, not used), and one by topic and user. */
    @Test
    void userCouponQueries() {
        Map<String, Object> unused = new HashMap<>();
        unused.put("userId", 1L);
        // The result is user 1's unused coupons in this order. Coupon 4 is listed though it has
        // ended, and used coupon 3 is left out.
        unused.put("isUsed", true);
        assertEquals(Arrays.asList(4L, 1L, 2L), map(userCouponService.queryUserCoupons(unused), UserCouponVo::getId));
        // Coupon 3 is used, and coupon 4's ticket has send type 7.
        assertEquals(Arrays.asList(1L, 2L), map(userCouponService.signUserCouponList(1L, "MS1", new BigDecimal("100")), UserCouponVo::getId));
        assertEquals(Long.valueOf(5), userCouponService.queryObjectByStoreTopicIdAndUserId(51, 2L).getId());
        assertNull(userCouponService.queryObjectByStoreTopicIdAndUserId(53, 2L));
    }

    /** An order with coupon 1 recounts the submitting users and orders of its topic; the other counts stay. */
    @Test
    void submittedCouponOrdersAreCounted() {
        // browse_num 9 and receive_num 2 must survive the recount.
        jdbc.update("INSERT INTO mk_store_topic_stat (store_topic_id, store_id, browse_num, receive_num) VALUES (51, 1, 9, 2)");
        // Topic 51 has orders from users 1, 1 and 2, giving 2 users and 3 orders. The topic 52
        // order must not count.
        jdbc.update("INSERT INTO mall_order (user_id, store_id, order_status, activity_id, coupon_id) VALUES (1, 1, 0, 51, 1), (1, 1, 0, 51, 1), (2, 1, 0, 51, 5), (1, 1, 0, 52, 2)");
        topicStatService.saveTicketTopicStatBySubmitData(1);
        // Only one stat row exists. Its map keeps SELECT column order, so the values line up.
        assertEquals(Arrays.asList(2, 3, 9, 2), Arrays.asList(jdbc.queryForList(
                "SELECT submit_num, submit_order_num, browse_num, receive_num FROM mk_store_topic_stat").get(0).values().toArray()));
    }
}
