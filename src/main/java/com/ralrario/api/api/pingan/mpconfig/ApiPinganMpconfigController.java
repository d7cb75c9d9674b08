/*
 * Registers and queries a merchant payment configuration with a remote gateway through TLinx2Util.
 * The add and query endpoints follow the same path. Each builds a key-sorted map holding open_id
 * and a Unix-seconds timestamp, then encrypts a small business map into it, signs it, and posts it
 * to a gateway path. Each then parses the JSON reply, verifies its signature and AES-decrypts its
 * data field with the configured open key. A success response is returned only when data is
 * present and the signature verifies. Every other path, including any exception, ends in a failure
 * response.
 */
package com.ralrario.api.api.pingan.mpconfig;

import com.ralrario.api.annotation.LoginUser;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.util.ApiBaseAction;
import com.ralrario.manager.manager.pay.wxpay.WxPayPropertiesBuilder;
import com.ralrario.manager.manager.pingan.properties.PinganPayPropertiesBuilder;
import com.ralrario.manager.manager.pingan.utils.TLinx2Util;
import com.ralrario.manager.manager.pingan.utils.TLinxAESCoder;

import java.util.Date;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Describtion: 商户支付配置
 **/

@RestController
@RequestMapping("api/pay/pingan/mpconfig")
public class ApiPinganMpconfigController extends ApiBaseAction {
    @RequestMapping("index")
    public Object index(@LoginUser UserVo loginUser) {
        return toResponsSuccess("");
    }
    /**
     * 将字符串中的Unicode编码转换成汉字(转换中文)
     *
     * @param str
     * @return
     */
    private static String unicodeToString(String str) {
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            // The matcher keeps scanning the original input, not the reassigned str, and replace
            // swaps every copy of the escape at once, so a later find of the same escape replaces
            // nothing.
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }
    /**
     * 商户支付配置
     * @return
     */
    @GetMapping("add")
    public Object add() {
        // Milliseconds are divided down to whole seconds, so 1234567 ms becomes the string "1234".
        String timestamp=(new Date().getTime()/1000)+"";
        try {
            // TreeMap keeps the parameters in key order, so handleSign and handlePost see a stable
            // sorted order.
            TreeMap<String, String> postmap = new TreeMap<>();
            postmap.put("open_id", PinganPayPropertiesBuilder.instance().getPayOpenId());
            postmap.put("timestamp", timestamp);

            TreeMap<String, String> datamap = new TreeMap<>();
            datamap.put("pmt_tag", "WeixinOL");
            datamap.put("sub_appid", WxPayPropertiesBuilder.instance().getAppId());
            // Runs before handleSign, so anything handleEncrypt adds to postmap is present when
            // the signature is computed.
            TLinx2Util.handleEncrypt(datamap, postmap);
            TLinx2Util.handleSign(postmap);
            String rspStr = TLinx2Util.handlePost(postmap, "mpconfig/add");
            System.out.println("返回字符串=" + rspStr);
            JSONObject respObject = JSONObject.fromObject(rspStr);
            Object dataStr = respObject.get("data");
            System.out.println("返回data字符串=" + dataStr);
            // A reply without a data field is only logged and ends in the failure response below.
            if (rspStr.isEmpty() || dataStr == null) {
                // 没有返回,如超时
                System.out.println("=====没有返回data数据=====");
            } else {
                // The whole response object is checked before its data is decrypted; a failed
                // check also falls through to the failure response.
                if (TLinx2Util.verifySign(respObject)){
                    // The decrypted content is printed, and the caller gets a fixed message, not
                    // the gateway data.
                    String respData = TLinxAESCoder.decrypt(dataStr.toString(), PinganPayPropertiesBuilder.instance().getPayOpenKey());
                    System.out.println("==================响应data内容:" + respData);
                    return toResponsSuccess("商户支付配置查询成功");
                } else {
                    System.out.println("=====验签失败=====");// 签名错误|验签失败
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return toResponsFail("商户支付配置失败");
    }

    /**
     * 查询商户支付配置
     * @return
     */
    @GetMapping("query")
    public Object query() {
        String timestamp=(new Date().getTime()/1000)+"";
        try {
            TreeMap<String, String> postmap = new TreeMap<>();
            postmap.put("open_id", PinganPayPropertiesBuilder.instance().getPayOpenId());
            postmap.put("timestamp", timestamp);

            TreeMap<String, String> datamap = new TreeMap<>();
            // Unlike add, no sub_appid is sent, and the request goes to the mpconfig/query path.
            datamap.put("pmt_tag", "WeixinOL");
            TLinx2Util.handleEncrypt(datamap, postmap);
            TLinx2Util.handleSign(postmap);
            String rspStr = TLinx2Util.handlePost(postmap, "mpconfig/query");
            System.out.println("返回字符串=" + rspStr);
            JSONObject respObject = JSONObject.fromObject(rspStr);
            Object dataStr = respObject.get("data");
            System.out.println("返回data字符串=" + dataStr);
            if (rspStr.isEmpty() || dataStr == null) {
                // 没有返回,如超时
                System.out.println("=====没有返回data数据=====");
            } else {
                if (TLinx2Util.verifySign(respObject)){
                    String respData = TLinxAESCoder.decrypt(dataStr.toString(), PinganPayPropertiesBuilder.instance().getPayOpenKey());
                    System.out.println("==================响应data内容:" + respData);
                    return toResponsSuccess("商户支付配置查询成功");
                } else {
                    System.out.println("=====验签失败=====");// 签名错误|验签失败
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return toResponsFail("商户支付配置查询失败");
    }

}
