// Stand-in backend (see StandInServer): domestic flights. The schedule is made for the coming days
// ("domesticScheduleDays" from today) out of the flights of data-flights.json, with their cabins, the
// policies that give the fares, the refund/change rules and the stop-overs; searches, quotes and
// stop-overs read it. Domestic orders ("domesticOrders") are booked against it and paid from the
// wallet; the seeded orders name their flights by days from today and are filled in when first read.
package tdxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FlightOps {

    private FlightOps() {
    }

    static void register(final StandInServer server) {
        // 航班查询：每个航段按出发/到达城市(或机场)三字码、日期和舱位等级筛选
        server.operation("domestic:AppFlightSearchRequest", (request, account) -> {
            JsonObject data = server.data();
            orders(data);
            String rank = str(request, "cabinRank");
            JsonArray results = new JsonArray();
            for (JsonElement element : Data.array(request, "flightRange")) {
                JsonObject range = element.getAsJsonObject();
                String from = str(range, "fromCityCN");
                String to = str(range, "toCityCN");
                LocalDate day = day(data, str(range, "fromDate"));
                JsonArray flights = new JsonArray();
                for (JsonElement t : Data.array(data, "domesticFlights")) {
                    JsonObject template = t.getAsJsonObject();
                    if (day != null && at(template, "from", from) && at(template, "to", to)) {
                        JsonObject flight = flight(data, template, day, rank);
                        if (flight.getAsJsonArray("cabinInfo").size() > 0) {
                            flights.add(flight);
                        }
                    }
                }
                List<JsonElement> sorted = new ArrayList<JsonElement>();
                flights.forEach(sorted::add);
                sorted.sort(Comparator.comparing(f -> str(f.getAsJsonObject(), "fromDate")));
                JsonObject result = new JsonObject();
                result.addProperty("fromCity", from);
                result.addProperty("fromCityCN", cityName(data, from));
                result.addProperty("toCity", to);
                result.addProperty("toCityCN", cityName(data, to));
                result.addProperty("fromDate", str(range, "fromDate"));
                JsonArray list = new JsonArray();
                sorted.forEach(list::add);
                result.add("flightObject", list);
                results.add(result);
            }
            JsonObject response = new JsonObject();
            response.add("flightSegmentResult", results);
            return response;
        });
        // 报价：所选航班舱位适用的每条政策给出成人/儿童/婴儿价格和退改签规定
        server.operation("domestic:AppFlightGetPriceRequest", (request, account) -> {
            JsonObject data = server.data();
            List<JsonObject> legs = new ArrayList<JsonObject>();
            for (JsonElement element : Data.array(request, "flightInfo")) {
                JsonObject info = element.getAsJsonObject();
                legs.add(leg(data, str(info, "flightNo"), str(info, "cabinCode"), str(info, "departureDate")));
            }
            JsonArray groups = new JsonArray();
            for (JsonObject policy : policies(data, legs)) {
                JsonObject group = new JsonObject();
                for (String type : new String[] {"ADU", "CHD", "INF"}) {
                    if ("ADU".equals(type) || flag(policy, "child")) {
                        group.add(type.toLowerCase() + "PriceInfo", quote(policy, fare(policy, legs, type), type));
                    }
                }
                group.add("appEndorseAndRefundRule", rules(data, legs));
                groups.add(group);
            }
            JsonObject response = new JsonObject();
            response.add("groupPriceInfo", groups);
            return response;
        });
        // 经停信息
        server.operation("domestic:FlightStopQueryRequest", (request, account) -> {
            JsonObject data = server.data();
            JsonObject template = Data.find(Data.array(data, "domesticFlights"), "flightNo", str(request, "flightNo"));
            String date = str(request, "fromDate");
            if (template == null || date == null || date.length() < 10) {
                throw new StandInServer.Refusal("5001", "航班不存在");
            }
            JsonArray stops = new JsonArray();
            for (JsonElement element : Data.array(template, "stops")) {
                JsonObject stop = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("stopCity", cityName(data, str(stop, "city")));
                item.addProperty("fromTime", date.substring(0, 10) + "T" + str(stop, "arrive") + ":00");
                item.addProperty("toTime", date.substring(0, 10) + "T" + str(stop, "depart") + ":00");
                stops.add(item);
            }
            JsonObject response = new JsonObject();
            response.add("stop", stops);
            return response;
        });
        // 创建订单：乘客、航段和政策由服务端重新核价，订单总价 = 各乘客的应付款之和
        server.operation("domestic:CreateOrderCommonRequest", (request, account) -> {
            JsonObject data = server.data();
            orders(data);
            JsonObject user = Data.user(account);
            JsonArray passengers = Data.array(request, "passengers");
            int adults = 0;
            for (JsonElement element : passengers) {
                JsonObject passenger = element.getAsJsonObject();
                if (empty(str(passenger, "name")) || empty(str(passenger, "credentialCode"))) {
                    throw new StandInServer.Refusal("3101", "乘客信息不完整");
                }
                adults += "ADU".equals(str(passenger, "passengerType")) ? 1 : 0;
            }
            if (adults == 0) {
                throw new StandInServer.Refusal("3102", "请至少选择一个成人");
            }
            if (passengers.size() > 9) {
                throw new StandInServer.Refusal("3103", "最多不能超过9人");
            }
            JsonArray segments = new JsonArray();
            for (JsonElement element : Data.array(request, "orderFlights")) {
                JsonObject flight = element.getAsJsonObject();
                JsonObject segment = new JsonObject();
                segment.addProperty("flightNo", str(flight, "flightNo"));
                segment.addProperty("cabinCode", str(flight, "cabinCode"));
                segment.addProperty("date", String.valueOf(str(flight, "fromDate")).substring(0, 10));
                segments.add(segment);
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderID", LocalDate.now().toString().replace("-", "")
                + String.format("%08d", Data.next(data, "domesticOrderSeq")));
            order.addProperty("owner", str(user, "userName"));
            order.addProperty("isAttention", false);
            order.addProperty("externalOrderNo", str(request, "externalOrderNo"));
            order.addProperty("policyId", str(request, "policyId"));
            order.add("contactor", request.get("contactor"));
            order.add("segments", segments);
            JsonArray stored = new JsonArray();
            for (JsonElement element : passengers) {
                JsonObject passenger = new JsonObject();
                for (String field : new String[] {"name", "passengerType", "credentialType", "credentialCode", "phone",
                    "birthday", "gender"}) {
                    passenger.addProperty(field, str(element.getAsJsonObject(), field));
                }
                stored.add(passenger);
            }
            order.add("passengers", stored);
            JsonObject policy = build(data, order, Data.now());
            boolean army = !empty(str(policy, "tripartiteNo"));
            for (JsonElement element : stored) {
                if (army && !"MI".equals(str(element.getAsJsonObject(), "credentialType"))) {
                    throw new StandInServer.Refusal("3106", "军旅专享报价只供军官证乘客享有");
                }
            }
            sell(data, order, stored.size());
            order.addProperty("status", army ? "待审核" : "未支付");
            log(order, "创建订单" + (army ? "，军旅专享报价待审核" : "，等待支付"), user);
            Data.array(data, "domesticOrders").add(order);
            JsonObject response = new JsonObject();
            response.addProperty("orderId", str(order, "orderID"));
            response.addProperty("externalOrderId", str(order, "externalOrderNo"));
            response.addProperty("orderStatus", army ? "WAIT_AUDIT" : "WAIT_PAY");
            response.addProperty("orderSettlePrice", new BigDecimal(str(order, "amount")));
            response.addProperty("totalOrderPrice", order.get("totalFacePrice").getAsInt());
            response.addProperty("policyId", str(order, "policyId"));
            return response;
        });
        // 电子钱包支付：核对支付密码、扣款，出票
        server.operation("domestic:OrderPayRequest", (request, account) -> {
            JsonObject data = server.data();
            JsonObject user = Data.user(account);
            JsonObject order = unpaid(server, user, str(request, "orderID"));
            Data.pay(data, user, new BigDecimal(str(order, "amount")), str(order, "orderID"), "国内机票",
                str(request, "payPassword"));
            order.addProperty("paidTime", Data.now());
            log(order, "电子钱包支付" + str(order, "amount") + "元", user);
            issue(data, order);
            log(order, "出票成功", user);
            JsonObject response = new JsonObject();
            response.addProperty("orderId", str(order, "orderID"));
            response.addProperty("orderStatus", "TICKETED");
            response.addProperty("orderTotalSettlePrice", str(order, "amount"));
            return response;
        });
        // 支付宝支付链接：订单仍为未支付，直到支付宝通知
        server.operation("domestic:GetPayLinkRequest", (request, account) -> {
            JsonObject order = unpaid(server, Data.user(account), str(request, "orderID"));
            JsonObject response = new JsonObject();
            response.addProperty("payUrl", server.url() + "/alipay/gateway?orderId=" + str(order, "orderID"));
            response.addProperty("payType", "ALIPAY");
            response.addProperty("payPrice", new BigDecimal(str(order, "amount")));
            response.addProperty("payStatus", false);
            return response;
        });

        // 订单列表：本人的订单按状态分组(orderType)和搜索条件筛选，新的在前，分页
        server.operation("domestic:OrderListQueryCommonRequest", (request, account) -> {
            String owner = str(Data.user(account), "userName");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement element : orders(server.data())) {
                JsonObject order = element.getAsJsonObject();
                if (owner.equals(str(order, "owner")) && inGroup(order, str(request, "orderType")) && matches(order, request)) {
                    found.add(order);
                }
            }
            return page(found, str(request, "page"), false);
        });
        // 关注的订单
        server.operation("domestic:OrderListAttentionQueryCommonRequest", (request, account) -> {
            String owner = str(Data.user(account), "userName");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement element : orders(server.data())) {
                JsonObject order = element.getAsJsonObject();
                if (owner.equals(str(order, "owner")) && flag(order, "isAttention")) {
                    found.add(order);
                }
            }
            return page(found, str(request, "page"), true);
        });
        // 订单详情
        server.operation("domestic:AppOrderDetailQueryRequest", (request, account) ->
            detail(server.data(), order(server.data(), Data.user(account), str(request, "orderId"))));
        // 订单日志，新的在前
        server.operation("domestic:OrderLogQueryRequest", (request, account) -> {
            JsonObject order = order(server.data(), Data.user(account), str(request, "orderId"));
            JsonArray logs = new JsonArray();
            for (int i = Data.array(order, "logs").size() - 1; i >= 0; i--) {
                logs.add(order.getAsJsonArray("logs").get(i));
            }
            JsonObject response = new JsonObject();
            response.add("orderLogInfos", logs);
            return response;
        });
        // 取消未支付(或待审核)的订单，座位放回
        server.operation("domestic:CancelOrderRequest", (request, account) -> {
            JsonObject user = Data.user(account);
            JsonObject order = order(server.data(), user, str(request, "orderID"));
            boolean cancel = "未支付".equals(str(order, "status")) || "待审核".equals(str(order, "status"));
            if (cancel) {
                order.addProperty("status", "已取消");
                sell(server.data(), order, -Data.array(order, "passengers").size());
                log(order, "取消订单", user);
            }
            JsonObject response = new JsonObject();
            response.addProperty("orderCancelStatus", cancel ? "SUCCESS" : "FAILED");
            return response;
        });
        // 改签申请：新航班/舱位须在航班计划中，生成改签单(关联原订单)，差价为新旧票面之差
        server.operation("domestic:AppEndorseFlightOrderRequest", (request, account) -> {
            JsonObject data = server.data();
            JsonObject user = Data.user(account);
            JsonObject order = ticketed(data, user, str(request, "orderId"));
            if (!"UPGRADE|RESCHEDULE|RESCHEDULE_UPGRADE".contains(String.valueOf(str(request, "endorseType")))
                || empty(str(request, "endorseType"))) {
                throw new StandInServer.Refusal("6001", "请选择改签方式");
            }
            JsonObject endorse = related(data, order, "改签单", "改签中", user);
            JsonArray segments = new JsonArray();
            JsonArray chosen = new JsonArray();
            JsonArray results = new JsonArray();
            for (JsonElement element : Data.array(request, "endorseInfos")) {
                JsonObject info = element.getAsJsonObject();
                chosen.addAll(Data.array(info, "endorseTicketInfos"));
                for (JsonElement s : segments.size() == 0 ? Data.array(info, "endorseFlightSegmentInfos") : new JsonArray()) {
                    JsonObject segment = new JsonObject();
                    segment.addProperty("flightNo", str(s.getAsJsonObject(), "flightNo"));
                    segment.addProperty("cabinCode", str(s.getAsJsonObject(), "classCode"));
                    segment.addProperty("date", String.valueOf(str(s.getAsJsonObject(), "departmentDate")).substring(0, 10));
                    segment(data, segment);
                    segments.add(segment);
                }
                JsonObject result = new JsonObject();
                result.addProperty("endorseOrderId", str(endorse, "orderID"));
                result.addProperty("endorseStatus", "SUCCESS");
                results.add(result);
            }
            if (chosen.size() == 0 || segments.size() != order.getAsJsonArray("segments").size()) {
                throw new StandInServer.Refusal("6002", "请选择改签的乘客和航班");
            }
            tickets(order, endorse, chosen, "改签中");
            BigDecimal fee = BigDecimal.ZERO;
            for (int i = 0; i < segments.size(); i++) {
                BigDecimal difference = segments.get(i).getAsJsonObject().get("facePrice").getAsBigDecimal()
                    .subtract(order.getAsJsonArray("segments").get(i).getAsJsonObject().get("facePrice").getAsBigDecimal());
                fee = fee.add(difference.max(BigDecimal.ZERO));
            }
            endorse.add("segments", segments);
            endorse.addProperty("amount", Data.money(fee.multiply(new BigDecimal(endorse.getAsJsonArray("passengers").size()))));
            endorse.addProperty("endorseType", str(request, "endorseType"));
            endorse.addProperty("memo", str(request, "memo"));
            sell(data, endorse, endorse.getAsJsonArray("passengers").size());
            data.getAsJsonArray("domesticOrders").add(endorse);
            log(endorse, "提交改签申请，差价" + str(endorse, "amount") + "元", user);
            log(order, "申请改签，改签单" + str(endorse, "orderID"), user);
            JsonObject response = new JsonObject();
            response.addProperty("origOrderId", str(order, "orderID"));
            response.add("endorseResult", results);
            return response;
        });
        // 退票(TP)、废票(FP，仅出票当日)申请：生成退费单/废票单，退款按客规扣手续费
        server.operation("domestic:AppRefundTicketRequest", (request, account) -> {
            JsonObject data = server.data();
            JsonObject user = Data.user(account);
            JsonObject order = ticketed(data, user, str(request, "orderId"));
            boolean voiding = "FP".equals(str(request, "applyType"));
            if (empty(str(request, "refundReason"))) {
                throw new StandInServer.Refusal("6003", voiding ? "请选择废票原因" : "请选择退票原因");
            }
            if ("OTHER".equals(str(request, "refundReason")) && empty(str(request, "remark"))) {
                throw new StandInServer.Refusal("6007", "请填写退票原因");
            }
            if ("FULL_REFUND_BECAUSE_OF_DISEASE".equals(str(request, "refundReason"))
                && Data.array(request, "refundCertifyAttachment").size() == 0) {
                throw new StandInServer.Refusal("6008", "病退须上传证明");
            }
            if (voiding && !String.valueOf(str(order, "paidTime")).startsWith(LocalDate.now().toString())) {
                throw new StandInServer.Refusal("6004", "只能在出票当日废票");
            }
            JsonObject refund = related(data, order, voiding ? "废票单" : "退费单", voiding ? "废票中" : "退票中", user);
            refund.add("segments", order.get("segments").deepCopy());
            JsonArray chosen = new JsonArray();
            JsonArray results = new JsonArray();
            for (JsonElement element : Data.array(request, "refundInfo")) {
                chosen.addAll(Data.array(element.getAsJsonObject(), "refundDetail"));
                JsonObject result = new JsonObject();
                result.addProperty("refundOrderID", str(refund, "orderID"));
                result.addProperty("applyStatus", "SUCCESS");
                results.add(result);
            }
            if (chosen.size() == 0) {
                throw new StandInServer.Refusal("6002", "请选择退票的乘客");
            }
            tickets(order, refund, chosen, voiding ? "废票中" : "退票中");
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonElement element : refund.getAsJsonArray("passengers")) {
                String type = str(element.getAsJsonObject(), "passengerType");
                for (JsonElement price : Data.array(order, "prices")) {
                    JsonObject fare = price.getAsJsonObject();
                    if (type.equals(str(fare, "passengerType"))) {
                        BigDecimal fees = BigDecimal.ZERO;
                        for (JsonElement rule : Data.array(order, "rules")) {
                            fees = fees.add(voiding ? BigDecimal.ZERO : rule.getAsJsonObject().get("refundFee").getAsBigDecimal());
                        }
                        BigDecimal ticket = fare.get("ticketPrice").getAsBigDecimal();
                        amount = amount.add(fare.get("pay").getAsBigDecimal().subtract(ticket.multiply(fees)
                            .divide(new BigDecimal(100 * Math.max(1, Data.array(order, "rules").size())), 2, BigDecimal.ROUND_HALF_UP)));
                    }
                }
            }
            refund.addProperty("amount", Data.money(amount));
            refund.addProperty("refundReason", str(request, "refundReason"));
            refund.addProperty("remark", str(request, "remark"));
            refund.addProperty("flightRange", str(request, "flightRange"));
            data.getAsJsonArray("domesticOrders").add(refund);
            log(refund, (voiding ? "提交废票申请" : "提交退票申请") + "，应退" + str(refund, "amount") + "元", user);
            log(order, (voiding ? "申请废票，废票单" : "申请退票，退费单") + str(refund, "orderID"), user);
            JsonObject response = new JsonObject();
            response.addProperty("originalOrderID", str(order, "orderID"));
            response.addProperty("externalOrderID", str(request, "externalOrderId"));
            response.add("refundApplyResult", results);
            return response;
        });
        // 订单分享(国内、国际订单都发到国内服务)
        server.operation("AppFlightOrderShareRequest", (request, account) -> {
            String owner = str(Data.user(account), "userName");
            JsonObject order = Data.find(orders(server.data()), "orderID", str(request, "orderId"));
            boolean international = order == null;
            if (international) {
                order = Data.find(Data.array(server.data(), "internationalOrders"), "orderID", str(request, "orderId"));
            }
            if (order == null || !owner.equals(str(order, "owner"))) {
                throw new StandInServer.Refusal("4004", "订单不存在");
            }
            StringBuilder text = new StringBuilder("【惠军机票】订单" + str(order, "orderID"));
            if (order.has("segments") && order.has("passengers")) {
                // an international order keeps only its legs and days: its flights are looked up as its detail shows them
                List<JsonObject> segments;
                if (international) {
                    segments = InternationalOps.named(server.data(), order);
                } else {
                    segments = new ArrayList<JsonObject>();
                    for (JsonElement element : order.getAsJsonArray("segments")) {
                        segments.add(element.getAsJsonObject());
                    }
                }
                for (JsonObject segment : segments) {
                    text.append("，").append(str(segment, international ? "airline" : "airCompanyName")).append(str(segment, "flightNo")).append(' ')
                        .append(str(segment, "fromCityCN")).append('-').append(str(segment, "toCityCN")).append(' ')
                        .append(str(segment, "fromDate").replace('T', ' '), 0, 16).append(' ')
                        .append(str(segment, "fromAirportCN")).append(str(segment, "fromTower")).append("起飞");
                }
                text.append("，乘机人：").append(names(order));
            } else {
                for (String field : new String[] {"trip", "flightNo", "startDay", "startTime", "passengerName"}) {
                    text.append(order.has(field) ? "，" + str(order, field) : "");
                }
            }
            JsonObject response = new JsonObject();
            response.addProperty("shareContent", text.append("。").toString());
            return response;
        });
    }

    // ---- order views ----

    private static boolean inGroup(JsonObject order, String group) {
        String status = str(order, "status");
        String type = str(order, "orderType");
        switch (group == null ? "all" : group) {
            case "pay": return "未支付".equals(status);
            case "issue": return "出票成功".equals(status);
            case "endorse": return "改签单".equals(type);
            case "refund": return "退费单".equals(type) || "废票单".equals(type);
            case "pending": return "|待审核|出票中|改签中|退票中|废票中|".contains("|" + status + "|");
            default: return true;
        }
    }

    /** The search fields of the list: order number, PNR, ticket number, passenger name, creation dates. */
    private static boolean matches(JsonObject order, JsonObject request) {
        String day = str(order, "createTime").substring(0, 10);
        boolean pnr = empty(str(request, "pnr"));
        boolean ticket = empty(str(request, "ticketNo"));
        boolean name = empty(str(request, "passengerName"));
        for (JsonElement element : Data.array(order, "passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            pnr = pnr || str(request, "pnr").trim().equalsIgnoreCase(str(passenger, "pnr"));
            ticket = ticket || String.valueOf(str(passenger, "ticketNo")).contains(str(request, "ticketNo").trim());
            name = name || String.valueOf(str(passenger, "name")).contains(str(request, "passengerName").trim());
        }
        return pnr && ticket && name
            && (empty(str(request, "orderID")) || str(order, "orderID").contains(str(request, "orderID").trim()))
            && (empty(str(request, "orderStartDay")) || day.compareTo(str(request, "orderStartDay")) >= 0)
            && (empty(str(request, "orderEndDay")) || day.compareTo(str(request, "orderEndDay")) <= 0);
    }

    /** A page of ten orders, newest first, as list items. */
    private static JsonObject page(List<JsonObject> orders, String page, boolean attention) {
        orders.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).thenComparing(o -> str(o, "orderID")).reversed());
        int number = page == null ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * 10; i < Math.min(orders.size(), number * 10); i++) {
            JsonObject item = item(orders.get(i));
            if (attention) {
                item.addProperty("isDomestic", true);
            }
            list.add(item);
        }
        JsonObject response = new JsonObject();
        response.addProperty("totalPage", String.valueOf((orders.size() + 9) / 10));
        if (!attention) {
            response.addProperty("totalCount", String.valueOf(orders.size()));
        }
        response.add("orderList", list);
        return response;
    }

    static String names(JsonObject order) {
        StringBuilder names = new StringBuilder();
        for (JsonElement element : Data.array(order, "passengers")) {
            names.append(names.length() > 0 ? "," : "").append(str(element.getAsJsonObject(), "name"));
        }
        return names.toString();
    }

    /** What can be done with an order now. */
    private static String operations(JsonObject order) {
        String status = str(order, "status");
        boolean open = false;
        for (JsonElement element : Data.array(order, "passengers")) {
            open |= !element.getAsJsonObject().has("ticketState");
        }
        return "未支付".equals(status) ? "canPayOrder,canCancelOrder" : "待审核".equals(status) ? "canCancelOrder"
            : "出票成功".equals(status) && "正常单".equals(str(order, "orderType")) && open ? "canEndorse,canRefund" : "";
    }

    /** An order as the lists show it (OrderItem, AttentionOrderItem). */
    private static JsonObject item(JsonObject order) {
        JsonArray segments = order.getAsJsonArray("segments");
        JsonObject first = segments.get(0).getAsJsonObject();
        JsonObject passenger = order.getAsJsonArray("passengers").get(0).getAsJsonObject();
        JsonObject item = new JsonObject();
        for (String field : new String[] {"orderID", "isAttention", "status", "tripType", "amount"}) {
            item.add(field, order.get(field));
        }
        item.addProperty("trip", str(first, "fromCityCN") + ("RT".equals(str(order, "tripType")) ? "↔" : "→") + str(first, "toCityCN"));
        item.addProperty("airlineCompanyName", str(first, "airCompanyName"));
        item.addProperty("passengerName", names(order));
        item.addProperty("passengerNum", order.getAsJsonArray("passengers").size());
        item.addProperty("flightNo", str(first, "flightNo"));
        item.addProperty("cabinCode", str(first, "cabinCode"));
        item.addProperty("startDay", str(first, "date"));
        item.addProperty("startTime", str(first, "fromDate").substring(11, 16));
        item.addProperty("pnr", str(passenger, "pnr"));
        item.addProperty("ticketNo", str(passenger, "ticketNo"));
        item.addProperty("availOperate", operations(order));
        return item;
    }

    /** An order with its flights, tickets, prices, rules, last log and related orders (AppOrderDetailQueryResponse). */
    private static JsonObject detail(JsonObject data, JsonObject order) {
        JsonObject basic = new JsonObject();
        basic.addProperty("orderId", str(order, "orderID"));
        basic.addProperty("orderStatus", str(order, "status"));
        basic.addProperty("orderType", str(order, "orderType"));
        basic.addProperty("orderCreateTime", str(order, "createTime"));
        basic.addProperty("isDomestic", true);
        basic.addProperty("payType", order.has("paidTime") ? "ACCOUNTPAY" : null);
        basic.addProperty("customerPayAmount", new BigDecimal(str(order, "amount")));
        String[][] totals = {{"airFareTotal", "ticketPrice"}, {"extraFeeTotal", "extraFee"}, {"airConstructionFeeTotal", "airportFee"},
            {"fuelSurchargeTotal", "fuelTax"}, {"purchaserPreAmountTotal", "returnAmount"}};
        JsonArray prices = new JsonArray();
        for (JsonElement element : Data.array(order, "prices")) {
            JsonObject fare = element.getAsJsonObject();
            BigDecimal count = fare.get("passengerNum").getAsBigDecimal();
            for (String[] total : totals) {
                BigDecimal sum = basic.has(total[0]) ? basic.get(total[0]).getAsBigDecimal() : BigDecimal.ZERO;
                basic.addProperty(total[0], sum.add(fare.get(total[1]).getAsBigDecimal().multiply(count)));
            }
            JsonObject price = new JsonObject();
            price.add("passengerType", fare.get("passengerType"));
            price.add("passengerNum", fare.get("passengerNum"));
            price.add("airFare", fare.get("ticketPrice"));
            price.add("airConstructionFee", fare.get("airportFee"));
            price.add("fuelSurcharge", fare.get("fuelTax"));
            price.add("extraFee", fare.get("extraFee"));
            price.add("customerPayAmount", fare.get("pay"));
            price.add("purchaserPreCommRatio", fare.get("returnPoint"));
            price.add("purchaserPreFixCommAmount", fare.get("returnCash"));
            price.add("customReturnMoney", fare.get("returnAmount"));
            price.addProperty("bigCoding", order.has("paidTime") ? "B" + str(order, "orderID").substring(10) : null);
            prices.add(price);
        }
        basic.addProperty("taxTotal", (basic.has("airConstructionFeeTotal") ? basic.get("airConstructionFeeTotal").getAsBigDecimal()
            : BigDecimal.ZERO).add(basic.has("fuelSurchargeTotal") ? basic.get("fuelSurchargeTotal").getAsBigDecimal() : BigDecimal.ZERO));
        JsonObject top = order.has("parentId") ? Data.find(orders(data), "orderID", str(order, "parentId")) : order;
        JsonArray family = new JsonArray();
        List<JsonObject> members = new ArrayList<JsonObject>();
        for (JsonElement element : orders(data)) {
            JsonObject other = element.getAsJsonObject();
            if (other == top || str(top, "orderID").equals(str(other, "parentId"))) {
                members.add(other);
            }
        }
        members.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).thenComparing(o -> str(o, "orderID")).reversed());
        members.forEach(member -> family.add(summary(member)));
        JsonObject related = new JsonObject();
        related.add("topMostParent", summary(top));
        related.add("allChildren", family);
        basic.add("relatedOrderSummary", related);

        JsonArray parts = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("segments")) {
            JsonObject segment = element.getAsJsonObject();
            JsonObject part = new JsonObject();
            part.addProperty("airCompanyName", str(segment, "airCompanyName"));
            part.addProperty("flightNo", str(segment, "flightNo"));
            part.addProperty("fromCity", str(segment, "fromCityCN"));
            part.addProperty("toCity", str(segment, "toCityCN"));
            part.addProperty("departmentDate", str(segment, "date"));
            part.addProperty("departmentTime", str(segment, "fromDate").substring(11, 16));
            part.addProperty("arrivalDate", str(segment, "toDate").substring(0, 10));
            part.addProperty("arrivalTime", str(segment, "toDate").substring(11, 16));
            part.addProperty("departmentAirportCode", str(segment, "fromAirport"));
            part.addProperty("departmentAirportName", str(segment, "fromAirportCN"));
            part.addProperty("departmentTerminal", str(segment, "fromTower"));
            part.addProperty("arrivalAirportCode", str(segment, "toAirport"));
            part.addProperty("arrivalAirportName", str(segment, "toAirportCN"));
            part.addProperty("arrivalTerminal", str(segment, "toTower"));
            part.addProperty("classCode", str(segment, "cabinCode"));
            part.addProperty("classCodeCN", str(segment, "cabinCodeCN"));
            part.addProperty("classRank", str(segment, "cabinRank"));
            part.addProperty("aircraftName", str(segment, "planeModel"));
            part.addProperty("stopover", segment.get("stopCount").getAsInt() > 0 ? "是" : "否");
            parts.add(part);
        }
        JsonObject flights = new JsonObject();
        flights.addProperty("trip", item(order).get("trip").getAsString());
        flights.add("flightSegmentPart", parts);

        JsonArray tickets = new JsonArray();
        JsonArray people = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            JsonObject ticket = new JsonObject();
            ticket.addProperty("passengerName", str(passenger, "name"));
            ticket.addProperty("passengerType", str(passenger, "passengerType"));
            ticket.addProperty("documentType", str(passenger, "credentialType"));
            ticket.addProperty("documentNo", str(passenger, "credentialCode"));
            ticket.addProperty("mobileNo", str(passenger, "phone"));
            ticket.addProperty("ticketNo", str(passenger, "ticketNo"));
            ticket.addProperty("pnr", str(passenger, "pnr"));
            ticket.addProperty("consecutiveSeqNo", "1");
            tickets.add(ticket);
            JsonObject person = new JsonObject();
            person.addProperty("passengerName", str(passenger, "name"));
            person.addProperty("passengerType", str(passenger, "passengerType"));
            people.add(person);
        }
        JsonObject ticketSummary = new JsonObject();
        ticketSummary.add("ticketPart", tickets);
        JsonObject passengerSummary = new JsonObject();
        passengerSummary.add("passengerPart", people);
        JsonObject rules = new JsonObject();
        rules.add("domesticRule", order.get("rules"));
        JsonArray logs = Data.array(order, "logs");
        JsonObject last = logs.size() > 0 ? logs.get(logs.size() - 1).getAsJsonObject() : new JsonObject();
        JsonObject logInfo = new JsonObject();
        logInfo.addProperty("lastLogContent", str(last, "log"));
        logInfo.addProperty("lastLogTime", str(last, "createDate"));

        JsonObject response = new JsonObject();
        response.addProperty("availOperate", operations(order));
        response.addProperty("attentionStatus", flag(order, "isAttention"));
        response.add("orderBasicInfo", basic);
        response.add("flightSegmentSummary", flights);
        response.add("ticketSummary", ticketSummary);
        response.add("passgengerSummary", passengerSummary);
        response.add("priceInfos", prices);
        response.add("refundAndEndorseRule", rules);
        response.add("logInfo", logInfo);
        response.addProperty("remark", str(order, "memo"));
        return response;
    }

    private static JsonObject summary(JsonObject order) {
        JsonObject info = new JsonObject();
        info.addProperty("orderId", str(order, "orderID"));
        info.addProperty("orderType", str(order, "orderType"));
        info.addProperty("orderTypeDesc", str(order, "orderType"));
        info.addProperty("createDate", str(order, "createTime"));
        info.addProperty("orderStateDesc", str(order, "status"));
        info.addProperty("majorStageState", str(order, "status"));
        info.addProperty("customerPayAmountTotal", str(order, "amount"));
        info.addProperty("orderCreatorName", str(order, "owner"));
        return info;
    }

    /** A ticketed order of the user whose tickets may be changed or refunded. */
    private static JsonObject ticketed(JsonObject data, JsonObject user, String orderId) {
        JsonObject order = order(data, user, orderId);
        if (!operations(order).contains("canRefund")) {
            throw new StandInServer.Refusal("6005", "订单" + orderId + "当前不能退改");
        }
        return order;
    }

    /** A new order related to (a child of) an order: an endorse, refund or void order. */
    private static JsonObject related(JsonObject data, JsonObject order, String type, String status, JsonObject user) {
        JsonObject child = new JsonObject();
        child.addProperty("orderID", LocalDate.now().toString().replace("-", "")
            + String.format("%08d", Data.next(data, "domesticOrderSeq")));
        child.addProperty("owner", str(order, "owner"));
        child.addProperty("parentId", str(order, "orderID"));
        child.addProperty("isAttention", false);
        child.addProperty("orderType", type);
        child.addProperty("status", status);
        child.addProperty("createTime", Data.now());
        child.addProperty("tripType", str(order, "tripType"));
        child.add("rules", order.get("rules"));
        child.add("passengers", new JsonArray());
        return child;
    }

    /** Moves the chosen tickets (by ticket number) of the order into the related order, all or none. */
    private static void tickets(JsonObject order, JsonObject child, JsonArray chosen, String state) {
        List<JsonObject> passengers = new ArrayList<JsonObject>();
        for (JsonElement element : chosen) {
            String ticketNo = str(element.getAsJsonObject(), "ticketNo");
            JsonObject passenger = Data.find(order.getAsJsonArray("passengers"), "ticketNo", ticketNo);
            if (passenger == null || passenger.has("ticketState") || passengers.contains(passenger)) {
                throw new StandInServer.Refusal("6006", "票号" + ticketNo + "不能再申请退改");
            }
            passengers.add(passenger);
        }
        for (JsonObject passenger : passengers) {
            passenger.addProperty("ticketState", state);
            child.getAsJsonArray("passengers").add(passenger.deepCopy());
        }
    }

    // ---- the schedule ----

    /** A date of the schedule (today up to domesticScheduleDays ahead), else null. */
    static LocalDate day(JsonObject data, String date) {
        try {
            LocalDate day = LocalDate.parse(date.substring(0, 10));
            LocalDate today = LocalDate.now();
            return day.isBefore(today) || !day.isBefore(today.plusDays(data.get("domesticScheduleDays").getAsInt()))
                ? null : day;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether the flight leaves from (side "from") or goes to ("to") the city or airport code. */
    private static boolean at(JsonObject template, String side, String code) {
        return code != null && (code.equals(str(template, side + "City")) || code.equals(str(template, side + "Airport")));
    }

    /** The entry of the domestic city list for a city or airport code. */
    static JsonObject city(JsonObject data, String code) {
        for (JsonElement element : Data.array(data.getAsJsonObject("domesticCities"), "allCities")) {
            JsonObject city = element.getAsJsonObject();
            if (String.valueOf(code).equals(str(city.getAsJsonObject("city"), "cityCode"))
                || Data.find(city.getAsJsonArray("airPort"), "airPortCode", code) != null) {
                return city;
            }
        }
        return null;
    }

    static String cityName(JsonObject data, String code) {
        JsonObject city = city(data, code);
        return city == null ? code : str(city.getAsJsonObject("city"), "cityName");
    }

    static String airportName(JsonObject data, String code) {
        JsonObject city = city(data, code);
        JsonObject airport = city == null ? null : Data.find(city.getAsJsonArray("airPort"), "airPortCode", code);
        return airport == null ? code : str(airport, "airPortName");
    }

    private static String seatKey(String flightNo, String date, String cabinCode) {
        return flightNo + "|" + date + "|" + cabinCode;
    }

    /** Counts the order's seats as sold (a negative count gives them back). */
    private static void sell(JsonObject data, JsonObject order, int count) {
        JsonObject sold = data.has("domesticSeatsSold") ? data.getAsJsonObject("domesticSeatsSold") : new JsonObject();
        data.add("domesticSeatsSold", sold);
        for (JsonElement element : Data.array(order, "segments")) {
            JsonObject segment = element.getAsJsonObject();
            String key = seatKey(str(segment, "flightNo"), str(segment, "date"), str(segment, "cabinCode"));
            sold.addProperty(key, (sold.has(key) ? sold.get(key).getAsInt() : 0) + count);
        }
    }

    /** Seats of a cabin not yet sold on that day. */
    static int restSeats(JsonObject data, String flightNo, String date, JsonObject cabin) {
        JsonObject sold = data.getAsJsonObject("domesticSeatsSold");
        String key = seatKey(flightNo, date, str(cabin, "cabinCode"));
        return cabin.get("seats").getAsInt() - (sold != null && sold.has(key) ? sold.get(key).getAsInt() : 0);
    }

    /** The flight of a day as the search answers it (AppFsFlightScheduled), its cabins cheapest first. */
    private static JsonObject flight(JsonObject data, JsonObject template, LocalDate day, String rank) {
        JsonObject airline = data.getAsJsonObject("domesticAirlines").getAsJsonObject(str(template, "airline"));
        String flightNo = str(template, "flightNo");
        JsonObject flight = new JsonObject();
        flight.addProperty("flightNo", flightNo);
        flight.addProperty("flightNoCN", str(airline, "name") + flightNo);
        flight.addProperty("realFlightNo", flightNo);
        flight.addProperty("shareFlightNo", false);
        flight.addProperty("airCompanyLogo", str(airline, "logo"));
        flight.addProperty("fromDate", day + "T" + str(template, "depart") + ":00");
        flight.addProperty("toDate", arrival(template, day) + "T" + str(template, "arrive") + ":00");
        flight.addProperty("crossDay", !arrival(template, day).equals(day));
        for (String side : new String[] {"from", "to"}) {
            flight.addProperty(side + "Airport", str(template, side + "Airport"));
            flight.addProperty(side + "AirportCN", airportName(data, str(template, side + "Airport")));
            flight.addProperty(side + "Tower", str(template, side + "Tower"));
        }
        flight.addProperty("stopCount", Data.array(template, "stops").size());
        flight.addProperty("planeModel", str(template, "planeModel"));
        flight.addProperty("isArmyRule", str(template, "isArmyRule"));
        flight.add("airportFee", adult(template.get("airportFee").getAsInt()));
        flight.add("fuelTax", adult(template.get("fuelTax").getAsInt()));
        List<JsonObject> cabins = new ArrayList<JsonObject>();
        for (JsonElement element : Data.array(template, "cabins")) {
            JsonObject cabin = element.getAsJsonObject();
            int rest = restSeats(data, flightNo, day.toString(), cabin);
            if ((empty(rank) || rank.equals(str(cabin, "cabinRank"))) && rest > 0) {
                JsonObject info = new JsonObject();
                for (String field : new String[] {"cabinCode", "cabinCodeCN", "cabinRank", "facePrice", "discount"}) {
                    info.add(field, cabin.get(field));
                }
                info.addProperty("restSeatNumber", Math.min(rest, 9));
                List<JsonObject> legs = new ArrayList<JsonObject>();
                legs.add(leg(template, cabin, day));
                JsonArray policies = new JsonArray();
                for (JsonObject policy : policies(data, legs)) {
                    JsonObject fare = fare(policy, legs, "ADU");
                    JsonObject item = new JsonObject();
                    for (String field : new String[] {"policyId", "tripartiteNo", "officeNos", "ticketType", "refundTime",
                        "returnPoint", "returnCash", "extraFee"}) {
                        item.add(field, policy.get(field));
                    }
                    item.addProperty("remark", str(policy, "remarkOut"));
                    item.addProperty("passengerType", "ADU");
                    item.add("settlement", fare.get("settlement"));
                    item.addProperty("customerTotalAgencyFee", 0);
                    policies.add(item);
                }
                info.add("policy", policies);
                cabins.add(info);
            }
        }
        cabins.sort(Comparator.comparing(c -> c.getAsJsonArray("policy").get(0).getAsJsonObject().get("settlement").getAsDouble()));
        JsonArray cabinInfo = new JsonArray();
        cabins.forEach(cabinInfo::add);
        flight.add("cabinInfo", cabinInfo);
        return flight;
    }

    private static LocalDate arrival(JsonObject template, LocalDate day) {
        return str(template, "arrive").compareTo(str(template, "depart")) < 0 ? day.plusDays(1) : day;
    }

    private static JsonObject adult(int amount) {
        JsonObject fee = new JsonObject();
        fee.addProperty("adult", amount);
        return fee;
    }

    private static JsonObject leg(JsonObject template, JsonObject cabin, LocalDate day) {
        JsonObject leg = new JsonObject();
        leg.add("template", template);
        leg.add("cabin", cabin);
        leg.addProperty("date", day.toString());
        return leg;
    }

    /** A flight's cabin on a day of the schedule; refused when the flight, cabin or day is not offered. */
    static JsonObject leg(JsonObject data, String flightNo, String cabinCode, String date) {
        JsonObject template = Data.find(Data.array(data, "domesticFlights"), "flightNo", flightNo);
        JsonObject cabin = template == null ? null : Data.find(template.getAsJsonArray("cabins"), "cabinCode", cabinCode);
        LocalDate day = day(data, date);
        if (cabin == null || day == null) {
            throw new StandInServer.Refusal("5002", "航班" + flightNo + "在" + date + "没有" + cabinCode + "舱");
        }
        return leg(template, cabin, day);
    }

    /** The policies that apply to every leg: of its airline or of all, army ones only on army flights. */
    static List<JsonObject> policies(JsonObject data, List<JsonObject> legs) {
        List<JsonObject> policies = new ArrayList<JsonObject>();
        for (JsonElement element : Data.array(data, "domesticPolicies")) {
            JsonObject policy = element.getAsJsonObject();
            boolean applies = !legs.isEmpty();
            for (JsonObject leg : legs) {
                JsonObject template = leg.getAsJsonObject("template");
                applies &= ("*".equals(str(policy, "airline")) || str(policy, "airline").equals(str(template, "airline")))
                    && (!flag(policy, "army") || "1".equals(str(template, "isArmyRule")));
            }
            if (applies) {
                policies.add(policy);
            }
        }
        policies.sort(Comparator.comparing(p -> fare(p, legs, "ADU").get("settlement").getAsDouble()));
        return policies;
    }

    /**
     * The fare of one passenger of a type over the legs: an adult pays the face price less the policy's
     * return point and cash, plus airport fee, fuel tax and service fee; a child half the face price and
     * half the fuel tax; an infant a tenth of the face price.
     */
    static JsonObject fare(JsonObject policy, List<JsonObject> legs, String type) {
        BigDecimal ticket = BigDecimal.ZERO;
        BigDecimal airport = BigDecimal.ZERO;
        BigDecimal fuel = BigDecimal.ZERO;
        for (JsonObject leg : legs) {
            BigDecimal face = leg.getAsJsonObject("cabin").get("facePrice").getAsBigDecimal();
            BigDecimal fuelTax = leg.getAsJsonObject("template").get("fuelTax").getAsBigDecimal();
            if ("ADU".equals(type)) {
                ticket = ticket.add(face);
                airport = airport.add(leg.getAsJsonObject("template").get("airportFee").getAsBigDecimal());
                fuel = fuel.add(fuelTax);
            } else {
                BigDecimal share = new BigDecimal("CHD".equals(type) ? "0.05" : "0.01");
                ticket = ticket.add(face.multiply(share).setScale(0, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.TEN));
                fuel = fuel.add("CHD".equals(type) ? fuelTax.divide(new BigDecimal(2)) : BigDecimal.ZERO);
            }
        }
        boolean adult = "ADU".equals(type);
        BigDecimal point = adult ? policy.get("returnPoint").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal cash = adult ? policy.get("returnCash").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal extra = "INF".equals(type) ? BigDecimal.ZERO : policy.get("extraFee").getAsBigDecimal();
        BigDecimal settlement = ticket.subtract(ticket.multiply(point).divide(new BigDecimal(100))).subtract(cash)
            .setScale(2, BigDecimal.ROUND_HALF_UP);
        JsonObject fare = new JsonObject();
        fare.addProperty("passengerType", type);
        fare.addProperty("ticketPrice", ticket);
        fare.addProperty("airportFee", airport);
        fare.addProperty("fuelTax", fuel);
        fare.addProperty("extraFee", extra);
        fare.addProperty("returnPoint", point);
        fare.addProperty("returnCash", cash);
        fare.addProperty("settlement", settlement);
        fare.addProperty("returnAmount", ticket.subtract(settlement));
        fare.addProperty("pay", settlement.add(airport).add(fuel).add(extra));
        return fare;
    }

    /** A fare as the quote shows it (AppPriceInfo). */
    private static JsonObject quote(JsonObject policy, JsonObject fare, String type) {
        JsonObject info = new JsonObject();
        info.addProperty("passengerType", type);
        info.addProperty("policyId", str(policy, "policyId"));
        info.add("ticketPrice", fare.get("ticketPrice"));
        info.addProperty("returnPoint", fare.get("returnPoint").getAsBigDecimal().stripTrailingZeros().toPlainString() + "%");
        info.add("settlement", fare.get("settlement"));
        info.addProperty("departureAndFuelTax", fare.get("airportFee").getAsBigDecimal().add(fare.get("fuelTax").getAsBigDecimal()));
        info.add("extraFee", fare.get("extraFee"));
        info.add("customerReturnAmount", fare.get("returnAmount"));
        info.add("customerPayPrice", fare.get("pay"));
        for (String field : new String[] {"ticketTime", "issueSpeed", "refundTime", "ticketType", "remarkOut", "tripartiteNo"}) {
            info.add(field, policy.get(field));
        }
        info.addProperty("isArmyRule", flag(policy, "army") ? "1" : "0");
        return info;
    }

    /** The refund/change rules of each leg's cabin class. */
    private static JsonArray rules(JsonObject data, List<JsonObject> legs) {
        JsonArray rules = new JsonArray();
        for (JsonObject leg : legs) {
            rules.add(data.getAsJsonObject("domesticRules").get(str(leg.getAsJsonObject("cabin"), "cabinRank")));
        }
        return rules;
    }

    // ---- orders ----

    /**
     * Fills in an order from its segments (flightNo, cabinCode, date), passengers and policyId: the
     * flights' details, the fares by passenger type, the total ("amount") and the rules; returns the policy.
     */
    static JsonObject build(JsonObject data, JsonObject order, String createTime) {
        List<JsonObject> legs = new ArrayList<JsonObject>();
        for (JsonElement element : Data.array(order, "segments")) {
            JsonObject segment = element.getAsJsonObject();
            JsonObject leg = segment(data, segment);
            legs.add(leg);
            if (restSeats(data, str(segment, "flightNo"), str(segment, "date"), leg.getAsJsonObject("cabin"))
                < Data.array(order, "passengers").size()) {
                throw new StandInServer.Refusal("5003", str(segment, "flightNo") + "余票不足");
            }
        }
        JsonObject policy = Data.find(Data.array(data, "domesticPolicies"), "policyId", str(order, "policyId"));
        if (policy == null || !policies(data, legs).contains(policy)) {
            throw new StandInServer.Refusal("5004", "报价已失效，请重新查询");
        }
        JsonArray prices = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int faces = 0;
        for (String type : new String[] {"ADU", "CHD", "INF"}) {
            int count = 0;
            for (JsonElement element : Data.array(order, "passengers")) {
                count += type.equals(str(element.getAsJsonObject(), "passengerType")) ? 1 : 0;
            }
            if (count > 0 && !"ADU".equals(type) && !flag(policy, "child")) {
                throw new StandInServer.Refusal("3104", "该报价不支持" + ("CHD".equals(type) ? "儿童" : "婴儿"));
            }
            if (count > 0) {
                JsonObject fare = fare(policy, legs, type);
                fare.addProperty("passengerNum", count);
                prices.add(fare);
                total = total.add(fare.get("pay").getAsBigDecimal().multiply(new BigDecimal(count)));
                faces += fare.get("ticketPrice").getAsInt() * count;
            }
        }
        order.add("prices", prices);
        order.addProperty("amount", Data.money(total));
        order.addProperty("totalFacePrice", faces);
        order.add("rules", rules(data, legs));
        order.addProperty("tripType", legs.size() > 1 ? "RT" : "OW");
        order.addProperty("orderType", order.has("orderType") ? str(order, "orderType") : "正常单");
        order.addProperty("createTime", createTime);
        return policy;
    }

    /** Fills in a segment (flightNo, cabinCode, date) from the schedule; returns its leg. */
    static JsonObject segment(JsonObject data, JsonObject segment) {
        JsonObject leg = leg(data, str(segment, "flightNo"), str(segment, "cabinCode"), str(segment, "date"));
        JsonObject template = leg.getAsJsonObject("template");
        JsonObject flight = flight(data, template, LocalDate.parse(str(leg, "date")), null);
        for (String field : new String[] {"flightNoCN", "fromAirport", "fromAirportCN", "fromTower", "toAirport",
            "toAirportCN", "toTower", "planeModel", "fromDate", "toDate", "stopCount"}) {
            segment.add(field, flight.get(field));
        }
        segment.addProperty("airCompanyName",
            str(data.getAsJsonObject("domesticAirlines").getAsJsonObject(str(template, "airline")), "name"));
        segment.addProperty("fromCityCN", cityName(data, str(template, "fromCity")));
        segment.addProperty("toCityCN", cityName(data, str(template, "toCity")));
        for (String field : new String[] {"cabinCodeCN", "cabinRank", "facePrice"}) {
            segment.add(field, leg.getAsJsonObject("cabin").get(field));
        }
        return leg;
    }

    /** Issues the tickets of a paid order: a PNR and a ticket number for each passenger. */
    static void issue(JsonObject data, JsonObject order) {
        String pnr = "HX" + String.format("%04d", Data.next(data, "domesticPnrSeq"));
        for (JsonElement element : Data.array(order, "passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            passenger.addProperty("pnr", pnr);
            passenger.addProperty("ticketNo", "784-" + String.format("%010d", 2300000000L + Data.next(data, "domesticTicketSeq")));
        }
        order.addProperty("status", "出票成功");
    }

    /** An order of the user that waits for payment. */
    private static JsonObject unpaid(StandInServer server, JsonObject user, String orderId) {
        JsonObject order = order(server.data(), user, orderId);
        if (!"未支付".equals(str(order, "status"))) {
            throw new StandInServer.Refusal("2003", "订单" + orderId + "不是待支付状态");
        }
        return order;
    }

    /** A domestic order of the user (the seeded ones filled in first). */
    static JsonObject order(JsonObject data, JsonObject user, String orderId) {
        JsonObject order = Data.find(orders(data), "orderID", orderId);
        if (order == null || !str(user, "userName").equals(str(order, "owner"))) {
            throw new StandInServer.Refusal("4004", "订单不存在");
        }
        return order;
    }

    /** The domestic orders, the seeded ones (flights given as days from today) filled in on first use. */
    static JsonArray orders(JsonObject data) {
        JsonArray orders = Data.array(data, "domesticOrders");
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (!order.has("amount")) {
                for (JsonElement segment : Data.array(order, "segments")) {
                    JsonObject s = segment.getAsJsonObject();
                    s.addProperty("date", LocalDate.now().plusDays(s.get("dayOffset").getAsInt()).toString());
                }
                String created = LocalDate.now().minusDays(order.get("createdDaysAgo").getAsInt()) + " 09:30:00";
                String status = str(order, "status");
                build(data, order, created);
                sell(data, order, "已取消".equals(status) ? 0 : order.getAsJsonArray("passengers").size());
                JsonObject owner = Data.find(Data.array(data, "accounts"), "userName", str(order, "owner"));
                if (owner == null) {
                    owner = new JsonObject();
                    owner.addProperty("userName", str(order, "owner"));
                }
                log(order, "创建订单，等待支付", owner, created);
                if ("出票成功".equals(status)) {
                    order.addProperty("paidTime", created.replace("09:30", "09:40"));
                    log(order, "电子钱包支付" + str(order, "amount") + "元", owner, str(order, "paidTime"));
                    issue(data, order);
                    log(order, "出票成功", owner, str(order, "paidTime"));
                } else if ("已取消".equals(status)) {
                    log(order, "取消订单", owner, created.replace("09:30", "10:00"));
                }
                order.addProperty("status", status);
            }
        }
        return orders;
    }

    static void log(JsonObject order, String text, JsonObject user) {
        log(order, text, user, Data.now());
    }

    private static void log(JsonObject order, String text, JsonObject user, String time) {
        JsonObject entry = new JsonObject();
        entry.addProperty("log", text);
        entry.addProperty("createDate", time);
        entry.addProperty("operatorId", str(user, "userName"));
        entry.addProperty("operatorName", user.has("contactUserName") ? str(user, "contactUserName") : str(user, "userName"));
        Data.array(order, "logs").add(entry);
    }

    static String str(JsonObject object, String name) {
        return StandInServer.string(object, name);
    }

    static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
