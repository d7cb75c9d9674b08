package com.ralrario.api.dao;

import com.ralrario.api.entity.CartVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * ApiCartMapper ( 购物车表 )
 */
public interface ApiCartMapper extends BaseDao<CartVo> {

    /**
     * Clears the user's cart rows of a store that have the given checked flag and goods business
     * type.
     */
    void deleteByCart(@Param("userId") Long userId, @Param("storeId") Long storeId,
                      @Param("checked") int checked, @Param("goodsBizType") String goodsBizType);

    /**
     * Removes the cart rows of a store whose product id is in the array.
     */
    void deleteByProductIds(@Param("productIds") String[] productIds, @Param("storeId") Long storeId);

    /**
     * Only the business type is passed, so the parameters do not limit the rows to one user or one
     * store. The result can hold other users' carts.
     */
    List<CartVo> queryCartByGoodsBizType(@Param("goodsBizType") String goodsBizType);

    /**
     * Sum of the goods numbers in the cart for the filter keys in the map.
     */
    Integer queryCartNumByStoreId(Map<String, Object> map);

    /**
     * Single-row lookup of a user's cart row for one goods in one store.
     */
    CartVo queryObjectByGoodsIdAndUserId(@Param("goodsId") Long goodsId, @Param("userId") Long userId,
                                         @Param("storeId") Long storeId);

    /**
     * Cart rows whose goods are still valid (on sale, not deleted) for the filter keys in the map.
     */
    List<CartVo> queryValidCartList(Map<String, Object> map);

    /**
     * Sets the checked flag on the user's cart rows of a store whose goods id is in the array.
     */
    void updateCheck(@Param("goodsIds") String[] goodsIds, @Param("isChecked") Integer isChecked,
                     @Param("userId") Long userId, @Param("storeId") Long storeId);
}
