package standin;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Year;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the outside cross-border quota service that ApiQuotalInquiryService calls (setting quota.query-url).
 * Each ID number has a yearly limit of 26000.00; what it used this year is the sum of the amounts recorded for it.
 * POST /quota/query {"idCard","name","merchId"}: code "0" with totalQuota, usedQuota and remainQuota, or a failure
 * code and message for an ID number that is not well formed or an empty name.
 * POST /quota/use {"idCard","amount"}: records a cross-border payment against the ID number's quota of this year
 * (refused when it exceeds what remains) and answers like /quota/query.
 */
public final class QuotaStub {

    static final BigDecimal YEARLY_LIMIT = new BigDecimal("26000.00");

    private static final Map<String, BigDecimal> USED = new ConcurrentHashMap<>();

    private QuotaStub() {
    }

    static void start(int port) throws IOException {
        Stubs.serve(port, Map.of(
                "/quota/query", ex -> {
                    JSONObject in = JSONObject.parseObject(Stubs.body(ex));
                    Stubs.reply(ex, "application/json", answer(in == null ? new JSONObject() : in, null).toJSONString());
                },
                "/quota/use", ex -> {
                    JSONObject in = JSONObject.parseObject(Stubs.body(ex));
                    in = in == null ? new JSONObject() : in;
                    Stubs.reply(ex, "application/json", answer(in, in.getBigDecimal("amount")).toJSONString());
                }));
    }

    private static JSONObject answer(JSONObject in, BigDecimal amount) {
        JSONObject out = new JSONObject(true);
        String idCard = in.getString("idCard");
        if (!IdCardStub.wellFormed(idCard)) {
            out.put("code", "2001");
            out.put("msg", "身份证号码格式错误");
            return out;
        }
        String key = idCard.toUpperCase() + "@" + Year.now().getValue();
        BigDecimal used = USED.getOrDefault(key, BigDecimal.ZERO);
        if (amount != null) {
            if (amount.signum() <= 0 || used.add(amount).compareTo(YEARLY_LIMIT) > 0) {
                out.put("code", "2003");
                out.put("msg", "超出年度跨境额度");
                return out;
            }
            used = USED.merge(key, amount, BigDecimal::add);
        } else if (in.getString("name") == null || in.getString("name").trim().isEmpty()) {
            out.put("code", "2002");
            out.put("msg", "姓名不能为空");
            return out;
        }
        out.put("code", "0");
        out.put("msg", "查询成功");
        out.put("idCard", idCard);
        out.put("name", in.getString("name"));
        out.put("totalQuota", YEARLY_LIMIT);
        out.put("usedQuota", used.setScale(2, RoundingMode.HALF_UP));
        out.put("remainQuota", YEARLY_LIMIT.subtract(used).setScale(2, RoundingMode.HALF_UP));
        return out;
    }
}
