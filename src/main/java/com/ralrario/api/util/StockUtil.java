/*
 * Decides which stock count applies to a goods row: the shared goods_number or the store's own
 * stockNum. The third-party merchant is looked up first by the goods' merchant code and then by
 * the store id. Its isStockShare value is normalised to "1" or "0", and setStockNumByGoodsVo then
 * combines it with the goods business type. Spring puts the mapper into a static field so that
 * both static methods can use it.
 */
package com.ralrario.api.util;

import com.ralrario.api.dao.ApiThirdMerchantBizMapper;
import com.ralrario.api.entity.GoodsVo;
import com.ralrario.api.entity.ThirdMerchantBizVo;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.RRException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 库存工具：商品按第三方商户的 isStockShare 决定扣减哪一份库存
 * <ul>
 * <li>isStockShare = 1（共享）且业务类型为 00 的商品：使用商品表的通用库存 goods_number</li>
 * <li>其他情况：使用门店自己的库存（门店商品关系的 stock_num，即 GoodsVo.stockNum）</li>
 * </ul>
 */
@Component
public class StockUtil {

    private static ApiThirdMerchantBizMapper thirdMerchantBizMapper;

    /**
     * Only the Spring-managed instance sets the mapper, and this must happen before either static
     * method is called.
     */
    @Autowired
    void setThirdMerchantBizMapper(ApiThirdMerchantBizMapper mapper) {
        StockUtil.thirdMerchantBizMapper = mapper;
    }

    /**
     * 商品所属第三方商户的库存共享设置
     * 先按商品的第三方商户编码查找商户，找不到时按商品的门店查找
     *
     * @param goodsVo 商品（按门店查询所得）
     * @return Dict.isStockShare 的 item；商户未设置时为 item_0（门店库存）
     */
    public static String getIsStockShareByGoodsVo(GoodsVo goodsVo) {
        ThirdMerchantBizVo thirdMerchantBiz = null;
        String thirdPartyMerchCode = goodsVo.getThirdPartyMerchCode();
        // A blank code is treated like a missing code and goes straight to the store lookup.
        if (thirdPartyMerchCode != null && !thirdPartyMerchCode.trim().isEmpty()) {
            thirdMerchantBiz = thirdMerchantBizMapper.getThirdMerchangByCode(thirdPartyMerchCode);
        }
        if (thirdMerchantBiz == null && goodsVo.getStoreId() != null) {
            thirdMerchantBiz = thirdMerchantBizMapper.queryDataByStoreId(goodsVo.getStoreId());
        }
        if (thirdMerchantBiz == null) {
            // If neither lookup finds a merchant, the caller is stopped with RRException instead
            // of falling back to a default.
            throw new RRException("第三方商户为空");
        }
        String isStockShare = thirdMerchantBiz.getIsStockShare();
        // The comparison ignores case, and null compares as false, so any value other than "1"
        // (null, "0" or "yes") maps to "0".
        if (Dict.isStockShare.item_1.getItem().equalsIgnoreCase(isStockShare)) {
            return Dict.isStockShare.item_1.getItem();
        }
        return Dict.isStockShare.item_0.getItem();
    }

    /**
     * 商品适用的库存数量
     *
     * @param goodsVo 商品（按门店查询所得）
     * @return 共享库存且业务类型为 00 时为通用库存 goods_number，否则为门店库存 stockNum
     */
    public static Integer setStockNumByGoodsVo(GoodsVo goodsVo) {
        String isStockShare = getIsStockShareByGoodsVo(goodsVo);
        // Both conditions must hold. Shared stock with business type "02" still uses stockNum, and
        // so does type "00" with stock that is not shared.
        if (Dict.isStockShare.item_1.getItem().equalsIgnoreCase(isStockShare)
                && Dict.orderBizType.item_00.getItem().equalsIgnoreCase(goodsVo.getGoodsBizType())) {
            return goodsVo.getGoods_number();
        }
        return goodsVo.getStockNum();
    }
}
