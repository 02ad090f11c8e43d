// Stand-in backend (see StandInServer): what the app asks at start — version check, city lists —
// and the page-log collector, the media server and the update download.
package tdxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class AppOps {

    /** Plain 48x48 PNGs, one square each in six colours: the id of an image the media server doesn't hold picks one. */
    private static final String[] PLAIN_PNGS = {
        "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAMAAABg3Am1AAAAA1BMVEWwvsXzbHbDAAAAGUlEQVRIx+3BgQAAAADDoPlT3+AEVQEA8AwJMAAB0q0T2gAAAABJRU5ErkJggg==",
        "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAMAAABg3Am1AAAAA1BMVEX/zICTFRJVAAAAGUlEQVRIx+3BgQAAAADDoPlT3+AEVQEA8AwJMAAB0q0T2gAAAABJRU5ErkJggg==",
        "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAMAAABg3Am1AAAAA1BMVEWl1qfnGfaDAAAAGUlEQVRIx+3BgQAAAADDoPlT3+AEVQEA8AwJMAAB0q0T2gAAAABJRU5ErkJggg==",
        "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAMAAABg3Am1AAAAA1BMVEWQyvmvHfBWAAAAGUlEQVRIx+3BgQAAAADDoPlT3+AEVQEA8AwJMAAB0q0T2gAAAABJRU5ErkJggg==",
        "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAMAAABg3Am1AAAAA1BMVEXOk9juLwWvAAAAGUlEQVRIx+3BgQAAAADDoPlT3+AEVQEA8AwJMAAB0q0T2gAAAABJRU5ErkJggg==",
        "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAMAAABg3Am1AAAAA1BMVEXvmpqesLKNAAAAGUlEQVRIx+3BgQAAAADDoPlT3+AEVQEA8AwJMAAB0q0T2gAAAABJRU5ErkJggg==",
    };

    private AppOps() {
    }

    static void register(final StandInServer server) {
        server.operation("UpdateAndroidVersion2Request", (request, account) -> {
            JsonObject version = server.data().getAsJsonObject("version");
            String current = StandInServer.string(request, "version");
            JsonObject response = new JsonObject();
            String status;
            if (compare(current, StandInServer.string(version, "latest")) >= 0) {
                status = "无须更新";
            } else if (compare(current, StandInServer.string(version, "minimum")) < 0) {
                status = "强制更新";
            } else {
                status = "建议更新";
            }
            response.addProperty("updateVersionStatus", status);
            response.addProperty("downloadUrl", server.url() + "/download/tdx.apk");
            return response;
        });
        server.operation("GetHotDomesticCitiesAndAllCitiesRequest",
            (request, account) -> cities(server.data().getAsJsonObject("domesticCities"), request));
        server.operation("GetHotInternationalCitiesAndAllCitiesRequest",
            (request, account) -> cities(server.data().getAsJsonObject("internationalCities"), request));

        // 页面统计: form content=<JSON array of page records>
        server.endpoint("/prism_server/processlog", (query, body, exchange) -> {
            String content = StandInServer.parseQuery(new String(body, StandardCharsets.UTF_8)).get("content");
            JsonArray logs = Data.array(server.data(), "pageLogs");
            if (content != null) {
                logs.addAll(JsonParser.parseString(content).getAsJsonArray());
            }
            return "{}".getBytes(StandardCharsets.UTF_8);
        });
        // 图片服务: the stored image (base64 in data "media") or a plain one
        server.endpoint("/imageservice", (query, body, exchange) -> {
            JsonObject media = server.data().getAsJsonObject("media");
            String id = query.get("mediaImageId");
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            if (media != null && id != null && media.has(id)) {
                return Base64.getDecoder().decode(media.get(id).getAsString());
            }
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            return Base64.getDecoder().decode(PLAIN_PNGS[Math.floorMod(String.valueOf(id).hashCode(), PLAIN_PNGS.length)]);
        });
        // 新版本安装包
        server.endpoint("/download/", (query, body, exchange) -> {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            return ("tdx " + StandInServer.string(server.data().getAsJsonObject("version"), "latest"))
                .getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The lists whose version the client doesn't have yet, and the current versions. */
    private static JsonObject cities(JsonObject cities, JsonObject request) {
        JsonObject response = new JsonObject();
        int hotVersion = cities.get("hotCityVersion").getAsInt();
        int allVersion = cities.get("allCityVersion").getAsInt();
        response.addProperty("hotCityVersionNew", hotVersion);
        response.addProperty("allCityVersionNew", allVersion);
        boolean newHot = flag(request, "getHotCity") && number(request, "hotCityVersion") != hotVersion;
        boolean newAll = flag(request, "getAllCity") && number(request, "allCityVersion") != allVersion;
        response.add("hotCities", newHot ? cities.get("hotCities") : new JsonArray());
        response.add("allCities", newAll ? cities.get("allCities") : new JsonArray());
        return response;
    }

    static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    static int number(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : -1;
    }

    /** Compares version names such as "V1.1.1" number by number. */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b == null ? new String[0] : b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
