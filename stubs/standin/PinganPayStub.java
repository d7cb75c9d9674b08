package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Ping An open gateway that TLinx2Util.handlePost calls (setting pingan.pay.gateway-url).
 * POST /mct1/payorder, /mct1/mpconfig/add, /mct1/mpconfig/query as a form (open_id, timestamp, data, sign): it checks
 * the open_id and the sign, decrypts data and checks its fields, and answers JSON {errcode, msg, timestamp, data, sign}
 * with the business answer encrypted in data (errcode "0"), or an error code and message without data. payorder
 * answers the client pay parameters of an unpaid order and 8045 for an out_no it has already taken an order for;
 * mpconfig/add keeps the sub_appid for the pmt_tag and mpconfig/query lists them. It never pays: an order is paid only
 * when the pay notice (signed with sign) is posted to the program.
 */
public final class PinganPayStub {

    /** The same test values as pingan.pay.open-id and pingan.pay.open-key in application.yml. */
    public static final String OPEN_ID = "op7f3a91c2d84e5b60";
    static final String OPEN_KEY = "jtGkdiRa63VqKS2CxA7fLGjSFdAWcrkX";

    private static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> CONFIGS = new ConcurrentHashMap<>();

    private PinganPayStub() {
    }

    static void start(int port) throws IOException {
        Stubs.serve(port, Map.of(
                "/mct1/payorder", ex -> answer(ex, "payorder"),
                "/mct1/mpconfig/add", ex -> answer(ex, "mpconfig/add"),
                "/mct1/mpconfig/query", ex -> answer(ex, "mpconfig/query")));
    }

    private static void answer(HttpExchange ex, String job) throws IOException {
        JSONObject out = new JSONObject(true);
        Object data;
        try {
            data = handle(job, Stubs.form(Stubs.body(ex)));
        } catch (IllegalArgumentException e) {
            data = e.getMessage();
        }
        if (data instanceof JSONObject) {
            out.put("errcode", "0");
            out.put("msg", "");
        } else {
            String[] error = String.valueOf(data).split(":", 2);
            out.put("errcode", error[0]);
            out.put("msg", error[1]);
        }
        out.put("timestamp", System.currentTimeMillis() / 1000);
        if (data instanceof JSONObject) {
            out.put("data", encrypt(((JSONObject) data).toJSONString()));
        }
        Map<String, String> fields = new TreeMap<>();
        out.forEach((k, v) -> fields.put(k, String.valueOf(v)));
        out.put("sign", sign(fields));
        Stubs.reply(ex, "application/json", out.toJSONString());
    }

    /** The business answer, or throws IllegalArgumentException("code:message"). */
    private static JSONObject handle(String job, Map<String, String> in) {
        if (!OPEN_ID.equals(in.get("open_id"))) {
            throw new IllegalArgumentException("8001:open_id不存在");
        }
        if (in.get("sign") == null || !in.get("sign").equals(sign(in))) {
            throw new IllegalArgumentException("8002:签名错误");
        }
        JSONObject req;
        try {
            req = JSONObject.parseObject(decrypt(in.get("data")));
        } catch (Exception e) {
            throw new IllegalArgumentException("8003:data解密失败");
        }
        required(req, "pmt_tag");
        JSONObject data = new JSONObject(true);
        if ("payorder".equals(job)) {
            for (String name : new String[] {"out_no", "trade_type", "sub_appid", "sub_openid"}) {
                required(req, name);
            }
            String amount = req.getString("trade_amount");
            if (amount == null || !amount.matches("[1-9]\\d{0,9}") || !amount.equals(req.getString("original_amount"))) {
                throw new IllegalArgumentException("8020:金额无效 trade_amount=" + amount);
            }
            String outNo = req.getString("out_no");
            String code = WeChatPayStub.digest("MD5", OPEN_ID + ":" + outNo);
            data.put("ord_no", "PA" + code.substring(0, 24));
            data.put("trade_no", "PT" + code.substring(8, 32));
            data.put("out_no", outNo);
            data.put("status", "2");
            data.put("trade_amount", amount);
            Map<String, String> pay = new TreeMap<>();
            pay.put("appId", req.getString("sub_appid"));
            pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("nonceStr", WeChatPayStub.nonce());
            pay.put("package", "prepay_id=wx" + code.substring(4, 32));
            pay.put("signType", "MD5");
            pay.put("paySign", WeChatPayStub.sign(pay, OPEN_KEY));
            data.putAll(pay);
            if (ORDERS.putIfAbsent(outNo, data) != null) {
                throw new IllegalArgumentException("8045:订单号已存在 out_no=" + outNo);
            }
        } else if ("mpconfig/add".equals(job)) {
            required(req, "sub_appid");
            CONFIGS.computeIfAbsent(req.getString("pmt_tag"), k -> new TreeSet<>()).add(req.getString("sub_appid"));
            data.put("pmt_tag", req.getString("pmt_tag"));
            data.put("sub_appid", req.getString("sub_appid"));
        } else {
            data.put("pmt_tag", req.getString("pmt_tag"));
            data.put("sub_appids", new JSONArray(new ArrayList<>(CONFIGS.getOrDefault(req.getString("pmt_tag"), Set.of()))));
        }
        return data;
    }

    private static void required(JSONObject req, String name) {
        if (req == null || req.getString(name) == null || req.getString(name).isEmpty()) {
            throw new IllegalArgumentException("8010:缺少参数 " + name);
        }
    }

    /** The Ping An sign: sorted non-empty k=v (without sign) joined with &, + &open_key=, SHA-1 hex, then MD5 hex. */
    public static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        new TreeMap<>(fields).forEach((k, v) -> {
            if (!"sign".equals(k) && v != null && !v.isEmpty()) {
                text.append(text.length() > 0 ? "&" : "").append(k).append('=').append(v);
            }
        });
        text.append("&open_key=").append(OPEN_KEY);
        return WeChatPayStub.digest("MD5", WeChatPayStub.digest("SHA-1", text.toString()));
    }

    private static String encrypt(String text) {
        try {
            return HexFormat.of().formatHex(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String hex) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(OPEN_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
