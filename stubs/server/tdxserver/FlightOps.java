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
            for (JsonElement element : segments) {
                JsonObject segment = element.getAsJsonObject();
                String key = seatKey(str(segment, "flightNo"), str(segment, "date"), str(segment, "cabinCode"));
                JsonObject sold = data.has("domesticSeatsSold") ? data.getAsJsonObject("domesticSeatsSold") : new JsonObject();
                data.add("domesticSeatsSold", sold);
                sold.addProperty(key, (sold.has(key) ? sold.get(key).getAsInt() : 0) + stored.size());
            }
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
            JsonObject leg = leg(data, str(segment, "flightNo"), str(segment, "cabinCode"), str(segment, "date"));
            legs.add(leg);
            JsonObject flight = flight(data, leg.getAsJsonObject("template"), LocalDate.parse(str(leg, "date")), null);
            for (String field : new String[] {"flightNoCN", "fromAirport", "fromAirportCN", "fromTower", "toAirport",
                "toAirportCN", "toTower", "planeModel", "fromDate", "toDate", "stopCount"}) {
                segment.add(field, flight.get(field));
            }
            JsonObject template = leg.getAsJsonObject("template");
            segment.addProperty("airCompanyName",
                str(data.getAsJsonObject("domesticAirlines").getAsJsonObject(str(template, "airline")), "name"));
            segment.addProperty("fromCityCN", cityName(data, str(template, "fromCity")));
            segment.addProperty("toCityCN", cityName(data, str(template, "toCity")));
            for (String field : new String[] {"cabinCodeCN", "cabinRank"}) {
                segment.add(field, leg.getAsJsonObject("cabin").get(field));
            }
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
                JsonObject owner = new JsonObject();
                owner.addProperty("userName", str(order, "owner"));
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
