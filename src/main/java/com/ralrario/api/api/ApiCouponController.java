/*
 * Serves the coupon endpoints for the logged-in user: listing their store discount tickets by
 * status, redeeming a coupon code, binding a verified phone number, and handing coupon binding to
 * the user-coupon service. The list endpoint builds a query map scoped to the user, merchant and
 * store. It then post-processes each returned ticket to set a receive flag and a validity text,
 * and setInvalidTime builds that text for both validity modes. The other endpoints read their
 * input from the JSON request body.
 */
package com.ralrario.api.api;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.ralrario.api.annotation.LoginUser;
import com.ralrario.api.entity.UserCouponVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.entity.mk.MkStoreTicketDiscountVo;
import com.ralrario.api.service.ApiCouponService;
import com.ralrario.api.service.ApiUserCouponService;
import com.ralrario.api.service.ApiUserService;
import com.ralrario.api.service.mk.ApiMkStoreTicketDiscountService;
import com.ralrario.api.util.ApiBaseAction;
import com.ralrario.common.constant.Dict;
import com.ralrario.common.utils.DateUtils;
import com.ralrario.common.utils.StringUtils;
import com.ralrario.manager.entity.SysSmsLogEntity;
import com.ralrario.manager.service.SysSmsLogService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/** 
 * 优惠券 API 控制器
 */
@RestController
@RequestMapping("/api/coupon")
public class ApiCouponController extends ApiBaseAction {
    @Autowired
    private ApiUserService apiUserService;
    @Autowired
    private ApiCouponService apiCouponService;
    @Autowired
    private ApiUserCouponService apiUserCouponService;
    @Autowired
    private SysSmsLogService sysSmsLogService;
    @Autowired
    private ApiMkStoreTicketDiscountService apiMkStoreTicketDiscountService;

    /**
     * 我的优惠券列表
     * @param discStatus 优惠券状态:0，未使用，1：已使用，2：已失效，3：使用中
     */
    @GetMapping("list")
    public Object list(@LoginUser UserVo loginUser, Integer discStatus,String couponNumber){
        // 优惠券状态（0，未使用，1：已使用，2：已失效，3使用中）
        Map param = Maps.newHashMap();
        // The query is always scoped to the caller, the merchant and the store, and the status
        // flags below are added on top; discStatus is unboxed in every comparison, so the request
        // must supply it.
        param.put("userId", loginUser.getId());
        param.put("merchSn", getMerchSn());
        param.put("storeId", getStoreId());
        // Status 0 sets all three flags at once, while statuses 1 and 2 each set a single flag;
        // any other value, such as 3, adds no flag and lists every ticket of the user.
        if (discStatus == 0) {
            param.put("unUsed", true);
            param.put("enabled", true);
            param.put("isUsed", true);
        }
        if (discStatus == 1) {
            param.put("isUsed", false);
        }
        if (discStatus == 2) {
            param.put("enabled", false);
        }

        // The returned tickets are filtered and annotated per status below; discountVoList
        // collects what is sent back.
        List<MkStoreTicketDiscountVo> couponVos = apiMkStoreTicketDiscountService.queryStoreDiscountByUserId(param);
        List<MkStoreTicketDiscountVo> discountVoList = new ArrayList<>();
        for (MkStoreTicketDiscountVo discountEntity : couponVos) {
            // For status 2 every returned ticket is kept, flagged 1, with its full validity range
            // as text.
            if (discStatus == 2) {
                discountEntity.setInValidTime(setInvalidTime(discountEntity));
                discountEntity.setIsReceive(1);
                discountVoList.add(discountEntity);
            } else if (discStatus == 0) {
                // 固定有效期
                if (discountEntity.getEffectTimeType().equalsIgnoreCase(Dict.effectTimeType.item_00.getItem())) {
                    // A fixed-period ticket is kept only when DateUtils.compareDate(fixEndTime,
                    // now) is false; the same test on a computed end date excludes tickets in the
                    // branch below.
                    if (!DateUtils.compareDate(discountEntity.getFixEndTime(), new Date())) {
                        discountEntity.setIsReceive(0);//未领取
                        discountEntity.setInValidTime(setInvalidTime(discountEntity));
                        discountVoList.add(discountEntity);
                    }
                }
                // 领取后生效
                if (discountEntity.getEffectTimeType().equalsIgnoreCase(Dict.effectTimeType.item_01.getItem())) {
                    // Empty postpone or valid-day values count as 0; a non-numeric value makes
                    // Integer.parseInt throw and fails the request.
                    String postponeNum = StringUtils.isNotEmpty(discountEntity.getPostponeNum()) ? discountEntity.getPostponeNum() : "0";
                    String validDayNum = StringUtils.isNotEmpty(discountEntity.getValidDayNum()) ? discountEntity.getValidDayNum() : "0";
                    // For example postponeNum "2" and validDayNum "5" give 7, so the end date is
                    // the ticket's addTime plus 7 days.
                    Integer day = Integer.parseInt(postponeNum) + Integer.parseInt(validDayNum);
                    Date endDate = DateUtils.addDay(discountEntity.getAddTime(), day);
                    Date validTime = discountEntity.getValidTime();

                    // Tickets whose computed end date passes this check are left out of the result
                    // entirely.
                    if (DateUtils.compareDate(endDate, new Date())) {
                        continue;
                    }

                    //生效时间在当前时间之后
                    if (validTime.getTime() > new Date().getTime()) {
                        // A ticket not yet in effect gets flag 2 and a text of its start time
                        // followed by 生效 instead of a date range.
                        discountEntity.setIsReceive(2);
                        discountEntity.setInValidTime(DateUtils.format(validTime, "yyyy-MM-dd HH:mm:ss") + "生效");
                    } else {
                        discountEntity.setIsReceive(0);//未领取
                        discountEntity.setInValidTime(setInvalidTime(discountEntity));
                    }
                    discountVoList.add(discountEntity);
                }

            } else {
                // For any status other than 0 or 2 each ticket is flagged 3 with its validity
                // text, and the whole query result becomes the response list.
                discountEntity.setIsReceive(3);
                discountEntity.setInValidTime(setInvalidTime(discountEntity));
                discountVoList = couponVos;
            }
        }
        return toResponsSuccess(discountVoList);
    }

