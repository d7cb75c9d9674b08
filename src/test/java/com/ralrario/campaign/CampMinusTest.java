/*
 * Tests store 1's brand campaigns against the database. Before each test, seven campaigns, their
 * goods lists and levels, and the user's past orders are inserted. Each test then calls either the
 * /api/campminus endpoints with the user's token or the campaign services directly. It checks the
 * answer, or the stat and visitor rows the call wrote. The campaign helper builds each campaign
 * row and ids extracts one field from a JSON list answer.
 */
package com.ralrario.campaign;

import com.ralrario.api.dto.UserCouponDto;
import com.ralrario.api.entity.CartVo;
import com.ralrario.api.entity.CategoryVo;
import com.ralrario.api.entity.GoodsVo;
import com.ralrario.api.entity.UserCampMinusVo;
import com.ralrario.api.entity.mk.MkStoreCampMinusVo;
import com.ralrario.api.service.ApiThirdMerchantBizService;
import com.ralrario.api.service.ApiUserCampMinusService;
import com.ralrario.api.service.mk.ApiMkStoreCampMinusGoodsService;
import com.ralrario.api.service.mk.ApiMkStoreCampMinusService;
import com.ralrario.api.service.mk.ApiMkStoreTopicStatService;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** Brand campaigns (满减/满折) of store 1: the /api/campminus endpoints and the campaign services. */
class CampMinusTest extends CampaignSeed {

    @Autowired
    private ApiMkStoreCampMinusService campMinusService;
    @Autowired
    private ApiMkStoreCampMinusGoodsService campMinusGoodsService;
    @Autowired
    private ApiMkStoreTopicStatService topicStatService;
    @Autowired
    private ApiThirdMerchantBizService thirdMerchantBizService;
    @Autowired
    private ApiUserCampMinusService userCampMinusService;

    /**
     * The user seeded before each test; it owns the tk-camp token and the seeded orders.
     */
    private long userId;

    /**
     * Campaigns of type 00 goods, topic = 40 + id: 1 满100减20 on goods 11 to 13; 2 满3件减5 on goods 11; 3 满50打折 on all
     * goods; 4 ended; 6 once per user, which the user already ordered; 7 满10减10 without limit but capped at 30 a user,
     * which the user reached with 3 orders. 5 is for type 10 goods.
     */
    @BeforeEach
    void seedCampaigns() {
        userId = userWithToken("tk-camp");
        // Topics 41, 46 and 47 are the topics of campaigns 1, 6 and 7, following topic id = 40 +
        // campaign id.
        jdbc.update("INSERT INTO mk_store_topic (id, title, store_id) VALUES (41, '满减专题', 1), (46, '一次专题', 1), (47, '不限专题', 1)");
        campaign(1, "满100减20", "00", "00", "00", "00", "0");
        campaign(2, "满3件减5", "01", "00", "00", "00", "0");
        campaign(3, "满50打折", "10", "00", "01", "00", "0");
        campaign(4, "已结束", "00", "00", "01", "00", "1");
        campaign(5, "保税满减", "00", "00", "01", "10", "0");
        campaign(6, "限一次", "00", "00", "01", "00", "0");
        campaign(7, "不限次数", "00", "10", "01", "00", "0");
        // Only campaigns 1 and 2 list goods. Per the setup description, the campaigns inserted
        // with apply type 01 cover all goods.
        jdbc.update("INSERT INTO mk_store_camp_minus_goods (camp_minus_id, store_rela_id) VALUES (1, 11), (1, 12), (1, 13), (2, 11)");
        // One level row per campaign except 5. Campaign 7's row has 30 in piece_minus_each_disc,
        // the per-user cap, which three orders at 10 off reach exactly (3 × 10 = 30).
        jdbc.update("INSERT INTO mk_store_camp_minus_level (camp_minus_id, camp_minus_type, minus_mode, yuan_minus_cond, yuan_minus_pref,"
                + " piece_minus_conf, piece_minus_pref, piece_minus_each_disc, yuan_disc_cond, yuan_disc_pref) VALUES"
                + " (1, '00', '00', 100, 20, NULL, NULL, 0, NULL, NULL), (2, '01', '00', NULL, NULL, 3, 5, 0, NULL, NULL),"
                + " (3, '10', '00', NULL, NULL, NULL, NULL, 0, 50, 9), (4, '00', '00', 1, 1, NULL, NULL, 0, NULL, NULL),"
                + " (6, '00', '00', 10, 5, NULL, NULL, 0, NULL, NULL), (7, '00', '10', 10, 10, NULL, NULL, 30, NULL, NULL)");
        // a cancelled order of campaign 1 does not use it up; campaign 6 is used; 3 orders in topic 47 reach the cap
        jdbc.update("INSERT INTO mall_order (user_id, store_id, order_status, activity_id, camp_minus_id) VALUES"
                + " (?, 1, 101, 41, 1), (?, 1, 0, 46, 6), (?, 1, 201, 47, 7), (?, 1, 201, 47, 7), (?, 1, 0, 47, 7)",
                userId, userId, userId, userId, userId);
    }

