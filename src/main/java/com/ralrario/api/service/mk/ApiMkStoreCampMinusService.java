/*
 * Works out which store discount campaigns a shopping cart qualifies for and what each one would
 * take off the order. matchUserCampMinusList is the entry point: it asks
 * queryStoreCampMinusByCartGoodsId for the campaigns of each cart line of the requested business
 * type. That method calls queryStoreCampMinusByGoodsId and queryCampMinusGoodsTotal once per
 * goods, then merges the goods ids of entries that share a campaign id. Each campaign is then
 * routed by its type and mode to a level lookup and to getResultByCheckCond or
 * getResultByCheckPieceConf, which compare the cart's covered amount and quantity with the
 * thresholds. Both checkers append to the caller's result list and switchList, and switchList
 * stops a campaign from being offered twice even though it appears once for every goods it covers.
 */
package com.ralrario.api.service.mk;

import com.google.common.collect.Maps;
import com.ralrario.api.dao.ApiGoodsMapper;
import com.ralrario.api.dao.ApiOrderMapper;
import com.ralrario.api.dao.mk.ApiMkStoreCampMinusGoodsMapper;
import com.ralrario.api.dao.mk.ApiMkStoreCampMinusLevelMapper;
import com.ralrario.api.dao.mk.ApiMkStoreCampMinusMapper;
import com.ralrario.api.dto.CampMinusDto;
import com.ralrario.api.dto.UserCouponDto;
import com.ralrario.api.entity.CartVo;
import com.ralrario.api.entity.GoodsVo;
import com.ralrario.api.entity.StoreVo;
import com.ralrario.api.entity.ThirdMerchantBizVo;
import com.ralrario.api.entity.mk.MkStoreCampMinusLevelVo;
import com.ralrario.api.entity.mk.MkStoreCampMinusVo;
import com.ralrario.api.service.ApiStoreService;
import com.ralrario.api.service.ApiThirdMerchantBizService;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.Constant;
import com.ralrario.common.utils.DateUtils;
import com.ralrario.common.utils.RRException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The only fields are injected collaborators and a logger, so all per-call working state, such as
 * the result and switch lists, lives in local variables and is passed between the private helpers.
 */
@Service
public class ApiMkStoreCampMinusService {
    private Log logger = LogFactory.getLog(ApiMkStoreCampMinusService.class);
    @Autowired
    private ApiMkStoreCampMinusMapper mkStoreCampMinusMapper;
    @Autowired
    private ApiMkStoreCampMinusGoodsMapper apiMkStoreCampMinusGoodsMapper;
    @Autowired
    private ApiMkStoreCampMinusLevelMapper apiMkStoreCampMinusLevelMapper;
    @Autowired
	private ApiGoodsMapper apiGoodsMapper;
    /**
     * Supplies the third-party merchant record whose stock-share flag goes into the campaign goods
     * count query.
     */
    @Autowired
    private ApiThirdMerchantBizService apiThirdMerchantBizService;
    @Autowired
	private ApiStoreService apiStoreService;
    /**
     * Used only to count a user's orders under a store topic when capping mode item_10 campaigns.
     */
    @Autowired
	private ApiOrderMapper apiOrderMapper;

    /***
     * 根据ID查询配置
     * @param campMinusId
     * @return
     */
    public MkStoreCampMinusVo queryObject(Integer campMinusId) {
        MkStoreCampMinusVo mkStoreCampMinusVo = mkStoreCampMinusMapper.queryObject(campMinusId);
        if(mkStoreCampMinusVo !=null){
            // getStoreId must be non-null here because it is unboxed. If the store is not found,
            // the campaign keeps a null store name but still gets its validity text.
            StoreVo storeVo = apiStoreService.queryObject(mkStoreCampMinusVo.getStoreId().longValue());
            if(storeVo!=null){
                mkStoreCampMinusVo.setStoreName(storeVo.getStoreName());
            }
            // The validity text places the begin and end times, each formatted to the second, on
            // either side of the separator 至.
            String invalidTime = DateUtils.format(mkStoreCampMinusVo.getCampBegTime(),"yyyy-MM-dd HH:mm:ss") +" 至 "+DateUtils.format(mkStoreCampMinusVo.getCampEndTime(),"yyyy-MM-dd HH:mm:ss");
            mkStoreCampMinusVo.setInValidTime(invalidTime);
        }
        return mkStoreCampMinusVo;
    }

