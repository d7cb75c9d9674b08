/*
 * Seeds one store, one goods and two promotions, plus stat, visitor and order-link rows, then
 * checks what each of the four promotion services reads back from them. The promotion service is
 * looked up by goods and store, by id, and listed and counted by store. The visitor, stat and
 * order-link services are read by promotion id, user or cart. Each expected count follows from the
 * seed rows, so a change to the seed changes the expected numbers below.
 */
package com.ralrario.order;

import com.ralrario.ApiTestBase;
import com.ralrario.api.entity.mk.MkStorePromVo;
import com.ralrario.api.service.mk.ApiMkStorePromOrderRealService;
import com.ralrario.api.service.mk.ApiMkStorePromService;
import com.ralrario.api.service.mk.ApiMkStorePromStatService;
import com.ralrario.api.service.mk.ApiMkStorePromVisitorsService;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** The store promotion (group buy) services over their four tables; the stat update on submit is in OrderSubmitTest. */
class StorePromServiceTest extends ApiTestBase {

    @Autowired
    private ApiMkStorePromService promService;
    @Autowired
    private ApiMkStorePromStatService statService;
    @Autowired
    private ApiMkStorePromVisitorsService visitorsService;
    @Autowired
    private ApiMkStorePromOrderRealService orderRealService;

    /** Store 1 with goods 7 in promotion 1 (running) and promotion 2 (ended); users 11 and 12 joined 1 through carts 21 to 23. */
    @BeforeEach
    void seed() {
        jdbc.update("INSERT INTO mall_store (id, store_name) VALUES (1, '一店')");
        jdbc.update("INSERT INTO mall_goods (id, name, list_pic_url) VALUES (7, '奶粉', 'p.jpg')");
        // Both promotions are valid for the same goods and store: promotion 1 runs from yesterday
        // to tomorrow and promotion 2 ended yesterday, so a lookup by goods and store must choose
        // between them.
        jdbc.update("INSERT INTO mk_store_prom (prom_id, prom_name, store_id, goods_id, is_valid, prom_beg_time, prom_end_time) VALUES"
                + " (1, '拼奶粉', 1, 7, '0', NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY),"
                + " (2, '旧团', 1, 7, '0', NOW() - INTERVAL 9 DAY, NOW() - INTERVAL 1 DAY)");
        jdbc.update("INSERT INTO mk_store_prom_stat (prom_stat_id, prom_id, store_id, browse_num, submit_num, submit_order_num) VALUES (5, 1, 1, 40, 0, 0)");
        // User 12 is listed twice under promotion 1, which is why the visitor list and the visitor
        // count of promotion 1 differ.
        jdbc.update("INSERT INTO mk_store_prom_visitors (prom_id, user_id) VALUES (1, 11), (1, 12), (1, 12), (2, 13)");
        // Of promotion 1's three link rows, one has no order id and two have one; the submit
        // counts below are 1 and 2.
        jdbc.update("INSERT INTO mk_store_prom_order_real (prom_order_real_id, prom_id, cart_id, user_id, order_id) VALUES"
                + " (31, 1, 21, 11, NULL), (32, 1, 22, 12, 900), (33, 1, 23, 12, 901)");
    }

    @Test
    void promotionStatVisitorAndOrderRowQueries() {
        // Promotion 1 is found even though the ended promotion 2 has the same goods and store;
        // store and goods names come from the joined rows, and the browse number comes from stat
        // row 5.
        MkStorePromVo prom = promService.queryObjectByGoodsIdAndStoreId(7, 1);
        assertEquals(1, prom.getPromId());
        assertEquals("一店", prom.getStoreName());
        assertEquals("奶粉", prom.getGoodsName());
        assertEquals(40, prom.getBrowseNum().intValue());
        assertNull(promService.queryObjectByGoodsIdAndStoreId(7, 2));
        assertEquals("旧团", promService.queryObject(2).getPromName());
        Map<String, Object> byStore = new HashMap<>();
        byStore.put("storeId", 1);
        // Listing by store keeps the ended promotion as well, so the store filter does not drop
        // promotions by time.
        assertEquals(2, promService.queryList(byStore).size());
        assertEquals(2, promService.queryTotal(byStore));

        assertEquals(3, visitorsService.queryVisitorsListByPromId(1).size());
        // Users 11, 12 and 12 give a count of 2, so the count is taken over distinct users.
        assertEquals(2, visitorsService.queryCountByPromId(1));
        assertEquals(12, visitorsService.queryObjectByPromIdAndUserId(1, 12).getUserId());
        // User 11 never visited promotion 2, so the lookup answers null rather than throwing.
        assertNull(visitorsService.queryObjectByPromIdAndUserId(2, 11));

        assertEquals(40, statService.queryObjectByPromId(1).getBrowseNum());
        assertEquals(1, orderRealService.querySubmitNumByPromId(1));
        assertEquals(2, orderRealService.querySubmitOrderNumByPromId(1));
        assertEquals(32, orderRealService.queryPromObjectByCartId(22).getPromOrderRealId());
        assertNull(orderRealService.queryPromObjectByCartId(99));
    }
}
