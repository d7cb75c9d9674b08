/*
 * Serves discount (減免) campaign endpoints: a campaign's detail, a paged list of campaigns that
 * apply to one goods item, and the campaigns the user can use for the goods selected in the cart.
 * Detail formats the campaign period and records a topic visit as a side effect. The cart path
 * gets the cart totals from the cart service and chooses the total that matches the business type.
 * It then filters the checked goods of that type and hands both to the campaign service for
 * matching.
 */
package com.ralrario.api.api;

import com.ralrario.api.annotation.LoginUser;
import com.ralrario.api.dto.CampMinusDto;
import com.ralrario.api.dto.CheckOutDto;
import com.ralrario.api.dto.UserCouponDto;
import com.ralrario.api.entity.CartVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.entity.mk.MkStoreCampMinusVo;
import com.ralrario.api.service.ApiCartService;
import com.ralrario.api.service.ApiUserCouponService;
import com.ralrario.api.service.mk.ApiMkStoreCampMinusService;
import com.ralrario.api.service.mk.ApiMkStoreTopicStatService;
import com.ralrario.api.util.ApiBaseAction;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/** 
 * 减免活动
 */
@RestController
@RequestMapping("/api/campminus")
public class ApiStoreCampMinusController extends ApiBaseAction {
    @Autowired
    private ApiMkStoreCampMinusService apiMkStoreCampMinusService;
    @Autowired
    private ApiUserCouponService apiUserCouponService;
    @Autowired
    private ApiCartService apiCartService;
    @Autowired
    private ApiMkStoreTopicStatService apiMkStoreTopicStatService;

    /**
     * 详情
     */
    @GetMapping("detail")
    public Object info(Long storeId, Integer campMinusId,@LoginUser UserVo loginUser){
        // Without a campaignMinusId no query is made and the response carries a null body.
        MkStoreCampMinusVo mkStoreCampMinusVo = null;
        if(campMinusId != null){
            mkStoreCampMinusVo = apiMkStoreCampMinusService.queryObject(campMinusId);
        }

        if(mkStoreCampMinusVo != null){
            //组装时间
            String startDate = DateUtils.format(mkStoreCampMinusVo.getCampBegTime(), DateUtils.PATTERN_YYYY_MM_DD_HH_MM);
            // Period text uses minute precision, for example a start and end joined as "start 至
            // end".
            String endDate = DateUtils.format(mkStoreCampMinusVo.getCampEndTime(), DateUtils.PATTERN_YYYY_MM_DD_HH_MM);
            String inValidDate = startDate+" 至 "+ endDate;
            mkStoreCampMinusVo.setInValidTime(inValidDate);

            //主题浏览量：用户浏览主题页面时，累加主题浏览量
            Integer storeTopicId = mkStoreCampMinusVo.getStoreTopicId();
            // Each detail view counts one visit for the campaign's topic, using the storeId from
            // the request and the current user id.
            apiMkStoreTopicStatService.saveStoreTopicStatByVisitData(storeTopicId,storeId,getUserId());
        }
       return toResponsSuccess(mkStoreCampMinusVo);
    }

    /**
     * 根据商品id查询当前适用该商品的减免券（减免）
     */
    @GetMapping("getStoreCampMinusByGoodsIdList")
    public Object getStoreCampMinusByGoodsIdList(@LoginUser UserVo loginUser, Integer storeId,Integer goodsId,@RequestParam(value = "page", defaultValue = "1") Integer page, @RequestParam(value = "size", defaultValue = "10") Integer size){
        // Every applicable campaign is fetched and pages are cut in memory.
        List<MkStoreCampMinusVo> campMinusVoList = apiMkStoreCampMinusService.queryStoreCampMinusByGoodsId(storeId,null,goodsId);

        List<MkStoreCampMinusVo> resultCampMinusList = new ArrayList<>();
        // The offset is capped at the list size, so a page past the end yields an empty page; for
        // example 25 items with page 5 and size 10 give offset min(40, 25) = 25 and an empty
        // result.
        int offset = Math.min((page - 1) * size, campMinusVoList.size());
        // A full page is copied when at least size items remain; for 25 items, page 2 and size 10,
        // offset 10 leaves 15, so items 10 to 19 are returned.
        if(size <= campMinusVoList.size() - offset){
            for(int i=offset;i< offset + size ;i++){
                MkStoreCampMinusVo campMinusVo = campMinusVoList.get(i);
                resultCampMinusList.add(campMinusVo);
            }
        }

        // When fewer than size items remain, the tail is returned; for 25 items, page 3 and size
        // 10, offset 20 leaves 5, so items 20 to 24 are returned. The two conditions never both
        // hold.
        if(size > campMinusVoList.size() - offset){
            for (MkStoreCampMinusVo campMinusVo : campMinusVoList.subList(offset, campMinusVoList.size())) {
                resultCampMinusList.add(campMinusVo);
            }
        }
        return toResponsSuccess(resultCampMinusList);
    }

