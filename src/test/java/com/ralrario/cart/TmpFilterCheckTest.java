package com.ralrario.cart;

import com.ralrario.ApiTestBase;
import com.ralrario.api.entity.CategoryVo;
import com.ralrario.api.service.mk.ApiMkStoreCampMinusGoodsService;
import com.ralrario.api.service.mk.ApiMkStoreTicketDiscountGoodsService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.List;
import java.util.Map;

class TmpFilterCheckTest extends ApiTestBase {
    @Autowired ApiMkStoreCampMinusGoodsService camp;
    @Autowired ApiMkStoreTicketDiscountGoodsService tick;

    @Test
    void both() {
        jdbc.update("INSERT INTO mall_store (id, store_name, third_party_merch_code) VALUES (1, '一店', 'M01')");
        jdbc.update("INSERT INTO mall_third_merchant_biz (third_party_merch_code, is_stock_share) VALUES ('M01', '0')");
        jdbc.update("INSERT INTO mall_category (id, name) VALUES (1, '奶粉'), (2, '尿裤'), (3, '零食')");
        for (int[] g : new int[][] {{11, 1}, {12, 2}, {13, 1}, {14, 3}}) {
            jdbc.update("INSERT INTO mall_goods (id, name, goods_biz_type, is_delete, is_on_sale) VALUES (?, 'g', '00', 0, 1)", g[0]);
            jdbc.update("INSERT INTO mall_product (id, goods_id) VALUES (?, ?), (?, ?)", g[0], g[0], g[0] + 100, g[0]);
            jdbc.update("INSERT INTO mall_product_store_rela (id, store_id, goods_id, product_id, category_id, retail_price) VALUES (?, 1, ?, ?, ?, 1), (?, 1, ?, ?, ?, 1)",
                    g[0], g[0], g[0], g[1], g[0] + 100, g[0], g[0] + 100, g[1]);
        }
        jdbc.update("INSERT INTO mk_store_camp_minus (camp_minus_id, store_id, apply_type, goods_biz_type) VALUES (3, 1, '00', '00')");
        jdbc.update("INSERT INTO mk_store_camp_minus_goods (camp_minus_id, store_rela_id) VALUES (3, 11), (3, 111), (3, 13), (3, 14)");
        jdbc.update("INSERT INTO mk_store_ticket_discount (tick_disc_id, store_id, apply_type, goods_biz_type) VALUES (4, 1, '01', '00')");
        Map a = camp.getStoreCampMinusGoodsList(1, null, 3, 1, 10, null, null);
        Map b = tick.getStoreTicketDiscountGoodsList(1, null, 4, 1, 10, null, null);
        for (Map m : new Map[] {a, b}) {
            StringBuilder sb = new StringBuilder();
            for (CategoryVo c : (List<CategoryVo>) m.get("filterCategory")) sb.append(c.getId()).append(':').append(c.getName()).append(' ');
            System.out.println("FILTER " + sb + " count=" + m.get("goodsCount"));
        }
    }
}