    /**
     * 兑换优惠券
     */
    @PostMapping("exchange")
    public Object exchange(@LoginUser UserVo loginUser){
        // The code is read from the coupon_number field of the JSON body; a missing or empty value
        // is rejected before any lookup.
        JSONObject jsonParam = this.getJsonRequest();
        String coupon_number = jsonParam.getString("coupon_number");
        if(com.qiniu.util.StringUtils.isNullOrEmpty(coupon_number)){
            return toResponsFail("当前优惠码无效");
        }

        Map param = Maps.newHashMap();
        param.put("coupon_number",coupon_number);
        param.put("merchSn", getMerchSn());
        // Codes are looked up within the current merchant only; no match gives the same
        // invalid-code reply as an empty code.
        List<UserCouponVo> couponVos = apiUserCouponService.queryList(param);
        UserCouponVo userCouponVo = null;
        if(null == couponVos || couponVos.size() == 0){
            return toResponsFail("当前优惠码无效");
        }else{
            // Only the first matching row is used.
            userCouponVo = couponVos.get(0);
            // A row counts as unclaimed when its userId is null or 0; any other owner means the
            // code was already redeemed.
            if(null != userCouponVo.getUserId() && !userCouponVo.getUserId().equals(0L)){
                return toResponsFail("当前优惠码已经兑换");
            }else{
                // Claiming assigns the caller as owner and stamps the claim time, then persists
                // the row and returns it.
                userCouponVo.setUserId(loginUser.getId());
                userCouponVo.setAddTime(new Date());
                apiUserCouponService.update(userCouponVo);
                return toResponsSuccess(userCouponVo);
            }
        }
    }

    /**
     * 首单
     */
    @PostMapping("newuser")
    public Object newuser(@LoginUser UserVo loginUser){
        JSONObject jsonParam = this.getJsonRequest();
        String phone = jsonParam.getString("phone");
        String smscode = jsonParam.getString("smscode");

        // A phone number already held by any user is refused before the SMS code is checked.
        List<UserVo> userVoList = apiUserService.queryByMobile(phone);
        if(userVoList != null && userVoList.size() > 0){
            return toResponsFail("该手机号已绑定");
        }

        // The SMS record is looked up by the caller's user id, not by phone.
        SysSmsLogEntity smsLogVo = sysSmsLogService.querySmsCodeByUserId(loginUser.getId());
        // The code, the phone it was sent to and a non-zero send status must all match; any
        // mismatch or a missing record gives one generic error.
        if(null == smsLogVo || !smsLogVo.getSmsCode().equals(smscode) || !Objects.equals(smsLogVo.getMobile(), phone) || smsLogVo.getSendStatus() == 0){
            return toResponsFail("短信验证码错误");
        }

        // The mobile is written only for a non-empty phone; otherwise the call still reports
        // success without changing the user.
        if(!com.qiniu.util.StringUtils.isNullOrEmpty(phone)){
            loginUser.setMobile(phone);
            apiUserService.update(loginUser);
        }
        return toResponsSuccess(null);
    }

    /**
     * 绑定优惠券
     */
    @PostMapping("getUserCoupon")
    public Object getUserCoupon(@LoginUser UserVo loginUser){
        JSONObject jsonParam = this.getJsonRequest();
        // All parsing and binding rules live in the service; this endpoint always answers success
        // when the call returns.
        apiUserCouponService.getUserCoupon(jsonParam,loginUser);
        return toResponsSuccess(null);
    }

    /**
     * 有效期文字 "开始 至 结束"：固定有效期取活动起止时间，领取后生效取领取所得的生效与失效时间
     */
    private String setInvalidTime(MkStoreTicketDiscountVo discountEntity) {
        // The type test is null-tolerant: a null effect type counts as not fixed.
        boolean fixed = Dict.effectTimeType.item_00.getItem().equalsIgnoreCase(discountEntity.getEffectTimeType());
        // Fixed tickets use the campaign start and end, all others use the validTime and endTime
        // of the received ticket.
        Date begin = fixed ? discountEntity.getFixBegTime() : discountEntity.getValidTime();
        Date end = fixed ? discountEntity.getFixEndTime() : discountEntity.getEndTime();
        return DateUtils.format(begin, "yyyy-MM-dd HH:mm:ss") + " 至 " + DateUtils.format(end, "yyyy-MM-dd HH:mm:ss");
    }
}