    /**
     * Arguments map in order to camp_minus_type, minus_mode, apply_type, goods_biz_type and
     * is_past. Campaign 3, for example, gets type 10, mode 00, apply type 01, business type 00 and
     * not past. All rows share store 1, the same start and end time, and is_valid '0'.
     */
    private void campaign(int id, String name, String type, String mode, String applyType, String bizType, String isPast) {
        jdbc.update("INSERT INTO mk_store_camp_minus (camp_minus_id, camp_name, store_id, store_topic_id, camp_beg_time, camp_end_time,"
                + " camp_minus_type, minus_mode, apply_type, goods_biz_type, is_past, is_valid)"
                + " VALUES (?, ?, 1, ?, '2030-01-01 10:00:00', '2030-01-31 22:00:00', ?, ?, ?, ?, ?, '0')",
                id, name, 40 + id, type, mode, applyType, bizType, isPast);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> ids(Object list, String key) {
        // Keeps the server's order, so the assertions also check ordering and paging.
        return ((List<Map<String, Object>>) list).stream().map(m -> m.get(key)).collect(Collectors.toList());
    }

    /** Each view adds one browse and counts the user once as visitor; the other stat fields are kept. */
    @Test
    @SuppressWarnings("unchecked")
    void detailShowsTheCampaignAndCountsTheVisit() {
        // The row starts at browse 3, receive 7 and submit 2. Two views must raise browse to 5 and
        // set visit and visitor counts to 1, leaving receive and submit unchanged.
        jdbc.update("INSERT INTO mk_store_topic_stat (store_topic_id, store_id, browse_num, receive_num, submit_order_num) VALUES (41, 1, 3, 7, 2)");
        call(HttpMethod.GET, "/api/campminus/detail?storeId=1&campMinusId=1", "tk-camp", null);
        Map<String, Object> answer = call(HttpMethod.GET, "/api/campminus/detail?storeId=1&campMinusId=1", "tk-camp", null);

        Map<String, Object> data = (Map<String, Object>) answer.get("data");
        assertEquals("满100减20", data.get("campName"));
        assertEquals("一店", data.get("storeName"));
        assertEquals("2030-01-01 10:00 至 2030-01-31 22:00", data.get("inValidTime"));
        // queryForList keeps the SELECT column order in each row map, so the expected list follows
        // the column order of the query.
        assertEquals(Arrays.asList(5, 1, 1, 7, 2), Arrays.asList(jdbc.queryForList(
                "SELECT browse_num, visit_num, rela_visitor_num, receive_num, submit_order_num FROM mk_store_topic_stat").get(0).values().toArray()));
        // Two views by the same user leave a single visitor row.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM mk_store_topic_visitors WHERE store_topic_id = 41 AND user_id = ?", Integer.class, userId));

        // a campaign whose is_valid is not set is shown too
        jdbc.update("UPDATE mk_store_camp_minus SET is_valid = NULL WHERE camp_minus_id = 2");
        // Clearing is_valid must not hide the campaign from detail.
        assertEquals("满3件减5", ((Map<String, Object>) call(HttpMethod.GET, "/api/campminus/detail?storeId=1&campMinusId=2", "tk-camp", null).get("data")).get("campName"));
    }

    /** Goods 11 is in 1 and 2 by list and in 3, 6 and 7 as all goods; 4 has ended and 5 is for another business type. */
    @Test
    void campaignsOfAGoods() {
        Map<String, Object> answer = call(HttpMethod.GET, "/api/campminus/getStoreCampMinusByGoodsIdList?storeId=1&goodsId=11", "tk-camp", null);
        assertEquals(Arrays.asList(1, 2, 3, 6, 7), ids(answer.get("data"), "campMinusId"));
        // Page 2 of size 2 over [1, 2, 3, 6, 7] holds the third and fourth entries, 3 and 6.
        answer = call(HttpMethod.GET, "/api/campminus/getStoreCampMinusByGoodsIdList?storeId=1&goodsId=11&page=2&size=2", "tk-camp", null);
        assertEquals(Arrays.asList(3, 6), ids(answer.get("data"), "campMinusId"));
    }

    /**
     * Checked cart: goods 11 × 1 (60.00) and 12 × 2 (60.00); goods 14 is not checked. Offered: 1 (together 120.00 reach
     * 100), 3 (the 折 campaign, its pref as money), then "no campaign". Not offered: 2 (1 piece of 3), 6 (used), 7 (cap
     * reached).
     */
    @Test
    void campaignsOfTheCheckedCart() {
        cart(userId, 11, 1, 1);
        cart(userId, 12, 2, 1);
        // Goods 14 sits in the cart unchecked and must not count toward any campaign.
        cart(userId, 14, 5, 0);
        Map<String, Object> answer = call(HttpMethod.GET,
                "/api/campminus/getCampminusByCheckCartList?storeId=1&checkCart=00&bizType=00", "tk-camp", null);
        // The expected order is campaign 1, then 3, then id 0 for no campaign. Money 20 is
        // campaign 1's 20 off, since 120.00 reaches 100; 9 is campaign 3's pref on its 50
        // condition.
        assertEquals(Arrays.asList(1, 3, 0), ids(answer.get("data"), "campMinusId"));
        // Amounts are compared as doubles, whether JSON returns them as integers or decimals.
        assertEquals(Arrays.asList(20.0, 9.0, 0.0), ids(answer.get("data"), "money").stream()
                .map(m -> ((Number) m).doubleValue()).collect(Collectors.toList()));
        // Only the first offer's goods are checked: the two checked goods, both on campaign 1's
        // list.
        assertEquals(Arrays.asList(11, 12), ids(answer.get("data"), "goodsIds").get(0));
    }

    /** Cart goods of another business type are skipped; campId narrows to that campaign; the goods total tells membership. */
    @Test
    @SuppressWarnings("unchecked")
    void campaignsOfCartGoodsAndGoodsTotals() {
        UserCouponDto dto = new UserCouponDto();
        dto.setUserId(userId);
        dto.setStoreId(1L);
        dto.setBizType("00");
        dto.setCampId(2);
        // campId 2 narrows the search to campaign 2. Goods 15 has business type 10 and is skipped.
        // Goods 12 is not on campaign 2's list, so only goods 11 remains.
        dto.setCartGoodsList(Arrays.asList(cartVo(11), cartVo(12), cartVo(15)));
        List<MkStoreCampMinusVo> found = (List<MkStoreCampMinusVo>) campMinusService.queryStoreCampMinusByCartGoodsId(dto).get("mkStoreCampMinusList");
        assertEquals(1, found.size());
        assertEquals(Integer.valueOf(2), found.get(0).getCampMinusId());
        assertEquals(Collections.singletonList(11), found.get(0).getGoodsIds());

        MkStoreCampMinusVo listed = campMinusService.queryObject(1);
        MkStoreCampMinusVo allGoods = campMinusService.queryObject(3);
        // The result is 1 when the goods belongs and 0 otherwise: 13 and 12 are listed for
        // campaign 1 and 14 is not, but campaign 3 covers all goods, so 14 counts there.
        assertEquals(Arrays.asList(1, 1, 0, 1), Arrays.asList(campMinusService.queryCampMinusGoodsTotal(1, 13, listed),
                campMinusService.queryCampMinusGoodsTotal(1, 12, listed), campMinusService.queryCampMinusGoodsTotal(1, 14, listed),
                campMinusService.queryCampMinusGoodsTotal(1, 14, allGoods)));
    }

    /**
     * Only goods 15 gets business type 10; every other id gets type 00, matching the dto's
     * bizType.
     */
    private static CartVo cartVo(long goodsId) {
        CartVo vo = new CartVo();
        vo.setGoods_id(goodsId);
        vo.setGoodsBizType(goodsId == 15 ? "10" : "00");
        return vo;
    }

    /** Page 1 of 2 by price, highest first, of the 3 listed goods; the filter holds 全部 and each goods category once. */
    @Test
    @SuppressWarnings("unchecked")
    void goodsPageOfACampaign() {
        // Of the 3 listed goods, a page of 2 ordered by price descending holds 13 then 11, while
        // goodsCount still reports all 3.
        Map<String, Object> page = campMinusGoodsService.getStoreCampMinusGoodsList(1, null, 1, 1, 2, "price", "desc");
        List<GoodsVo> goods = (List<GoodsVo>) page.get("goodsList");
        assertEquals(Arrays.asList(13L, 11L), goods.stream().map(GoodsVo::getId).collect(Collectors.toList()));
        assertEquals(Long.valueOf(13), goods.get(0).getProduct_id());
        assertEquals(Integer.valueOf(20), goods.get(0).getStockNum());
        // This test adds no cart rows, so the cart count is 0.
        assertEquals(Integer.valueOf(0), goods.get(0).getCart_num());
        assertEquals(3, page.get("goodsCount"));
        List<String> filter = ((List<CategoryVo>) page.get("filterCategory")).stream().map(CategoryVo::getName).collect(Collectors.toList());
        assertEquals("全部", filter.get(0));
        // Categories after 全部 are sorted here because the test does not depend on the order the
        // service returns them in.
        List<String> rest = new ArrayList<>(filter.subList(1, filter.size()));
        Collections.sort(rest);
        assertEquals(Arrays.asList("奶粉", "尿裤"), rest);
    }

    /** The first order of the campaign topic makes the stat row with 1 order; each next order adds one. */
    @Test
    void submittedCampaignOrdersAreCounted() {
        // submit_order_num goes 1, 2, 3 over the three calls. submit_num is expected to be 2 once
        // user 99's order joins the seeded order of topic 41.
        topicStatService.saveCampTopicStatBySubmitData(41L, 1);
        jdbc.update("INSERT INTO mall_order (user_id, store_id, order_status, activity_id, camp_minus_id) VALUES (99, 1, 0, 41, 1)");
        topicStatService.saveCampTopicStatBySubmitData(41L, 1);
        topicStatService.saveCampTopicStatBySubmitData(41L, 1);
        assertEquals(Arrays.asList(1, 41, 3, 2), Arrays.asList(jdbc.queryForList(
                "SELECT store_id, store_topic_id, submit_order_num, submit_num FROM mk_store_topic_stat").get(0).values().toArray()));
    }

    @Test
    void thirdMerchantLookups() {
        assertEquals("一号商户", thirdMerchantBizService.getThirdMerchangByCode("M01").getThirdPartyMerchName());
        assertEquals("M01", thirdMerchantBizService.queryDataByStoreId(1L).getThirdPartyMerchCode());
        // An unknown merchant code and a store without a merchant both give null.
        assertNull(thirdMerchantBizService.getThirdMerchangByCode("M99"));
        assertNull(thirdMerchantBizService.queryDataByStoreId(2L));
    }

    /** A saved record is found by id and user; an update with only isUsed keeps the other fields. */
    @Test
    void userCampaignRecords() {
        UserCampMinusVo record = new UserCampMinusVo();
        record.setUserId(5);
        record.setOrderId(900);
        record.setStoreTopicId(41);
        record.setIsUsed("1");
        userCampMinusService.save(record);
        UserCampMinusVo release = new UserCampMinusVo();
        // The update targets the id that save put on record. It sets only isUsed, and orderId and
        // storeTopicId must survive it.
        release.setId(record.getId());
        release.setIsUsed("0");
        userCampMinusService.update(release);

        // queryObject takes an int, hence intValue on the stored id.
        UserCampMinusVo stored = userCampMinusService.queryObject(record.getId().intValue());
        assertEquals(Arrays.asList(900, 41, "0"), Arrays.asList(stored.getOrderId(), stored.getStoreTopicId(), stored.getIsUsed()));
        Map<String, Object> byUser = new HashMap<>();
        byUser.put("userId", 5);
        // Filtering by userId 5 finds the one saved record; queryTotal with userId 6 counts none.
        assertEquals(1, userCampMinusService.queryList(byUser).size());
        byUser.put("userId", 6);
        assertEquals(0, userCampMinusService.queryTotal(byUser));
    }
}
