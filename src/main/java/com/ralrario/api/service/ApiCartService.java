/*
 * Keeps a user's store cart and prices a checkout from it. save and addByGoodsId write cart rows
 * through the mapper, then bring every row's price up to date: first to the current product price,
 * then to any crash price found for the cart. getCartMoney builds the line list and returns counts
 * and amounts split by four order business types. This is either one unsaved line for a direct
 * purchase or the user's checked cart rows. getCheckOut expects cart data of exactly that shape.
 * It adds freight per line and asks the coupon and camp services for candidates per type. It then
 * chooses a camp first and a coupon only where no camp applies, and returns all totals and choices
 * in one flat map.
 */
package com.ralrario.api.service;

import com.google.common.collect.Maps;
import com.ralrario.api.dao.ApiCartMapper;
import com.ralrario.api.dao.ApiFreightMapper;
import com.ralrario.api.dao.ApiGoodsCrashMapper;
import com.ralrario.api.dao.ApiGoodsMapper;
import com.ralrario.api.dao.ApiProductMapper;
import com.ralrario.api.dao.ApiStoreMapper;
import com.ralrario.api.dao.ApiThirdMerchantBizMapper;
import com.ralrario.api.dto.CampMinusDto;
import com.ralrario.api.dto.CheckOutDto;
import com.ralrario.api.dto.UserCouponDto;
import com.ralrario.api.entity.CartVo;
import com.ralrario.api.entity.FreightEntity;
import com.ralrario.api.entity.GoodsCrashVo;
import com.ralrario.api.entity.GoodsVo;
import com.ralrario.api.entity.ProductVo;
import com.ralrario.api.entity.StoreVo;
import com.ralrario.api.entity.ThirdMerchantBizVo;
import com.ralrario.api.entity.UserCouponVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.service.mk.ApiMkStoreCampMinusService;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.Constant;
import com.ralrario.common.utils.MapUtils;
import com.ralrario.common.utils.RRException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring creates one shared instance; it keeps no mutable fields of its own, only the logger and
 * the injected mappers and services, so calls share no state through this class.
 */
@Service
public class ApiCartService {

	private Log logger = LogFactory.getLog(ApiCartService.class);

	@Autowired
	private ApiCartMapper cartDao;
	@Autowired
	private ApiGoodsCrashMapper apiGoodsCrashMapper;
	@Autowired
	private ApiProductMapper apiProductMapper;
	@Autowired
	private ApiGoodsMapper apiGoodsMapper;
	@Autowired
	private ApiGoodsSpecificationService apiGoodsSpecificationService;
	@Autowired
	private ApiStoreMapper apiStoreMapper;
	@Autowired
	private ApiThirdMerchantBizMapper apiThirdMerchantBizMapper;
	@Autowired
	private ApiFreightMapper apiFreightMapper;
	/**
	 * These two services supply the candidate coupon and camp lists for each business type in
	 * getCheckOut.
	 */
	@Autowired
	private ApiUserCouponService apiUserCouponService;
	@Autowired
	private ApiMkStoreCampMinusService apiMkStoreCampMinusService;


	public CartVo queryObject(Integer id){
		return cartDao.queryObject(id);
	}
	
	public CartVo queryObjectByGoodsIdAndUserId(Long goods_id, Long user_id, Long storeId){
		return cartDao.queryObjectByGoodsIdAndUserId(goods_id, user_id, storeId);
	}
	
	public List<CartVo> queryList(Map<String, Object> map){
		return cartDao.queryList(map);
	}
	
	public List<CartVo> queryValidCartList(Map<String, Object> map){
		return cartDao.queryValidCartList(map);
	}
	
	public int queryTotal(Map<String, Object> map){
		return cartDao.queryTotal(map);
	}
	
	/**
	 * Inserts the row, then re-reads the user's cart rows with a query keyed on user_id alone and
	 * rewrites any row whose stored price is out of date. Because addByGoodsId creates new rows
	 * through this method, every first add of a goods also refreshes the rest of the cart.
	 */
	public void save(CartVo cart) {
		cartDao.save(cart);
		
		//组装购物车中实时的分店商品价格
		Map cartParam = Maps.newHashMap();
		cartParam.put("user_id",cart.getUser_id());
		List<CartVo> cartInfoList = cartDao.queryList(cartParam);
		//判断当前购物车是否存在需要特价的商品
		Map crashParam = Maps.newHashMap();
		List<Long> goods_ids =  new ArrayList<>();
		List<CartVo> cartUpdateList =  new ArrayList<>();
		// goods_ids gathers only checked rows and feeds the crash query below; when the user's
		// cart comes back empty, the saved row's goods id is used instead.
		if(cartInfoList!=null && cartInfoList.size()>0){
			for (CartVo cartItem : cartInfoList) {
				if(null!=cartItem.getChecked() && 1==cartItem.getChecked()){
					goods_ids.add(cartItem.getGoods_id());
				}
				// Brings the stored price in line with the current product price.
				// BigDecimal.equals also compares scale, so 10.0 against 10.00 counts as a change
				// and the row is rewritten with the same amount.
				if(!cartItem.getRetail_price().equals(cartItem.getRetail_product_price())){
					cartItem.setRetail_price(cartItem.getRetail_product_price());
					cartUpdateList.add(cartItem);
				}

			}
		}else{
			goods_ids.add(cart.getGoods_id());
		}

		crashParam.put("store_id",cart.getStore_id());
		crashParam.put("goods_ids",goods_ids);
		// A crash row names a goods plus a goods_crash_id and product_crash_id. When that goods is
		// checked and some other row of the cart holds exactly that crash goods and product, the
		// goods row takes retail_crash_price.
		List<GoodsCrashVo> goodsCrashList = apiGoodsCrashMapper.queryList(crashParam);
		if(null != goodsCrashList){
			for(GoodsCrashVo crashVo :goodsCrashList){
				for (CartVo cartItem : cartInfoList) {
					// This runs after the product-price sync on the same objects, so a crash price
					// replaces the synced price rather than the other way round.
					if(null!=cartItem.getChecked() && 1==cartItem.getChecked() && cartItem.getGoods_id().equals(crashVo.getGoods_id())){
							for (CartVo cartCrash : cartInfoList) {
								if(!cartCrash.getId().equals(cartItem.getId())
									&& cartCrash.getGoods_id().equals(crashVo.getGoods_crash_id())
										&& cartCrash.getProduct_id().equals(crashVo.getProduct_crash_id())
								){
									cartItem.setRetail_price(crashVo.getRetail_crash_price());
									cartUpdateList.add(cartItem);
								}
							}

					}

     			}
			}
		}

		// Rows are written only after all price changes are settled, and rows that kept their
		// price are not written at all.
		if(null != cartUpdateList && cartUpdateList.size()>0){
			for (CartVo cartItem : cartUpdateList) {
				cartDao.update(cartItem);
			}
		}


	}
	
