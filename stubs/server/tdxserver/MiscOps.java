// Stand-in backend (see StandInServer): the wallet's records (statement, top-ups, refunds, frozen
// amounts), the user's messages, announcements, feedback, and the cruise pages with their payment.
package tdxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class MiscOps {

    private MiscOps() {
    }

    static void register(final StandInServer server) {
        // 收支明细: the seeded history and every payment recorded since ("bills", see Data.pay)
        server.operation("AppBillsQueryRequest", (request, account) -> {
            String flow = StandInServer.string(request, "fundFlow");
            List<JsonObject> bills = new ArrayList<JsonObject>();
            for (JsonObject bill : records(server, account, request, "createTime", entry -> ofType(request, entry)
                && matches(request, "orderId", entry, "orderId") && (!"INCOME".equals(flow) || amount(entry, "income") != null)
                && (!"OUTGO".equals(flow) || amount(entry, "outgo") != null), "walletHistory", "bills")) {
                JsonObject item = bill.deepCopy();
                item.addProperty("income", amount(bill, "income") == null ? "-" : StandInServer.string(bill, "income"));
                item.addProperty("outgo", amount(bill, "outgo") == null ? "-" : StandInServer.string(bill, "outgo"));
                bills.add(item);
            }
            return page(request, bills, "createTime", "billList");
        });
        // 充值记录: by top-up date or by audit date (queryType 充值日期 / 审核日期)
        server.operation("AppRechargeQueryRequest", (request, account) -> {
            String day = "审核日期".equals(StandInServer.string(request, "queryType")) ? "verifyDate" : "rechargeDay";
            return page(request, records(server, account, request, day, recharge -> true, "walletRecharges"), day, "rechargeList");
        });
        // 退款记录: the seeded ones and the refunds recorded in "bills" since
        server.operation("AppRefundQueryRequest", (request, account) -> {
            List<JsonObject> refunds = records(server, account, request, "refundDay",
                refund -> ofType(request, refund) && matches(request, "orderId", refund, "relatedOrderId"), "walletRefunds");
            for (JsonElement element : Data.array(server.data(), "bills")) {
                JsonObject bill = element.getAsJsonObject();
                if (owned(account, bill) && "退款".equals(StandInServer.string(bill, "manageType"))
                    && within(request, bill, "createTime") && ofType(request, bill) && matches(request, "orderId", bill, "orderId")) {
                    JsonObject refund = new JsonObject();
                    refund.addProperty("amount", StandInServer.string(bill, "income"));
                    refund.addProperty("relatedOrderId", StandInServer.string(bill, "orderId"));
                    refund.addProperty("productType", StandInServer.string(bill, "productType"));
                    refund.addProperty("refundDay", StandInServer.string(bill, "createTime"));
                    refund.addProperty("pnr", bill.has("pnr") ? StandInServer.string(bill, "pnr") : "-");
                    refund.addProperty("summary", "退款");
                    refunds.add(refund);
                }
            }
            return page(request, refunds, "refundDay", "refundList");
        });
        // 冻结记录: onlyCurrent keeps what is not unfrozen yet
        server.operation("AppFreezeQueryRequest", (request, account) -> {
            boolean onlyCurrent = AppOps.flag(request, "onlyCurrent");
            return page(request, records(server, account, request, "freezeDay", freeze -> ofType(request, freeze)
                && matches(request, "orderId", freeze, "orderId") && !(onlyCurrent && !empty(StandInServer.string(freeze, "unfreezeDay"))),
                "walletFreezes"), "freezeDay", "freezeList");
        });

        // 系统消息 of the signed-in user, newest first
        server.operation("SystemNotifyQueryRequest", (request, account) -> {
            List<JsonObject> messages = new ArrayList<JsonObject>();
            for (JsonElement element : Data.array(server.data(), "messages")) {
                if (owned(account, element.getAsJsonObject())) {
                    messages.add(element.getAsJsonObject());
                }
            }
            return page(request, messages, "time", "notifies");
        });
        server.operation("MessageSetReadRequest", (request, account) -> {
            JsonObject message = Data.find(Data.array(server.data(), "messages"), "messageKey",
                StandInServer.string(request, "messageKey"));
            if (message == null || !owned(account, message)) {
                throw new StandInServer.Refusal("5001", "消息不存在");
            }
            message.addProperty("isRead", true);
            return new JsonObject();
        });
        // 公告 (for everyone, guests too); attachments are served by /imageservice from "media"
        server.operation("AnnouncementListQueryRequest", (request, account) -> {
            List<JsonObject> notices = new ArrayList<JsonObject>();
            for (JsonElement element : Data.array(server.data(), "announcements")) {
                notices.add(element.getAsJsonObject());
            }
            return page(request, notices, "time", "announces");
        });
        // 意见反馈: kept with its sender
        server.operation("AppFeedbackAdviceRequest", (request, account) -> {
            if (empty(StandInServer.string(request, "adviceContent"))) {
                throw new StandInServer.Refusal("5002", "意见不能为空");
            }
            JsonObject advice = request.deepCopy();
            advice.addProperty("account", StandInServer.string(account, "userName"));
            advice.addProperty("createTime", Data.now());
            Data.array(server.data(), "feedback").add(advice);
            JsonObject response = new JsonObject();
            response.addProperty("feedbackAdviceStatus", "SUCCESS");
            return response;
        });
        // 邮轮: the cruise list and the user's cruise orders, pages whose script calls window.YoulunApp
        server.endpoint("/appCruise/listAllApp", (query, body, exchange) -> html(exchange, ordersPage(server, query.get("userName"))));
        server.endpoint("/appCruise/listApp", (query, body, exchange) -> html(exchange, cruisesPage(server)));
        // 邮轮订单支付: from the wallet, or a payUrl for Alipay (the order stays unpaid until Alipay says so)
        server.operation("AppCurisePayRequest", (request, account) -> {
            JsonObject user = Data.user(account);
            JsonObject order = Data.find(Data.array(server.data(), "cruiseOrders"), "orderId",
                StandInServer.string(request, "orderId"));
            if (order == null || !owned(account, order)) {
                throw new StandInServer.Refusal("6001", "订单不存在");
            }
            if (!"UNPAID".equals(StandInServer.string(order, "status"))) {
                throw new StandInServer.Refusal("6002", "订单不是待支付状态");
            }
            String payType = StandInServer.string(request, "payType");
            JsonObject response = new JsonObject();
            response.addProperty("orderID", StandInServer.string(order, "orderId"));
            response.addProperty("payType", payType);
            response.addProperty("totalOrderPrice", new BigDecimal(StandInServer.string(order, "orderSettlePrice")));
            if ("ACCOUNTPAY".equals(payType)) {
                Data.pay(server.data(), user, new BigDecimal(StandInServer.string(order, "orderSettlePrice")),
                    StandInServer.string(order, "orderId"), "邮轮", StandInServer.string(request, "password"));
                order.addProperty("status", "PAID");
                order.addProperty("payType", payType);
            } else if ("ALIPAY".equals(payType)) {
                response.addProperty("payUrl", "partner=\"tdx\"&out_trade_no=\"" + StandInServer.string(order, "orderId")
                    + "\"&subject=\"" + StandInServer.string(order, "cruiseName") + "\"&total_fee=\""
                    + StandInServer.string(order, "orderSettlePrice") + "\"");
            } else {
                throw new StandInServer.Refusal("6003", "不支持的支付方式");
            }
            response.addProperty("result", "SUCCESS");
            return response;
        });
    }

    /** The user's records of the state's lists that fall in the request's dates and pass the test. */
    private static List<JsonObject> records(StandInServer server, JsonObject account, JsonObject request, String day,
                                            Predicate<JsonObject> test, String... lists) {
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (String list : lists) {
            for (JsonElement element : Data.array(server.data(), list)) {
                JsonObject record = element.getAsJsonObject();
                if (owned(account, record) && within(request, record, day) && test.test(record)) {
                    records.add(record);
                }
            }
        }
        return records;
    }

    private static boolean owned(JsonObject account, JsonObject record) {
        return StandInServer.string(Data.user(account), "userName").equals(StandInServer.string(record, "owner"));
    }

    /** startDay/endDay (yyyy-MM-dd, both optional) against the record's date. */
    private static boolean within(JsonObject request, JsonObject record, String field) {
        String day = StandInServer.string(record, field);
        String start = StandInServer.string(request, "startDay");
        String end = StandInServer.string(request, "endDay");
        if (empty(start) && empty(end)) {
            return true;
        }
        if (empty(day)) {
            return false;
        }
        day = day.substring(0, Math.min(10, day.length()));
        return (empty(start) || day.compareTo(start) >= 0) && (empty(end) || day.compareTo(end) <= 0);
    }

    private static boolean matches(JsonObject request, String name, JsonObject record, String field) {
        String wanted = StandInServer.string(request, name);
        return empty(wanted) || wanted.equals(StandInServer.string(record, field));
    }

    /** The screens filter by the product's name (国内机票, 国际机票, 保险, 酒店), as payments record it. */
    private static boolean ofType(JsonObject request, JsonObject record) {
        return matches(request, "productType", record, "productType");
    }

    /** The amount of a money field, or null when it is empty, "-" or zero. */
    private static BigDecimal amount(JsonObject record, String field) {
        String value = StandInServer.string(record, field);
        if (empty(value) || "-".equals(value)) {
            return null;
        }
        BigDecimal amount = new BigDecimal(value);
        return amount.signum() == 0 ? null : amount;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Newest first, one page: {page, pageSize, totalCount, <list>}. */
    private static JsonObject page(JsonObject request, List<JsonObject> records, String day, String list) {
        records.sort(Comparator.comparing((JsonObject record) -> String.valueOf(StandInServer.string(record, day))).reversed());
        int page = Math.max(1, AppOps.number(request, "page"));
        int size = AppOps.number(request, "pageSize") > 0 ? AppOps.number(request, "pageSize") : 20;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
            items.add(records.get(i));
        }
        JsonObject response = new JsonObject();
        response.addProperty("page", String.valueOf(page));
        response.addProperty("pageSize", String.valueOf(size));
        response.addProperty("totalCount", String.valueOf(records.size()));
        response.add(list, items);
        return response;
    }

    private static byte[] html(HttpExchange exchange, String page) {
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        return page.getBytes(StandardCharsets.UTF_8);
    }

    private static String cruisesPage(StandInServer server) {
        StringBuilder rows = new StringBuilder();
        JsonArray cruises = Data.array(server.data(), "cruises");
        for (JsonElement element : cruises) {
            JsonObject cruise = element.getAsJsonObject();
            rows.append("<li>").append(StandInServer.string(cruise, "cruiseName")).append(" ")
                .append(StandInServer.string(cruise, "departDate")).append(" ¥").append(StandInServer.string(cruise, "price"))
                .append(" <button onclick=\"book()\">预订</button></li>");
        }
        return "<html><head><meta charset=\"utf-8\"><title>邮轮</title><script>"
            + "function loadCruiseList(){YoulunApp.appCruiseTotals(" + cruises.size() + ");}"
            + "function book(){if(!YoulunApp.getLoginUserInfo()){YoulunApp.login();}else{YoulunApp.chooseTravellers('[]','2');}}"
            + "function loginSucc(user){book();}"
            + "function addPgToOrder(travellers){document.getElementById('pg').innerText=travellers;}"
            + "</script></head><body><ul>" + rows + "</ul><p id=\"pg\"></p>"
            + "<a href=\"javascript:YoulunApp.appCruiseCallPhone('4006-123-123')\">客服电话</a></body></html>";
    }

    private static String ordersPage(StandInServer server, String userName) {
        StringBuilder rows = new StringBuilder();
        for (JsonElement element : Data.array(server.data(), "cruiseOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (userName != null && userName.equals(StandInServer.string(order, "owner"))) {
                rows.append("<li>").append(StandInServer.string(order, "orderId")).append(" ")
                    .append(StandInServer.string(order, "cruiseName")).append(" ¥")
                    .append(StandInServer.string(order, "orderSettlePrice")).append(" ").append(StandInServer.string(order, "status"));
                if ("UNPAID".equals(StandInServer.string(order, "status"))) {
                    rows.append(" <button onclick=\"YoulunApp.pay('").append(StandInServer.string(order, "orderId")).append("','")
                        .append(StandInServer.string(order, "orderSettlePrice")).append("','")
                        .append(StandInServer.string(order, "externalOrderId")).append("','CRUISE')\">支付</button>");
                }
                rows.append("</li>");
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>邮轮订单</title><script>"
            + "function loginSucc(user){location.href='listAllApp?userName='+encodeURIComponent(JSON.parse(user).userName);}"
            + (userName == null ? "window.onload=function(){var u=YoulunApp.getLoginUserInfo();if(u){loginSucc(u);}else{YoulunApp.login();}};" : "")
            + "</script></head><body><ul>" + rows + "</ul></body></html>";
    }
}
