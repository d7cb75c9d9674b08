/*
 * Tests order handling after submit. ApiOrderService, ApiOrderGoodsService and
 * ApiOrderProcessRecordService are mostly called directly, and the face-check flag is read over
 * HTTP. seed creates the user with its name and store 1 with its address. order inserts orders of
 * that user with fixed amounts, and line adds goods rows to them. Each test then reads the
 * database or the returned objects. Ticket assertions use oms.merch.name and print.ticket.address
 * from the configuration so they follow whatever those properties hold.
 */
package com.ralrario.order;

import com.ralrario.ApiTestBase;
import com.ralrario.api.entity.OrderProcessRecordEntity;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.service.ApiOrderGoodsService;
import com.ralrario.api.service.ApiOrderProcessRecordService;
import com.ralrario.api.service.ApiOrderService;
import com.ralrario.common.utils.print.ticket.item.Ticket;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Orders after submit: confirm, the printed ticket, the queries and the face-check flag. */
class OrderServiceTest extends ApiTestBase {

    @Autowired
    private ApiOrderService orderService;
    @Autowired
    private ApiOrderGoodsService orderGoodsService;
    @Autowired
    private ApiOrderProcessRecordService processRecordService;
    /**
     * Prefix of the ticket title, followed by the store name.
     */
    @Value("${oms.merch.name}")
    private String merchName;
    /**
     * Expected as the origin address on the ticket's customs listing.
     */
    @Value("${print.ticket.address}")
    private String originAddress;

    /**
     * Reassigned by seed before every test; owner of every order the tests insert.
     */
    private long userId;

    @BeforeEach
    void seed() {
        userId = userWithToken("tok-order");
        // The username shows as the member id on the printed ticket.
        jdbc.update("UPDATE mall_user SET username = '张三' WHERE id = ?", userId);
        // The store address shows as the delivery address on the ticket.
        jdbc.update("INSERT INTO mall_store (id, store_name, store_address) VALUES (1, '一店', '门店路8号')");
    }

    /** An order of the user in store 1: 41.00 paid for 40.00 of goods less a 4.00 coupon plus 5 freight. */
    private long order(String orderSn, String merchOrderSn, String bizType, int status) {
        // order_biz_type and order_status vary per test; pay and shipping status start at 0 and
        // order_type is '1'.
        jdbc.update("INSERT INTO mall_order (order_sn, merch_order_sn, user_id, store_id, order_biz_type, order_status, shipping_status,"
                + " pay_status, goods_price, actual_price, coupon_price, freight_price, consignee, mobile, add_time, order_type)"
                + " VALUES (?, ?, ?, 1, ?, ?, 0, 0, 40.00, 41.00, 4.00, 5, '李四', '13900000000', NOW(), '1')",
                orderSn, merchOrderSn, userId, bizType, status);
        // Looked up by order_sn, which each test keeps unique.
        return jdbc.queryForObject("SELECT id FROM mall_order WHERE order_sn = ?", Long.class, orderSn);
    }

    /**
     * Every line uses goods id 1; the price is bound as text.
     */
    private void line(long orderId, String name, String price, int number) {
        jdbc.update("INSERT INTO mall_order_goods (order_id, goods_id, goods_name, retail_price, number) VALUES (?, 1, ?, ?, ?)",
                orderId, name, price, number);
    }

    @Test
    void confirmOrderCompletesIt() {
        // An order in status 201 before confirming.
        long id = order("S1", "M1", "10", 201);
        orderService.confirmOrder(id);
        Map<String, Object> row = jdbc.queryForMap("SELECT order_status, shipping_status, confirm_time FROM mall_order WHERE id = ?", id);
        // Confirming moves the order to 301 and shipping status to 2 and sets the confirm time.
        assertEquals(301, row.get("order_status"));
        assertEquals(2, row.get("shipping_status"));
        assertNotNull(row.get("confirm_time"));
    }

