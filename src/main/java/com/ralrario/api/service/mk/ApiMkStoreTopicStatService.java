/*
 * Maintains per-topic statistics rows for store marketing topics: browse and visitor counts when a
 * user opens a topic, submit counts when a coupon or campaign order is placed, and receive counts
 * when a coupon is claimed. Each recorder loads the topic or coupon and looks up the existing
 * stats row. It then updates that row with a partially filled MkStoreTopicStatVo carrying the row
 * id, or, in all but the coupon-submit recorder, saves a new row with starting values. Visitor and
 * receive counts are recounted from their source tables on each call, while browse counts and
 * campaign order counts are incremented from the stored value. The remaining methods pass straight
 * through to the stats mapper.
 */
package com.ralrario.api.service.mk;

import com.ralrario.api.dao.ApiOrderMapper;
import com.ralrario.api.dao.ApiUserCouponMapper;
import com.ralrario.api.dao.mk.ApiMkStoreTopicStatMapper;
import com.ralrario.api.dao.mk.ApiMkStoreTopicVisitorsMapper;
import com.ralrario.api.dao.mk.ApiStoreTopicMapper;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.entity.mk.MkStoreTicketDiscountVo;
import com.ralrario.api.entity.mk.MkStoreTopicStatVo;
import com.ralrario.api.entity.mk.MkStoreTopicVisitorsVo;
import com.ralrario.api.entity.mk.StoreTopicVo;
import com.ralrario.common.constant.Dict;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>主题统计表</p>
 */
@Service
public class ApiMkStoreTopicStatService {
	@Autowired
	private ApiMkStoreTopicStatMapper apiMkStoreTopicStatMapper;
	
	@Autowired
	private ApiMkStoreTopicVisitorsMapper apiMkStoreTopicVisitorsMapper;
	
	@Autowired
	private ApiStoreTopicMapper apiStoreTopicMapper;
	
	@Autowired
	private ApiOrderMapper apiOrderMapper;
	
	@Autowired
	private ApiUserCouponMapper apiUserCouponMapper;
	
	/**
	 * Used only to resolve a user coupon to its discount, whose topic and store ids drive the
	 * receive statistics.
	 */
	@Autowired
	private ApiMkStoreTicketDiscountService apiMkStoreTicketDiscountService;
	
	/**
	 * <p>根据主键storeTopicStatId查询数据</p>
	 * @param storeTopicStatId
	 * @return 对象
	 */
	public MkStoreTopicStatVo queryObject(Integer storeTopicStatId){
		return apiMkStoreTopicStatMapper.queryObject(storeTopicStatId);
	}
	
	/**
	 * <p>根据queryMap来列表查询</p>
	 * @param map 查询json
	 * @return list列表
	 */
	public List<MkStoreTopicStatVo> queryList(Map<String, Object> map){
		return apiMkStoreTopicStatMapper.queryList(map);
	}
	
	/**
	 * <p>根据queryMap来统计查询</p>
	 * @param map 查询json
	 * @return 总数
	 */
	public int queryTotal(Map<String, Object> map){
		return apiMkStoreTopicStatMapper.queryTotal(map);
	}
	/**
	 * <p>保存对象</p>
	 * @param mkStoreTopicStat
	 */
	public int save(MkStoreTopicStatVo mkStoreTopicStat){
		return apiMkStoreTopicStatMapper.save(mkStoreTopicStat);
	}
	
	/**
	 * <p>根据主键更新</p> 
	 * @param mkStoreTopicStat
	 */
	public int update(MkStoreTopicStatVo mkStoreTopicStat){
		return apiMkStoreTopicStatMapper.update(mkStoreTopicStat);
	}
	
	/**
	 * <p>根据主键storeTopicStatId删除一条数据</p>
	 * @param storeTopicStatId
	 */
	public int delete(Integer storeTopicStatId){
		return apiMkStoreTopicStatMapper.delete(storeTopicStatId);
	}
	
	/**
	 * <p>批量删除</p>
	 * @param storeTopicStatIds
	 */
	public int deleteBatch(Integer[] storeTopicStatIds){
		return apiMkStoreTopicStatMapper.deleteBatch(storeTopicStatIds);
	}
	