    /***
     * 查询列表
     * @param map
     * @return
     */
    public List<MkStoreCampMinusVo> queryList(Map<String, Object> map) {
        return mkStoreCampMinusMapper.queryList(map);
    }


    /***
     * 查询一个总数
     * @param map
     * @return
     */
    public int queryTotal(Map<String, Object> map) {
        return mkStoreCampMinusMapper.queryTotal(map);
    }


    /***
     * 根据门店ID和商品ID查询商品所属活动
     * @param storeId
     * @param campId
     * @param goodsId
     * @return
     */
    public List<MkStoreCampMinusVo> queryStoreCampMinusByGoodsId(Integer storeId,Integer campId,Integer goodsId){
        // The goods must exist for this store; otherwise RRException stops the lookup, and it also
        // stops the whole cart lookup in queryStoreCampMinusByCartGoodsId.
        GoodsVo goodsVo = apiGoodsMapper.queryObjectByStoreId(goodsId.longValue(),storeId.longValue());
        if(goodsVo==null){
            logger.error("商品信息不能为空");
            throw new RRException("商品信息不能为空");
        }
        Map<String,Object> discountMap = Maps.newHashMap();
        discountMap.put("storeId",storeId);
        //按商品业务类型筛选活动
        discountMap.put("goodsBizType",goodsVo.getGoodsBizType());
        // isPast item_0 limits the query to campaigns that are still running.
        discountMap.put("isPast",Dict.isPast.item_0.getItem());
        // campId is put into the filter only when it is given, so a null campId leaves the filter
        // without that key.
        if(campId!=null){
            discountMap.put("campId",campId);
        }
        List<MkStoreCampMinusVo> storeCampMinusList = mkStoreCampMinusMapper.getCampMinusByStoreIdList(discountMap);
        //判断商品是否有参加满减活动
        //查询商品所有的满减活动
        List<MkStoreCampMinusVo> campMinusVos = new ArrayList<MkStoreCampMinusVo>();
        StringBuffer goodsIdStr = new StringBuffer();
        // Each candidate campaign costs one goods count query, plus the store and merchant lookups
        // inside queryCampMinusGoodsTotal.
        for (MkStoreCampMinusVo campMinusVo : storeCampMinusList) {
            Integer total = queryCampMinusGoodsTotal(storeId,goodsId, campMinusVo);
            // goodsId is written onto every candidate, kept or not;
            // queryStoreCampMinusByCartGoodsId later groups the kept entries by campaign through
            // this field.
            campMinusVo.setGoodsId(goodsId);
            // A count of zero drops the campaign for this goods, so only campaigns whose goods
            // query finds this goods are returned.
            if(total>0){
                goodsIdStr.append(goodsId + ",");
                campMinusVos.add(campMinusVo);
            }
        }
        // After splitting and dropping duplicates, goodsList holds exactly one element, this
        // goodsId. Each kept campaign therefore carries only this goods in goodsIds; for a cart,
        // queryStoreCampMinusByCartGoodsId joins the goods of the same campaign.
        if(goodsIdStr!=null && !goodsIdStr.toString().equalsIgnoreCase("") ){
            String[] gid = goodsIdStr.toString().split(",");
            Integer[] goodsIds = new Integer[gid.length];
            for(int i=0;i<gid.length;i++){
                goodsIds[i]=Integer.parseInt(gid[i]);
            }
            List goodsList = new ArrayList();
            for (Integer goods : goodsIds) {
                if (!goodsList.contains(goods)) {
                    goodsList.add(goods);
                }
            }
            for(MkStoreCampMinusVo vo : campMinusVos){
                vo.setGoodsIds(goodsList);
            }
        }
        // Returns an empty list, never null, when no campaign is kept.
        return campMinusVos;
    }

