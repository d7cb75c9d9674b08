package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Base64;

/**
 * Stand-in for the signing device (card reader with the customs signing certificate) that WsClient.sign talks to
 * over a websocket (settings websocket.*). A minimal websocket server on a ServerSocket: the handshake, then per text
 * frame {"_method","_id","args":{"inData","passwd"}} one text frame
 * {"_id","_method","_status":"00","_args":{"Result":true,"Data":[signature base64, certificate number],"Error":[]}}.
 * The signature is SHA1withRSA over the UTF-8 inData, made with the card's RSA key pair; the pair is generated at
 * start from the card's fixed seed, so every process standing in for the card (and CustomsStub, which checks with its
 * public key) holds the same pair. A wrong card password or an unknown method answers Result false with the error.
 */
public final class SignDeviceStub {

    static final String SIGN_METHOD = "cus-sec_SpcSignDataAsPEM";
    //the card password and the number of the certificate on the card (the test values of websocket.passwd, cus.cert-no)
    static final String CARD_PASSWD = "88888888";
    static final String CERT_NO = "01a2b3c4";

    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private static final KeyPair KEY_PAIR = cardKeyPair();

    private SignDeviceStub() {
    }

    /** Listens on 127.0.0.1:port; while another process holds the port, a background thread waits to take it over. */
    static void start(int port) throws IOException {
        ServerSocket bound;
        try {
            bound = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (BindException busy) {
            bound = null;
        }
        ServerSocket first = bound;
        Thread acceptor = new Thread(() -> {
            ServerSocket server = first;
            while (server == null) {
                pause();
                try {
                    server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
                } catch (BindException busy) {
                    // still held by the other run
                } catch (IOException e) {
                    return;
                }
            }
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread worker = new Thread(() -> session(socket), "sign-device-session");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "sign-device");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static void pause() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The public key of the card, for checking its signatures (customs holds the certificate). */
    static PublicKey publicKey() {
        return KEY_PAIR.getPublic();
    }

    private static KeyPair cardKeyPair() {
        try {
            // The same key pair comes out on every start only because a freshly made SHA1PRNG that
            // is seeded before its first output draws on that seed alone. A real card keeps one
            // stored key instead of generating it.
            SecureRandom seeded = SecureRandom.getInstance("SHA1PRNG");
            seeded.setSeed(("card " + CERT_NO).getBytes(StandardCharsets.UTF_8));
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, seeded);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void session(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WS_GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long length = b1 & 0x7F;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0F;
                if (opcode == 8) {
                    frame(out, 8, payload);
                    return;
                }
                if (opcode == 9) {
                    frame(out, 10, payload);
                    continue;
                }
                if (opcode != 1 && opcode != 0) {
                    continue;
                }
                message.write(payload);
                if ((b0 & 0x80) != 0) {
                    String answer = answer(JSONObject.parseObject(message.toString(StandardCharsets.UTF_8)));
                    frame(out, 1, answer.getBytes(StandardCharsets.UTF_8));
                    message.reset();
                }
            }
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            // the client went away or sent what is not a websocket: the session ends
        }
    }

    private static String answer(JSONObject request) throws GeneralSecurityException {
        JSONObject args = request.getJSONObject("args");
        JSONArray data = new JSONArray();
        JSONArray errors = new JSONArray();
        if (!SIGN_METHOD.equals(request.getString("_method"))) {
            errors.add("不支持的方法: " + request.getString("_method"));
        } else if (args == null || !CARD_PASSWD.equals(args.getString("passwd"))) {
            errors.add("卡密码错误");
        } else if (args.getString("inData") == null) {
            errors.add("待签名数据为空");
        } else {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(KEY_PAIR.getPrivate());
            signature.update(args.getString("inData").getBytes(StandardCharsets.UTF_8));
            data.add(Base64.getEncoder().encodeToString(signature.sign()));
            data.add(CERT_NO);
        }
        JSONObject result = new JSONObject(true);
        result.put("Result", errors.isEmpty());
        result.put("Data", data);
        result.put("Error", errors);
        JSONObject out = new JSONObject(true);
        out.put("_id", request.get("_id"));
        out.put("_method", request.getString("_method"));
        out.put("_status", "00");
        out.put("_args", result);
        return out.toJSONString();
    }

    /** One unmasked, final server frame. */
    private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length < 65536) {
            out.write(126);
            out.write(payload.length >>> 8);
            out.write(payload.length & 0xFF);
        } else {
            out.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) {
                out.write((int) ((long) payload.length >>> shift) & 0xFF);
            }
        }
        out.write(payload);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
