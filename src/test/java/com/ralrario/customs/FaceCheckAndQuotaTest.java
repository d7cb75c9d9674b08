/*
 * Calls the face liveness check and the cross-border quota query over HTTP as the user bound to
 * TOKEN. seed gives each test one merchant, a store whose third-party merchant exists and a store
 * whose doesn't. idNumber builds an ID number that IdCardStub.wellFormed accepts, so a test
 * reaches the service unless it breaks the number on purpose. face builds the request bodies and
 * check sends them. The tests read the answers and the user's last_face_time, which only a passed
 * check sets. The quota test first records a use for the ID number at a local endpoint on port
 * 18085.
 */
package com.ralrario.customs;

import com.ralrario.ApiTestBase;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Issue 6: POST /api/face/checkLivenessRecognition and POST /api/quotalInquiry/getCrossBoundaryQuotaQuery against
 * the face liveness and quota stand-ins.
 */
class FaceCheckAndQuotaTest extends ApiTestBase {

    /**
     * Bound to the seeded user and sent with every call in this class.
     */
    private static final String TOKEN = "face-token";

    /** A user with a token, merchant M001, store 1 whose third-party merchant exists and store 2 whose does not. */
    private long seed() {
        // Creates the user and binds TOKEN to it.
        long userId = userWithToken(TOKEN);
        jdbc.update("INSERT INTO mall_merch (merch_sn, merch_name) VALUES ('M001', '测试商户')");
        // Store 2 points at a third-party merchant code that mall_third_merchant_biz has no row
        // for.
        jdbc.update("INSERT INTO mall_store (id, store_name, third_party_merch_code) VALUES (1, '一店', 'TPM01'), (2, '二店', 'TPM-NONE')");
        jdbc.update("INSERT INTO mall_third_merchant_biz (third_party_merch_code, third_party_merch_name) VALUES ('TPM01', '第三方商户一')");
        return userId;
    }

    /** A random ID number with a valid check digit. */
    static String idNumber() {
        // A fixed ten-digit prefix plus seven random digits, zero-padded, gives the 17 characters
        // before the check character.
        String body = "1101011990" + String.format("%07d", ThreadLocalRandom.current().nextInt(10_000_000));
        // Tries each of the eleven possible check characters and returns the first one wellFormed
        // accepts.
        for (char c : "0123456789X".toCharArray()) {
            if (standin.IdCardStub.wellFormed(body + c)) {
                return body + c;
            }
        }
        // Reached only if no check character is accepted.
        throw new IllegalStateException();
    }

    /**
     * A HashMap because validateData may be null, which Map.of would reject.
     */
    private static Map<String, Object> face(String idCard, String livenessType, String validateData, String merchId, long storeId) {
        Map<String, Object> body = new HashMap<>();
        body.put("idCard", idCard);
        body.put("name", "张三");
        body.put("videoBase64", "AAAAIGZ0eXBpc29tAAACAGlzb21pc28y");
        body.put("livenessType", livenessType);
        body.put("validateData", validateData);
        body.put("merchId", merchId);
        body.put("storeId", storeId);
        return body;
    }

    private Map<String, Object> check(Map<String, Object> body) {
        return call(HttpMethod.POST, "/api/face/checkLivenessRecognition", TOKEN, body);
    }

    /**
     * Null while no face check has passed for the user.
     */
    private String lastFaceTime(long userId) {
        return jdbc.queryForObject("SELECT last_face_time FROM mall_user WHERE id = ?", String.class, userId);
    }

