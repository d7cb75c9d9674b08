package standin;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the outside ID-card check service that IdCardUtil.checkIdCard calls (setting idcard.check-url).
 * POST /idcard/check with JSON {"idNo","name"}: respCode "0000" when the ID number is well formed (18 characters,
 * valid check digit) and a name is given, otherwise a failure code and message.
 */
public final class IdCardStub {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10X98765432";

    private IdCardStub() {
    }

    static void start(int port) throws IOException {
        Stubs.serve(port, Map.of("/idcard/check", ex -> {
            JSONObject in = JSONObject.parseObject(Stubs.body(ex));
            JSONObject out = check(in == null ? "" : in.getString("idNo"), in == null ? "" : in.getString("name"));
            Stubs.reply(ex, "application/json", out.toJSONString());
        }));
    }

    static JSONObject check(String idNo, String name) {
        JSONObject out = new JSONObject();
        if (!wellFormed(idNo)) {
            out.put("respCode", "2001");
            out.put("respMessage", "身份证号码格式错误");
        } else if (name == null || name.trim().isEmpty()) {
            out.put("respCode", "2002");
            out.put("respMessage", "姓名不能为空");
        } else {
            out.put("respCode", "0000");
            out.put("respMessage", "认证通过");
        }
        return out;
    }

    /** 18 characters: 17 digits and the check digit computed from them. */
    public static boolean wellFormed(String idNo) {
        if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idNo.charAt(17)) == CHECK_DIGITS.charAt(sum % 11);
    }
}
