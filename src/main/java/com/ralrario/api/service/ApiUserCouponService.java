/*
 * Spring service for a member's coupons. Plain reads and writes go straight to the coupon mapper.
 * matchUserCouponList turns the store discounts that apply to a cart into selectable coupon
 * entries, using getTotalByGoodsId, notInList and setUserCouponVo, and writes nothing to the
 * database. getUserCoupon lets a logged-in user claim a discount as a new coupon. It checks that
 * the discount exists, the user's claim limit and the remaining stock, then saves the coupon,
 * lowers the stock by one and records a receive statistic, all inside one transaction.
 */
package com.ralrario.api.service;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.ralrario.api.dao.ApiUserCouponMapper;
import com.ralrario.api.dto.UserCouponDto;
import com.ralrario.api.entity.CartVo;
import com.ralrario.api.entity.UserCouponVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.entity.mk.MkStoreTicketDiscountVo;
import com.ralrario.api.service.mk.ApiMkStoreTicketDiscountService;
import com.ralrario.api.service.mk.ApiMkStoreTopicStatService;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.Constant;
import com.ralrario.common.utils.DateUtils;
import com.ralrario.common.utils.RRException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApiUserCouponService {
	private Log logger = LogFactory.getLog(ApiUserCouponService.class);
	@Autowired
    private ApiUserCouponMapper userCouponDao;
	@Autowired
	private ApiMkStoreTicketDiscountService mkStoreTicketDiscountService;
	@Autowired
	private ApiMkStoreTopicStatService apiMkStoreTopicStatService;
	
	/**
	 * The CRUD methods below hand their arguments to the mapper unchanged and return its result,
	 * adding no checks of their own.
	 */
	public UserCouponVo queryObject(Integer id){
		return userCouponDao.queryObject(id);
	}
	
	public List<UserCouponVo> queryList(Map<String, Object> map){
		return userCouponDao.queryList(map);
	}
	
	public int queryTotal(Map<String, Object> map){
		return userCouponDao.queryTotal(map);
	}
	
	public void save(UserCouponVo userCoupon){
		userCouponDao.save(userCoupon);
	}
	
	public void update(UserCouponVo userCoupon){
		userCouponDao.update(userCoupon);
	}
	
	public void delete(Integer id){
		userCouponDao.delete(id);
	}
	
	public void deleteBatch(Integer[] ids){
		userCouponDao.deleteBatch(ids);
	}

    public List<UserCouponVo> queryUserCoupons(Map<String, Object> map) {
    	return userCouponDao.queryUserCoupons(map);
    }

	/**
	 * Queries the user's coupons that are unused, enabled, of the listed send types and tied to
	 * the given merchant.
	 */
	public List<UserCouponVo> signUserCouponList(Long userId,String merchSn,BigDecimal goodsTotalPrice) {
		Map param = Maps.newHashMap();
		param.put("user_id", userId);
		param.put("unUsed", true);
		param.put("enabled", true);
		//可用优惠券列表
		Integer[] send_types={1,2,3,4,5,6};
		param.put("send_types", send_types);
		param.put("merchSn", merchSn);
		List<UserCouponVo> couponVos = userCouponDao.queryList(param);
		return couponVos;

	}
	
	//查询会员可用优惠券
	public List<UserCouponVo> matchUserCouponList(UserCouponDto userCouponDto) {
		List<UserCouponVo> result = new ArrayList<UserCouponVo>();
		List<MkStoreTicketDiscountVo> switchList = new ArrayList<MkStoreTicketDiscountVo>();
		// A null or empty cart returns an empty list before any discount lookup is made.
		if(userCouponDto.getCartGoodsList() == null || userCouponDto.getCartGoodsList().size() == 0){
			return result;
		}
		String isUsed = Dict.isUsed.item_0.getItem();
		Map map = mkStoreTicketDiscountService.queryStoreDiscountByCartGoodsId(userCouponDto,isUsed);
		// Each entry carries a tickDiscId and a goodsId, and getTotalByGoodsId sums over every
		// entry sharing a tickDiscId, so one discount can span several entries.
		List<MkStoreTicketDiscountVo> discountVoList = (List<MkStoreTicketDiscountVo>)map.get("discountVoList");
		if(discountVoList != null && discountVoList.size() > 0){
			for(MkStoreTicketDiscountVo discountVo : discountVoList){
				// cond is the spend threshold and money is the face value or ratio. A type
				// matching neither item_00 nor item_01 keeps both at zero, so it qualifies with
				// any non-negative total.
				BigDecimal cond = Constant.ZERO;
				BigDecimal money = Constant.ZERO;
				if(discountVo.getTickDiscType().equalsIgnoreCase(Dict.tickDiscType.item_00.getItem())){
					cond = discountVo.getVoucherCond();
					money = discountVo.getVoucherMoney();
				}
				if(discountVo.getTickDiscType().equalsIgnoreCase(Dict.tickDiscType.item_01.getItem())){
					cond = discountVo.getDiscCond();
					money = discountVo.getDiscRatio();
				}
				//applyType -特定商品
				if(discountVo.getApplyType().equalsIgnoreCase(Dict.applyType.item_00.getItem())){
					// Both apply-type branches qualify a discount the same way: the sum counts
					// only cart lines whose goods are listed under this tickDiscId. With cond
					// 30.00, a sum of 28.00 is rejected and 30.00 passes.
					BigDecimal totalByGoodsId = getTotalByGoodsId(userCouponDto.getCartGoodsList(),discountVoList,discountVo.getTickDiscId());
					if(totalByGoodsId.compareTo(cond) >= 0 && notInList(switchList,discountVo)){
						UserCouponVo userCouponVo = setUserCouponVo(discountVo,money);
						result.add(userCouponVo);
						// Recording the discount in switchList makes notInList reject its later
						// entries, so each tickDiscId yields at most one coupon.
						switchList.add(discountVo);
					}
				}
				//全部商品
				if(!discountVo.getApplyType().equalsIgnoreCase(Dict.applyType.item_00.getItem())){
					BigDecimal totalByGoodsId = getTotalByGoodsId(userCouponDto.getCartGoodsList(),discountVoList,discountVo.getTickDiscId());
					if(totalByGoodsId.compareTo(cond) >= 0  && notInList(switchList,discountVo)){
						UserCouponVo userCouponVo = setUserCouponVo(discountVo,money);
						result.add(userCouponVo);
						switchList.add(discountVo);
					}
				}
			}
			// When at least one coupon matched, an opt-out entry with id 0 and zero money is
			// appended last, carrying the request's biz type. With no match the list stays empty.
			if(result != null && result.size() > 0){
				UserCouponVo userCouponVo = new UserCouponVo();
				userCouponVo.setId(0L);
				userCouponVo.setCouponName("不参与优惠券");
				userCouponVo.setTypeMoney(Constant.ZERO);
				userCouponVo.setGoodsBizType(userCouponDto.getBizType());
				result.add(userCouponVo);
			}
		}

		return result;
	}

	/**
	 * Sums retail_price × number for the cart lines whose goods id is listed under tickDiscId. For
	 * example, 12.50 × 2 plus 3.00 × 1 gives 28.00.
	 */
	private BigDecimal getTotalByGoodsId(List<CartVo> cartGoodsList,List<MkStoreTicketDiscountVo> discountVoList,Integer tickDiscId) {
		BigDecimal total = Constant.ZERO;
		for(CartVo vo : cartGoodsList){
			for(MkStoreTicketDiscountVo discountVo : discountVoList){
				// Objects.equals tolerates a null tickDiscId, while goods ids are compared as int
				// values.
				if(Objects.equals(discountVo.getTickDiscId(), tickDiscId) && (discountVo.getGoodsId().compareTo(vo.getGoods_id().intValue())==0)){
					total = total.add(vo.getRetail_price().multiply(BigDecimal.valueOf(vo.getNumber())));
				}
			}
		}
		return total;
	}
	
	/**
	 * Returns true when no entry with the same tickDiscId is in switchList yet.
	 */
	private Boolean notInList(List<MkStoreTicketDiscountVo> switchList,MkStoreTicketDiscountVo discountVo){
		for(MkStoreTicketDiscountVo vo : switchList){
			if(vo.getTickDiscId().equals(discountVo.getTickDiscId())){
				return false;
			}
		}
		return true;
	}

	/**
	 * The offered coupon's id is the discount's tickDiscId rather than a stored coupon id, and it
	 * starts unselected.
	 */
	private UserCouponVo setUserCouponVo(MkStoreTicketDiscountVo discountVo,BigDecimal money) {
		UserCouponVo userCouponVo = new UserCouponVo();
		userCouponVo.setTickDiscType(discountVo.getTickDiscType());
		userCouponVo.setCouponName(discountVo.getName());
		userCouponVo.setTypeMoney(money);
		userCouponVo.setId(Long.valueOf(discountVo.getTickDiscId()));
		userCouponVo.setSelectTicket(false);
		userCouponVo.setGoodsBizType(discountVo.getGoodsBizType());
		userCouponVo.setGoodsList(discountVo.getGoodsList());
		return userCouponVo;
	}

	public UserCouponVo queryObjectByStoreTopicIdAndUserId(Integer storeTopicId,
			Long userId) {
		return userCouponDao.queryObjectByStoreTopicIdAndUserId(storeTopicId,userId);
	}

	/**
	 * Runs as one transaction covering the coupon insert, the stock update and the statistic call.
	 */
	@Transactional
	public void getUserCoupon(JSONObject jsonParam, UserVo loginUser) {
		Integer tickDiscId = jsonParam.getInteger("tickDiscId") ;
		Integer storeTopicId = jsonParam.getInteger("storeTopicId");
		Integer storeId = jsonParam.getInteger("storeId");
		Long userId = loginUser.getId();
		MkStoreTicketDiscountVo discountVo = mkStoreTicketDiscountService.queryObject(tickDiscId);
		if(discountVo == null){
			logger.error("该优惠券无效");
			throw new RRException("该优惠券无效");
		}
		Map map = new HashMap();
		map.put("userId", userId);
		map.put("storeId", storeId);
		map.put("storeTopicId",storeTopicId);
		map.put("tickDiscId",tickDiscId);
		// list holds the user's existing claims of this discount for the given store and topic. A
		// limitNum of zero or less means no per-user limit; with limitNum 1, a single earlier
		// claim blocks another.
		List<MkStoreTicketDiscountVo> list = mkStoreTicketDiscountService.queryStoreDiscountByUserId(map);
		if(list.size() >0 && discountVo.getLimitNum() > 0 && list.size() >= discountVo.getLimitNum()){
			logger.error("您已经领取过该优惠券，不能重复领取");
			throw new RRException("您已经领取过该优惠券，不能重复领取");
		}
		// A ticketNum of zero or below means no stock is left, and nothing is saved.
		if((discountVo.getTicketNum()-1) < 0){
			logger.error("该优惠券已领完");
			throw new RRException("该优惠券已领完");
		}
		UserCouponVo userCouponVo = new UserCouponVo();
		//优惠券图标url
		userCouponVo.setCouponUrl(discountVo.getAdvImgUrl());
		//设置优惠券名称
		userCouponVo.setCouponName(discountVo.getName());
		//设置用户id
		userCouponVo.setUserId(userId);
		//添加时间 设置领取时间
		userCouponVo.setAddTime(new Date());
		userCouponVo.setSourceKey("小程序");
		//显示状态 1-展示 2-不展示
		userCouponVo.setShowState(1);
		//是否已用 0未用  1已用
		userCouponVo.setIsUsed(Dict.isUsed.item_0.getItem());
		//优惠券状态 1-有效 0-失效
		userCouponVo.setEnabled("1");
		userCouponVo.setCreateTime(new Date());
		userCouponVo.setModTime(new Date());
		
		//开始日期 有效日期=开始日期+延迟天数+优惠券有效天数
    	//设置固定天数
		if(discountVo.getEffectTimeType().equalsIgnoreCase(Dict.effectTimeType.item_00.getItem())){
			userCouponVo.setEndTime(discountVo.getFixEndTime());
			userCouponVo.setValidTime(discountVo.getFixBegTime());
		}
		//设置推延天数
		if(discountVo.getEffectTimeType().equalsIgnoreCase(Dict.effectTimeType.item_01.getItem())){
			// Postponed validity counts from the moment of claiming: with postponeNum 2 and
			// validDayNum 7, the coupon is valid from now plus 2 days until now plus 9 days. A
			// non-numeric string throws NumberFormatException.
			Integer postponeNum = Integer.parseInt(discountVo.getPostponeNum());
			Integer day = postponeNum+Integer.parseInt(discountVo.getValidDayNum());
			Date validDate = DateUtils.addDay(new Date(),postponeNum);
			Date endDate = DateUtils.addDay(new Date(),day);
			userCouponVo.setEndTime(endDate);
			userCouponVo.setValidTime(validDate);
		}
		// storeTopicId must be present in the request, since a null value fails here on unboxing.
		userCouponVo.setStoreTopicId(Long.valueOf(storeTopicId));
		//优惠券面额
		//设置金额

		if(discountVo.getTickDiscType().equalsIgnoreCase(Dict.tickDiscType.item_00.getItem())){
			userCouponVo.setTypeMoney(discountVo.getVoucherMoney());
		}
		if(discountVo.getTickDiscType().equalsIgnoreCase(Dict.tickDiscType.item_01.getItem())){
			userCouponVo.setTypeMoney(discountVo.getDiscRatio());
		}
		//插入优惠券
		userCouponDao.save(userCouponVo);
		// This condition always holds here because the earlier check has already thrown otherwise.
		// The stock is written as the value read at the start minus one. The stat service then
		// receives the saved coupon's id, converted to Integer through its string form.
		if((discountVo.getTicketNum()-1) >= 0){
			MkStoreTicketDiscountVo mkStoreTicketDiscountVo = new MkStoreTicketDiscountVo();
			mkStoreTicketDiscountVo.setTickDiscId(discountVo.getTickDiscId());
			mkStoreTicketDiscountVo.setTicketNum(discountVo.getTicketNum()-1);
			//更新优惠券剩余数量
			mkStoreTicketDiscountService.updateDiscount(mkStoreTicketDiscountVo );
			//领券量统计+1
	    	apiMkStoreTopicStatService.saveStoreTopicStatByReceiveData(Integer.parseInt(String.valueOf(userCouponVo.getId())));
		}

		
	}
	
}