	public void update(CartVo cart){
		cartDao.update(cart);
	}
	
	public void delete(Long id){
		cartDao.delete(id);
	}
	
	public void deleteBatch(Integer[] ids){
		cartDao.deleteBatch(ids);
	}

	//根据指定的商品ID列表，选择或者取消选择商品
	public void updateCheck(String[]goodsIds, Integer isChecked, Long userId, Long storeId){
		cartDao.updateCheck(goodsIds,isChecked,userId, storeId);
	}
	
	public void deleteByProductIds(String[] productIds,Long storeId){
		cartDao.deleteByProductIds(productIds,storeId);
	}
	
	/**
	 * 添加商品到购物车
	 * @param user_id
	 * @param goods_id
	 * @param store_id
	 */
	public Map addByGoodsId(Long user_id, Long goods_id, Long store_id) {

		// Both successful paths return errno 0; the only failure this method raises itself is
		// RRException on missing stock.
		Map<String, Object> resultObj = Maps.newHashMap();
	    resultObj.put("errno", 0);
	    resultObj.put("errmsg", "添加成功");
	    
	    //判断购物车中是否存在此规格商品
	    Map cartParam = Maps.newHashMap();
	    cartParam.put("user_id",user_id);
	    cartParam.put("goods_id",goods_id);
	    cartParam.put("store_id", store_id);
	    List<CartVo> cartInfoList = cartDao.queryList(cartParam);
	    // A row for this goods already in this store only has its number raised by one through
	    // update, e.g. 2 becomes 3. No stock check or price refresh runs on this path.
	    if(null != cartInfoList && cartInfoList.size() > 0){
	    	CartVo cartVo = cartInfoList.get(0);
	    	cartVo.setNumber(cartVo.getNumber() + 1);
	    	update(cartVo);
	    	return resultObj;
	    }
	    
	    //取得规格的信息,判断规格库存
		ProductVo productVo = apiProductMapper.queryOneByGoodsId(goods_id,store_id);
		// A missing product is reported as stock 0, so the message reads the same as for an empty
		// product.
		if (null == productVo || productVo.getStock_num() < 1) {
			Integer stockNum = (null == productVo ? Integer.valueOf(0) : productVo.getStock_num());
			logger.error("库存不足,仅剩余"+stockNum);
			throw new RRException("库存不足,仅剩余"+stockNum);
		}
		//取得商品的信息
		GoodsVo goodsVo = apiGoodsMapper.queryObjectByStoreId(goods_id,store_id);
		
		//添加到购物车
		CartVo cartInfo = new CartVo();
		cartInfo.setGoods_id(productVo.getGoods_id());
		cartInfo.setProduct_id(productVo.getId());
		cartInfo.setGoods_sn(productVo.getGoods_sn());
		cartInfo.setGoods_name(goodsVo.getName());
		cartInfo.setList_pic_url(goodsVo.getList_pic_url());
		// A new row always starts at quantity 1 and checked, so it counts toward getCartMoney's
		// checked totals at once.
		cartInfo.setNumber(1);
		cartInfo.setStore_id(store_id);
		cartInfo.setUser_id(user_id);
		cartInfo.setRetail_price(productVo.getRetail_price());
		cartInfo.setMarket_price(productVo.getMarket_price());
		cartInfo.setGoods_specification_name_value(productVo.getGoods_specification_name_value());
		cartInfo.setGoods_specification_ids(productVo.getGoods_specification_ids());
		cartInfo.setChecked(1);
		cartInfo.setGoodsBizType(goodsVo.getGoodsBizType());
		cartInfo.setMerchSn(goodsVo.getMerchSn());
		// save rather than update is used, so the new row also triggers the cart-wide price
		// refresh.
		save(cartInfo);
		return resultObj;
	}
	
