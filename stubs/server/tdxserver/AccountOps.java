// Stand-in backend (see StandInServer): accounts — password login (/armyLogin), SMS codes and the
// picture captcha (mobileLogin/*), SMS-code login, third-party sign-in with WeChat's token exchange,
// registration, password reset and change, the profile, the pay password and the push alias.
// SMS codes are kept per phone in "smsCodes" {code, type, expires}; captchas per key in "captchas";
// the codes WeChat users granted in "weixinCodes" (code → openid).
package tdxserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

final class AccountOps {

    /** How long an SMS code holds. */
    static final long CODE_LIFE = 5 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** 5x7 glyphs of the digits for the picture captcha, a row per number (bit 4 = left). */
    private static final int[][] GLYPHS = {
        {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14},
        {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8},
        {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12}};

    private AccountOps() {
    }

    static void register(final StandInServer server) {
        // 账号密码登录: bare UserLoginRequest{username, password(RSA)} → bare UserLoginResponse, or {errInfo}
        server.endpoint("/armyLogin", (query, body, exchange) -> {
            JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String name = StandInServer.string(request, "username");
            JsonObject user = byName(server.data(), name) != null ? byName(server.data(), name) : byPhone(server.data(), name);
            if (user == null || !matches(user, "password", StandInServer.string(request, "password"))) {
                return json(fail("用户名或密码错误"));
            }
            return json(credentials(user, "userName"));
        });
        // 短信验证码: type 0 注册/绑定 (phone not yet registered), 1 登录/找回密码 (registered phone)
        server.endpoint("/mobileLogin/verificationCode", (query, body, exchange) -> {
            String phone = query.get("mobileNumber");
            String type = query.get("type");
            boolean known = byPhone(server.data(), phone) != null;
            String error = phone == null || !phone.matches("1[3-9]\\d{9}") ? "手机号码格式不正确"
                : "0".equals(type) && known ? "该手机号已注册" : "1".equals(type) && !known ? "该手机号未注册" : null;
            if (error != null) {
                return json(fail(error));
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("type", type);
            sms.addProperty("expires", System.currentTimeMillis() + CODE_LIFE);
            object(server.data(), "smsCodes").add(phone, sms);
            return json(success());
        });
        // 图片验证码 (GET ?key=设备号): {imageStr: base64 PNG, value: the text}
        server.endpoint("/mobileLogin/identifyingCode", (query, body, exchange) -> {
            String value = String.format("%04d", RANDOM.nextInt(10000));
            object(server.data(), "captchas").addProperty(String.valueOf(query.get("key")), value);
            JsonObject answer = new JsonObject();
            answer.addProperty("imageStr", picture(value));
            answer.addProperty("value", value);
            return json(answer);
        });
        // 微信 OAuth: a granted code for a refresh token, the refresh token for the openid
        server.endpoint("/sns/oauth2/access_token", (query, body, exchange) -> {
            // Unlike WeChat, which also requires appid, secret and grant_type=authorization_code,
            // this stub reads only the code. As with WeChat, a granted code works only once.
            JsonObject codes = object(server.data(), "weixinCodes");
            String openId = StandInServer.string(codes, String.valueOf(query.get("code")));
            if (openId == null) {
                return weixinError(40029, "invalid code");
            }
            codes.remove(query.get("code"));
            // Refresh tokens made here never expire, unlike WeChat's, which lapse after a time.
            String refresh = "RT" + Data.next(server.data(), "weixinTokenSeq") + "_" + RANDOM.nextInt(100000);
            object(server.data(), "weixinTokens").addProperty(refresh, openId);
            return json(weixinToken(openId, refresh));
        });
        server.endpoint("/sns/oauth2/refresh_token", (query, body, exchange) -> {
            // Only refresh_token is read here. WeChat also requires appid and
            // grant_type=refresh_token.
            String refresh = query.get("refresh_token");
            String openId = StandInServer.string(object(server.data(), "weixinTokens"), String.valueOf(refresh));
            return openId == null ? weixinError(40030, "invalid refresh_token") : json(weixinToken(openId, refresh));
        });

        server.operation("AppUserInfoRequest", (request, account) -> userInfo(Data.user(account)));
        server.operation("SetAliasRequest", (request, account) -> {
            Data.user(account).addProperty("alias", StandInServer.string(request, "alias"));
            JsonObject response = new JsonObject();
            response.addProperty("setAliasStatus", "SUCCESS");
            return response;
        });
        server.operation("JPushAndroidLogOutRequest", (request, account) -> {
            JsonObject user = byName(server.data(), StandInServer.string(request, "loginUserName"));
            if (user != null) {
                user.remove("alias");
            }
            return success();
        });
        server.operation("ArmyMobileLoginRequest", (request, account) -> {
            String phone = StandInServer.string(request, "mobileNumber");
            String error = checkCode(server.data(), phone, "1", StandInServer.string(request, "verificationCode"));
            JsonObject user = byPhone(server.data(), phone);
            if (error != null || user == null) {
                return fail(error != null ? error : "该手机号未注册");
            }
            JsonObject response = credentials(user, "userName");
            if ("1".equals(StandInServer.string(user, "toChangePassword"))) {
                response.addProperty("toChangePassword", "1");
                response.addProperty("key", resetKey(user));
            }
            return response;
        });
        server.operation("AppMobileRegisterRequest", (request, account) -> {
            String phone = StandInServer.string(request, "mobileNumber");
            String error = captcha(server.data(), request) ? checkCode(server.data(), phone, "0",
                StandInServer.string(request, "verificationCode")) : "图片验证码不正确";
            if (error == null && byPhone(server.data(), phone) != null) {
                error = "该手机号已注册";
            }
            if (error != null) {
                return fail(error);
            }
            JsonObject user = newUser(server.data(), phone);
            user.addProperty("password", StandInServer.string(request, "password")); // sent as typed
            return credentials(user, "userName");
        });
        server.operation("AppResetPasswordRequest", (request, account) -> {
            String phone = StandInServer.string(request, "mobileNumber");
            String error = captcha(server.data(), request) ? checkCode(server.data(), phone, "1",
                StandInServer.string(request, "verificationCode")) : "图片验证码不正确";
            JsonObject user = byPhone(server.data(), phone);
            if (error != null || user == null) {
                return fail(error != null ? error : "该手机号未注册");
            }
            JsonObject response = success();
            response.addProperty("key", resetKey(user));
            return response;
        });
        server.operation("ArmyResetPasswordRequest", (request, account) -> {
            JsonObject user = byPhone(server.data(), StandInServer.string(request, "mobileNumber"));
            String key = StandInServer.string(request, "key");
            if (user == null || key == null || !key.equals(StandInServer.string(user, "resetKey"))) {
                return fail("重置密码已失效，请重新获取验证码");
            }
            user.addProperty("password", plain(StandInServer.string(request, "password")));
            user.remove("resetKey");
            user.remove("toChangePassword");
            return success();
        });
        server.operation("AppChangePasswordRequest", (request, account) -> {
            JsonObject user = Data.user(account);
            if (!matches(user, "password", StandInServer.string(request, "oldPassword"))) {
                return fail("原密码错误");
            }
            user.addProperty("password", plain(StandInServer.string(request, "newPassword")));
            JsonObject response = success();
            response.addProperty("errInfo", "密码修改成功"); // the screen shows errInfo after a change too
            return response;
        });
        server.operation("AppCompletePersonalInfoRequest", (request, account) -> {
            JsonObject user = Data.user(account);
            String old = StandInServer.string(user, "userName");
            String name = StandInServer.string(request, "username");
            if (name != null && !name.equals(old)) {
                if (byName(server.data(), name) != null) {
                    return fail("账户名已存在");
                }
                rename(server.data(), old, name);
                user.addProperty("userName", name);
            }
            for (String field : new String[] {"shortName", "contactPerson", "email", "province", "city", "district", "street"}) {
                user.addProperty(field, StandInServer.string(request, field));
            }
            user.addProperty("contactUserName", StandInServer.string(request, "contactPerson"));
            return success();
        });
        server.operation("AppThirdPartLoginRequest", (request, account) -> {
            JsonObject user = byOpenId(server.data(), request);
            return user == null ? fail("该账号尚未绑定手机") : credentials(user, "username");
        });
        // 第三方账号绑定手机：新开一个以手机号为用户名的账号并绑上 openId
        server.operation("AppThirdPartRegisterRequest", (request, account) -> {
            String phone = StandInServer.string(request, "mobileNumber");
            String error = checkCode(server.data(), phone, "0", StandInServer.string(request, "verificationCode"));
            if (error == null && byPhone(server.data(), phone) != null) {
                error = "该手机号已注册";
            }
            if (error == null && byOpenId(server.data(), request) != null) {
                error = "该账号已绑定手机";
            }
            if (error != null) {
                return fail(error);
            }
            JsonObject user = newUser(server.data(), phone);
            Data.array(user, "openIds").add(StandInServer.string(request, "openIdType") + ":" + StandInServer.string(request, "openId"));
            return credentials(user, "username");
        });
        // 设置 {payPassword} (only while none is set) 或修改 {oldPayPassword, newPayPassword} → {msg, success}
        server.operation("AppSetPayPasswordRequest", (request, account) -> {
            JsonObject user = Data.user(account);
            String msg;
            if (request.has("payPassword")) {
                msg = user.has("payPassword") ? "已设置过支付密码，请修改支付密码" : null;
            } else {
                msg = matches(user, "payPassword", StandInServer.string(request, "oldPayPassword")) ? null : "原支付密码错误";
            }
            if (msg == null) {
                user.addProperty("payPassword", plain(StandInServer.string(request,
                    request.has("payPassword") ? "payPassword" : "newPayPassword")));
            }
            JsonObject response = new JsonObject();
            response.addProperty("msg", msg == null ? "支付密码设置成功" : msg);
            response.addProperty("success", msg == null);
            return response;
        });
    }

    static JsonObject byName(JsonObject data, String userName) {
        return Data.find(Data.array(data, "accounts"), "userName", userName);
    }

    static JsonObject byPhone(JsonObject data, String phone) {
        return Data.find(Data.array(data, "accounts"), "mobileNumber", phone);
    }

    /** The user that the request's openIdType:openId is bound to. */
    static JsonObject byOpenId(JsonObject data, JsonObject request) {
        String openId = StandInServer.string(request, "openIdType") + ":" + StandInServer.string(request, "openId");
        for (JsonElement element : Data.array(data, "accounts")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("openIds") && user.getAsJsonArray("openIds").contains(new JsonPrimitive(openId))) {
                return user;
            }
        }
        return null;
    }

