package com.ralrario.campaign;

import com.ralrario.ApiTestBase;
import org.junit.jupiter.api.BeforeEach;

/**
 * Store 1 (merchant M01, store stock) with categories 1 奶粉, 2 尿裤, 3 零食 and goods 11 to 15 (goods id = product id =
 * store row id): 11 奶粉A 60.00, 12 尿裤B 30.00, 13 奶粉C 90.00, 14 零食D 10.00 of business type 00, 15 保税E 50.00 of type 10.
 */
abstract class CampaignSeed extends ApiTestBase {

    @BeforeEach
    void seedStore() {
        // Only store 1 gets store rows in this seed, so each goods has exactly one store row.
        jdbc.update("INSERT INTO mall_store (id, store_name, third_party_merch_code) VALUES (1, '一店', 'M01')");
        jdbc.update("INSERT INTO mall_third_merchant_biz (third_party_merch_code, third_party_merch_name, is_stock_share) VALUES ('M01', '一号商户', '0')");
        jdbc.update("INSERT INTO mall_category (id, name) VALUES (1, '奶粉'), (2, '尿裤'), (3, '零食')");
        goods(11, "奶粉A", "00", 1, "60.00");
        goods(12, "尿裤B", "00", 2, "30.00");
        goods(13, "奶粉C", "00", 1, "90.00");
        goods(14, "零食D", "00", 3, "10.00");
        goods(15, "保税E", "10", 3, "50.00");
    }

    private void goods(int id, String name, String bizType, int categoryId, String price) {
        // Every goods is live (not deleted, on sale) with goods_number 100, while its store row
        // holds 20.
        jdbc.update("INSERT INTO mall_goods (id, name, goods_biz_type, is_delete, is_on_sale, goods_number) VALUES (?, ?, ?, 0, 1, 100)", id, name, bizType);
        // Product id and store row id equal the goods id, so a store row can be named by goods id.
        jdbc.update("INSERT INTO mall_product (id, goods_id) VALUES (?, ?)", id, id);
        jdbc.update("INSERT INTO mall_product_store_rela (id, store_id, goods_id, product_id, category_id, retail_price, market_price, stock_num)"
                + " VALUES (?, 1, ?, ?, ?, ?, ?, 20)", id, id, id, categoryId, price, price);
    }

    /** A cart row of the user in store 1 at the goods' price. */
    void cart(long userId, int goodsId, int number, int checked) {
        // The price is read from the goods' single store row, so each call inserts exactly one
        // cart row.
        jdbc.update("INSERT INTO mall_cart (user_id, store_id, goods_id, product_id, goods_name, retail_price, number, checked, goods_biz_type)"
                + " SELECT ?, 1, a.id, a.id, a.name, psr1.retail_price, ?, ?, a.goods_biz_type FROM mall_goods a"
                + " JOIN mall_product_store_rela psr1 ON psr1.goods_id = a.id WHERE a.id = ?", userId, number, checked, goodsId);
    }
}
