// Stand-in backend (see StandInServer): what every booking area shares — the user's frequent
// travellers and the wallet balance.
package tdxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import net.sourceforge.pinyin4j.PinyinHelper;

final class CommonOps {

    private CommonOps() {
    }

    static void register(final StandInServer server) {
        // 常用旅客，按姓名拼音首字母分组
        server.operation("TravellerQueryRequest", (request, account) -> {
            String owner = StandInServer.string(Data.user(account), "userName");
            Map<String, JsonArray> groups = new TreeMap<String, JsonArray>();
            for (JsonElement element : Data.array(server.data(), "travellers")) {
                JsonObject traveller = element.getAsJsonObject();
                if (owner.equals(StandInServer.string(traveller, "owner"))) {
                    String letter = initial(StandInServer.string(traveller, "name"));
                    if (!groups.containsKey(letter)) {
                        groups.put(letter, new JsonArray());
                    }
                    groups.get(letter).add(traveller);
                }
            }
            JsonArray infos = new JsonArray();
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject info = new JsonObject();
                info.addProperty("character", group.getKey());
                info.addProperty("totalCount", group.getValue().size());
                info.add("traveller", group.getValue());
                infos.add(info);
            }
            JsonObject response = new JsonObject();
            response.add("travellerInfo", infos);
            return response;
        });
        server.operation("TravellerAddRequest", (request, account) -> {
            String owner = StandInServer.string(Data.user(account), "userName");
            if (StandInServer.string(request, "name") == null || !request.has("identity")) {
                throw new StandInServer.Refusal("3001", "旅客信息不完整");
            }
            JsonObject identity = request.getAsJsonObject("identity");
            JsonObject paper = new JsonObject();
            paper.addProperty("type", StandInServer.string(identity, "identityType"));
            paper.addProperty("number", StandInServer.string(identity, "number"));
            paper.addProperty("deadline", StandInServer.string(identity, "deadline"));
            JsonArray papers = new JsonArray();
            papers.add(paper);
            JsonObject traveller = new JsonObject();
            traveller.addProperty("owner", owner);
            traveller.addProperty("travellerKey", "T" + Data.next(server.data(), "travellerSeq"));
            for (String field : new String[] {"name", "enName", "type", "gender", "birthday", "contact"}) {
                traveller.addProperty(field, StandInServer.string(request, field));
            }
            traveller.add("papers", papers);
            Data.array(server.data(), "travellers").add(traveller);
            JsonObject response = new JsonObject();
            response.addProperty("travellerKey", StandInServer.string(traveller, "travellerKey"));
            return response;
        });
        server.operation("TravellerDeleteRequest", (request, account) -> {
            String owner = StandInServer.string(Data.user(account), "userName");
            JsonArray travellers = Data.array(server.data(), "travellers");
            JsonObject traveller = Data.find(travellers, "travellerKey", StandInServer.string(request, "travellerKey"));
            if (traveller == null || !owner.equals(StandInServer.string(traveller, "owner"))) {
                throw new StandInServer.Refusal("3002", "旅客不存在");
            }
            travellers.remove(traveller);
            return new JsonObject();
        });
        // 关注/取消关注订单(国内、国际订单都发到国内服务)：订单的 isAttention
        server.operation("FlightOrderAttentionRequest", (request, account) -> {
            String owner = StandInServer.string(Data.user(account), "userName");
            String orderId = StandInServer.string(request, "flightOrderID");
            JsonObject order = Data.find(Data.array(server.data(), "domesticOrders"), "orderID", orderId);
            if (order == null) {
                order = Data.find(Data.array(server.data(), "internationalOrders"), "orderID", orderId);
            }
            if (order == null || !owner.equals(StandInServer.string(order, "owner"))) {
                throw new StandInServer.Refusal("4004", "订单不存在");
            }
            order.addProperty("isAttention", request.has("isAttention") && request.get("isAttention").getAsBoolean());
            JsonObject response = new JsonObject();
            response.addProperty("flightOrderAttentionStatus", "SUCCESS");
            return response;
        });
        // 账户余额
        server.operation("AccountInfoQueryRequest", (request, account) -> {
            JsonObject user = Data.user(account);
            JsonObject response = new JsonObject();
            response.addProperty("availableAmount", StandInServer.string(user, "availableAmount"));
            response.addProperty("freezeAmount", user.has("freezeAmount") ? StandInServer.string(user, "freezeAmount") : "0.00");
            response.addProperty("depositAmount", user.has("depositAmount") ? StandInServer.string(user, "depositAmount") : "0.00");
            return response;
        });
    }

    /** The capital first letter of a name's pinyin (or of the name itself). */
    static String initial(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
        char first = pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : name.charAt(0);
        return Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
    }
}
