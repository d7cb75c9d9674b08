package com.ralrario.api.service.quotalInquiry;

import com.alibaba.fastjson.JSON;
import com.ralrario.api.dao.ApiMerchMapper;
import com.ralrario.api.dao.ApiThirdMerchantBizMapper;
import com.ralrario.api.entity.MerchVo;
import com.ralrario.api.entity.ThirdMerchantBizVo;
import com.ralrario.common.utils.HttpUtil;
import com.ralrario.common.utils.RRException;
import com.ralrario.manager.dto.CrossBoundaryQuotalDto;
import com.ralrario.manager.dto.CrossQuotalInquiryResponseDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 跨境付额度查询: checks the merchant and the store's third-party merchant, then asks the quota
 * server (setting quota.query-url) for the person's cross-border quota.
 */
@Service
public class ApiQuotalInquiryService {

    private Log logger = LogFactory.getLog(ApiQuotalInquiryService.class);

    @Autowired
    private ApiMerchMapper apiMerchMapper;

    @Autowired
    private ApiThirdMerchantBizMapper apiThirdMerchantBizMapper;

    /**
     * No default is given, so the setting must be present for this bean to start.
     */
    @Value("${quota.query-url}")
    private String queryUrl;

    /**
     * Throws RRException when the merchant is unknown, when the store has no third-party
     * merchant, when the quota server cannot be reached, answers with a non-2xx status or with an
     * empty body. Otherwise returns the server's JSON answer as read into the response DTO.
     */
    public CrossQuotalInquiryResponseDto getCrossBoundaryQuotaQuery(CrossBoundaryQuotalDto crossBoundaryQuotalDto, Long storeId, Long userId) {
        // The DTO's merchId is looked up as a merchant sn.
        MerchVo merchVo = apiMerchMapper.queryObjectByMerchSn(crossBoundaryQuotalDto.getMerchId());
        if (merchVo == null) {
            throw new RRException("商户不存在");
        }
        // Both checks run before the request, so an unknown merchant or store sends nothing out.
        ThirdMerchantBizVo thirdMerchantBizVo = apiThirdMerchantBizMapper.queryDataByStoreId(storeId);
        if (thirdMerchantBizVo == null) {
            throw new RRException("该门店的第三方商户不存在");
        }

        // Only the three ids are logged, not the request body.
        logger.info("跨境付额度查询, userId=" + userId + ", storeId=" + storeId + ", merchId=" + crossBoundaryQuotalDto.getMerchId());
        String answer;
        try {
            // Only IllegalStateException from the post becomes RRException, and other exceptions
            // pass up unchanged.
            answer = HttpUtil.post(queryUrl, "application/json;charset=UTF-8", JSON.toJSONString(crossBoundaryQuotalDto));
        } catch (IllegalStateException e) {
            logger.error("跨境付额度查询请求失败", e);
            throw new RRException("额度查询失败：" + e.getMessage());
        }
        // fastjson gives null for an empty answer, while malformed JSON throws JSONException
        // rather than RRException.
        CrossQuotalInquiryResponseDto responseDto = JSON.parseObject(answer, CrossQuotalInquiryResponseDto.class);
        if (responseDto == null) {
            throw new RRException("额度查询失败，返回内容为空");
        }
        return responseDto;
    }
}