    /***
     * 查询满减活动商品总数
     * @param storeId
     * @param goodsId
     * @param campMinusVo
     * @return
     */
    public Integer queryCampMinusGoodsTotal(Integer storeId,Integer goodsId,MkStoreCampMinusVo campMinusVo){

        // storeId is checked first because it is unboxed for the store lookup.
        if (storeId == null) {
            logger.error("门店id不能为空");
            throw new RRException("门店id不能为空");
        }

        StoreVo storeVo = apiStoreService.queryObject(storeId.longValue());
        ThirdMerchantBizVo thirdMerchantBiz = new ThirdMerchantBizVo();
        // If the store is not found, thirdMerchantBiz stays the freshly built empty object, so the
        // null check below does not fire and that object's stock-share flag is passed on. The
        // error is raised only when a store is found but its merchant code resolves to nothing.
        if (storeVo != null) {
            thirdMerchantBiz = apiThirdMerchantBizService.getThirdMerchangByCode(storeVo.getThirdPartyMerchCode());
        }

        if (null == thirdMerchantBiz) {
            logger.error("第三方商户为空");
            throw new RRException("第三方商户为空");
        }

        Map params = Maps.newHashMap();
        params.put("fields", "psr1.category_id");
        params.put("store_id", storeId);
        params.put("campMinusId", campMinusVo.getCampMinusId());
        params.put("applyType", campMinusVo.getApplyType());
        // The first fields value is removed and replaced, so the query receives only the second
        // column list.
        params.remove("fields");
        params.put("fields", "a.id,a.name,a.goods_brief,a.list_pic_url,psr1.retail_price,psr1.market_price,b.id as product_id,psr1.stock_num");
        params.put("is_hot", "1");
        params.put("is_delete", 0);
        params.put("store_id", storeId);
        params.put("isStockShare", thirdMerchantBiz.getIsStockShare());
        params.put("goodsId",goodsId);
        // queryStoreCampMinusByGoodsId uses this count only as a yes or no answer: any value above
        // zero keeps the campaign.
        return apiMkStoreCampMinusGoodsMapper.queryCampMinusGoodsTotal(params);
    }

