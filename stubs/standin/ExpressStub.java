package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the outside express tracking service that KdniaoUtil.getOrderTracesByJson calls (settings express.kdn.*).
 * POST /express/traces, form RequestData={"ShipperCode","LogisticCode"}, EBusinessID, RequestType 1002,
 * DataSign = Base64(lower-case MD5 hex of RequestData + app key), DataType 2: refuses an unknown business id or a
 * wrong DataSign, else answers the traces it was told of for that shipper code and waybill number, or Success false
 * with "暂无轨迹信息" when it knows none.
 * POST /express/register {"ShipperCode","LogisticCode","State","Traces":[{"AcceptTime","AcceptStation"}]} tells it
 * the traces of a waybill (what the carrier would report).
 */
public final class ExpressStub {

    //the business id and key the stand-in issued (the test values of express.kdn.e-business-id / app-key)
    static final String E_BUSINESS_ID = "1304522";
    static final String APP_KEY = "8MtDfz5FrOsskgqyRoCACdPEERqZ8ZPx";

    private static final Map<String, JSONObject> WAYBILLS = new ConcurrentHashMap<>();

    private ExpressStub() {
    }

    static void start(int port) throws IOException {
        Stubs.serve(port, Map.of(
                "/express/register", ex -> {
                    JSONObject in = JSONObject.parseObject(Stubs.body(ex));
                    if (in == null || in.getString("LogisticCode") == null) {
                        Stubs.reply(ex, "application/json", "{\"Success\":false,\"Reason\":\"缺少运单号\"}");
                        return;
                    }
                    WAYBILLS.put(in.getString("ShipperCode") + "/" + in.getString("LogisticCode"), in);
                    Stubs.reply(ex, "application/json", "{\"Success\":true}");
                },
                "/express/traces", ex -> {
                    Map<String, String> form = Stubs.form(Stubs.body(ex));
                    Stubs.reply(ex, "application/json", traces(form).toJSONString());
                }));
    }

    static JSONObject traces(Map<String, String> form) {
        JSONObject out = new JSONObject(true);
        out.put("EBusinessID", form.get("EBusinessID"));
        String requestData = form.getOrDefault("RequestData", "");
        if (!E_BUSINESS_ID.equals(form.get("EBusinessID")) || !"1002".equals(form.get("RequestType"))) {
            out.put("Success", false);
            out.put("Reason", "用户ID或指令类型错误");
            return out;
        }
        if (!sign(requestData).equals(form.get("DataSign"))) {
            out.put("Success", false);
            out.put("Reason", "数据签名错误");
            return out;
        }
        JSONObject request = JSONObject.parseObject(requestData);
        String shipperCode = request.getString("ShipperCode");
        String logisticCode = request.getString("LogisticCode");
        out.put("ShipperCode", shipperCode);
        out.put("LogisticCode", logisticCode);
        JSONObject known = WAYBILLS.get(shipperCode + "/" + logisticCode);
        JSONArray traces = known == null ? null : known.getJSONArray("Traces");
        if (traces == null || traces.isEmpty()) {
            out.put("Success", false);
            out.put("Reason", "暂无轨迹信息");
            out.put("State", "0");
            out.put("Traces", new JSONArray());
        } else {
            out.put("Success", true);
            out.put("State", known.getString("State") == null ? "2" : known.getString("State"));
            out.put("Traces", traces);
        }
        return out;
    }

    private static String sign(String requestData) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((requestData + APP_KEY).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(HexFormat.of().formatHex(md5).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
