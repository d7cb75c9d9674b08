/*
 * Checks two api services directly instead of over HTTP. The express tracking service is tested
 * after trace data for a fresh waybill is registered at a local endpoint on port 18086. The
 * third-party merchant service is tested for looking up express settings by merchant code.
 */
package com.ralrario.customs;

import com.alibaba.fastjson.JSONObject;
import com.ralrario.ApiTestBase;
import com.ralrario.api.entity.ThirdMerchExpressVo;
import com.ralrario.api.service.ApiThirdMerchExpressService;
import com.ralrario.api.service.express.kdn.ApiKdniaoService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Issue 6: express tracking through the express stand-in, and the express settings of a third-party merchant.
 */
class ExpressTest extends ApiTestBase {

    @Autowired
    private ApiKdniaoService apiKdniaoService;
    @Autowired
    private ApiThirdMerchExpressService apiThirdMerchExpressService;

    @Test
    void orderTracesOfAWaybill() throws Exception {
        // nanoTime makes the waybill unique, so traces registered by an earlier run can't match.
        String waybill = "YT" + System.nanoTime();
        // Trace JSON with shipper YTO, this waybill and two entries, the second of them 运输中.
        String traces = "{\"ShipperCode\":\"YTO\",\"LogisticCode\":\"" + waybill + "\",\"State\":\"2\",\"Traces\":["
                + "{\"AcceptTime\":\"2024-01-01 10:00:00\",\"AcceptStation\":\"已揽收\"},"
                + "{\"AcceptTime\":\"2024-01-02 08:00:00\",\"AcceptStation\":\"运输中\"}]}";
        // Registers the traces that the tracking query should get back; the response is not
        // checked.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:18086/express/register"))
                .POST(HttpRequest.BodyPublishers.ofString(traces)).build(), HttpResponse.BodyHandlers.ofString());

        // Queries by shipper code and waybill number.
        JSONObject answer = apiKdniaoService.getOrderTracesByJson("YTO", waybill);
        assertTrue(answer.getBooleanValue("Success"), answer.toJSONString());
        assertEquals(waybill, answer.getString("LogisticCode"));
        // Both registered traces come back.
        assertEquals(2, answer.getJSONArray("Traces").size());
        // The traces keep their order, so the second entry is the later one.
        assertEquals("运输中", answer.getJSONArray("Traces").getJSONObject(1).getString("AcceptStation"));
    }

    @Test
    void expressSettingsOfAThirdPartyMerchant() {
        // Two merchants, so the lookup must pick the row by code and not the first row.
        jdbc.update("INSERT INTO mall_third_merch_express (third_party_merch_code, express_code, express_name)"
                + " VALUES ('TPM01', 'SF', '顺丰速运'), ('TPM02', 'YTO', '圆通速递')");
        ThirdMerchExpressVo express = apiThirdMerchExpressService.getThirdMerchExpressByThirdCode("TPM02");
        assertEquals("TPM02", express.getThirdPartyMerchCode());
        assertEquals("YTO", express.getExpressCode());
        assertEquals("圆通速递", express.getExpressName());
        // An unknown merchant code gives null.
        assertNull(apiThirdMerchExpressService.getThirdMerchExpressByThirdCode("TPM404"));
    }
}