    /***
     * 满减活动
     * @param userCouponDto
     * @return
     */
    public List<CampMinusDto> matchUserCampMinusList(UserCouponDto userCouponDto){
        // result collects the offers, and switchList records campaigns already offered. Because a
        // campaign appears once per covered goods, the list is needed to skip its repeats.
        List<CampMinusDto> result = new ArrayList<CampMinusDto>();
        //定义一个分配满减优惠的列表
        List<MkStoreCampMinusVo> switchList = new ArrayList<MkStoreCampMinusVo>();
        List<CartVo> cartVoList = userCouponDto.getCartGoodsList();
        //没有选购商品直接返回空
        if (cartVoList == null || cartVoList.size() == 0) return result;
        Map map = queryStoreCampMinusByCartGoodsId(userCouponDto);
        // The key must match the one written by queryStoreCampMinusByCartGoodsId.
        List<MkStoreCampMinusVo> mkStoreCampMinusList = (List<MkStoreCampMinusVo>)map.get("mkStoreCampMinusList");
        if(mkStoreCampMinusList!=null&&mkStoreCampMinusList.size()>0){
            // The type and mode tests are separate if statements, not else-if branches. Types
            // item_10 and item_11 are handled whatever their mode.
            for(MkStoreCampMinusVo minusVo : mkStoreCampMinusList){
                if(minusVo.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_00.getItem()) &&
                        minusVo.getMinusMode().equalsIgnoreCase(Dict.minusMode.item_00.getItem())){
                    //校验用户是否已经参加过这个活动
                    Integer checkCampByUserCount = mkStoreCampMinusMapper.queryOrderCountByUserIdAndCampId(userCouponDto.getUserId(),minusVo.getCampMinusId());
                    // In this branch a campaign is offered only if the user has no order under it
                    // yet (a count of zero). Mode item_10 campaigns skip this check and use the
                    // topic cap instead.
                    if(checkCampByUserCount==0){
                        // Each campaign needs a matching level row, because the returned level
                        // object is read without a null check.
                        MkStoreCampMinusLevelVo levelVo = apiMkStoreCampMinusLevelMapper.queryYuanCondByCampMinusId(minusVo.getCampMinusId(),
                                Dict.campMinusType.item_00.getItem(),Dict.minusMode.item_00.getItem());
                        // For amount-threshold campaigns, cond is the minimum spend and money is
                        // the reduction offered.
                        BigDecimal cond = levelVo.getYuanMinusCond();
                        BigDecimal money = levelVo.getYuanMinusPref();
                        getResultByCheckCond(minusVo,cartVoList,cond,money,result,switchList);
                    }
                }
                if(minusVo.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_01.getItem()) &&
                        minusVo.getMinusMode().equalsIgnoreCase(Dict.minusMode.item_00.getItem())){
                    //校验用户是否已经参加过这个活动
                    Integer checkCampByUserCount = mkStoreCampMinusMapper.queryOrderCountByUserIdAndCampId(userCouponDto.getUserId(),minusVo.getCampMinusId());
                    if(checkCampByUserCount==0){
                        MkStoreCampMinusLevelVo levelVo = apiMkStoreCampMinusLevelMapper.queryPieceConfByCampMinusId(minusVo.getCampMinusId(),
                                Dict.campMinusType.item_01.getItem(),Dict.minusMode.item_00.getItem());
                        // For quantity-threshold campaigns, pieceConf is the minimum quantity and
                        // money is the reduction offered.
                        Integer pieceConf = levelVo.getPieceMinusConf();
                        BigDecimal money = levelVo.getPieceMinusPref();
                        getResultByCheckPieceConf(minusVo,cartVoList,pieceConf,money,result,switchList);
                    }
                }
                if(minusVo.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_00.getItem()) &&
                        minusVo.getMinusMode().equalsIgnoreCase(Dict.minusMode.item_10.getItem())){
                    MkStoreCampMinusLevelVo levelVo = apiMkStoreCampMinusLevelMapper.queryYuanCondByCampMinusId(minusVo.getCampMinusId(),
                            Dict.campMinusType.item_00.getItem(),Dict.minusMode.item_10.getItem());
                    BigDecimal cond = levelVo.getYuanMinusCond();
                    BigDecimal money = levelVo.getYuanMinusPref();

                    //增加topic 匹配
                    BigDecimal moneyEachDisc = levelVo.getPieceMinusEachDisc();
                    // A zero cap sends the campaign straight to the amount check without counting
                    // topic orders.
                    if (moneyEachDisc.compareTo(Constant.ZERO) == 0) {
                        getResultByCheckCond(minusVo,cartVoList,cond,money,result,switchList);
                    } else {
                        // count is the user's number of orders under the campaign's store topic.
                        // The reductions already taken are estimated as money times count.
                        Integer count = apiOrderMapper.queryTopicNumByTopicIdAndUserId(minusVo.getStoreTopicId(),userCouponDto.getUserId());
                        BigDecimal totalDisc = Constant.ZERO;
                        if (count != 0) {
                            totalDisc = money.multiply(BigDecimal.valueOf(count));
                        }
                        // For example, with money 10 and a cap of 30, the offer is allowed at
                        // count 0, 1 or 2 (totals 0, 10 and 20 are below 30) but not at count 3,
                        // where 30 is not below 30.
                        if (totalDisc.compareTo(moneyEachDisc) < 0) {
                            getResultByCheckCond(minusVo,cartVoList,cond,money,result,switchList);
                        }
                    }
                }
                if(minusVo.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_01.getItem()) &&
                        minusVo.getMinusMode().equalsIgnoreCase(Dict.minusMode.item_10.getItem())){
                    MkStoreCampMinusLevelVo levelVo = apiMkStoreCampMinusLevelMapper.queryPieceConfByCampMinusId(minusVo.getCampMinusId(),
                            Dict.campMinusType.item_01.getItem(),Dict.minusMode.item_10.getItem());
                    Integer pieceConf = levelVo.getPieceMinusConf();
                    BigDecimal money = levelVo.getPieceMinusPref();

                    //增加topic 匹配
                    BigDecimal moneyEachDisc = levelVo.getPieceMinusEachDisc();
                    // The same cap rule as the branch above, applied to the quantity check.
                    if (moneyEachDisc.compareTo(Constant.ZERO) == 0) {
                        getResultByCheckPieceConf(minusVo,cartVoList,pieceConf,money,result,switchList);
                    } else {
                        Integer count = apiOrderMapper.queryTopicNumByTopicIdAndUserId(minusVo.getStoreTopicId(), userCouponDto.getUserId());

                        BigDecimal totalDisc = Constant.ZERO;
                        if (count!=0) {
                            totalDisc = money.multiply(BigDecimal.valueOf(count));
                        }
                        if (totalDisc.compareTo(moneyEachDisc) < 0) {
                            getResultByCheckPieceConf(minusVo,cartVoList,pieceConf,money,result,switchList);
                        }
                    }
                }
                // Discount types item_10 and item_11 read their thresholds from the discount
                // columns of the level row and keep the one-order-per-user check.
                if(minusVo.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_10.getItem())){
                    //校验用户是否已经参加过这个活动
                    Integer checkCampByUserCount = mkStoreCampMinusMapper.queryOrderCountByUserIdAndCampId(userCouponDto.getUserId(),minusVo.getCampMinusId());
                    if(checkCampByUserCount==0){
                        //根据满减id查询满减条件
                        MkStoreCampMinusLevelVo levelVo = apiMkStoreCampMinusLevelMapper.queryDiscCondByCampMinusId(minusVo.getCampMinusId());
                        BigDecimal cond = levelVo.getYuanDiscCond();
                        BigDecimal money = levelVo.getYuanDiscPref();
                        getResultByCheckCond(minusVo,cartVoList,cond,money,result,switchList);
                    }
                }
                if(minusVo.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_11.getItem())){
                    //校验用户是否已经参加过这个活动
                    Integer checkCampByUserCount = mkStoreCampMinusMapper.queryOrderCountByUserIdAndCampId(userCouponDto.getUserId(),minusVo.getCampMinusId());
                    if(checkCampByUserCount==0){
                        MkStoreCampMinusLevelVo levelVo = apiMkStoreCampMinusLevelMapper.queryDiscConfByCampMinusId(minusVo.getCampMinusId());
                        Integer pieceConf = levelVo.getPieceDiscConf();
                        BigDecimal money = levelVo.getPieceDiscPref();
                        getResultByCheckPieceConf(minusVo,cartVoList,pieceConf,money,result,switchList);
                    }
                }
            }
            // The opt-out entry, with id 0 and zero money, is appended last and only when at least
            // one campaign qualified, so an empty result stays empty.
            if(result!=null && result.size() >0){
                CampMinusDto campMinusDto = new CampMinusDto();
                campMinusDto.setCampMinusId(0);
                campMinusDto.setCampName("不参与满减活动");
                campMinusDto.setMoney(Constant.ZERO);
                campMinusDto.setGoodsBizType(userCouponDto.getBizType());
                result.add(campMinusDto);
            }
        }
        // Returns an empty list, never null, when the cart is empty or nothing qualifies.
        return result;
}

    /**
     * 根据校验参加满减件数的优惠方式匹配优惠券
     * @param minusVo
     * @param cartVoList
     * @param pieceConf
     * @param money
     * @param result
     * @param switchList
     */
    private void getResultByCheckPieceConf(MkStoreCampMinusVo minusVo,List<CartVo> cartVoList,Integer pieceConf,BigDecimal money,List<CampMinusDto> result,List<MkStoreCampMinusVo> switchList){
        //按件参加满减并且按件优惠
        if(minusVo.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_01.getItem())){
            //指定商品参加并申请满减
            if(minusVo.getApplyType().equalsIgnoreCase(Dict.applyType.item_00.getItem())) {
                // Campaign types other than item_01 and item_11 add nothing here. For item_01,
                // pieces must reach pieceConf and the covered amount must exceed money. For
                // example, pieceConf 3 and money 5 with two units at 4 and one at 2 give 3 pieces
                // and a total of 10, so the offer of 5 is added.
                BigDecimal totalByGoodsId = getTotalByGoodsId(cartVoList,minusVo);
                Integer pieceByGoodsId = getPieceByGoodsId(cartVoList,minusVo);
                if(pieceByGoodsId.compareTo(pieceConf)>=0 &&
                        totalByGoodsId.compareTo(money)>0 && notInList(switchList, minusVo)){
                    CampMinusDto campMinusDto = setCampMinus(minusVo,money);
                    result.add(campMinusDto);
                    // Recording the campaign in switchList makes notInList reject later entries
                    // with the same campaign id.
                    switchList.add(minusVo);
                }
            }
            //指定商品种类参加并申请满减
            if(!minusVo.getApplyType().equalsIgnoreCase(Dict.applyType.item_00.getItem())){
                // The test for other apply types is the same as the one above; only the goodsIds
                // carried by minusVo decide which cart lines count.
                BigDecimal totalByGoodsId = getTotalByGoodsId(cartVoList,minusVo);
                Integer pieceByGoodsId = getPieceByGoodsId(cartVoList,minusVo);
                if(pieceByGoodsId.compareTo(pieceConf)>=0 &&
                        totalByGoodsId.compareTo(money)>0 && notInList(switchList, minusVo)){
                    CampMinusDto campMinusDto = setCampMinus(minusVo,money);
                    result.add(campMinusDto);
                    switchList.add(minusVo);
                }
            }

        }
        //按件参加满减并且按件折扣
        if(minusVo.getCampMinusType().equalsIgnoreCase(Dict.campMinusType.item_11.getItem())){
            //指定商品参加并申请满减
            if(minusVo.getApplyType().equalsIgnoreCase(Dict.applyType.item_00.getItem())) {
                // For type item_11 only the quantity threshold is checked, and the amount is never
                // compared with money.
                Integer pieceByGoodsId = getPieceByGoodsId(cartVoList,minusVo);
                if(pieceByGoodsId.compareTo(pieceConf)>=0 && notInList(switchList, minusVo)){
                    CampMinusDto campMinusDto = setCampMinus(minusVo,money);
                    result.add(campMinusDto);
                    switchList.add(minusVo);
                }
            }
            //指定商品种类参加并申请满减
            if(!minusVo.getApplyType().equalsIgnoreCase(Dict.applyType.item_00.getItem())){
                Integer pieceByGoodsId = getPieceByGoodsId(cartVoList,minusVo);
                if(pieceByGoodsId.compareTo(pieceConf)>=0 && notInList(switchList,minusVo)){
                    CampMinusDto campMinusDto = setCampMinus(minusVo,money);
                    result.add(campMinusDto);
                    switchList.add(minusVo);
                }
            }
        }
    }

    /**
     * 根据按满优惠计算优惠券
     * @param minusVo
     * @param cartVoList
     * @param cond
     * @param money
     * @param result
     * @param switchList
     */
    private void getResultByCheckCond(MkStoreCampMinusVo minusVo,List<CartVo> cartVoList,BigDecimal cond,BigDecimal money,List<CampMinusDto> result,List<MkStoreCampMinusVo> switchList){
        //指定商品参加并申请满减
        if(minusVo.getApplyType().equalsIgnoreCase(Dict.applyType.item_00.getItem())) {
            // The offer qualifies when the covered amount reaches cond and is strictly above
            // money. With cond 100 and money 20, a total of 100 qualifies and 99.99 does not. With
            // cond 10 and money 20, a total of 15 fails the second test.
            BigDecimal totalByGoodsId = getTotalByGoodsId(cartVoList,minusVo);
            if(totalByGoodsId.compareTo(cond)>=0 && totalByGoodsId.compareTo(money)>0 && notInList(switchList, minusVo)){
                CampMinusDto campMinusDto = setCampMinus(minusVo,money);
                result.add(campMinusDto);
                switchList.add(minusVo);
            }
        }
        //指定商品种类参加并申请满减
        if(!minusVo.getApplyType().equalsIgnoreCase(Dict.applyType.item_00.getItem())){
            // Other apply types run the identical test against the campaign's goodsIds.
            BigDecimal totalByGoodsId = getTotalByGoodsId(cartVoList,minusVo);
            if(totalByGoodsId.compareTo(cond)>=0 && totalByGoodsId.compareTo(money)>0 &&
                    notInList(switchList, minusVo)){
                CampMinusDto campMinusDto = setCampMinus(minusVo,money);
                result.add(campMinusDto);
                switchList.add(minusVo);
            }
        }
    }

    /**
     *根据商品Id查询购买的商品件数
     * @param cartGoodsList
     * @param minusVo
     * @return
     */
    private Integer getPieceByGoodsId(List<CartVo> cartGoodsList,MkStoreCampMinusVo minusVo){
        // Sums the quantities of cart lines whose goods id is in the campaign's goodsIds and whose
        // store and business type match the campaign's. goodsIds must be non-null. Several cart
        // lines for one goods all add up: lines of 2 and 3 units give 5.
        Integer total = 0;
        List<Integer> goodsList = minusVo.getGoodsIds();
        for(CartVo vo : cartGoodsList){
            // goodsIds arrive without duplicates from queryStoreCampMinusByCartGoodsId, so each
            // matching line is counted once.
            for (Integer goodsId : goodsList) {
                //商品必须属于同一门店同一业务
                if(goodsId.compareTo(vo.getGoods_id().intValue())==0 && minusVo.getStoreId().compareTo(vo.getStore_id().intValue())==0 &&
                        minusVo.getGoodsBizType().equalsIgnoreCase(vo.getGoodsBizType())) {
                    total = total + vo.getNumber();
                }
            }
        }
        return total;
    }


    /**
     * 根据商品Id查询订单所有商品总额
     * @param cartGoodsList
     * @param minusVo
     * @return
     */
    private BigDecimal getTotalByGoodsId(List<CartVo> cartGoodsList,MkStoreCampMinusVo minusVo){
        // Adds retail price times quantity for each matching line, using the same store and
        // business-type rules as getPieceByGoodsId. For example, 3 units at 12.50 plus 1 unit at
        // 7.00 give 44.50.
        BigDecimal total = Constant.ZERO;
        List<Integer> goodsIds = minusVo.getGoodsIds();
        // The outer loop runs over goods and the inner loop over the cart. With deduplicated
        // goodsIds, each matching line is added once.
        for(int i =0; i < goodsIds.size(); i++) {
            for(CartVo vo : cartGoodsList){
                //商品必须属于同一门店同一业务
                if(goodsIds.get(i).compareTo(vo.getGoods_id().intValue())==0 && minusVo.getStoreId().compareTo(vo.getStore_id().intValue())==0 &&
                        minusVo.getGoodsBizType().equalsIgnoreCase(vo.getGoodsBizType())) {
                    total = total.add(vo.getRetail_price().multiply(BigDecimal.valueOf(vo.getNumber())));
                }
            }
        }
        return total;
    }

    /***
     * 校验list是否包含
     * @param switchList
     * @param minusVo
     * @return
     */
    private Boolean notInList(List<MkStoreCampMinusVo> switchList,MkStoreCampMinusVo minusVo){
        // Compares by campaign id using equals, so two different objects for the same campaign
        // count as a match. An empty list returns true.
        for(MkStoreCampMinusVo vo : switchList){
            if (vo.getCampMinusId().equals(minusVo.getCampMinusId())){
                return false;
            }
        }
        return true;
    }

    /***
     * 设置dto
     * @param minusVo
     * @param money
     * @return
     */
    private CampMinusDto setCampMinus(MkStoreCampMinusVo minusVo,BigDecimal money){
        // The offer takes the campaign's id, name, type, business type and merged goodsIds. money
        // comes from the threshold level, not from the campaign itself.
        CampMinusDto campMinusDto = new CampMinusDto();
        campMinusDto.setCampMinusType(minusVo.getCampMinusType());
        campMinusDto.setCampName(minusVo.getCampName());
        campMinusDto.setMoney(money);
        campMinusDto.setCampMinusId(minusVo.getCampMinusId());
        campMinusDto.setGoodsBizType(minusVo.getGoodsBizType());
        campMinusDto.setGoodsIds(minusVo.getGoodsIds());
        return campMinusDto;
    }
    /**
     * 根据购物车商品ID，查询有效的满减券
     * @param userCouponDto
     * @return
     */
    public Map queryStoreCampMinusByCartGoodsId(UserCouponDto userCouponDto){
        // storeId is turned into text and parsed, so its value must print as a plain int or
        // parseInt throws NumberFormatException; the same holds for each cart goods id below.
        Integer storeId = Integer.parseInt(String.valueOf(userCouponDto.getStoreId()));
        List<CartVo> cartList = userCouponDto.getCartGoodsList();
        String bizType = userCouponDto.getBizType();
        Integer campId = userCouponDto.getCampId();
        List<MkStoreCampMinusVo> mkStoreCampMinusList = new ArrayList<MkStoreCampMinusVo>();
        // Only cart lines whose business type equals the requested bizType are considered. A
        // campaign covering several cart goods is added once for each of them, and each copy
        // carries all of those goods.
        for(int i=0;i<cartList.size();i++){
            CartVo cartVo = cartList.get(i);
            // bizType is the receiver here, so it must be non-null. A cart line with a null
            // business type simply does not match.
            if(bizType.equalsIgnoreCase(cartVo.getGoodsBizType())){
                //查询商品所属满减活动列表
                mkStoreCampMinusList.addAll(queryStoreCampMinusByGoodsId(storeId, campId, Integer.parseInt(String.valueOf(cartVo.getGoods_id()))));
            }
        }
        // In this second pass, each entry gets the distinct goods ids of all entries with its
        // campaign id. For example, if goods 7 and 9 are both covered by campaign 5, there are two
        // entries and both end with goodsIds [7, 9]. The pass is quadratic in the number of
        // entries.
        for (MkStoreCampMinusVo campMinusVo : mkStoreCampMinusList) {
            List<Integer> goodsIds = new ArrayList<Integer>();
            for (MkStoreCampMinusVo sameCamp : mkStoreCampMinusList) {
                if (sameCamp.getCampMinusId().equals(campMinusVo.getCampMinusId()) && !goodsIds.contains(sameCamp.getGoodsId())) {
                    goodsIds.add(sameCamp.getGoodsId());
                }
            }
            campMinusVo.setGoodsIds(goodsIds);
        }
        // The list is wrapped under the key mkStoreCampMinusList, which matchUserCampMinusList
        // reads back.
        Map map = new HashMap();
        map.put("mkStoreCampMinusList", mkStoreCampMinusList);
        return map;
    }

}
