/*
 * Finds which store coupons and discounts a user can apply to one product or to the products in a
 * cart, alongside thin pass-through queries to the discount mapper. Both product paths load the
 * product for the store and ask the discount mapper for the user's discounts, filtered by the
 * product's business type. A discount is kept only when queryDiscountGoodsTotal counts at least
 * one matching product in its scope. The cart path also drops discounts whose validity period has
 * ended, through getValidDiscountList, and attaches the deduplicated list of matched product ids
 * to every kept discount. A product missing from the store, or a store whose merchant code
 * resolves to no merchant, makes the lookup throw RRException.
 */
package com.ralrario.api.service.mk;

import com.google.common.collect.Maps;
import com.ralrario.api.dao.ApiGoodsMapper;
import com.ralrario.api.dao.mk.ApiMkStoreTicketDiscountGoodsMapper;
import com.ralrario.api.dao.mk.ApiMkStoreTicketDiscountMapper;
import com.ralrario.api.dto.UserCouponDto;
import com.ralrario.api.entity.CartVo;
import com.ralrario.api.entity.GoodsVo;
import com.ralrario.api.entity.StoreVo;
import com.ralrario.api.entity.ThirdMerchantBizVo;
import com.ralrario.api.entity.mk.MkStoreTicketDiscountVo;
import com.ralrario.api.service.ApiStoreService;
import com.ralrario.api.service.ApiThirdMerchantBizService;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.DateUtils;
import com.ralrario.common.utils.RRException;
import com.ralrario.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiMkStoreTicketDiscountService{
    private Log logger = LogFactory.getLog(ApiMkStoreTicketDiscountService.class);

	@Autowired
	private ApiMkStoreTicketDiscountMapper mkStoreTicketDiscountMapper;

    @Autowired
    private ApiMkStoreTicketDiscountGoodsMapper apiMkStoreTicketDiscountGoodsMapper;
	
	@Autowired
	private ApiGoodsMapper apiGoodsMapper;
	
	@Autowired
	private ApiMkStoreTicketDiscountGoodsService apiMkStoreTicketDiscountGoodsService;
	
	@Autowired
	private ApiThirdMerchantBizService apiThirdMerchantBizService;
	
    
    @Autowired
    private ApiStoreService apiStoreService;
    
	public MkStoreTicketDiscountVo queryObject(Integer tickDiscId){
		return mkStoreTicketDiscountMapper.queryObject(tickDiscId);
	}
	
	public MkStoreTicketDiscountVo queryTickObjectByIdAndStoreIdAndUserId(Integer couponId,Long storeId,Long userId){
		return mkStoreTicketDiscountMapper.queryTickObjectByIdAndStoreIdAndUserId(couponId, storeId, userId);
	}
	
	public MkStoreTicketDiscountVo queryDiscObjectByUserId(Integer tickDiscId,Long userId){
		return mkStoreTicketDiscountMapper.queryDiscObjectByUserId(tickDiscId, userId);
	}

	public List<MkStoreTicketDiscountVo> queryList(Map<String, Object> map){
		return mkStoreTicketDiscountMapper.queryList(map);
	}

	public int queryTotal(Map<String, Object> map){
		return mkStoreTicketDiscountMapper.queryTotal(map);
	}

	/**
	 * 查询当前用户所在门店可使用的优惠券
	 * @param map
	 * @return
	 */
	public List<MkStoreTicketDiscountVo> queryStoreDiscountByUserId(Map<String, Object> map){
		return mkStoreTicketDiscountMapper.queryStoreDiscountByUserId(map);
	}

	public List<MkStoreTicketDiscountVo> getDiscountByStoreIdList(Map<String, Object> map){
		return mkStoreTicketDiscountMapper.getDiscountByStoreIdList(map);
	}

	public Integer getTotalByDiscountByStoreId(Map<String, Object> map){
		return mkStoreTicketDiscountMapper.getTotalByDiscountByStoreId(map);
	}

	public MkStoreTicketDiscountVo getDiscountByUserCouponId(Integer userCouponId){
		return mkStoreTicketDiscountMapper.getDiscountByUserCouponId(userCouponId);
	}
	
	/**
	 * 通过商品Id查询可用的优惠券和折扣
	 * @param storeId
	 * @param userId
	 * @param goodsId
	 * @return
	 */
	public List<MkStoreTicketDiscountVo> queryStoreDiscountByGoodsId(Integer storeId,long userId,Integer goodsId){
	    // The product must exist for this store; otherwise the whole lookup fails with RRException
	    // rather than returning an empty list.
	    GoodsVo goodsVo = apiGoodsMapper.queryObjectByStoreId(Long.valueOf(goodsId), Long.valueOf(storeId));
        if(goodsVo == null){
            logger.error("商品信息不能为空");
            throw new RRException("商品信息不能为空");
        }
        // Query keys read by getDiscountByStoreIdList: discounts are matched by store, user and
        // the product's business type, with isPast fixed to the first isPast code.
        Map discountMap = Maps.newHashMap();
        discountMap.put("storeId",storeId);
        discountMap.put("userId", userId);
        discountMap.put("goodsBizType", goodsVo.getGoodsBizType());
        discountMap.put("isPast", Dict.isPast.item_0.getItem());
        
        //通过门店 用户 查询优惠券和折扣
        List<MkStoreTicketDiscountVo> mkStoreTicketDiscountList = this.mkStoreTicketDiscountMapper.getDiscountByStoreIdList(discountMap);
        List<MkStoreTicketDiscountVo> discountVoList = new ArrayList<>();
        // Each candidate is checked separately, which costs a store lookup, a merchant lookup and
        // a count query per discount; setGoodsId tags the entity with this product even when it is
        // then dropped.
        for(MkStoreTicketDiscountVo discountEntity : mkStoreTicketDiscountList){ 
            Integer total = queryDiscountGoodsTotal(storeId, goodsId, discountEntity);
            discountEntity.setGoodsId(goodsId);
            // A discount survives only if at least one product in its scope matches this product
            // id.
            if(total > 0){
                discountVoList.add(discountEntity);
            }
        }
        return discountVoList;
	}
	
	/**
	 * 查询购物车商品可用的优惠
	 * @param userCouponDto
	 * @param isUsed
	 * @return
	 */
	public Map queryStoreDiscountByCartGoodsId(UserCouponDto userCouponDto,String isUsed){
	    // The store id is converted through its string form, so a null store id fails here with
	    // NumberFormatException before queryDiscountGoodsTotal's own null check is reached.
	    Integer storeId = Integer.parseInt(String.valueOf(userCouponDto.getStoreId()));
	    long userId = userCouponDto.getUserId();
	    List<CartVo> cartList = userCouponDto.getCartGoodsList();
	    
	    String bizType = userCouponDto.getBizType(); //业务类型
	    List<MkStoreTicketDiscountVo> discountVoList = new ArrayList<>();
	    // Collects one comma-terminated product id per kept discount, so a product matched by
	    // several discounts appears several times.
	    StringBuffer goodsIdStr = new StringBuffer();//商品数组
	    for(CartVo cartVo:cartList){
	        
	        //根据业务类型筛选购物车商品
	        if(bizType.equalsIgnoreCase(cartVo.getGoodsBizType())){
	            Integer goodsId = Integer.parseInt(String.valueOf(cartVo.getGoods_id()));
	            GoodsVo goodsVo = apiGoodsMapper.queryObjectByStoreId(Long.valueOf(goodsId), Long.valueOf(storeId));
	            if(goodsVo == null){
	                logger.error("商品信息不能为空");
	                throw new RRException("商品信息不能为空");
	            }
	            Map discountMap = Maps.newHashMap();
	            discountMap.put("storeId",storeId);
	            discountMap.put("userId", userId);
	            discountMap.put("goodsBizType", goodsVo.getGoodsBizType());
	            discountMap.put("isPast", Dict.isPast.item_0.getItem());
	            // tickDiscId is sent to the mapper only when the caller already holds a selected
	            // coupon.
	            if(userCouponDto.getTickDiscId() != null){
	                discountMap.put("tickDiscId",userCouponDto.getTickDiscId());  //需要过滤已选中的优惠券
	            }
	            List<MkStoreTicketDiscountVo> mkStoreTicketDiscountList = new ArrayList<>();
	            // Without an isUsed value no discount query runs and the list stays empty, so this
	            // cart item contributes nothing.
	            if(StringUtils.isNotEmpty(isUsed)){
	                discountMap.put("isUsed", isUsed);
	                List<MkStoreTicketDiscountVo> resultDiscountList = this.mkStoreTicketDiscountMapper.getDiscountByCartGoodsIdList(discountMap);
	                // Expiry is filtered in Java after the query, in getValidDiscountList.
	                mkStoreTicketDiscountList = getValidDiscountList(resultDiscountList);
	            }
	            
	            for(MkStoreTicketDiscountVo discountEntity : mkStoreTicketDiscountList){ 
	                Integer total = queryDiscountGoodsTotal(storeId, goodsId, discountEntity);
	                discountEntity.setGoodsId(goodsId);
	                if(total > 0){
	                    goodsIdStr.append(goodsId+",");
	                    discountVoList.add(discountEntity);
	                }
	            }
	        }
	    }
	    // goodsIdStr is non-empty exactly when at least one discount was kept; otherwise the empty
	    // discount list is returned without goods lists.
	    if(goodsIdStr != null && !goodsIdStr.toString().equalsIgnoreCase("")){
            // Example: goods 5 matched by two discounts and goods 8 by one give "5,5,8,", which
            // split returns as ["5","5","8"] because trailing empty strings are dropped.
            String[] gid = goodsIdStr.toString().split(",");  
            Integer []  goodsIds = new Integer[gid.length]  ;
            for(int i=0;i<gid.length;i++){
                goodsIds[i] = Integer.parseInt(gid[i]);
            }
             
            // Removes duplicates while keeping first-seen order, so the example yields [5, 8].
            List goodsList = new ArrayList();  
            for (Integer goods : goodsIds) {  
                if (!goodsList.contains(goods)) {  
                    goodsList.add(goods);  
                }  
            }
            // Every kept discount receives the same list of all matched product ids in the cart,
            // not just the product it was matched on.
            for(MkStoreTicketDiscountVo vo: discountVoList){
                vo.setGoodsList(goodsList);
            }
        }
	    // Callers read the result from the map under the key discountVoList.
	    Map map = new HashMap<>();
	    map.put("discountVoList", discountVoList);
        return map;
	}
	
	/**
	 * 查询优惠券适用的商品列表
	 * @param storeId
	 * @param goodsId
	 * @param discountEntity
	 * @return
	 */
	public List<GoodsVo> queryDiscountGoodsList(Integer storeId,Integer goodsId,MkStoreTicketDiscountVo discountEntity){
	    // Returns the products in a discount's scope that match the given product, using the same
	    // store and merchant lookups as queryDiscountGoodsTotal.
	    if(storeId == null){
	        logger.error("门店id不能为空");
            throw new RRException("门店id不能为空");
	    }
	    StoreVo storeVo = apiStoreService.queryObject(Long.valueOf(storeId));
        ThirdMerchantBizVo thirdMerchantBiz = new ThirdMerchantBizVo();
        // When the store is not found, thirdMerchantBiz stays a freshly constructed object and its
        // isStockShare value goes into the query; a found store whose merchant code matches no
        // merchant is an error.
        if(storeVo != null){
             thirdMerchantBiz = apiThirdMerchantBizService.getThirdMerchangByCode(storeVo.getThirdPartyMerchCode());
            if(null==thirdMerchantBiz){
                logger.error("第三方商户为空");
                throw new RRException("第三方商户为空");
            }
        }
	    
	    Map params = Maps.newHashMap();
	    // This fields entry is removed and replaced below, so the category column set here never
	    // reaches the mapper.
	    params.put("fields", "psr1.category_id");
        params.put("store_id", storeId);
        params.put("tickDiscId", discountEntity.getTickDiscId());
        params.put("applyType", discountEntity.getApplyType());

        //查询产品列表
        params.remove("fields");
        // fields is a column list handed to the mapper as a string; changing it changes which
        // GoodsVo properties come back filled.
        params.put("fields", "a.id,a.name,a.goods_brief,a.list_pic_url,psr1.retail_price,psr1.market_price,b.id as product_id,psr1.stock_num");
        params.put("is_hot", "1");//是否显示在首页 1(在首页显示)
        params.put("is_delete", 0);
        params.put("store_id", storeId);
        params.put("isStockShare", thirdMerchantBiz.getIsStockShare());
        params.put("goodsId", goodsId);
        
        //通过优惠券查询商品列表
        List<GoodsVo> goodsVoList = this.apiMkStoreTicketDiscountGoodsMapper.queryDiscountGoodsList(params);
	    return goodsVoList;
	}
	
	
	/**
	 * 查询商品总数
	 * @param storeId
	 * @param goodsId
	 * @param discountEntity
	 * @return
	 */
	public Integer queryDiscountGoodsTotal(Integer storeId,Integer goodsId,MkStoreTicketDiscountVo discountEntity){
	    // A null store id is rejected with RRException before unboxing it for the store lookup
	    // would throw.
	    if(storeId == null){
            logger.error("门店id不能为空");
            throw new RRException("门店id不能为空");
        }
	    StoreVo storeVo = apiStoreService.queryObject(Long.valueOf(storeId));
        ThirdMerchantBizVo thirdMerchantBiz = new ThirdMerchantBizVo();
        if(storeVo != null){
             thirdMerchantBiz = apiThirdMerchantBizService.getThirdMerchangByCode(storeVo.getThirdPartyMerchCode());
            if(null==thirdMerchantBiz){
                logger.error("第三方商户为空");
                throw new RRException("第三方商户为空");
            }
        }
	    // Same parameters as queryDiscountGoodsList apart from the fields entry, and the mapper's
	    // count is returned instead of rows; both product paths keep a discount only when this
	    // count is greater than zero.
	    Map params = Maps.newHashMap();
        params.put("tickDiscId", discountEntity.getTickDiscId());
        params.put("applyType", discountEntity.getApplyType());
        params.put("is_hot", "1");//是否显示在首页 1(在首页显示)
        params.put("is_delete", 0);
        params.put("store_id", storeId);
        params.put("isStockShare", thirdMerchantBiz.getIsStockShare());
        params.put("goodsId", goodsId);
        //通过优惠券查询商品列表
        return this.apiMkStoreTicketDiscountGoodsMapper.queryDiscountGoodsTotal(params);
        
	}
	
	/**
	 * Keeps a discount only when its effectTimeType is one of the two codes checked below and
	 * DateUtils.compareDate(endDate, now) returns false for its computed end date; discounts with
	 * any other type are dropped.
	 */
	private List<MkStoreTicketDiscountVo> getValidDiscountList(List<MkStoreTicketDiscountVo> discountVoParamList){
	    List<MkStoreTicketDiscountVo> discountVoList = new ArrayList<>();
	    for(MkStoreTicketDiscountVo discountVo: discountVoParamList){
	    	//如果查询出的定时失效的优惠券
	        if(discountVo.getEffectTimeType().equalsIgnoreCase(Dict.effectTimeType.item_00.getItem())){
	            // Fixed-period coupons end at their stored fixEndTime.
	            Date endDate = discountVo.getFixEndTime(); //失效日期
	            if(!DateUtils.compareDate(endDate, new Date())){
	                discountVoList.add(discountVo);
	            }
	        }
	        //如果查询出的即时失效的优惠券
	        if(discountVo.getEffectTimeType().equalsIgnoreCase(Dict.effectTimeType.item_01.getItem())){
	        	 // Relative-period coupons end validDayNum plus postponeNum days after addTime,
	        	 // with empty values counting as 0. Example: validDayNum "7" and postponeNum "3"
	        	 // give an end date ten days after addTime; a non-numeric value throws
	        	 // NumberFormatException.
	        	 String validDayNum = StringUtils.isNotEmpty(discountVo.getValidDayNum()) ? discountVo.getValidDayNum() : "0";
	        	 String postponeNum = StringUtils.isNotEmpty(discountVo.getPostponeNum()) ? discountVo.getPostponeNum() : "0";
	        	 Integer day = Integer.parseInt(postponeNum) + Integer.parseInt(validDayNum);
	        	 Date endDate = DateUtils.addDay(discountVo.getAddTime(), day);
	        	 if(!DateUtils.compareDate(endDate, new Date())){
	                 discountVoList.add(discountVo);
	             }
	        }
	    }
	    return discountVoList;
	}
	
	public Integer updateDiscount(MkStoreTicketDiscountVo discountVo){
		return this.mkStoreTicketDiscountMapper.update(discountVo);
	}
	
}