	/**
	 * <p>新增主题、拉新数据</p>
	 * @param storeTopicId
	 * @param storeId
	 * @param userId
	 */
		public void saveStoreTopicStatByVisitData(Integer storeTopicId,Long storeId,Long userId){
			// Nothing is recorded when the topic id matches no topic.
			StoreTopicVo storeTopicVo = apiStoreTopicMapper.queryObject(storeTopicId);
			MkStoreTopicStatVo mkStoreTopicStatVo = new MkStoreTopicStatVo();
			if(null!=storeTopicVo){
				// The stats row is read before the visitor is registered, but visitors are counted
				// after, so a first-time visitor is already included in visitNum.
				MkStoreTopicStatVo storeTopicStatVo = apiMkStoreTopicStatMapper.queryObjectByTopicId(storeTopicId);
				// Each user is recorded as a visitor of a topic once; repeat visits skip the
				// insert.
				MkStoreTopicVisitorsVo storeTopicVisitorsVo = apiMkStoreTopicVisitorsMapper.queryVisitorByTopicIdAndUserId(storeTopicId, userId);
				if(storeTopicVisitorsVo==null){
					MkStoreTopicVisitorsVo mkStoreTopicVisitorsVo = new MkStoreTopicVisitorsVo();
					mkStoreTopicVisitorsVo.setStoreTopicId(storeTopicId);
					// The user id goes through its string form into an int; an id beyond the int
					// range throws NumberFormatException.
					mkStoreTopicVisitorsVo.setUserId(Integer.parseInt(String.valueOf(userId)));
					mkStoreTopicVisitorsVo.setIsValid(Dict.isValid.item_0.getItem());
					mkStoreTopicVisitorsVo.setCreateTime(new Date());
					mkStoreTopicVisitorsVo.setModTime(new Date());
					this.apiMkStoreTopicVisitorsMapper.save(mkStoreTopicVisitorsVo);
				}
				// visitNum is the distinct visitor count after this call's insert, so the visit,
				// related-visitor and converted-visitor counts are all set to it.
				Integer visitNum = this.apiMkStoreTopicVisitorsMapper.queryCountByStoreTopicId(storeTopicVo.getId());
				mkStoreTopicStatVo.setVisitPageDeep(1);
				mkStoreTopicStatVo.setStoreId(Integer.parseInt(String.valueOf(storeId)));
				if(storeTopicStatVo!=null){
					// Browse counts rise by one on every call, including repeat visits by the same
					// user; example: a stored browseNum of 4 becomes 5, and a null one becomes 1.
					mkStoreTopicStatVo.setBrowseNum(storeTopicStatVo.getBrowseNum()==null?(1):storeTopicStatVo.getBrowseNum()+1);
					//访问量
					mkStoreTopicStatVo.setVisitNum(visitNum);
					mkStoreTopicStatVo.setRelaBrowseNum(storeTopicStatVo.getRelaBrowseNum()==null?(1):storeTopicStatVo.getRelaBrowseNum()+1);
					//相关访客数
					mkStoreTopicStatVo.setRelaVisitorNum(visitNum);	
					//转换访客数
					mkStoreTopicStatVo.setTransVisitorNum(visitNum);
					mkStoreTopicStatVo.setStoreTopicId(storeTopicVo.getId());
					mkStoreTopicStatVo.setStoreTopicStatId(storeTopicStatVo.getStoreTopicStatId());
					// The update object carries only the fields set here plus the row id.
					apiMkStoreTopicStatMapper.update(mkStoreTopicStatVo);
				}else{
					// A topic without stats starts at one browse, with its visitor counts taken
					// from the fresh count.
					mkStoreTopicStatVo.setStoreId(Integer.parseInt(String.valueOf(storeId)));
					mkStoreTopicStatVo.setStoreTopicId(storeTopicVo.getId());
					mkStoreTopicStatVo.setBrowseNum(1);
					mkStoreTopicStatVo.setVisitNum(visitNum);
					mkStoreTopicStatVo.setRelaBrowseNum(1);
					mkStoreTopicStatVo.setRelaVisitorNum(visitNum);
					mkStoreTopicStatVo.setTransVisitorNum(visitNum);
					mkStoreTopicStatVo.setIsValid(Dict.isValid.item_0.getItem());
					apiMkStoreTopicStatMapper.save(mkStoreTopicStatVo);
				}
			}
		}
		
		/**
		 * 优惠券主题提交数据
		 * @param userCouponId
		 */
		public void saveTicketTopicStatBySubmitData(Integer userCouponId){
			// Null ids are ignored, and only an existing stats row is updated; nothing is created
			// when the coupon has none.
			if(userCouponId!=null){
				//通过优惠券id去查询门店统计表的信息
				MkStoreTopicStatVo statVo = this.apiMkStoreTopicStatMapper.queryStatDataByUserCouponId(userCouponId);
				if(null!=statVo){
					MkStoreTopicStatVo mkStoreTopicStatVo = new MkStoreTopicStatVo();
					// submitNum is the number of rows the order query returns for the topic, while
					// submitOrderNum is taken directly from the mapper's own count and may be
					// null.
					List<OrderVo> submitNumList = this.apiOrderMapper.querySubmitNumByStoreTopicId(statVo.getStoreTopicId());
					Integer submitNum = submitNumList!=null?(submitNumList.size()):0;
					Integer submitOrderNum = this.apiOrderMapper.querySubmitOrderNumByStoreTopicId(statVo.getStoreTopicId());
					mkStoreTopicStatVo.setSubmitNum(submitNum==null?(0):submitNum);
					mkStoreTopicStatVo.setSubmitOrderNum(submitOrderNum);
					mkStoreTopicStatVo.setStoreTopicStatId(statVo.getStoreTopicStatId());
					this.apiMkStoreTopicStatMapper.update(mkStoreTopicStatVo);
				}
			}
		}
		
