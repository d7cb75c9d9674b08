/*
 * Serves a cross-border quota query. It reads idCard, name, merchId and storeId from the JSON
 * request body and packs the first three into a CrossBoundaryQuotalDto. It passes that DTO, the
 * store id and the current user id to ApiQuotalInquiryService, then wraps the service result in a
 * success response.
 */
package com.ralrario.api.api.quotalInquiry;

import com.alibaba.fastjson.JSONObject;
import com.ralrario.api.annotation.LoginUser;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.service.quotalInquiry.ApiQuotalInquiryService;
import com.ralrario.api.util.ApiBaseAction;
import com.ralrario.manager.dto.CrossBoundaryQuotalDto;
import com.ralrario.manager.dto.CrossQuotalInquiryResponseDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 跨境付额度查询接口
 *
 */
@RestController
@RequestMapping("/api/quotalInquiry")
public class CrossBoundaryQueryController extends ApiBaseAction {

    @Autowired
    private ApiQuotalInquiryService apiQuotalInquiryService;


    /**
     *
     * 跨境付额度查询接口
     */
    @PostMapping("getCrossBoundaryQuotaQuery")
    public Object getCrossBoundaryQuotaQuery(@LoginUser UserVo loginUser){
        JSONObject json = this.getJsonRequest();
        CrossBoundaryQuotalDto crossBoundaryQuotalDto = new CrossBoundaryQuotalDto();
        crossBoundaryQuotalDto.setIdCard(json.getString("idCard"));
        crossBoundaryQuotalDto.setName(json.getString("name"));
        crossBoundaryQuotalDto.setMerchId(json.getString("merchId"));
        // fastjson's getLong yields null when storeId is absent, so the service may receive a null
        // store id.
        Long storeId = json.getLong("storeId");
        // The user id comes from getUserId on the base action, not from the injected loginUser.
        CrossQuotalInquiryResponseDto  crossQuotalInquiryResponseDto = apiQuotalInquiryService.getCrossBoundaryQuotaQuery(crossBoundaryQuotalDto,storeId,this.getUserId());
        return toResponsSuccess(crossQuotalInquiryResponseDto);
    }

}
