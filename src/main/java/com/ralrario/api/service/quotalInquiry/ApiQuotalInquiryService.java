package com.ralrario.api.service.quotalInquiry;

import com.alibaba.fastjson.JSON;
import com.ralrario.api.dao.ApiMerchMapper;
import com.ralrario.api.dao.ApiThirdMerchantBizMapper;
import com.ralrario.api.entity.MerchVo;
import com.ralrario.api.entity.ThirdMerchantBizVo;
import com.ralrario.common.utils.RRException;
import com.ralrario.manager.dto.CrossBoundaryQuotalDto;
import com.ralrario.manager.dto.CrossQuotalInquiryResponseDto;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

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

    private static final Duration CONNECT_TIMEOUT = Duration.ofSeconds(10);

    private static final Duration REQUEST_TIMEOUT = Duration.ofSeconds(30);

    @Autowired
    private ApiMerchMapper apiMerchMapper;

    @Autowired
    private ApiThirdMerchantBizMapper apiThirdMerchantBizMapper;

    @Value("${quota.query-url}")
    private String queryUrl;

    private final HttpClient httpClient = HttpClient.newBuilder().connectTimeout(CONNECT_TIMEOUT).build();

    /**
     * Throws RRException when the merchant is unknown, when the store has no third-party
     * merchant, when the quota server cannot be reached, answers with a non-2xx status or with an
     * empty body. Otherwise returns the server's JSON answer as read into the response DTO.
     */
    public CrossQuotalInquiryResponseDto getCrossBoundaryQuotaQuery(CrossBoundaryQuotalDto crossBoundaryQuotalDto, Long storeId, Long userId) {
        MerchVo merchVo = apiMerchMapper.queryObjectByMerchSn(crossBoundaryQuotalDto.getMerchId());
        if (merchVo == null) {
            throw new RRException("商户不存在");
        }
        ThirdMerchantBizVo thirdMerchantBizVo = apiThirdMerchantBizMapper.queryDataByStoreId(storeId);
        if (thirdMerchantBizVo == null) {
            throw new RRException("该门店的第三方商户不存在");
        }

        String requestBody = JSON.toJSONString(crossBoundaryQuotalDto);
        HttpRequest request = HttpRequest.newBuilder(URI.create(queryUrl))
                .timeout(REQUEST_TIMEOUT)
                .header("Content-Type", "application/json;charset=UTF-8")
                .header("Accept", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(requestBody, StandardCharsets.UTF_8))
                .build();
        logger.info("跨境付额度查询, userId=" + userId + ", storeId=" + storeId + ", merchId=" + crossBoundaryQuotalDto.getMerchId());

        HttpResponse<String> response;
        try {
            response = httpClient.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        } catch (IOException e) {
            logger.error("跨境付额度查询请求失败", e);
            throw new RRException("额度查询失败：" + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RRException("额度查询被中断");
        }

        if (response.statusCode() < 200 || response.statusCode() >= 300) {
            logger.error("跨境付额度查询返回HTTP状态码" + response.statusCode() + ": " + response.body());
            throw new RRException("额度查询失败，HTTP状态码" + response.statusCode());
        }
        CrossQuotalInquiryResponseDto responseDto = JSON.parseObject(response.body(), CrossQuotalInquiryResponseDto.class);
        if (responseDto == null) {
            throw new RRException("额度查询失败，返回内容为空");
        }
        return responseDto;
    }
}