    @Test
    void printMsgBuildsTheTicketOfType10And02Orders() {
        // Type-10 order whose goods price of 40.00 matches its two lines: 10.00 × 1 + 15.00 × 2.
        long id = order("S10", "M1", "10", 201);
        line(id, "奶粉", "10.00", 1);
        line(id, "尿裤", "15.00", 2);
        // Supplies the waybill and invt numbers that the customs listing on the ticket shows.
        jdbc.update("INSERT INTO mall_order_process_record (order_sn, logistics_no, invt_no) VALUES ('S10', 'YT123', 'INV9')");

        Ticket ticket = orderService.printMsg(id);

        // Title is the configured merchant name followed by the store name.
        assertEquals(merchName + "一店", ticket.getHead().getTitle());
        assertEquals("张三", ticket.getHead().getMemberId());
        assertEquals("S10", ticket.getHead().getOrderId());
        assertEquals(2, ticket.getGoodsList().size());
        // Line total of the second line: 15.00 × 2 = 30.00.
        assertEquals("30.00", ticket.getGoodsList().get(1).getTotal());
        // Goods total is the number of pieces, 1 + 2 = 3, not an amount.
        assertEquals("3", ticket.getCashInfo().getGoodsTotal());
        // Total is goods_price, receipts is actual_price, and the coupon and the freight (stored
        // as 5) are printed with two decimals.
        assertEquals("40.00", ticket.getCashInfo().getTotal());
        assertEquals("41.00", ticket.getCashInfo().getReceipts());
        assertEquals("4.00", ticket.getCashInfo().getCoupon());
        assertEquals("5.00", ticket.getCashInfo().getFreight());
        assertEquals("YT123", ticket.getCusListing().getWaybillId());
        assertEquals("INV9", ticket.getCusListing().getInvtNo());
        assertEquals(originAddress, ticket.getCusListing().getOriginAddress());
        assertEquals("门店路8号", ticket.getCusListing().getDeliveryAddress());
        // Each goods line prints as name, price, x and count, then line total.
        assertTrue(ticket.getContent().contains("尿裤 15.00 x2 30.00"));

        // The type-02 order gets a process record with only its order number.
        jdbc.update("INSERT INTO mall_order_process_record (order_sn) VALUES ('S02')");
        assertNotNull(orderService.printMsg(order("S02", "M2", "02", 201)));
        // A type-00 order gets no ticket.
        assertNull(orderService.printMsg(order("S00", "M3", "00", 201)));
    }