    /**
     * 根据购物车中的商品，获取该品类商品可用的优惠券（统计：商品总金额（商品的标价之和） 或 购买的商品种类，红包列表获取的可用优惠券（根据pov字段-可用类型：0-全体使用 1-部分使用 2-数量限制的使用））
     */
    @GetMapping("getCampminusByCheckCartList")
    public Object getCampminusByCheckCartList(@LoginUser UserVo loginUser,Integer storeId,String checkCart,String bizType,Long goodsId,Integer number){
        CheckOutDto checkOutDto = new CheckOutDto();
        checkOutDto.setCheckCart(checkCart);
        // A goodsId marks an immediate purchase, so the goods and its quantity are sent along with
        // the cart selection.
        if(goodsId != null){//如果为立即购买时，传参products和商品id和商品购买数量
            checkOutDto.setGoodsId(goodsId);
            checkOutDto.setNumber(number);
        }
        checkOutDto.setLoginUser(loginUser);
        // The cart map must contain cartList and a cartTotal HashMap holding the amount fields
        // read below; the store comes from the request context, not from the storeId parameter.
        Map<String,Object> cartData = apiCartService.getCartMoney(loginUser,checkOutDto,this.getStoreId());     //获取购物车商品总金额
        List<CartVo> checkedGoodsList = new ArrayList<>();
        List<CartVo> cartGoodsList = (List<CartVo>) cartData.get("cartList");
        for (CartVo cartEntity : cartGoodsList) {
            // Only checked items whose goods business type equals bizType, ignoring case, are
            // kept; bizType must be non-null because it is the receiver of equalsIgnoreCase.
            if (cartEntity.getChecked() == 1 && bizType.equalsIgnoreCase(cartEntity.getGoodsBizType())) {
                checkedGoodsList.add(cartEntity);
            }
        }

        BigDecimal goodsTotalPrice  = (BigDecimal)((HashMap)cartData.get("cartTotal")).get("checkedGoodsAmount");        //所有商品总金额（供货价）
        BigDecimal goodsTotalPrice00  = (BigDecimal)((HashMap)cartData.get("cartTotal")).get("checkedGoodsAmount00");    //所有商品总金额（供货价）
        BigDecimal goodsTotalPrice02  = (BigDecimal)((HashMap)cartData.get("cartTotal")).get("checkedGoodsAmount02");    //所有商品总金额（进货兑换价）
        BigDecimal goodsTotalPrice10  = (BigDecimal)((HashMap)cartData.get("cartTotal")).get("checkedGoodsAmount10");    //学习津贴总额
        BigDecimal goodsTotalPrice11  = (BigDecimal)((HashMap)cartData.get("cartTotal")).get("checkedGoodsAmount11");//旅游积分总额

        // The total defaults to checkedGoodsAmount and is replaced by the amount for bizType when
        // it is one of the four known types.
        if(bizType.equalsIgnoreCase(Dict.orderBizType.item_00.getItem())){
            goodsTotalPrice = goodsTotalPrice00;
        }else if(bizType.equalsIgnoreCase(Dict.orderBizType.item_02.getItem())){
            goodsTotalPrice = goodsTotalPrice02;
        }else if(bizType.equalsIgnoreCase(Dict.orderBizType.item_10.getItem())){
            goodsTotalPrice = goodsTotalPrice10;
        }else if(bizType.equalsIgnoreCase(Dict.orderBizType.item_11.getItem())){
            goodsTotalPrice = goodsTotalPrice11;
        }

        // The matching input combines the user, store, chosen total, filtered goods and business
        // type, and the service returns the campaigns the user can apply.
        UserCouponDto userCouponDto = new UserCouponDto();
        userCouponDto.setUserId(loginUser.getId());
        userCouponDto.setStoreId(this.getStoreId());
        userCouponDto.setGoodsTotalPrice(goodsTotalPrice);
        userCouponDto.setCartGoodsList(checkedGoodsList);
        userCouponDto.setBizType(bizType);
        List<CampMinusDto> enableCouponList = apiMkStoreCampMinusService.matchUserCampMinusList(userCouponDto);
        return toResponsSuccess(enableCouponList);
    }
}
