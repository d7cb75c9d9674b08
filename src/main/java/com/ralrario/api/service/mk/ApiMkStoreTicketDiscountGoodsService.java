/*
 * Builds the goods page for one coupon or discount in one store. getStoreTicketDiscountGoodsList
 * validates the coupon and the store and looks up the store's third-party merchant. It then
 * collects the categories of goods matching the coupon's apply type and goods business type into a
 * filter list headed by an "all" entry, and runs a paged, optionally price-sorted query for the
 * discounted goods and their total. The result map carries filterCategory, goodsList and
 * goodsCount; the other methods pass filters straight to the discount-goods mapper.
 */
package com.ralrario.api.service.mk;

import com.google.common.collect.Maps;
import com.ralrario.api.dao.ApiGoodsMapper;
import com.ralrario.api.dao.ApiStoreMapper;
import com.ralrario.api.dao.ApiThirdMerchantBizMapper;
import com.ralrario.api.dao.mk.ApiMkStoreTicketDiscountGoodsMapper;
import com.ralrario.api.dao.mk.ApiMkStoreTicketDiscountMapper;
import com.ralrario.api.entity.CategoryVo;
import com.ralrario.api.entity.GoodsVo;
import com.ralrario.api.entity.StoreVo;
import com.ralrario.api.entity.ThirdMerchantBizVo;
import com.ralrario.api.entity.mk.MkStoreTicketDiscountGoodsVo;
import com.ralrario.api.entity.mk.MkStoreTicketDiscountVo;
import com.ralrario.api.service.ApiCategoryService;
import com.ralrario.common.utils.Query;
import com.ralrario.common.utils.RRException;
import com.qiniu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiMkStoreTicketDiscountGoodsService  {

    private Log logger = LogFactory.getLog(ApiMkStoreTicketDiscountGoodsService.class);

    @Autowired
    private ApiMkStoreTicketDiscountGoodsMapper apiMkStoreTicketDiscountGoodsMapper;

    @Autowired
    private ApiGoodsMapper apiGoodsMapper;
    @Autowired
    private ApiThirdMerchantBizMapper apiThirdMerchantBizMapper;
    @Autowired
    private ApiStoreMapper apiStoreMapper;
    @Autowired
    private ApiCategoryService categoryService;

    @Autowired
    private ApiMkStoreTicketDiscountMapper apiMkStoreTicketDiscountMapper;

    public MkStoreTicketDiscountGoodsVo queryObject(Integer discGoodId){
        return apiMkStoreTicketDiscountGoodsMapper.queryObject(discGoodId);
    }

    public List<MkStoreTicketDiscountGoodsVo> queryList(Map<String, Object> map){
        return apiMkStoreTicketDiscountGoodsMapper.queryList(map);
    }

    public int queryTotal(Map<String, Object> map){
        return apiMkStoreTicketDiscountGoodsMapper.queryTotal(map);
    }


    /**
     * 查询券或者折扣商品列表
     * @param map
     * @return
     */
    public List<GoodsVo> queryDiscountGoodsList(Map map){
        return apiMkStoreTicketDiscountGoodsMapper.queryDiscountGoodsList(map);
    }

    /**
     * 查询券或者折扣商品列表总数
     * @param map
     * @return
     */
    public Integer queryDiscountGoodsTotal(Map map){
        return apiMkStoreTicketDiscountGoodsMapper.queryDiscountGoodsTotal(map);
    }


    /**
     * 获取优惠券商品列表
     * @param storeId
     * @param categoryId
     * @param tickDiscId
     * @return
     */
    public Map getStoreTicketDiscountGoodsList(Integer storeId, Integer categoryId, Integer tickDiscId,Integer page,Integer size,String sort,String order) {
        // The coupon is checked first, so an unknown tickDiscId fails with RRException even when
        // storeId is also null.
        MkStoreTicketDiscountVo discountVo = apiMkStoreTicketDiscountMapper.queryObject(tickDiscId);
        if(discountVo==null){
            logger.error("优惠券信息不存在");
            throw new RRException("优惠券信息不存在");
        }

        Map resultObj = Maps.newHashMap();
        if (null == storeId) {
            logger.error("门店id不能为空");
            throw new RRException("门店id不能为空");
        }
        //1、查询门店信息
        StoreVo storeVo = apiStoreMapper.queryObject(storeId.longValue());
        //2、验证第三方商户是否存在
        ThirdMerchantBizVo thirdMerchantBiz = new ThirdMerchantBizVo();
        // When no store is found, the merchant check is skipped and the empty placeholder object
        // stays in use, so isStockShare later comes from a blank ThirdMerchantBizVo; a store that
        // is found must map to a merchant or the call fails.
        if (storeVo != null) {
            thirdMerchantBiz = apiThirdMerchantBizMapper.getThirdMerchangByCode(storeVo.getThirdPartyMerchCode());
            if (null == thirdMerchantBiz) {
                logger.error("第三方商户不存在");
                throw new RRException("第三方商户不存在");
            }
        }

        Map params = Maps.newHashMap();
        List<CategoryVo> filterCategory = new ArrayList<CategoryVo>();
        // A root entry with id 0, unchecked, is placed first in the filter list before
        // getFilterCategory adds the categories derived from the goods.
        CategoryVo rootCate = new CategoryVo();
        rootCate.setId(0);
        rootCate.setName("全部");
        rootCate.setChecked(false);
        filterCategory.add(rootCate);
        // This first query selects only category ids, filtered by store, coupon, apply type and
        // goods business type, and its result feeds only the category filter.
        params.put("fields", "psr1.category_id");  //查子分类，父级分类查询集合
        params.put("store_id", storeId);
        params.put("tickDiscId", tickDiscId);
        params.put("applyType", discountVo.getApplyType());
        params.put("goodsBizType",discountVo.getGoodsBizType());
        List<GoodsVo> goodsEntityList = apiGoodsMapper.queryList(params);
        // Only fields is removed and then reset below; the coupon, apply type and business type
        // keys stay in params, so the goods query keeps the same coupon scope.
        params.remove("fields");
        categoryService.getFilterCategory(goodsEntityList, filterCategory);

        //3、查询商品列表
        params.put("category_parent_id", categoryId);
        params.put("fields", "a.id,a.name,a.goods_brief,a.list_pic_url," + "psr1.retail_price,psr1.market_price,b.id as product_id,psr1.stock_num");
        params.put("is_hot", "1");
        params.put("is_delete", 0);
        params.put("store_id", storeId);
        // Sorting changes only when sort is "price" and order is non-empty, mapping to
        // psr1.retail_price; any other sort value leaves sidx unset.
        if (!StringUtils.isNullOrEmpty(sort) && !StringUtils.isNullOrEmpty(order) && sort.equals("price")) {//如果按价格排序，这里要特殊处理
            params.put("sidx", "psr1.retail_price");
            params.put("order", order);
        }
        resultObj.put("filterCategory", filterCategory);
        params.put("isStockShare", thirdMerchantBiz.getIsStockShare());
        params.put("page", page);
        params.put("limit", size);
        // The same Query, built with page and limit, is used for both the list and the total, so
        // both see identical filters.
        Query query= new Query(params);
        List<GoodsVo> discountGoodsList=apiMkStoreTicketDiscountGoodsMapper.queryDiscountGoodsList(query);
        Integer goodsCount=apiMkStoreTicketDiscountGoodsMapper.queryDiscountGoodsTotal(query);
        // A null cart_num is set to 0 on each returned goods item, so the response never carries
        // null for it; for example, an item with null becomes 0.
        if (null != discountGoodsList && discountGoodsList.size() > 0) {
            for (GoodsVo goodsVo : discountGoodsList) {
                goodsVo.setCart_num(goodsVo.getCart_num() == null ? 0 : goodsVo.getCart_num());
            }
        }
        resultObj.put("goodsList", discountGoodsList);
        resultObj.put("goodsCount", goodsCount);
        return resultObj;

    }



}