    @Test
    void faceCheckSavesLastFaceTimeAndAnswersServiceMessage() {
        long userId = seed();
        // SILENT liveness needs no validateData, so null is sent.
        Map<String, Object> answer = check(face(idNumber(), "SILENT", null, "M001", 1));
        assertEquals(0, answer.get("errno"), String.valueOf(answer));
        assertEquals("活体检测通过", answer.get("data"));
        // The check stores the time as text of the form yyyy-MM-dd HH:mm:ss.
        assertTrue(lastFaceTime(userId).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"), lastFaceTime(userId));
    }

    @Test
    void faceCheckNamesTheEmptyRequiredField() {
        long userId = seed();
        // An empty idCard is refused by name.
        assertEquals("身份证号不能为空", check(face("", "SILENT", null, "M001", 1)).get("msg"));
        // ACTION liveness without validateData is refused with the action-order message.
        assertEquals("动作顺序不能为空", check(face(idNumber(), "ACTION", null, "M001", 1)).get("msg"));
        // LIP liveness with a blank validateData is refused as empty, just like a missing one.
        assertEquals("数字验证码不能为空", check(face(idNumber(), "LIP", " ", "M001", 1)).get("msg"));
        // No refusal set last_face_time.
        assertNull(lastFaceTime(userId));
    }

    @Test
    void faceCheckNeedsKnownMerchantAndStoreThirdPartyMerchant() {
        seed();
        // An unknown merchant is refused.
        assertEquals("商户不存在", check(face(idNumber(), "SILENT", null, "M404", 1)).get("msg"));
        // A known merchant with store 2, whose third-party merchant has no row, is refused.
        assertEquals("该门店的第三方商户不存在", check(face(idNumber(), "SILENT", null, "M001", 2)).get("msg"));
    }

    @Test
    void failedFaceCheckAnswersServiceMessageAndSavesNothing() {
        long userId = seed();
        String id = idNumber();
        // Replaces the check character with a different one ('1' if it was '0', otherwise '0'),
        // leaving the first 17 characters unchanged.
        String wrongCheckDigit = id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0');
        Map<String, Object> answer = check(face(wrongCheckDigit, "ACTION", "1,3", "M001", 1));
        // The service's refusal arrives as code 500 with the service's own message.
        assertEquals(500, answer.get("code"));
        assertEquals("身份证号码格式错误", answer.get("msg"));
        // The failed check stored nothing.
        assertNull(lastFaceTime(userId));
    }

    @Test
    @SuppressWarnings("unchecked")
    void quotaInquiryAnswersThePersonsYearlyQuota() throws Exception {
        seed();
        String id = idNumber();
        // Records a use of 1200.50 for this ID number, which the quota answer should report.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:18085/quota/use"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"idCard\":\"" + id + "\",\"amount\":1200.50}")).build(),
                HttpResponse.BodyHandlers.ofString());
        // merchId M001 and store 1 are the known merchant and store from seed.
        Map<String, Object> body = new HashMap<>(Map.of("idCard", id, "name", "张三", "merchId", "M001", "storeId", 1));
        Map<String, Object> answer = call(HttpMethod.POST, "/api/quotalInquiry/getCrossBoundaryQuotaQuery", TOKEN, body);
        assertEquals(0, answer.get("errno"), String.valueOf(answer));
        Map<String, Object> quota = (Map<String, Object>) answer.get("data");
        assertEquals("0", quota.get("code"));
        assertEquals(id, quota.get("idCard"));
        // Remaining quota is total minus used: 26000 − 1200.5 = 24799.5.
        assertEquals(26000.0, ((Number) quota.get("totalQuota")).doubleValue());
        assertEquals(1200.5, ((Number) quota.get("usedQuota")).doubleValue());
        assertEquals(24799.5, ((Number) quota.get("remainQuota")).doubleValue());
    }

    @Test
    void quotaInquiryNeedsKnownMerchantAndStoreThirdPartyMerchant() {
        seed();
        // HashMap copy so merchId and storeId can be replaced below.
        Map<String, Object> body = new HashMap<>(Map.of("idCard", idNumber(), "name", "张三", "merchId", "M404", "storeId", 1));
        assertEquals("商户不存在", call(HttpMethod.POST, "/api/quotalInquiry/getCrossBoundaryQuotaQuery", TOKEN, body).get("msg"));
        // The merchant is now known, so only the store's missing third-party merchant is left to
        // refuse.
        body.put("merchId", "M001");
        body.put("storeId", 2);
        assertEquals("该门店的第三方商户不存在", call(HttpMethod.POST, "/api/quotalInquiry/getCrossBoundaryQuotaQuery", TOKEN, body).get("msg"));
    }
}