    @Test
    void orderQueriesAndBatchUpdates() {
        // a is M1, type 00, status 201; b is M1, type 10, status 0; c is M2, type 00, status 401.
        long a = order("SA", "M1", "00", 201);
        long b = order("SB", "M1", "10", 0);
        long c = order("SC", "M2", "00", 401);
        // Only a has a pay id.
        jdbc.update("UPDATE mall_order SET pay_id = 'P1' WHERE id = ?", a);
        line(a, "奶粉", "10.00", 1);
        line(b, "尿裤", "15.00", 2);
        line(c, "米粉", "8.00", 1);

        assertEquals(b, orderService.queryObjectByOrderSn("SB").getId());
        // Looks up the orders of both listed ids.
        assertEquals(2, orderService.queryObjectByIdList(Arrays.asList(a, c)).size());
        // M1 has orders a and b.
        assertEquals(2, orderService.queryObjectByMerchOrderSn("M1").size());
        assertEquals(2, orderService.queryCountByMerchOrderSn("M1"));
        assertEquals(1, orderService.queryCountByPayId("P1"));
        // Of M1's two orders, only a is returned.
        List<OrderVo> refundable = orderService.queryOrderByMerchOrderSnAndRefundStatus("M1");
        assertEquals(1, refundable.size());
        assertEquals(a, refundable.get(0).getId());
        // One goods line each for a and b.
        assertEquals(2, orderGoodsService.queryListByIds(Arrays.asList(a, b)).size());

        // An update keyed by merchant order number sets is_merge_pay on every order of M1.
        OrderVo merged = new OrderVo();
        merged.setMerchOrderSn("M1");
        merged.setIsMergePay("2");
        orderService.updateOrderByMerchOrderSn(merged);
        // Both of M1's orders were changed, and c was not.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM mall_order WHERE is_merge_pay = '2'", Integer.class));

        // b gets only pay_status 2 and c only order_status 301.
        OrderVo paid = new OrderVo();
        paid.setId(b);
        paid.setPay_status(2);
        OrderVo done = new OrderVo();
        done.setId(c);
        done.setOrder_status(301);
        orderService.updateBatch(Arrays.asList(paid, done));
        // each order takes only the fields set on it, and is marked not scanned
        assertEquals(Arrays.asList("0/2/0", "301/0/0"), jdbc.queryForList("SELECT CONCAT(order_status, '/', pay_status, '/', is_scan)"
                + " FROM mall_order WHERE id IN (?, ?) ORDER BY id", String.class, b, c));

        // Process records for SA and SB, each of which gets one timestamp below.
        jdbc.update("INSERT INTO mall_order_process_record (order_sn) VALUES ('SA'), ('SB')");
        OrderProcessRecordEntity payStart = new OrderProcessRecordEntity();
        payStart.setId(processRecordService.queryObjectByOrderSn("SA").getId());
        payStart.setPayStartTime(new Date());
        OrderProcessRecordEntity paySucc = new OrderProcessRecordEntity();
        paySucc.setId(processRecordService.queryObjectByOrderSn("SB").getId());
        paySucc.setPaySuccTime(new Date());
        processRecordService.updateBatch(Arrays.asList(payStart, paySucc));
        // Each flag pair reads start/success as 1 or 0; sorted by order_sn, SA comes first with
        // only the start time and SB second with only the success time.
        assertEquals(Arrays.asList("10", "01"), jdbc.queryForList("SELECT CONCAT(pay_start_time IS NOT NULL, pay_succ_time IS NOT NULL)"
                + " FROM mall_order_process_record ORDER BY order_sn", String.class));

        // the pay-success message reads the form id, the template and the goods of the order
        jdbc.update("INSERT INTO mall_form_ids (user_id, form_id, merch_order_sn, valid_num) VALUES (?, 'F1', 'M1', 1)", userId);
        jdbc.update("INSERT INTO mall_template_conf (type_id, template_id, `desc`) VALUES (1, 'T1', '支付成功')");
        // No assertion follows: the test passes when the notification runs without throwing.
        orderService.notifyPaySuccess(orderService.queryObject(a));
    }

    /** GET /api/face/getIsFaceCheckByOrderId: the flag of the first type-10 order with a face-check row, "2" without type 10. */
    @Test
    void faceCheckFlagOverHttp() {
        // Type-00 order.
        long plain = order("S00", "M1", "00", 0);
        // Type-10 order, which gets the face-check row below.
        long cross = order("S10", "M1", "10", 0);
        jdbc.update("INSERT INTO mall_face_liveness_return_data (merch_order_sn, order_sn, user_id, is_face_check) VALUES ('M1', 'S10', ?, '1')", userId);

        // The order ids are passed as one comma-separated parameter.
        Map<String, Object> both = call(HttpMethod.GET, "/api/face/getIsFaceCheckByOrderId?orderIds=" + plain + "," + cross, "tok-order", null);
        assertEquals(0, both.get("errno"));
        // With the type-10 order among the ids, the flag is the one stored for it.
        assertEquals("1", ((Map<?, ?>) both.get("data")).get("isFaceCheck"));
        Map<String, Object> none = call(HttpMethod.GET, "/api/face/getIsFaceCheckByOrderId?orderIds=" + plain, "tok-order", null);
        // With only the type-00 order, the answer is "2".
        assertEquals("2", ((Map<?, ?>) none.get("data")).get("isFaceCheck"));
    }
}