		/**
		 * 活动主题提交数据
		 * @param storeTopicId
		 * @param campMinusId
		 */
		public void saveCampTopicStatBySubmitData(Long storeTopicId,Integer campMinusId){
			if(storeTopicId!=null){
				//通过主题id查询门店主题信息
				StoreTopicVo storeTopicVo = this.apiStoreTopicMapper.queryObject(storeTopicId);
				if(null!=storeTopicVo){
					// The existing stats row is looked up by campMinusId, while submitNum is
					// counted by topic id.
					MkStoreTopicStatVo statVo = this.apiMkStoreTopicStatMapper.queryCampByOrder(campMinusId);//根据campMinusId去查询是否有统计数据
					MkStoreTopicStatVo mkStoreTopicStatVo = new MkStoreTopicStatVo();
					List<Map> submitNumList = this.apiMkStoreTopicStatMapper.querySubmitNumByCampOrder(storeTopicVo.getId());
					Integer submitNum = submitNumList!=null?(submitNumList.size()):0;
					if(statVo!=null){
						Integer storeTopicStatId = statVo.getStoreTopicStatId();
						Integer submitOrderNum = statVo.getSubmitOrderNum();
						// submitNum is replaced by the fresh count; the order count is read from
						// the stored row, so a stored 3 becomes 4 and a null becomes 1.
						mkStoreTopicStatVo.setSubmitNum(submitNum==null?(0):submitNum);
						// On update, the stored order count goes up by one for the order just submitted.
						mkStoreTopicStatVo.setSubmitOrderNum(submitOrderNum==null?(1):submitOrderNum+1);
						mkStoreTopicStatVo.setStoreTopicStatId(storeTopicStatId);
						this.apiMkStoreTopicStatMapper.update(mkStoreTopicStatVo);
					}else{
						mkStoreTopicStatVo.setStoreId(storeTopicVo.getStoreId());
						mkStoreTopicStatVo.setStoreTopicId(storeTopicVo.getId());
						mkStoreTopicStatVo.setSubmitNum(submitNum==null?(0):submitNum);
						mkStoreTopicStatVo.setSubmitOrderNum(1);//初始订单量为1
						mkStoreTopicStatVo.setIsValid(Dict.isValid.item_0.getItem());
						mkStoreTopicStatVo.setVisitPageDeep(1);//初始浏览深度为1
						this.apiMkStoreTopicStatMapper.save(mkStoreTopicStatVo);
					}
				}
			}
		}
		
		/**
		 * 优惠券主题领取数据
		 * @param userCouponId
		 */
		@Transactional
		public void saveStoreTopicStatByReceiveData(Integer userCouponId){
			// The lookups and the write run in one Spring transaction. Null ids and coupons with
			// no discount are ignored.
			if(userCouponId!=null){
				//通过用户优惠券id查询优惠券信息
				MkStoreTicketDiscountVo discountVo = this.apiMkStoreTicketDiscountService.getDiscountByUserCouponId(userCouponId);
				if(null!=discountVo){
					MkStoreTopicStatVo statVo = this.apiMkStoreTopicStatMapper.queryStatDataByUserCouponId(userCouponId);
					MkStoreTopicStatVo mkStoreTopicStatVo = new MkStoreTopicStatVo();
					// receiveNum is recounted for the coupon's topic on every call rather than
					// incremented, and a null count is stored as 0.
					Integer receiveNum = this.apiUserCouponMapper.queryReceiveNumByStoreTopicId(discountVo.getStoreTopicId());
					if(statVo!=null){
						mkStoreTopicStatVo.setReceiveNum(receiveNum==null?(0):receiveNum);
						mkStoreTopicStatVo.setStoreTopicStatId(statVo.getStoreTopicStatId());
						this.apiMkStoreTopicStatMapper.update(mkStoreTopicStatVo);
					}else{
						// A new row takes its store and topic from the discount, not from a topic
						// lookup.
						mkStoreTopicStatVo.setStoreId(discountVo.getStoreId());
						mkStoreTopicStatVo.setStoreTopicId(discountVo.getStoreTopicId());
						mkStoreTopicStatVo.setReceiveNum(receiveNum==null?(0):receiveNum);
						mkStoreTopicStatVo.setIsValid(Dict.isValid.item_0.getItem());
						this.apiMkStoreTopicStatMapper.save(mkStoreTopicStatVo);
					}
				}
			}
		}
}
