package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for customs receiving the platform's pay data (CusPayDataSender.send, setting cus.upload-url).
 * POST /ceb/payExInfo, form field payExInfo = JSON {sessionID, payExchangeInfoHead, payExchangeInfoLists,
 * serviceTime, certNo, signValue}. Customs rebuilds the text that was signed
 * ("sessionID":"…"||"payExchangeInfoHead":"<head json>"||"payExchangeInfoLists":"<lists json>"||"serviceTime":"…")
 * and checks signValue with the signing device's certificate (SignDeviceStub): code "10000" when the upload is
 * complete, the certificate number is the card's and the signature holds, else a failure code and message.
 */
public final class CustomsStub {

    private static final ObjectMapper JSON = new ObjectMapper();

    private CustomsStub() {
    }

    static void start(int port) throws IOException {
        Stubs.serve(port, Map.of("/ceb/payExInfo", ex -> {
            Map<String, String> form = Stubs.form(Stubs.body(ex));
            Stubs.reply(ex, "application/json", JSON.writeValueAsString(check(form.get("payExInfo"))));
        }));
    }

    static Map<String, Object> check(String payExInfo) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            JsonNode in = JSON.readTree(payExInfo == null ? "" : payExInfo);
            if (in == null || !in.isObject() || !in.path("sessionID").isTextual() || !in.path("serviceTime").isTextual()
                    || !in.path("payExchangeInfoHead").isObject() || !in.path("payExchangeInfoLists").isArray()
                    || in.path("payExchangeInfoLists").size() == 0 || !in.path("signValue").isTextual()) {
                out.put("code", "20001");
                out.put("message", "报文格式错误或缺少必填项");
            } else if (!SignDeviceStub.CERT_NO.equals(in.path("certNo").asText())) {
                out.put("code", "20002");
                out.put("message", "证书编号不符");
            } else if (!verified(in)) {
                out.put("code", "20003");
                out.put("message", "签名验证失败");
            } else {
                out.put("code", "10000");
                out.put("message", "接收成功");
            }
        } catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
            out.put("code", "20001");
            out.put("message", "报文格式错误: " + e.getMessage());
        }
        out.put("serviceTime", System.currentTimeMillis());
        return out;
    }

    private static boolean verified(JsonNode in) throws IOException, GeneralSecurityException {
        String signed = "\"sessionID\":\"" + in.path("sessionID").asText() + "\"||"
                + "\"payExchangeInfoHead\":\"" + JSON.writeValueAsString(in.path("payExchangeInfoHead")) + "\"||"
                + "\"payExchangeInfoLists\":\"" + JSON.writeValueAsString(in.path("payExchangeInfoLists")) + "\"||"
                + "\"serviceTime\":\"" + in.path("serviceTime").asText() + "\"";
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(SignDeviceStub.publicKey());
        signature.update(signed.getBytes(StandardCharsets.UTF_8));
        return signature.verify(Base64.getDecoder().decode(in.path("signValue").asText()));
    }
}
