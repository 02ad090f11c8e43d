// Stand-in backend (see StandInServer): small helpers over the JSON state.
package tdxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;

final class Data {

    private Data() {
    }

    /** The first object of the array whose member name equals value. */
    static JsonObject find(JsonArray array, String name, String value) {
        if (array == null || value == null) {
            return null;
        }
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (value.equals(StandInServer.string(object, name))) {
                return object;
            }
        }
        return null;
    }

    static JsonArray array(JsonObject object, String name) {
        if (!object.has(name) || !object.get(name).isJsonArray()) {
            object.add(name, new JsonArray());
        }
        return object.getAsJsonArray(name);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The signed-in user; a guest is refused. */
    static JsonObject user(JsonObject account) {
        if (!"user".equals(StandInServer.string(account, "role"))) {
            throw new StandInServer.Refusal("9003", "请先登录");
        }
        return account;
    }

    /** A password as the app sends it: RSA (the key pair of assets/rsa_public_tdx_key.pem), Base64. */
    static String decrypt(String encrypted) {
        try {
            String pem = new String(Files.readAllBytes(new File(StandInServer.DIR, "rsa_private_key.pem").toPath()),
                StandardCharsets.US_ASCII).replaceAll("-----[A-Z ]+-----|\\s", "");
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Pays from the user's wallet: checks the pay password, debits the balance and records the
     * movement in the state's "bills" (the wallet statement).
     */
    static void pay(JsonObject data, JsonObject user, BigDecimal amount, String orderId, String productType,
                    String encryptedPassword) {
        if (!String.valueOf(StandInServer.string(user, "payPassword")).equals(decrypt(encryptedPassword))) {
            throw new StandInServer.Refusal("2001", "支付密码错误");
        }
        BigDecimal balance = new BigDecimal(StandInServer.string(user, "availableAmount"));
        if (balance.compareTo(amount) < 0) {
            throw new StandInServer.Refusal("2002", "账户余额不足");
        }
        user.addProperty("availableAmount", money(balance.subtract(amount)));
        JsonObject bill = new JsonObject();
        bill.addProperty("owner", StandInServer.string(user, "userName"));
        bill.addProperty("orderId", orderId);
        bill.addProperty("productType", productType);
        bill.addProperty("manageType", "支付");
        bill.addProperty("income", "0.00");
        bill.addProperty("outgo", money(amount));
        bill.addProperty("createTime", now());
        bill.addProperty("operator", StandInServer.string(user, "userName"));
        array(data, "bills").add(bill);
    }

    /** The next number of a counter kept in the state. */
    static long next(JsonObject data, String counter) {
        long value = data.has(counter) ? data.get(counter).getAsLong() + 1 : 1;
        data.addProperty(counter, value);
        return value;
    }
}