	public List<CartVo> queryCartByGoodsBizType(String goodsBizType) {
		return cartDao.queryCartByGoodsBizType(goodsBizType);
	}
	
	
	/**
	 * Returns cartList and a cartTotal map; getCheckOut looks both up by these exact key names, so
	 * renaming a key here breaks it.
	 */
	public Map<String, Object> getCartMoney(UserVo loginUser, CheckOutDto checkOutDto, Long storeId){
		Map<String, Object> resultObj = Maps.newHashMap();
		
		Long goodsId = checkOutDto.getGoodsId();
		Integer number = checkOutDto.getNumber();
		String checkCart = checkOutDto.getCheckCart();
		
		Integer goodsCount = 0;//所有购物车中商品的数量
		BigDecimal goodsAmount = Constant.ZERO;//购物车总金额 
		Integer checkedGoodsCount = 0;//购物车选中商品的数量 
		BigDecimal checkedGoodsAmount = Constant.ZERO;//购物车选中的商品的总金额
		// Checked amounts split by order business types item_00, item_02, item_10 and item_11. A
		// checked line whose type is none of these adds to checkedGoodsAmount only.
		BigDecimal checkedGoodsAmount00 = Constant.ZERO;
		BigDecimal checkedGoodsAmount02= Constant.ZERO;
		BigDecimal checkedGoodsAmount10= Constant.ZERO;
		BigDecimal checkedGoodsAmount11= Constant.ZERO;
		List<CartVo> cartList = new ArrayList<>();
		// A goodsId in the DTO means a direct purchase: one line is built from the goods record
		// and never saved, and the user's cart is not read. Its quantity comes from the DTO and
		// its user from checkOutDto's login user, not from the loginUser argument.
		if (goodsId != null) {
			GoodsVo goodsVo = apiGoodsMapper.queryObjectByStoreId(goodsId,storeId);
			if (goodsVo == null) {
				logger.error("商品信息不存在");
				throw new RRException("商品信息不存在");
			}else if (goodsVo.getGoods_number() ==0) {
				logger.error("商品库存不足");
				throw new RRException("商品库存不足");
			}
			
			//如果传了具体商品，走这里的逻辑
			CartVo vo = new CartVo();
			vo.setGoodsBizType(goodsVo.getGoodsBizType());
			vo.setGoods_id(goodsVo.getId());
			vo.setNumber(number);
			vo.setUser_id(checkOutDto.getLoginUser().getId());
			vo.setSku(goodsVo.getSku());
			vo.setGoods_sn(goodsVo.getGoods_sn());
			vo.setGoods_name(goodsVo.getName());
			vo.setRetail_price(goodsVo.getRetail_price());
			// Store and product ids come from the goods record, not from the storeId argument.
			vo.setStore_id((long) goodsVo.getStoreId());
			vo.setChecked(1);
			vo.setList_pic_url(goodsVo.getList_pic_url());
			vo.setProduct_id((long) goodsVo.getProduct_id());
			vo.setMarket_price(goodsVo.getMarket_price());
			cartList.add(vo);
		} else {
			//取得购物车商品
			Map param = Maps.newHashMap();
			param.put("user_id", loginUser.getId());
			param.put("store_id", storeId);
			param.put("checkCart", checkCart);
			param.put("checked", "1");
			//设置是否是总仓的属性
			param.putAll(setIsStockShare(storeId));
			cartList = cartDao.queryList(param);
		}
 
		// Each line adds price × number. For example, a checked type-00 line at 12.50 × 2 and a
		// checked type-10 line at 3.00 × 1 give goodsAmount 28.00, checkedGoodsAmount 28.00,
		// checkedGoodsAmount00 25.00 and checkedGoodsAmount10 3.00.
		for (CartVo cartItem : cartList) {
			goodsCount=goodsCount+cartItem.getNumber();
			goodsAmount = goodsAmount.add(cartItem.getRetail_price().multiply(new BigDecimal(cartItem.getNumber())));

			// A null checked value counts as unchecked. goodsBizType is compared without regard to
			// case and must be non-null on every checked line.
			if(null != cartItem.getChecked() && 1 == cartItem.getChecked()){
				if (cartItem.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_00.getItem())) {
					checkedGoodsAmount00 = checkedGoodsAmount00.add(cartItem.getRetail_price().multiply(new BigDecimal(cartItem.getNumber())));
				}
				if (cartItem.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_02.getItem())) {
					checkedGoodsAmount02 = checkedGoodsAmount02.add(cartItem.getRetail_price().multiply(new BigDecimal(cartItem.getNumber())));
				}
				if (cartItem.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_10.getItem())) {
					checkedGoodsAmount10 = checkedGoodsAmount10.add(cartItem.getRetail_price().multiply(new BigDecimal(cartItem.getNumber())));
				}
				if (cartItem.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_11.getItem())) {
					checkedGoodsAmount11 = checkedGoodsAmount11.add(cartItem.getRetail_price().multiply(new BigDecimal(cartItem.getNumber())));
				}
				checkedGoodsCount = checkedGoodsCount+cartItem.getNumber();
				checkedGoodsAmount = checkedGoodsAmount.add(cartItem.getRetail_price().multiply(new BigDecimal(cartItem.getNumber())));
			}
		}

		// Maps.newHashMap returns a HashMap, and getCheckOut casts cartTotal to HashMap, so the
		// map type must stay.
		resultObj.put("cartList", cartList);
		Map<String, Object> cartTotal = Maps.newHashMap();
		cartTotal.put("goodsCount", goodsCount);
		cartTotal.put("goodsAmount", goodsAmount);
		cartTotal.put("checkedGoodsCount", checkedGoodsCount);
		cartTotal.put("checkedGoodsAmount", checkedGoodsAmount);
		cartTotal.put("checkedGoodsAmount00", checkedGoodsAmount00);
		cartTotal.put("checkedGoodsAmount02", checkedGoodsAmount02);
		cartTotal.put("checkedGoodsAmount10", checkedGoodsAmount10);
		cartTotal.put("checkedGoodsAmount11", checkedGoodsAmount11);

		resultObj.put("cartTotal", cartTotal);
		
		return resultObj;
	}

	/**
	 * 设置总仓分仓的属性
	 * @param storeId
	 * @return
	 */
	private Map setIsStockShare(Long storeId) {
		// Returns an empty map when the store is not found, so no isStockShare key reaches the
		// cart query. A store whose merchant code resolves to no merchant aborts the whole call
		// with RRException.
		Map param = Maps.newHashMap();
		StoreVo storeVo = apiStoreMapper.queryObject(storeId);
		if(storeVo != null) {
			ThirdMerchantBizVo thirdMerchantBiz = apiThirdMerchantBizMapper.getThirdMerchangByCode(storeVo.getThirdPartyMerchCode());
			if(null == thirdMerchantBiz){
				logger.error("第三方商户为空");
				throw new RRException("第三方商户为空");
			}
			param.put("isStockShare",thirdMerchantBiz.getIsStockShare());
		}
		return param;
	}
	public Integer queryCartNumByStoreId(Map<String, Object> map){
		return cartDao.queryCartNumByStoreId(map);
	}
	
	/**
	 * 计算优惠券场景下的价格
	 * @param checkedCoupon
	 * @param actualPrice
	 * @param checkedGoodsList
	 * @return
	 */
	public BigDecimal mathActualPrice(UserCouponVo checkedCoupon, BigDecimal actualPrice, List<CartVo> checkedGoodsList){
		// Handles two coupon kinds. tickDiscType item_00 subtracts typeMoney from the incoming
		// price, e.g. 100.00 with typeMoney 10 gives 90.00. item_01 ignores the incoming price and
		// rebuilds it from the lines. A null coupon or any other type returns actualPrice
		// unchanged.
		BigDecimal matchedGoodsAmount = Constant.ZERO;
		BigDecimal otherGoodsAmount = Constant.ZERO;
	    if (checkedCoupon != null) {
	    	// 优惠券全场通用
	    	if (checkedCoupon.getTickDiscType().equalsIgnoreCase(Dict.tickDiscType.item_00.getItem())) {
	    		actualPrice = actualPrice.subtract(checkedCoupon.getTypeMoney());
	    	}
	    	// 优惠券部分通用
	    	if (checkedCoupon.getTickDiscType().equalsIgnoreCase(Dict.tickDiscType.item_01.getItem())) {
	    		// checkedGoodsList holds checked lines of every type, so lines outside the
	    		// coupon's type are skipped and count toward neither sum; without the skip, other
	    		// types' goods would be priced into this type's total. A coupon with no business
	    		// type takes every line.
	    		for (int i = 0; i < checkedGoodsList.size(); i++) {
					CartVo cartVo = checkedGoodsList.get(i);
					// 只计算优惠券所属业务类型的商品
					if (checkedCoupon.getGoodsBizType() != null && !checkedCoupon.getGoodsBizType().equalsIgnoreCase(cartVo.getGoodsBizType())) continue;
					List<Integer> goodsIds = checkedCoupon.getGoodsList();
					boolean matched = false;
					// The coupon's goods ids are Integer and are widened to Long for the
					// comparison; goodsList must be non-null for a partial coupon.
					for (int j = 0; j < goodsIds.size(); j++) {
						// 找到商品，进行价格计算
						if(cartVo.getGoods_id().compareTo(Long.valueOf(goodsIds.get(j)))==0){
							matched = true;
							break;
						}
					}
					if(matched){
						matchedGoodsAmount = matchedGoodsAmount.add(cartVo.getRetail_price().multiply(BigDecimal.valueOf(cartVo.getNumber())));
					}else{
						otherGoodsAmount = otherGoodsAmount.add(cartVo.getRetail_price().multiply(BigDecimal.valueOf(cartVo.getNumber())));
					}
	    		}
				// 适用商品按 typeMoney 折扣计价，其余商品按原价
				actualPrice = otherGoodsAmount.add(matchedGoodsAmount.multiply(checkedCoupon.getTypeMoney().multiply(new BigDecimal(0.1))).setScale(2, BigDecimal.ROUND_HALF_UP));
	    	}
	    	
		}    
		return actualPrice;
	}
	
	
	/**
	 * 计算会卡场景下的价格
	 * @param checkedCampMinus
	 * @param actualPrice
	 * @param checkedGoodsList
	 * @return
	 */
	public BigDecimal mathActualPriceByCamp(CampMinusDto checkedCampMinus, BigDecimal actualPrice, List<CartVo> checkedGoodsList){
		// Camp types item_00 and item_01 subtract money from the price. Types item_10 and item_11
		// apply the same tenths discount as mathActualPrice's partial case, but over the camp's
		// goodsIds. Any other type returns the price unchanged.
		BigDecimal matchedGoodsAmount = Constant.ZERO;
		BigDecimal otherGoodsAmount = Constant.ZERO;
		if (checkedCampMinus != null) {
			// 会卡 全场通用
	    	if((checkedCampMinus.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_00.getItem()))
	    	 ||(checkedCampMinus.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_01.getItem()))) {
	    		actualPrice = actualPrice.subtract(checkedCampMinus.getMoney());
	    	}
			// 会卡 部分通用
	    	if((checkedCampMinus.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_10.getItem()))
	    	 ||(checkedCampMinus.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_11.getItem()))) {
	    		for (int i = 0; i < checkedGoodsList.size(); i++) {
					CartVo cartVo = checkedGoodsList.get(i);
					// 只计算会卡所属业务类型的商品
					if (checkedCampMinus.getGoodsBizType() != null && !checkedCampMinus.getGoodsBizType().equalsIgnoreCase(cartVo.getGoodsBizType())) continue;
					List<Integer> goodsIds = checkedCampMinus.getGoodsIds();
					boolean matched = false;
					for (int j = 0; j < goodsIds.size(); j++) {
						// 找到商品，进行价格计算
						if(cartVo.getGoods_id().compareTo(Long.valueOf(goodsIds.get(j)))==0){
							matched = true;
							break;
						}
					}
					if(matched){
						matchedGoodsAmount = matchedGoodsAmount.add(cartVo.getRetail_price().multiply(BigDecimal.valueOf(cartVo.getNumber())));
					}else{
						otherGoodsAmount = otherGoodsAmount.add(cartVo.getRetail_price().multiply(BigDecimal.valueOf(cartVo.getNumber())));
					}
	    		}
	    		// Example: matched 30.00 with money 9 gives 27.00, and 10.00 of other goods brings
	    		// the result to 37.00.
	    		actualPrice = otherGoodsAmount.add(matchedGoodsAmount.multiply(checkedCampMinus.getMoney().multiply(new BigDecimal(0.1))).setScale(2, BigDecimal.ROUND_HALF_UP));
	    	}
	    	
			
		}
		return actualPrice;
	}
	
	/**
	 * Needs checkOutDto.getCartData() in getCartMoney's shape. The steps run in a fixed order,
	 * because each uses the one before: checked lines, freight, candidate discounts, camp choice,
	 * coupon choice, freight added back, then tagging of lines.
	 */
	public Map<String, Object> getCheckOut(CheckOutDto checkOutDto)  {
     	Map<String, Object> resultObj = Maps.newHashMap();
        /**
         * 数据准备
         */
     	UserVo loginUser = checkOutDto.getLoginUser();
		String  checkCart = checkOutDto.getCheckCart();
		Long storeId = checkOutDto.getStoreId();
		Long tickDiscId00 = checkOutDto.getTickDiscId00();
		Long tickDiscId02 = checkOutDto.getTickDiscId02();
		Long tickDiscId10 = checkOutDto.getTickDiscId10();
		Long tickDiscId11 = checkOutDto.getTickDiscId11();
		Integer campId00 = checkOutDto.getCampId00();
		Integer campId02 = checkOutDto.getCampId02();
		Integer campId10 = checkOutDto.getCampId10();
		Integer campId11 = checkOutDto.getCampId11();
		
		Map<String, Object> cartData = checkOutDto.getCartData();
   
        /**
         * 获取要购买的商品
         */
        List<CartVo> checkedGoodsList = new ArrayList<>();
        List<CartVo> cartGoodsList = (List<CartVo>) cartData.get("cartList");
		// getChecked() is unboxed here, so every line must carry a checked value. The list holds
		// the same CartVo objects as cartData, so the isCamp and isDiscount flags set later show
		// through cartData as well.
		for (CartVo cartEntity : cartGoodsList ) {
			if (cartEntity.getChecked() == 1) {
				checkedGoodsList.add(cartEntity);
			}
		}

        /**
         * 按照分仓计算价格
         */
        BigDecimal goodsTotalPrice = ((HashMap<String, BigDecimal>) cartData.get("cartTotal")).get("checkedGoodsAmount");
        // Each per-type amount must be non-null, since it is compared with zero below and used as
        // that type's starting price.
        BigDecimal goodsTotalPrice00 = ((HashMap<String, BigDecimal>) cartData.get("cartTotal")).get("checkedGoodsAmount00");
        BigDecimal goodsTotalPrice02 = ((HashMap<String, BigDecimal>) cartData.get("cartTotal")).get("checkedGoodsAmount02");
        BigDecimal goodsTotalPrice10 = ((HashMap<String, BigDecimal>) cartData.get("cartTotal")).get("checkedGoodsAmount10");
        BigDecimal goodsTotalPrice11 = ((HashMap<String, BigDecimal>) cartData.get("cartTotal")).get("checkedGoodsAmount11");
		BigDecimal freightPrice00 = Constant.ZERO;
		BigDecimal freightPrice02 = Constant.ZERO;
		BigDecimal freightPrice10 = Constant.ZERO;
		BigDecimal freightPrice11 = Constant.ZERO;
		Boolean isBizType00 = false;
		Boolean isBizType02 = false;
		Boolean isBizType10 = false;
		Boolean isBizType11 = false;
			// Freight is looked up per checked line by goods id and store, and added once per line
			// whatever its quantity. For example, two type-00 lines with default freight 5.00 and
			// 8.00 give freightPrice00 13.00. A goods with no freight record adds nothing but
			// still marks its type as present.
			for (CartVo vo : checkedGoodsList ) {
				if (StringUtils.isEmpty(checkCart)) {
					if (vo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_00.getItem())) {
						FreightEntity freightEntity = apiFreightMapper.queryObjectByGoodsId(vo.getGoods_id(),storeId);
						freightPrice00 = (freightEntity!=null?freightEntity.getDefaultFreight().add(freightPrice00):freightPrice00);
						isBizType00 = true;
					}

					if (vo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_02.getItem())) {
						FreightEntity freightEntity = apiFreightMapper.queryObjectByGoodsId(vo.getGoods_id(),storeId);
						freightPrice02 = (freightEntity!=null?freightEntity.getDefaultFreight().add(freightPrice02):freightPrice02) ;
						isBizType02 = true;
					}

					if (vo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_10.getItem())) {
						FreightEntity freightEntity = apiFreightMapper.queryObjectByGoodsId(vo.getGoods_id(),storeId);
						freightPrice10 = (freightEntity!=null?freightEntity.getDefaultFreight().add(freightPrice10):freightPrice10) ;
						isBizType10 = true;
					}

					if (vo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_11.getItem())) {
						FreightEntity freightEntity = apiFreightMapper.queryObjectByGoodsId(vo.getGoods_id(),storeId);
						freightPrice11 = (freightEntity!=null?freightEntity.getDefaultFreight().add(freightPrice11):freightPrice11) ;
						isBizType11 = true;
					}
				}else {
					// With checkCart set, a value equal to item_11 charges freight only for
					// type-11 lines. Any other value charges types 00, 02 and 10, and leaves
					// type-11 freight at zero and isBizType11 false.
					if (Dict.orderBizType.item_11.getItem().equalsIgnoreCase(checkCart)) {
						if (vo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_11.getItem())) {
							FreightEntity freightEntity = apiFreightMapper.queryObjectByGoodsId(vo.getGoods_id(),storeId);
							freightPrice11 = (freightEntity!=null?freightEntity.getDefaultFreight().add(freightPrice11):freightPrice11) ;
							isBizType11 = true;
						}
					}else {
						if (vo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_00.getItem())) {
							FreightEntity freightEntity = apiFreightMapper.queryObjectByGoodsId(vo.getGoods_id(),storeId);
							freightPrice00 = (freightEntity!=null?freightEntity.getDefaultFreight().add(freightPrice00):freightPrice00) ;
							isBizType00 = true;
						}

						if (vo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_02.getItem())) {
							FreightEntity freightEntity = apiFreightMapper.queryObjectByGoodsId(vo.getGoods_id(),storeId);
							freightPrice02 = (freightEntity!=null?freightEntity.getDefaultFreight().add(freightPrice02):freightPrice02) ;
							isBizType02 = true;
						}

						if (vo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_10.getItem())) {
							FreightEntity freightEntity = apiFreightMapper.queryObjectByGoodsId(vo.getGoods_id(),storeId);
							freightPrice10 = (freightEntity!=null?freightEntity.getDefaultFreight().add(freightPrice10):freightPrice10) ;
							isBizType10 = true;
						}
					}

				}
			}

        // orderTotalPrice is the amount before any discount: the checked goods amount plus all
        // four freights.
        BigDecimal orderTotalPrice = goodsTotalPrice.add(freightPrice00).add(freightPrice02).add(freightPrice10).add(freightPrice11);

        /**
         * 查询能用的优惠券， 会卡
         */
		List<UserCouponVo> couponList00= null,couponList02= null,couponList10 = null,couponList11= null;
		List<CampMinusDto> campList00= null,campList02= null,campList10 = null,campList11= null;

        // Candidates are fetched only for a type with a positive subtotal; otherwise both lists
        // stay null and checkedCampMinus treats the type as having no camp. The DTO carries the
        // whole cart list, not only checked lines. It passes a preselected camp or coupon id only
        // when that id is non-null and non-zero.
        if(goodsTotalPrice00.compareTo(Constant.ZERO)>0){
			// 查询可用优惠券列表
			UserCouponDto userCouponDto00 = new UserCouponDto();
			userCouponDto00.setUserId(loginUser.getId());
			userCouponDto00.setStoreId(storeId);
			userCouponDto00.setGoodsTotalPrice(goodsTotalPrice00);
			userCouponDto00.setCartGoodsList(cartGoodsList);
			userCouponDto00.setBizType(Dict.orderBizType.item_00.getItem());
			if(campId00!=null && campId00 != 0){
				userCouponDto00.setCampId(campId00);
			}
			if(tickDiscId00 != null && tickDiscId00 != 0){
				// The coupon id is a Long but the DTO takes an int; parseInt throws
				// NumberFormatException for an id outside the int range.
				userCouponDto00.setTickDiscId(Integer.parseInt(String.valueOf(tickDiscId00)));
			}
			couponList00 = apiUserCouponService.matchUserCouponList(userCouponDto00);
			campList00 = apiMkStoreCampMinusService.matchUserCampMinusList(userCouponDto00);

		}
		// This block and the next two repeat the type-00 steps, each with its own subtotal, ids
		// and business type.
		if(goodsTotalPrice02.compareTo(Constant.ZERO)>0){
			UserCouponDto userCouponDto02 = new UserCouponDto();
			userCouponDto02.setUserId(loginUser.getId());
			userCouponDto02.setStoreId(storeId);
			userCouponDto02.setGoodsTotalPrice(goodsTotalPrice02);
			userCouponDto02.setCartGoodsList(cartGoodsList);
			userCouponDto02.setBizType(Dict.orderBizType.item_02.getItem());
			if(campId02!=null && campId02 != 0){
				userCouponDto02.setCampId(campId02);
			}
			if(tickDiscId02 != null && tickDiscId02 != 0){
				userCouponDto02.setTickDiscId(Integer.parseInt(String.valueOf(tickDiscId02)));
			}
			couponList02 = apiUserCouponService.matchUserCouponList(userCouponDto02);
			campList02 = apiMkStoreCampMinusService.matchUserCampMinusList(userCouponDto02);
		}
		if(goodsTotalPrice10.compareTo(Constant.ZERO)>0){
			UserCouponDto userCouponDto10 = new UserCouponDto();
			userCouponDto10.setUserId(loginUser.getId());
			userCouponDto10.setStoreId(storeId);
			userCouponDto10.setGoodsTotalPrice(goodsTotalPrice10);
			userCouponDto10.setCartGoodsList(cartGoodsList);
			userCouponDto10.setBizType(Dict.orderBizType.item_10.getItem());
			if(campId10!=null && campId10 != 0){
				userCouponDto10.setCampId(campId10);
			}
			if(tickDiscId10 != null && tickDiscId10 != 0){
				userCouponDto10.setTickDiscId(Integer.parseInt(String.valueOf(tickDiscId10)));
			}
			couponList10 = apiUserCouponService.matchUserCouponList(userCouponDto10);
			campList10 = apiMkStoreCampMinusService.matchUserCampMinusList(userCouponDto10);
		}
		if(goodsTotalPrice11.compareTo(Constant.ZERO)>0){
			UserCouponDto userCouponDto11 = new UserCouponDto();
			userCouponDto11.setUserId(loginUser.getId());
			userCouponDto11.setStoreId(storeId);
			userCouponDto11.setGoodsTotalPrice(goodsTotalPrice11);
			userCouponDto11.setCartGoodsList(cartGoodsList);
			userCouponDto11.setBizType(Dict.orderBizType.item_11.getItem());
			if(campId11!=null && campId11 != 0){
				userCouponDto11.setCampId(campId11);
			}
			if(tickDiscId11 != null && tickDiscId11 != 0){
				userCouponDto11.setTickDiscId(Integer.parseInt(String.valueOf(tickDiscId11)));
			}
			couponList11 = apiUserCouponService.matchUserCouponList(userCouponDto11);
			campList11 = apiMkStoreCampMinusService.matchUserCampMinusList(userCouponDto11);
		}


        /**
         * 获取选择的优惠券或者会卡
         */
        CampMinusDto campMinusDto00 = null;
        CampMinusDto campMinusDto02 = null;
        CampMinusDto campMinusDto10 = null;
        CampMinusDto campMinusDto11 = null;
        UserCouponVo checkedCoupon00 = null;
        UserCouponVo checkedCoupon02 = null;
        UserCouponVo checkedCoupon10 = null;
        UserCouponVo checkedCoupon11 = null;
        // isLoadStatus controls how candidates are chosen, as worked out in checkedCampMinus and
        // checkedCoupon. null applies nothing, 0 takes the first candidate, and 1 selects the camp
        // by campId while choosing no coupon.
        Integer isLoadStatus = checkOutDto.getIsLoadStatus();
        BigDecimal actualPrice00 = goodsTotalPrice00;
        BigDecimal actualPrice02 = goodsTotalPrice02;
        BigDecimal actualPrice10 = goodsTotalPrice10;
        BigDecimal actualPrice11 = goodsTotalPrice11;

		// Camps are chosen first. checkedCoupon takes both its starting price and the isCamp flag
		// from each camp map, so a type with an applied camp gets no coupon.
		Map campMinusMap00 = checkedCampMinus(campList00, checkedGoodsList, actualPrice00, campId00,isLoadStatus);
		Map campMinusMap02 = checkedCampMinus(campList02, checkedGoodsList, actualPrice02, campId02,isLoadStatus);
		Map campMinusMap10 = checkedCampMinus(campList10, checkedGoodsList, actualPrice10, campId10,isLoadStatus);
		Map campMinusMap11 = checkedCampMinus(campList11, checkedGoodsList, actualPrice11, campId11,isLoadStatus);

		Map couponMap00 = checkedCoupon(couponList00, checkedGoodsList, tickDiscId00,campMinusMap00,isLoadStatus);
		Map couponMap02 = checkedCoupon(couponList02, checkedGoodsList, tickDiscId02,campMinusMap02,isLoadStatus);
		Map couponMap10 = checkedCoupon(couponList10, checkedGoodsList, tickDiscId10,campMinusMap10,isLoadStatus);
		Map couponMap11 = checkedCoupon(couponList11, checkedGoodsList, tickDiscId11,campMinusMap11,isLoadStatus);


		campMinusDto00 =  getCampMinusByMap(campMinusMap00);
		campMinusDto02 =  getCampMinusByMap(campMinusMap02);
		campMinusDto10 =  getCampMinusByMap(campMinusMap10);
		campMinusDto11 =  getCampMinusByMap(campMinusMap11);

		checkedCoupon00 = getUserCouponByMap(couponMap00);
		checkedCoupon02 = getUserCouponByMap(couponMap02);
		checkedCoupon10 = getUserCouponByMap(couponMap10);
		checkedCoupon11 = getUserCouponByMap(couponMap11);

		// The coupon map carries the camp's price forward when no coupon applies, so it holds the
		// final discounted subtotal per type.
		actualPrice00 = getActualPriceByMap(couponMap00);
		actualPrice02 = getActualPriceByMap(couponMap02);
		actualPrice10 = getActualPriceByMap(couponMap10);
		actualPrice11 = getActualPriceByMap(couponMap11);


		// Freight is added after discounts, so a discount never reduces freight. For example,
		// subtotal 100.00, a camp taking off 10.00 and freight 8.00 give actualPrice00 98.00.
		actualPrice00 = actualPrice00.add(freightPrice00);
		actualPrice02 = actualPrice02.add(freightPrice02);
		actualPrice10 = actualPrice10.add(freightPrice10);
		actualPrice11 = actualPrice11.add(freightPrice11);
		BigDecimal actualPrice = actualPrice00.add(actualPrice02).add(actualPrice10).add(actualPrice11);


        /**
		 * 组装商品标识
		 */
		for( CartVo cartVo : checkedGoodsList ){
			// A line is tagged only from the camp and coupon chosen for its own type. isCamp or
			// isDiscount becomes "true" when its goods id is in that discount's goods list;
			// otherwise the flag is left as it was.
			List<Integer> goodsList = null;
			List<Integer> goodsDiscountList = null;
			if (cartVo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_00.getItem())) {
				if(campMinusDto00 != null){
					goodsList = campMinusDto00.getGoodsIds();
				}
				if(checkedCoupon00 != null) {
					goodsDiscountList = checkedCoupon00.getGoodsList();
				}
			}
			if (cartVo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_02.getItem())) {
				if(campMinusDto02 != null){
					goodsList = campMinusDto02.getGoodsIds();
				}
				if(checkedCoupon02 != null) {
					goodsDiscountList = checkedCoupon02.getGoodsList();
				}
			}
			if (cartVo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_10.getItem())) {
				if(campMinusDto10 != null){
					goodsList = campMinusDto10.getGoodsIds();
				}
				if(checkedCoupon10 != null) {
					goodsDiscountList = checkedCoupon10.getGoodsList();
				}
			}
			if (cartVo.getGoodsBizType().equalsIgnoreCase(Dict.orderBizType.item_11.getItem())) {
				if(campMinusDto11 != null){
					goodsList = campMinusDto11.getGoodsIds();
				}
				if(checkedCoupon11 != null) {
					goodsDiscountList = checkedCoupon11.getGoodsList();
				}
			}
			if (goodsList != null){
				for (Integer goodsId : goodsList) {
					if (cartVo.getGoods_id().compareTo(Long.valueOf(goodsId)) == 0) {
						cartVo.setIsCamp("true");
					}
				}
			}
			if (goodsDiscountList != null){
				for (Integer goodsId : goodsDiscountList) {
					if (cartVo.getGoods_id().compareTo(Long.valueOf(goodsId)) == 0) {
						cartVo.setIsDiscount("true");
					}
				}
			}
		}//END FORE

		resultObj.put("freightPrice00", freightPrice00);
		resultObj.put("freightPrice02", freightPrice02);
		resultObj.put("freightPrice10", freightPrice10);
		resultObj.put("freightPrice11", freightPrice11);

		resultObj.put("checkedCoupon00", checkedCoupon00);
		resultObj.put("checkedCoupon02", checkedCoupon02);
		resultObj.put("checkedCoupon10", checkedCoupon10);
		resultObj.put("checkedCoupon11", checkedCoupon11);

		resultObj.put("campMinusDto00", campMinusDto00);
		resultObj.put("campMinusDto02", campMinusDto02);
		resultObj.put("campMinusDto10", campMinusDto10);
		resultObj.put("campMinusDto11", campMinusDto11);

		resultObj.put("couponList00", couponList00);
		resultObj.put("couponList02", couponList02);
		resultObj.put("couponList10", couponList10);
		resultObj.put("couponList11", couponList11);

		resultObj.put("campList00", campList00);
		resultObj.put("campList02", campList02);
		resultObj.put("campList10", campList10);
		resultObj.put("campList11", campList11);

		// Ids fall back to 0 when nothing was chosen; a recorded entry whose own id is 0 also
		// yields 0.
		resultObj.put("campId00", (campMinusDto00!=null? campMinusDto00.getCampMinusId():0));
		resultObj.put("campId02", (campMinusDto02!=null? campMinusDto02.getCampMinusId():0));
		resultObj.put("campId10", (campMinusDto10!=null? campMinusDto10.getCampMinusId():0));
		resultObj.put("campId11", (campMinusDto11!=null? campMinusDto11.getCampMinusId():0));

		resultObj.put("tickDiscId00", (checkedCoupon00!=null? checkedCoupon00.getId():0L));
		resultObj.put("tickDiscId02", (checkedCoupon02!=null? checkedCoupon02.getId():0L));
		resultObj.put("tickDiscId10", (checkedCoupon10!=null? checkedCoupon10.getId():0L));
		resultObj.put("tickDiscId11", (checkedCoupon11!=null? checkedCoupon11.getId():0L));

        // couponPrice is always returned as zero.
        BigDecimal couponPrice = Constant.ZERO;
        resultObj.put("couponPrice", couponPrice);
        resultObj.put("checkedGoodsList",checkedGoodsList);
        resultObj.put("goodsTotalPrice", goodsTotalPrice);
        resultObj.put("orderTotalPrice", orderTotalPrice);
        resultObj.put("actualPrice", actualPrice);

		resultObj.put("actualPrice00", actualPrice00);
		resultObj.put("actualPrice02", actualPrice02);
		resultObj.put("actualPrice10", actualPrice10);
		resultObj.put("actualPrice11", actualPrice11);

		resultObj.put("goodsTotalPrice00", goodsTotalPrice00);
		resultObj.put("goodsTotalPrice02", goodsTotalPrice02);
		resultObj.put("goodsTotalPrice10", goodsTotalPrice10);
		resultObj.put("goodsTotalPrice11", goodsTotalPrice11);

		resultObj.put("isBizType00", isBizType00);
		resultObj.put("isBizType02", isBizType02);
		resultObj.put("isBizType10", isBizType10);
		resultObj.put("isBizType11", isBizType11);

	    return resultObj;
	}


	/**
	 * Returns actualPrice, an isCamp flag and, when an entry is picked, campMinusDto. With no
	 * candidates or a null isLoadStatus, the price passes through and isCamp is false. Status 0
	 * takes the first candidate. Status 1 follows campId: null means no camp, 0 means the id-0
	 * entry, and any other value means the entry with that id. Every other status picks the id-0
	 * entry.
	 */
	private Map checkedCampMinus(List<CampMinusDto> campList,List<CartVo> checkedGoodsList,BigDecimal actualPrice,Integer campId,Integer isLoadStatus){
		Map campMap = new HashMap();
		CampMinusDto campMinusDto = null;
		if (campList != null && campList.size() >0) {
			if (isLoadStatus == null) {
				campMap.put("actualPrice", actualPrice);
				campMap.put("isCamp", false);
				return campMap;
			}else if (isLoadStatus==0) {
				campMinusDto = campList.get(0);
				// The id must be non-null; an entry with id 0 is recorded but never applied, so
				// isCamp stays false.
				if(campMinusDto.getCampMinusId().compareTo(0)>0){
					actualPrice = mathActualPriceByCamp(campMinusDto,actualPrice,checkedGoodsList);
					campMap.put("actualPrice", actualPrice);
					campMap.put("isCamp", true);
				}else{
					campMap.put("actualPrice", actualPrice);
					campMap.put("isCamp", false);
				}
				campMap.put("campMinusDto",campMinusDto);
				return campMap;
			}else if (isLoadStatus==1) {
				if(null !=campId){
					if(campId == 0){
						setNotCampMinus(campList,actualPrice,campMap);
					}else{
						// If no entry matches campId, nothing is put into the map.
						for (CampMinusDto dto : campList) {
							if(campId.compareTo(dto.getCampMinusId()) == 0){
								campMinusDto = dto;
								actualPrice = mathActualPriceByCamp(campMinusDto,actualPrice,checkedGoodsList);
								campMap.put("actualPrice", actualPrice);
								campMap.put("isCamp", true);
								campMap.put("campMinusDto",campMinusDto);
							}
						}
					}
				}else{
					campMap.put("actualPrice", actualPrice);
					campMap.put("isCamp", false);
				}
				return campMap;
			}else{
				setNotCampMinus(campList,actualPrice,campMap);
				return campMap;
			}

		}else {
			campMap.put("actualPrice", actualPrice);
			campMap.put("isCamp", false);
			return campMap;
		}
	}

	/**
	 * Starts from the camp map's price. When a camp applied, no coupon is priced and the id-0
	 * coupon, if any, is recorded. Otherwise, no candidates or a null status keep the price.
	 * Status 0 applies the first candidate whatever its id, and status 1 records the id-0 coupon.
	 */
	private  Map checkedCoupon (List<UserCouponVo> couponList,List<CartVo> checkedGoodsList,Long tickDiscId,Map campMinusMap,Integer isLoadStatus){

		BigDecimal actualPrice = MapUtils.getBigDecimal("actualPrice",campMinusMap);
		//已选会卡时不再选择优惠券
		Boolean isCamp = (Boolean) campMinusMap.get("isCamp");
		Map couponMap = new HashMap();
		UserCouponVo checkedCoupon =null;
		if (!isCamp) {
			if(null != couponList && couponList.size() > 0){
				// 获取优惠券
				// A null isLoadStatus applies no coupon, as it applies no camp.
				if (isLoadStatus == null) {
					couponMap.put("actualPrice", actualPrice);
				}else if (isLoadStatus == 0) {
					checkedCoupon = couponList.get(0);
					actualPrice = mathActualPrice(checkedCoupon,actualPrice,checkedGoodsList);
					couponMap.put("actualPrice", actualPrice);
					couponMap.put("checkedCoupon", checkedCoupon);
				}else if (isLoadStatus ==1) {
					setNotCoupon(couponList,actualPrice,couponMap);
				}else if(null != tickDiscId && tickDiscId == 0){
					setNotCoupon(couponList,actualPrice,couponMap);
				}else{
					for (UserCouponVo userCouponVo : couponList) {
						if(null !=tickDiscId && tickDiscId.equals(userCouponVo.getId())){
							checkedCoupon = userCouponVo;
							actualPrice = mathActualPrice(checkedCoupon,actualPrice,checkedGoodsList);
							couponMap.put("actualPrice", actualPrice);
							couponMap.put("checkedCoupon", checkedCoupon);
						}
					}
				}
			}else{
				couponMap.put("actualPrice", actualPrice);
			}
		}else{
			setNotCoupon(couponList,actualPrice,couponMap);
		}
		return couponMap;
	}

	/**
	 * Records the candidate with id 0 as the choice and leaves the price unchanged. If no
	 * candidate has id 0, the map is left as it was.
	 */
	private void setNotCampMinus(List<CampMinusDto> campList,BigDecimal actualPrice,Map campMap){
		for (CampMinusDto dto : campList) {
			if(dto.getCampMinusId().compareTo(0) == 0){
				campMap.put("actualPrice", actualPrice);
				campMap.put("isCamp", false);
				campMap.put("campMinusDto",dto);
				break;
			}
		}
	}

	/**
	 * Works like setNotCampMinus, except that with no candidates it still puts the unchanged
	 * price.
	 */
	private void setNotCoupon(List<UserCouponVo> couponList,BigDecimal actualPrice,Map couponMap){
		if(couponList !=null && couponList.size() >0){
			for(UserCouponVo userCouponVo : couponList) {
				if (userCouponVo.getId().compareTo(0l) == 0) {
					couponMap.put("actualPrice", actualPrice);
					couponMap.put("checkedCoupon", userCouponVo);
					break;
				}
			}
		}else{
			couponMap.put("actualPrice", actualPrice);
		}
	}

	/**
	 * Returns null when no entry was recorded; getCheckOut then reports a campId of 0, as it does
	 * a tickDiscId of 0 for the coupon lookup below.
	 */
	private CampMinusDto getCampMinusByMap(Map campMinusMap){
		if(campMinusMap.get("campMinusDto") !=null){
			return (CampMinusDto) campMinusMap.get("campMinusDto");
		}
		return null;
	}

	private UserCouponVo getUserCouponByMap(Map couponMap){
		if(couponMap.get("checkedCoupon") !=null){
			return (UserCouponVo)couponMap.get("checkedCoupon");
		}
		return null;
	}

	/**
	 * Returns null when no actualPrice was put into the map.
	 */
	private BigDecimal getActualPriceByMap(Map couponMap){
		if(couponMap.get("actualPrice") !=null){
			return  MapUtils.getBigDecimal("actualPrice",couponMap);
		}
		return null;
	}
}
