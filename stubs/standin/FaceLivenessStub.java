package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in for the outside face liveness service that FaceCheckUtil.checkLivenessRecognition calls (setting
 * face.liveness.url). POST /face/liveness with the JSON FaceIdRequestDto: code "0" with one row carrying returnTime
 * when the video is a non-empty base64 text and the ID number is well formed (IdCardStub.wellFormed), otherwise a
 * failure code and message.
 */
public final class FaceLivenessStub {

    private FaceLivenessStub() {
    }

    static void start(int port) throws IOException {
        Stubs.serve(port, Map.of("/face/liveness", ex -> {
            JSONObject in = JSONObject.parseObject(Stubs.body(ex));
            Stubs.reply(ex, "application/json", check(in == null ? new JSONObject() : in).toJSONString());
        }));
    }

    static JSONObject check(JSONObject in) {
        JSONObject out = new JSONObject(true);
        String video = in.getString("videoBase64");
        if (video == null || video.trim().isEmpty() || !isBase64(video.trim())) {
            out.put("code", "1001");
            out.put("msg", "活体视频为空或无法解析");
        } else if (!IdCardStub.wellFormed(in.getString("idCard"))) {
            out.put("code", "1002");
            out.put("msg", "身份证号码格式错误");
        } else {
            JSONObject row = new JSONObject(true);
            row.put("idCard", in.getString("idCard"));
            row.put("name", in.getString("name"));
            row.put("livenessType", in.getString("livenessType"));
            row.put("returnTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JSONArray rows = new JSONArray();
            rows.add(row);
            JSONObject data = new JSONObject();
            data.put("rows", rows);
            out.put("code", "0");
            out.put("msg", "活体检测通过");
            out.put("data", data);
        }
        return out;
    }

    private static boolean isBase64(String text) {
        try {
            return Base64.getMimeDecoder().decode(text).length > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
