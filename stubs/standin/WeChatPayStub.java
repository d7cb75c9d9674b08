package standin;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for the WeChat pay gateway that WechatGlobalUtil.unifiedOrder calls (setting wx.pay.unified-order-url).
 * POST /pay/unifiedorder with the signed order XML: a FAIL with its message when the signature, the merchant or the
 * amount is wrong, a business FAIL when a JSAPI order has no openid, otherwise a signed SUCCESS whose prepay_id is made
 * from the merchant and order number. It never pays: an order is paid only when the payment notice is posted to the
 * program (see sign and refundReqInfo for building notices).
 */
public final class WeChatPayStub {

    /** The same test values as wx.pay.mch-id and wx.pay.pay-sign-key in application.yml. */
    static final String MCH_ID = "1900007715";
    public static final String PAY_SIGN_KEY = "OWEM16Smov2unXMbnAmCBtlMn836rKMF";

    private static final SecureRandom RANDOM = new SecureRandom();

    private WeChatPayStub() {
    }

    static void start(int port) throws IOException {
        Stubs.serve(port, Map.of("/pay/unifiedorder", ex -> {
            Map<String, String> in;
            try {
                in = parse(Stubs.body(ex));
            } catch (Exception e) {
                in = new TreeMap<>();
            }
            Stubs.reply(ex, "text/xml", toXml(unifiedOrder(in)));
        }));
    }

    static Map<String, String> unifiedOrder(Map<String, String> in) {
        Map<String, String> out = new TreeMap<>();
        String fee = in.getOrDefault("total_fee", "");
        if (in.get("sign") == null || !in.get("sign").equals(sign(in, PAY_SIGN_KEY))) {
            return fail(out, "签名错误");
        }
        // Only mch_id is checked. The appid is echoed back without being matched to the merchant,
        // whereas the real gateway refuses an appid that does not belong to the merchant.
        if (!MCH_ID.equals(in.get("mch_id"))) {
            return fail(out, "商户号mch_id与appid不匹配");
        }
        if (!fee.matches("[1-9]\\d{0,9}")) {
            return fail(out, "total_fee 金额无效: " + fee);
        }
        out.put("return_code", "SUCCESS");
        out.put("return_msg", "OK");
        out.put("appid", in.get("appid"));
        out.put("mch_id", MCH_ID);
        out.put("nonce_str", nonce());
        if (in.get("openid") == null && "JSAPI".equals(in.get("trade_type"))) {
            out.put("result_code", "FAIL");
            out.put("err_code", "PARAM_ERROR");
            out.put("err_code_des", "JSAPI支付必须传openid");
        } else {
            out.put("result_code", "SUCCESS");
            out.put("trade_type", in.get("trade_type"));
            out.put("prepay_id", "wx" + digest("MD5", MCH_ID + ":" + in.get("out_trade_no")).substring(0, 28));
        }
        out.put("sign", sign(out, PAY_SIGN_KEY));
        return out;
    }

    static String nonce() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static Map<String, String> fail(Map<String, String> out, String message) {
        out.put("return_code", "FAIL");
        out.put("return_msg", message);
        return out;
    }

    /** The WeChat pay MD5 signature: sorted non-empty k=v (without sign) joined with &, then &key=, upper-case hex. */
    public static String sign(Map<String, String> fields, String key) {
        StringBuilder text = new StringBuilder();
        new TreeMap<>(fields).forEach((k, v) -> {
            if (!"sign".equals(k) && v != null && !v.isEmpty()) {
                text.append(k).append('=').append(v).append('&');
            }
        });
        return digest("MD5", text.append("key=").append(key).toString()).toUpperCase();
    }

    /** A refund notice's req_info: Base64 of AES/ECB/PKCS5 over the XML, key = lower-case MD5 hex of the pay key. */
    public static String refundReqInfo(String xml) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest("MD5", PAY_SIGN_KEY).getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(xml.getBytes(StandardCharsets.UTF_8)));
    }

    public static String toXml(Map<String, String> fields) {
        StringBuilder xml = new StringBuilder("<xml>");
        fields.forEach((k, v) -> xml.append('<').append(k).append("><![CDATA[").append(v).append("]]></").append(k).append('>'));
        return xml.append("</xml>").toString();
    }

    private static Map<String, String> parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        NodeList nodes = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
                .getDocumentElement().getChildNodes();
        Map<String, String> fields = new TreeMap<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                fields.put(nodes.item(i).getNodeName(), nodes.item(i).getTextContent());
            }
        }
        return fields;
    }

    static String digest(String algorithm, String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