    /** What a login answers: the API account to sign with and who the user is. */
    static JsonObject credentials(JsonObject user, String userNameKey) {
        JsonObject response = success();
        for (String field : new String[] {"apiUserName", "apiSignCode", "userKey", "contactUserName", "contactMobile",
            "customerType", "customerProperty"}) {
            response.addProperty(field, StandInServer.string(user, field));
        }
        response.addProperty(userNameKey, StandInServer.string(user, "userName"));
        return response;
    }

    static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String field : new String[] {"companyName", "contactUserName", "customerType", "customerProperty",
            "mobileNumber", "email", "province", "city", "district", "street", "shortName"}) {
            info.addProperty(field, StandInServer.string(user, field));
        }
        info.addProperty("contactPerson", StandInServer.string(user, user.has("contactPerson") ? "contactPerson" : "contactUserName"));
        info.addProperty("contactUserEmail", StandInServer.string(user, "email"));
        return info;
    }

    static JsonObject newUser(JsonObject data, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("role", "user");
        user.addProperty("userName", phone);
        user.addProperty("apiUserName", "api_" + phone);
        user.addProperty("apiSignCode", StandInServer.md5(phone + RANDOM.nextLong()));
        user.addProperty("userKey", "U" + (2000 + Data.next(data, "userSeq")));
        user.addProperty("contactUserName", "");
        user.addProperty("contactMobile", phone);
        user.addProperty("mobileNumber", phone);
        user.addProperty("customerType", "PERSONAL");
        user.addProperty("customerProperty", "NORMAL");
        user.addProperty("availableAmount", "0.00");
        Data.array(data, "accounts").add(user);
        return user;
    }

    /** Checks (and uses up) the SMS code sent to the phone for the purpose type; null when it holds. */
    static String checkCode(JsonObject data, String phone, String type, String code) {
        JsonObject codes = object(data, "smsCodes");
        JsonObject sms = phone != null && codes.has(phone) ? codes.getAsJsonObject(phone) : null;
        if (sms == null || !type.equals(StandInServer.string(sms, "type")) || !StandInServer.string(sms, "code").equals(code)) {
            return "验证码错误";
        }
        if (sms.get("expires").getAsLong() < System.currentTimeMillis()) {
            return "验证码已过期，请重新获取";
        }
        codes.remove(phone);
        return null;
    }

    /** Whether the request's identifyingCode is the captcha last shown for its deviceId (used up). */
    static boolean captcha(JsonObject data, JsonObject request) {
        JsonObject captchas = object(data, "captchas");
        String key = String.valueOf(StandInServer.string(request, "deviceId"));
        String code = StandInServer.string(request, "identifyingCode");
        boolean ok = code != null && code.equalsIgnoreCase(StandInServer.string(captchas, key));
        captchas.remove(key);
        return ok;
    }

    static String resetKey(JsonObject user) {
        String key = StandInServer.md5(StandInServer.string(user, "userName") + RANDOM.nextLong());
        user.addProperty("resetKey", key);
        return key;
    }

    /** Whether the user has the password (field) that the app sent RSA-encrypted. */
    static boolean matches(JsonObject user, String field, String encrypted) {
        String stored = StandInServer.string(user, field);
        return stored != null && stored.equals(Data.decrypt(encrypted));
    }

    /** A password the app sent RSA-encrypted, in clear. */
    static String plain(String encrypted) {
        String plain = Data.decrypt(encrypted);
        if (plain == null) {
            throw new StandInServer.Refusal("1001", "密码无法解密");
        }
        return plain;
    }

    /** A renamed user keeps what is theirs: every "owner" in the state follows the new name. */
    static void rename(JsonObject data, String old, String name) {
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    if (element.isJsonObject() && old.equals(StandInServer.string(element.getAsJsonObject(), "owner"))) {
                        element.getAsJsonObject().addProperty("owner", name);
                    }
                }
            }
        }
    }

    static JsonObject success() {
        JsonObject response = new JsonObject();
        response.addProperty("result", "SUCCESS");
        return response;
    }

    static JsonObject fail(String errInfo) {
        JsonObject response = new JsonObject();
        response.addProperty("result", "FAIL");
        response.addProperty("errInfo", errInfo);
        return response;
    }

    static JsonObject object(JsonObject data, String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    static JsonObject weixinToken(String openId, String refresh) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", "AT_" + StandInServer.md5(refresh + RANDOM.nextLong()));
        token.addProperty("expires_in", 7200);
        token.addProperty("refresh_token", refresh);
        token.addProperty("openid", openId);
        token.addProperty("scope", "snsapi_userinfo");
        return token;
    }

    static byte[] weixinError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return json(error);
    }

    static byte[] json(JsonObject object) {
        return StandInServer.GSON.toJson(object).getBytes(StandardCharsets.UTF_8);
    }

    /** The captcha drawn as a PNG (dark digits on white), Base64. */
    static String picture(String text) {
        int scale = 4;
        BufferedImage image = new BufferedImage((text.length() * 6 + 1) * scale, 9 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int[] glyph = GLYPHS[text.charAt(Math.min(x / scale / 6, text.length() - 1)) - '0'];
                int col = x / scale % 6 - 1;
                int row = y / scale - 1;
                boolean ink = col >= 0 && col < 5 && row >= 0 && row < 7 && x / scale < text.length() * 6
                    && (glyph[row] >> (4 - col) & 1) != 0;
                image.setRGB(x, y, ink ? 0x203060 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
