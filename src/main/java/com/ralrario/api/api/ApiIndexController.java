/*
 * Serves the home page and the personal center. The home endpoint needs no login and combines
 * store banner ads with channels sorted by sort order. The personal center returns order counts
 * for the current user. The real-name endpoint binds an ID number and name to the caller after
 * checking that no other user holds them and that an external ID check accepts the pair.
 */
package com.ralrario.api.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.ralrario.api.annotation.IgnoreAuth;
import com.ralrario.api.annotation.LoginUser;
import com.ralrario.api.dto.IdCardMsgVo;
import com.ralrario.api.entity.AdVo;
import com.ralrario.api.entity.ChannelVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.service.ApiAdService;
import com.ralrario.api.service.ApiChannelService;
import com.ralrario.api.service.ApiOrderService;
import com.ralrario.api.service.ApiUserService;
import com.ralrario.api.util.ApiBaseAction;
import com.ralrario.api.util.IdCardUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/index")
@SuppressWarnings("ALL")
public class ApiIndexController extends ApiBaseAction {
    protected Logger log = Logger.getLogger(ApiIndexController.class);
    @Autowired
    private ApiAdService apiAdService;
    @Autowired
    private ApiChannelService channelService;
    @Autowired
    private ApiOrderService apiOrderService;
    @Autowired
    private ApiUserService apiUserService;

    @IgnoreAuth
    @GetMapping("index")
    public Object index() {
        Map<String, Object> resultObj = Maps.newHashMap();
        // Ads are limited to the current store and to position id 1 in the query.
        Long storeId = this.getStoreId();
        Map param = Maps.newHashMap();
        param.put("ad_position_ids",new Integer[]{1});
        param.put("storeId",storeId);

        //广告
        List<AdVo> adVos = apiAdService.queryList(param);
        List<AdVo> banner = new ArrayList<>();
        if (null != adVos && adVos.size() > 0) {
            for (AdVo adVo : adVos) {
                // Position 1 ads go into the banner list; a position 2 ad becomes groupBanner, and
                // if several are returned the last one overwrites the earlier ones.
                if (adVo.getAdPositionId() == 1) {
                    banner.add(adVo);
                } else if (adVo.getAdPositionId() == 2) {
                    resultObj.put("groupBanner", adVo);
                }
            }
        }
        // banner is always present in the result, empty when no ads match.
        resultObj.put("banner", banner);
        //频道
        param = Maps.newHashMap();
        // Channels are not limited to the store; they come back ordered by sort_order ascending.
        param.put("sidx", "sort_order ");
        param.put("order", "asc ");
        List<ChannelVo> channel = channelService.queryList(param);
        resultObj.put("channel", channel);

        return toResponsSuccess(resultObj);
    }

    /**
     * 个人中心首页
     */
    @GetMapping("ucenterIndex")
    public Object ucenterIndex() {
        Map resultObj = Maps.newHashMap();
        Long userId = this.getUserId();
        Map params = Maps.newHashMap();
        // The counts are computed by the order service for the current user id.
        params.put("user_id", userId);
        Map countMap = apiOrderService.queryUcenterMap(params);
        resultObj.put("countMap", countMap);
        return toResponsSuccess(resultObj);
    }

    /**
     * 个人中心-实名绑定
     */
    @PostMapping("idCardRealName")
    public Object idCardRealName(@LoginUser UserVo loginUser) {
        JSONObject jsonParam = this.getJsonRequest();
        Long userId = this.getUserId();
        String idNo = jsonParam.getString("idNo");
        String username = jsonParam.getString("userName");
        // The lookup finds an existing user holding this ID number and name pair, if any.
        UserVo user = apiUserService.queryObjectByIdNoAndName(idNo,username);
        // Only name, ID number and id are set on the update object, so the update is meant to
        // touch just these fields.
        UserVo userVo = new UserVo();
        userVo.setUsername(username);
        userVo.setIdNo(idNo);
        userVo.setId(userId);
        try {
            if(user!=null){
                // A pair already bound to the caller is checked again and bound again rather than
                // rejected.
                if(!Objects.equals(loginUser.getId(), user.getId())){
                    return toResponsFail("该身份证信息已被绑定");
                }
            }
            // The external check returns a JSON string that is parsed into IdCardMsgVo; response
            // code 0000 means a match and triggers the update.
            String result = IdCardUtil.checkIdCard(idNo,username);
            logger.info("idcard check result:"+result);
            IdCardMsgVo vo = JSON.parseObject(result, IdCardMsgVo.class);
            if(vo.getRespCode().equalsIgnoreCase("0000")){
                apiUserService.update(userVo);
                return toResponsMsgSuccess("实名绑定成功");
            }
            // Any other code passes the checker's message back to the client.
            return toResponsFail(vo.getRespMessage());
        }catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a failed parse, answers with a generic system error.
            return toResponsFail("系统异常");
        }
    }

    public static void main(String[] args) {
    }
}
