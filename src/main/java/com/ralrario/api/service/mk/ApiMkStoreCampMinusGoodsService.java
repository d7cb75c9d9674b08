/*
 * Builds the goods page for a store's full-reduction / discount campaign.
 * getStoreCampMinusGoodsList checks the campaign and store, then resolves the store's third-party
 * merchant for its stock-sharing flag. It runs two goods queries over one shared parameter map.
 * The first is a category-only query whose rows feed the filter-category list. The second is a
 * paged, optionally price-sorted query for the goods themselves, plus their total count.
 */
package com.ralrario.api.service.mk;

import com.google.common.collect.Maps;
import com.ralrario.api.dao.ApiGoodsMapper;
import com.ralrario.api.dao.ApiStoreMapper;
import com.ralrario.api.dao.ApiThirdMerchantBizMapper;
import com.ralrario.api.dao.mk.ApiMkStoreCampMinusGoodsMapper;
import com.ralrario.api.dao.mk.ApiMkStoreCampMinusMapper;
import com.ralrario.api.entity.CategoryVo;
import com.ralrario.api.entity.GoodsVo;
import com.ralrario.api.entity.StoreVo;
import com.ralrario.api.entity.ThirdMerchantBizVo;
import com.ralrario.api.entity.mk.MkStoreCampMinusVo;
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

/**
 *
 *  营销商品
 */
@Service
public class ApiMkStoreCampMinusGoodsService {
    private Log logger = LogFactory.getLog(ApiMkStoreCampMinusGoodsService.class);
    @Autowired
    private ApiMkStoreCampMinusMapper mkStoreCampMinusMapper;

    @Autowired
    private ApiMkStoreCampMinusGoodsMapper apiMkStoreCampMinusGoodsMapper;


    @Autowired
    private ApiGoodsMapper apiGoodsMapper;
    @Autowired
    private ApiThirdMerchantBizMapper apiThirdMerchantBizMapper;
    @Autowired
    private ApiStoreMapper apiStoreMapper;
    @Autowired
    private ApiCategoryService categoryService;

    /**
     * 获取营销活动的商品
     */
    public Map getStoreCampMinusGoodsList( Integer storeId, Integer categoryId,Integer campMinusId,Integer page, Integer size, String sort, String order) {
        // The campaign is looked up first because its applyType and goodsBizType restrict both
        // goods queries below.
        MkStoreCampMinusVo storeCampMinusVo = mkStoreCampMinusMapper.queryObject(campMinusId);
        if (storeCampMinusVo==null){
            logger.error("满减满折活动信息不存在");
            throw new RRException("满减满折活动信息不存在");
        }

        Map resultObj = Maps.newHashMap();
        // The null check comes before the cast to long below, which needs a non-null storeId.
        if (storeId==null){
            logger.error("门店id不能为空");
            throw new RRException("门店id不能为空");
        }

        StoreVo storeVo = apiStoreMapper.queryObject((long)storeId);

        // When the store is missing, thirdMerchantBiz stays this empty new object, so isStockShare
        // later comes from its unset value instead of failing.
        ThirdMerchantBizVo thirdMerchantBiz = new ThirdMerchantBizVo();
        if (storeVo!=null){
            thirdMerchantBiz = apiThirdMerchantBizMapper.getThirdMerchangByCode(storeVo.getThirdPartyMerchCode());
            if (null == thirdMerchantBiz){
                logger.error("第三方商户不存在");
                throw new RRException("第三方商户不存在");
            }
        }

        Map params = Maps.newHashMap();
        //商品过滤分类
        List<CategoryVo> filterCategory = new ArrayList<>();

        // An entry with id 0 named 全部 (all), unchecked, heads the filter list before
        // getFilterCategory works on it with the category query's goods.
        CategoryVo rootCategory = new CategoryVo();
        rootCategory.setId(0);
        rootCategory.setName("全部");
        rootCategory.setChecked(false);
        filterCategory.add(rootCategory);

        // This query selects only psr1.category_id, and its rows serve only to build the filter
        // categories.
        params.put("fields","psr1.category_id");
        params.put("store_id",storeId);
        //商城满减活动ID
        params.put("campMinusId",campMinusId);
        params.put("applyType",storeCampMinusVo.getApplyType());
        params.put("goodsBizType",storeCampMinusVo.getGoodsBizType());
        List<GoodsVo> goodsEntityList = apiGoodsMapper.queryList(params);
        // fields is removed so the goods query sets its own column list. The store, campaign and
        // type filters stay in params and also apply to the second query.
        params.remove("fields");
        categoryService.getFilterCategory(goodsEntityList, filterCategory);

        params.put("category_parent_id",categoryId);
        params.put("fields","a.id,a.name,a.goods_brief,a.list_pic_url,psr1.retail_price,psr1.market_price,b.id as product_id,psr1.stock_num");
        params.put("is_hot", "1"); //热销商品
        params.put("is_delete",0);
        params.put("store_id" , storeId );
        // Only sort=price with order asc or desc (any case) sorts by psr1.retail_price; any other
        // sort or order value leaves sidx and order unset.
        if (!StringUtils.isNullOrEmpty(sort) && !StringUtils.isNullOrEmpty(order)) {
            if (sort.equals("price") && ("asc".equalsIgnoreCase(order) || "desc".equalsIgnoreCase(order))) {
                params.put("sidx", "psr1.retail_price");
                params.put("order", order);
            }
        }

        resultObj.put("filterCategory", filterCategory);

        params.put("isStockShare",thirdMerchantBiz.getIsStockShare());

        params.put("page", page);
        params.put("limit", size);
        // The list and the total both get the same Query built from params, page and limit.
        Query query = new Query(params);
        List<GoodsVo> campMinusGoodsList = apiMkStoreCampMinusGoodsMapper.queryCampMinusGoodsList(query);

        Integer goodsCount = apiMkStoreCampMinusGoodsMapper.queryCampMinusGoodsTotal(query);

        if ( null != campMinusGoodsList && campMinusGoodsList.size() > 0 ) {
            for ( GoodsVo goodsVo : campMinusGoodsList ) {
                // Null cart counts become 0, so each returned goods entry carries a number.
                goodsVo.setCart_num(goodsVo.getCart_num() == null ? 0 : goodsVo.getCart_num() );
            }
        }
        resultObj.put("goodsList", campMinusGoodsList);
        resultObj.put("goodsCount", goodsCount);

        return resultObj;
    }
}
