// Stand-in backend (see StandInServer): the home page's pending counts and unread badge, read from
// the other areas' state: the signed-in user's orders that wait for the user to pay (domestic 未支付,
// international 审核通过 = audited and payable, insurance create = 未支付) and the user's unread messages.
package tdxserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeOps {

    private HomeOps() {
    }

    static void register(final StandInServer server) {
        server.operation("basic:GetWaitProcessNumRequest", (request, account) -> {
            String owner = StandInServer.string(Data.user(account), "userName");
            JsonObject response = new JsonObject();
            response.addProperty("domesticOrderCount", count(server.data(), "domesticOrders", owner, "未支付"));
            response.addProperty("internationalOrderCount", count(server.data(), "internationalOrders", owner, "审核通过"));
            response.addProperty("insureOrderCount", count(server.data(), "insureOrders", owner, "create"));
            return response;
        });
        server.operation("basic:AppHasUnreadMessageRequest", (request, account) -> {
            String owner = StandInServer.string(Data.user(account), "userName");
            boolean unread = false;
            for (JsonElement element : Data.array(server.data(), "messages")) {
                JsonObject message = element.getAsJsonObject();
                unread |= owner.equals(StandInServer.string(message, "owner")) && !message.get("isRead").getAsBoolean();
            }
            JsonObject response = new JsonObject();
            response.addProperty("hasUnreadMessage", unread);
            return response;
        });
    }

    private static int count(JsonObject data, String orders, String owner, String status) {
        int count = 0;
        for (JsonElement element : Data.array(data, orders)) {
            JsonObject order = element.getAsJsonObject();
            if (owner.equals(StandInServer.string(order, "owner")) && status.equals(StandInServer.string(order, "status"))) {
                count++;
            }
        }
        return count;
    }
}
