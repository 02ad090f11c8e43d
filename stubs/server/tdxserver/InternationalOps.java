// Stand-in backend (see StandInServer): international flights — the schedule (flight legs of
// data-international.json flown daily, transfers joined where a connection fits), quotes by the
// agents' policies, orders that wait for audit, payment, change, refund and void, the access fee
// and the nations of a passenger's papers.
// Order times in the data may be written relative to today: "-2 09:30:00" (two days ago), segment
// "day": 12 (the leg's departure twelve days from today).
package tdxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class InternationalOps {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String TYPE = "国际机票";

    private InternationalOps() {
    }

    static void register(final StandInServer server) {
        // 证件国籍
        server.operation("international:AppGetRegionRequest", (request, account) -> {
            JsonObject response = new JsonObject();
            response.add("regions", Data.array(server.data(), "internationalRegions"));
            return response;
        });
        // 航班查询: OW one range, RT two; a group per outbound flight combination, a child per fare
        server.operation("international:AppFlightSearchRequest", (request, account) -> {
            JsonObject data = server.data();
            JsonArray ranges = request.getAsJsonArray("flightRange");
            boolean roundTrip = "RT".equals(s(request, "flightRangeType"));
            if (ranges == null || ranges.size() < (roundTrip ? 2 : 1)) {
                throw new StandInServer.Refusal("5101", "请选择航程");
            }
            boolean direct = AppOps.flag(request, "direct");
            String rank = s(request, "cabinRank");
            List<List<JsonObject>> outbound = routes(data, ranges.get(0).getAsJsonObject(), direct);
            List<List<JsonObject>> inbound = roundTrip ? routes(data, ranges.get(1).getAsJsonObject(), direct) : null;
            if (roundTrip && date(ranges.get(1).getAsJsonObject()).isBefore(date(ranges.get(0).getAsJsonObject()))) {
                throw new StandInServer.Refusal("5102", "返程日期不能早于去程日期");
            }
            List<JsonObject> groups = new ArrayList<JsonObject>();
            for (List<JsonObject> out : outbound) {
                JsonArray children = new JsonArray();
                for (List<JsonObject> back : inbound == null ? Arrays.asList((List<JsonObject>) null) : inbound) {
                    List<List<JsonObject>> trip = back == null ? Arrays.asList(out) : Arrays.asList(out, back);
                    for (String cabin : cabins(trip, rank)) {
                        JsonObject result = result(data, trip, cabin);
                        if (result != null) {
                            children.add(result);
                        }
                    }
                }
                if (children.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.add("flightSegmentResult", children);
                    groups.add(group);
                }
            }
            groups.sort(Comparator.comparingDouble(g -> lowest(g)));
            JsonArray results = new JsonArray();
            groups.forEach(results::add);
            JsonObject response = new JsonObject();
            response.add("flightSegmentResults", results);
            return response;
        });
        // 报价: one price per agent's policy for the fare that the search gave
        server.operation("international:AppFlightGetPriceRequest", (request, account) -> {
            JsonObject data = server.data();
            String id = s(request, "freightLimitQueryID");
            List<List<JsonObject>> trip = trip(data, id);
            String cabin = id.substring(0, id.indexOf('|'));
            double[] fare = fare(data, trip, cabin);
            JsonObject rule = data.getAsJsonObject("internationalRules").getAsJsonObject(cabin);
            JsonArray prices = new JsonArray();
            for (JsonElement element : Data.array(data, "internationalPolicies")) {
                JsonObject policy = element.getAsJsonObject();
                double[] price = price(policy, fare[0], fare[1]);
                JsonObject info = new JsonObject();
                info.addProperty("policyId", s(policy, "policyId"));
                info.addProperty("passengerType", "ADU");
                info.addProperty("ticketPrice", fare[0]);
                info.addProperty("tax", fare[1]);
                info.addProperty("customerReturnAmount", price[0]);
                info.addProperty("customerPayPrice", price[1]);
                info.addProperty("settlement", price[1]);
                for (String field : new String[] {"customerRewardRatio", "purchaserPreFixCommAmount",
                    "purchaserPreBaseCommRatio", "issueTicketFee", "extraFee", "ticketTime", "ticketType", "remarkOut"}) {
                    info.add(field, policy.get(field));
                }
                info.addProperty("refundTime", s(policy, "refundTime"));
                info.add("rule", rule);
                prices.add(info);
            }
            JsonObject response = new JsonObject();
            response.add("priceInfo", prices);
            return response;
        });
        // 创建订单: checked again here, stored waiting for audit
        server.operation("international:CreateOrderCommonRequest", (request, account) -> {
            JsonObject data = server.data();
            JsonObject user = Data.user(account);
            String id = s(request, "freightLimitQueryID");
            List<List<JsonObject>> trip = trip(data, id);
            String cabin = id.substring(0, id.indexOf('|'));
            JsonArray passengers = request.getAsJsonArray("passengers");
            if (passengers == null || passengers.size() == 0) {
                throw new StandInServer.Refusal("5201", "请添加乘机人");
            }
            List<JsonObject> flights = new ArrayList<JsonObject>();
            trip.forEach(flights::addAll);
            LocalDate first = LocalDate.parse(s(flights.get(0), "depart").substring(0, 10));
            LocalDate last = LocalDate.parse(s(flights.get(flights.size() - 1), "arrive").substring(0, 10));
            JsonArray stored = new JsonArray();
            for (JsonElement element : passengers) {
                JsonObject p = element.getAsJsonObject();
                String name = s(p, "name");
                if (name == null || !name.matches("[A-Za-z]+/[A-Za-z][A-Za-z ]*")) {
                    throw new StandInServer.Refusal("5202", "乘机人姓名须为英文“姓/名”：" + name);
                }
                if (isEmpty(s(p, "credentialCode"))) {
                    throw new StandInServer.Refusal("5203", name + " 的证件号码为空");
                }
                if (Data.find(Data.array(data, "internationalRegions"), "regionCode", s(p, "nationality")) == null) {
                    throw new StandInServer.Refusal("5204", "请选择 " + name + " 的证件国籍");
                }
                String valid = s(p, "credentialValidPeriod");
                if (isEmpty(valid) || !LocalDate.parse(valid).isAfter(last)) {
                    throw new StandInServer.Refusal("5205", name + " 的证件有效期须晚于行程结束日期");
                }
                String birthday = s(p, "birthday");
                if (isEmpty(birthday) || LocalDate.parse(birthday).plusYears(12).isAfter(first)) {
                    throw new StandInServer.Refusal("5206", "国际机票目前只支持成人");
                }
                JsonObject passenger = new JsonObject();
                for (String field : new String[] {"name", "gender", "credentialType", "credentialCode",
                    "credentialValidPeriod", "birthday", "nationality", "phone"}) {
                    passenger.addProperty(field, s(p, field));
                }
                stored.add(passenger);
            }
            for (JsonObject flight : flights) {
                if (seats(data, flight, cabin) < passengers.size()) {
                    throw new StandInServer.Refusal("5207", s(flight, "flightNo") + " 余座不足");
                }
            }
            JsonObject policy = Data.find(Data.array(data, "internationalPolicies"), "policyId", s(request, "policyID"));
            policy = policy != null ? policy : Data.array(data, "internationalPolicies").get(0).getAsJsonObject();
            JsonObject order = new JsonObject();
            long seq = Data.next(data, "internationalOrderSeq");
            order.addProperty("orderID", "I" + seq);
            order.addProperty("owner", s(user, "userName"));
            order.addProperty("isAttention", false);
            order.addProperty("orderType", TYPE);
            order.addProperty("status", "待审核");
            order.addProperty("tripType", trip.size() > 1 ? "RT" : "OW");
            order.addProperty("createTime", Data.now());
            order.addProperty("pnr", "JX" + Long.toString(seq * 7919 % 1679616, 36).toUpperCase());
            order.addProperty("policyId", s(policy, "policyId"));
            order.addProperty("externalOrderNo", s(request, "externalOrderNo"));
            JsonArray segments = new JsonArray();
            for (JsonObject flight : flights) {
                JsonObject segment = new JsonObject();
                segment.addProperty("range", trip.get(0).contains(flight) ? 1 : 2);
                segment.addProperty("flightNo", s(flight, "flightNo"));
                segment.addProperty("depart", s(flight, "depart"));
                segment.addProperty("cabin", cabin);
                segments.add(segment);
                JsonObject sold = data.has("internationalSeatsSold") ? data.getAsJsonObject("internationalSeatsSold") : new JsonObject();
                String key = seatKey(flight, cabin);
                sold.addProperty(key, (sold.has(key) ? sold.get(key).getAsInt() : 0) + passengers.size());
                data.add("internationalSeatsSold", sold);
            }
            order.add("segments", segments);
            order.add("passengers", stored);
            order.add("logs", new JsonArray());
            log(order, "创建订单，等待审核", s(user, "userName"));
            Data.array(data, "internationalOrders").add(order);
            double[] price = price(data, order);
            JsonObject response = new JsonObject();
            response.addProperty("orderId", s(order, "orderID"));
            response.addProperty("externalOrderId", s(request, "externalOrderNo"));
            response.addProperty("orderStatus", "WAIT_AUDIT");
            response.addProperty("orderSettlePrice", price[4] * stored.size());
            response.addProperty("totalOrderPrice", (int) (price[0] * stored.size()));
            response.addProperty("policyId", s(policy, "policyId"));
            response.addProperty("latestTicketTime", first.minusDays(1) + " 18:00:00");
            return response;
        });
        // 订单列表与搜索
        server.operation("international:OrderListQueryCommonRequest", (request, account) -> {
            String owner = s(Data.user(account), "userName");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement element : Data.array(server.data(), "internationalOrders")) {
                JsonObject order = element.getAsJsonObject();
                if (owner.equals(s(order, "owner")) && matches(order, request)) {
                    found.add(order);
                }
            }
            return page(server.data(), found, request);
        });
        // 关注的国际订单
        server.operation("international:OrderListAttentionQueryCommonRequest", (request, account) -> {
            String owner = s(Data.user(account), "userName");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement element : Data.array(server.data(), "internationalOrders")) {
                JsonObject order = element.getAsJsonObject();
                if (owner.equals(s(order, "owner")) && AppOps.flag(order, "isAttention")) {
                    found.add(order);
                }
            }
            return page(server.data(), found, request);
        });
        server.operation("international:AppOrderDetailQueryRequest",
            (request, account) -> detail(server.data(), order(server.data(), account, s(request, "orderId"))));
        server.operation("international:OrderLogQueryRequest", (request, account) -> {
            JsonObject order = order(server.data(), account, s(request, "orderId"));
            JsonArray logs = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("logs")) {
                JsonObject log = element.getAsJsonObject().deepCopy();
                log.addProperty("createDate", at(s(log, "createDate")));
                logs.add(log);
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = logs.size() - 1; i >= 0; i--) {
                newestFirst.add(logs.get(i));
            }
            JsonObject response = new JsonObject();
            response.add("orderLogInfos", newestFirst);
            return response;
        });
        // 取消: only before payment
        server.operation("international:CancelOrderRequest", (request, account) -> {
            JsonObject data = server.data();
            JsonObject order = order(data, account, s(request, "orderID"));
            boolean cancel = Arrays.asList("待审核", "审核中", "审核通过").contains(s(order, "status"));
            if (cancel) {
                order.addProperty("status", "已取消");
                JsonObject sold = data.has("internationalSeatsSold") ? data.getAsJsonObject("internationalSeatsSold") : new JsonObject();
                for (JsonObject segment : segments(data, order)) {
                    String key = seatKey(segment, s(segment, "cabin"));
                    if (sold.has(key)) {
                        sold.addProperty(key, sold.get(key).getAsInt() - order.getAsJsonArray("passengers").size());
                    }
                }
                log(order, "取消订单", s(account, "userName"));
            }
            JsonObject response = new JsonObject();
            response.addProperty("orderCancelStatus", cancel ? "SUCCESS" : "FAILED");
            return response;
        });
        // 电子钱包支付: the audited order's amount, debited from the wallet
        server.operation("international:OrderPayRequest", (request, account) -> {
            JsonObject data = server.data();
            JsonObject user = Data.user(account);
            JsonObject order = payable(data, account, s(request, "orderID"));
            if (!"ACCOUNTPAY".equals(s(request, "payType"))) {
                throw new StandInServer.Refusal("5302", "不支持的支付方式");
            }
            BigDecimal amount = new BigDecimal(Data.money(BigDecimal.valueOf(total(data, order))));
            Data.pay(data, user, amount, s(order, "orderID"), TYPE, s(request, "payPassword"));
            order.addProperty("status", "出票中");
            order.addProperty("payType", "ACCOUNTPAY");
            log(order, "电子钱包支付 " + Data.money(amount) + " 元，等待出票", s(user, "userName"));
            return new JsonObject();
        });
        // 支付宝: a link for the amount and the access fee; the order stays unpaid until Alipay pays
        server.operation("international:GetPayLinkRequest", (request, account) -> {
            JsonObject data = server.data();
            JsonObject order = payable(data, account, s(request, "orderID"));
            long fen = Math.round(total(data, order) * 100);
            long all = fen + fee(data, fen);
            JsonObject response = new JsonObject();
            response.addProperty("payType", "ALIPAY");
            response.addProperty("payPrice", all / 100.0);
            response.addProperty("payStatus", false);
            response.addProperty("latestPayTime", LocalDate.now().plusDays(1) + " 12:00:00");
            response.addProperty("payUrl", "out_trade_no=\"" + s(order, "orderID") + "\"&subject=\"" + TYPE
                + "\"&total_fee=\"" + Data.money(BigDecimal.valueOf(all, 2)) + "\"");
            return response;
        });
        // 支付宝手续费 (fen in, fen out)
        server.operation("AppAccessFeesRequest", (request, account) -> {
            String amount = s(request, "amount");
            if (amount == null || !amount.matches("\\d+")) {
                throw new StandInServer.Refusal("5303", "金额有误");
            }
            JsonObject response = new JsonObject();
            response.addProperty("fees", Long.toString(fee(server.data(), Long.parseLong(amount))));
            return response;
        });
        // 改签申请: a change order (改签单) for the chosen passengers and the new flights
        server.operation("international:AppEndorseFlightOrderRequest", (request, account) -> {
            JsonObject data = server.data();
            JsonObject order = afterSale(data, account, s(request, "orderId"), "canEndorse");
            String type = s(request, "endorseType");
            if (!Arrays.asList("RESCHEDULE", "UPGRADE", "RESCHEDULE_UPGRADE").contains(type)) {
                throw new StandInServer.Refusal("5401", "请选择改签类型");
            }
            JsonArray infos = request.getAsJsonArray("endorseInfos");
            if (infos == null || infos.size() == 0) {
                throw new StandInServer.Refusal("5402", "请选择改签的乘客");
            }
            JsonArray tickets = new JsonArray();
            JsonArray wanted = infos.get(0).getAsJsonObject().getAsJsonArray("endorseFlightSegmentInfos");
            for (JsonElement info : infos) {
                for (JsonElement ticket : info.getAsJsonObject().getAsJsonArray("endorseTicketInfos")) {
                    tickets.add(s(ticket.getAsJsonObject(), "documentNo"));
                }
            }
            List<JsonObject> current = segments(data, order);
            if (wanted == null || wanted.size() != current.size()) {
                throw new StandInServer.Refusal("5403", "改签航班与原航段不符");
            }
            JsonArray changed = new JsonArray();
            for (int i = 0; i < current.size(); i++) {
                JsonObject want = wanted.get(i).getAsJsonObject();
                LocalDateTime depart;
                LocalDateTime arrive;
                try {
                    depart = LocalDateTime.parse(s(want, "departmentDate").substring(0, 16), MINUTE);
                    arrive = LocalDateTime.parse(s(want, "arrivalDate").substring(0, 16), MINUTE);
                } catch (RuntimeException e) {
                    throw new StandInServer.Refusal("5403", "改签航班的起降时间有误");
                }
                if (!depart.isAfter(LocalDateTime.now()) || !arrive.isAfter(depart)) {
                    throw new StandInServer.Refusal("5403", "改签航班的起降时间有误");
                }
                JsonObject segment = new JsonObject();
                segment.addProperty("base", s(current.get(i), "base"));
                segment.add("range", current.get(i).get("range"));
                segment.addProperty("flightNo", s(want, "flightNo"));
                segment.addProperty("cabin", s(want, "classCode"));
                segment.addProperty("depart", depart.format(MINUTE));
                segment.addProperty("arrive", arrive.format(MINUTE));
                changed.add(segment);
            }
            JsonObject child = child(data, order, "改签单", "改签中", tickets, changed,
                "改签(" + type + ")：" + s(request, "memo"));
            JsonObject result = new JsonObject();
            result.addProperty("endorseOrderId", s(child, "orderID"));
            result.addProperty("endorseStatus", "SUCCESS");
            JsonArray results = new JsonArray();
            results.add(result);
            JsonObject response = new JsonObject();
            response.addProperty("origOrderId", s(order, "orderID"));
            response.add("endorseResult", results);
            return response;
        });
        // 退票 (TP) / 废票 (FP; only on the day the tickets were issued)
        server.operation("international:AppRefundTicketRequest", (request, account) -> {
            JsonObject data = server.data();
            JsonObject order = afterSale(data, account, s(request, "orderId"), "canRefund");
            boolean invalid = "FP".equals(s(request, "applyType"));
            if (invalid && !String.valueOf(at(s(order, "issueTime"))).startsWith(LocalDate.now().toString())) {
                throw new StandInServer.Refusal("5501", "废票仅限出票当日申请，请申请退票");
            }
            JsonArray documents = new JsonArray();
            JsonArray infos = request.getAsJsonArray("refundInfo");
            for (JsonElement info : infos == null ? new JsonArray() : infos) {
                for (JsonElement detail : info.getAsJsonObject().getAsJsonArray("refundDetail")) {
                    documents.add(s(detail.getAsJsonObject(), "credentialCode"));
                }
            }
            String range = String.valueOf(s(request, "flightRange"));
            JsonArray chosen = new JsonArray();
            for (JsonObject segment : segments(data, order)) {
                if (Arrays.asList(range.split("\\|")).contains(s(segment, "from") + "-" + s(segment, "to"))) {
                    chosen.add(s(segment, "flightNo"));
                }
            }
            if (chosen.size() == 0) {
                throw new StandInServer.Refusal("5502", "请选择要" + (invalid ? "废" : "退") + "的航段");
            }
            JsonObject child = child(data, order, invalid ? "废票单" : "退费单", invalid ? "废票中" : "退票中", documents, null,
                (invalid ? "废票" : "退票") + "航段 " + range + "，原因：" + s(request, "refundReason"));
            JsonObject result = new JsonObject();
            result.addProperty("applyStatus", "SUCCESS");
            result.addProperty("refundOrderID", s(child, "orderID"));
            JsonArray results = new JsonArray();
            results.add(result);
            JsonObject response = new JsonObject();
            response.addProperty("originalOrderID", s(order, "orderID"));
            response.addProperty("externalOrderID", s(request, "externalOrderId"));
            response.add("refundApplyResult", results);
            return response;
        });
    }

    // ---- the schedule ----

    static LocalDate date(JsonObject range) {
        try {
            return LocalDate.parse(s(range, "fromDate").substring(0, 10));
        } catch (RuntimeException e) {
            throw new StandInServer.Refusal("5103", "出发日期有误");
        }
    }

    /** The city of a city or airport code (SHA, PVG → SHA), from the city lists of the state. */
    static String city(JsonObject data, String code) {
        JsonObject place = place(data, code);
        return place == null ? code : s(place, "cityCode");
    }

    /** {cityCode, cityName, airportName} of a city or airport code. */
    static JsonObject place(JsonObject data, String code) {
        for (String list : new String[] {"internationalCities", "domesticCities"}) {
            for (String part : new String[] {"hotCities", "allCities"}) {
                for (JsonElement element : data.getAsJsonObject(list).getAsJsonArray(part)) {
                    JsonObject city = element.getAsJsonObject().getAsJsonObject("city");
                    for (JsonElement port : element.getAsJsonObject().getAsJsonArray("airPort")) {
                        String airport = s(port.getAsJsonObject(), "airPortCode");
                        if (airport.equals(code) || s(city, "cityCode").equals(code)) {
                            JsonObject place = new JsonObject();
                            place.addProperty("cityCode", s(city, "cityCode"));
                            place.addProperty("cityName", s(city, "cityName"));
                            place.addProperty("airportName", s(port.getAsJsonObject(), "airPortName"));
                            return place;
                        }
                    }
                }
            }
        }
        return null;
    }

    static JsonObject leg(JsonObject data, String flightNo) {
        return Data.find(Data.array(data, "internationalLegs"), "flightNo", flightNo);
    }

    /** A leg flown at a departure: the flight with its airports, cities, times and cabins. */
    static JsonObject flight(JsonObject leg, LocalDateTime depart) {
        JsonObject flight = leg.deepCopy();
        flight.addProperty("base", s(leg, "flightNo"));
        flight.addProperty("depart", depart.format(MINUTE));
        flight.addProperty("arrive", depart.plusMinutes(leg.get("minutes").getAsInt()).format(MINUTE));
        return flight;
    }

    /** Flight combinations for a range on its day: direct legs, and two legs joined 1 to 12 hours apart. */
    static List<List<JsonObject>> routes(JsonObject data, JsonObject range, boolean direct) {
        LocalDate day = date(range);
        if (day.isBefore(LocalDate.now())) {
            throw new StandInServer.Refusal("5104", "出发日期不能早于今天");
        }
        String from = city(data, s(range, "fromCityCN"));
        String to = city(data, s(range, "toCityCN"));
        List<List<JsonObject>> routes = new ArrayList<List<JsonObject>>();
        for (JsonElement a : Data.array(data, "internationalLegs")) {
            JsonObject first = a.getAsJsonObject();
            if (!from.equals(city(data, s(first, "from")))) {
                continue;
            }
            JsonObject one = flight(first, day.atTime(LocalTime.parse(s(first, "depart"))));
            String via = city(data, s(first, "to"));
            if (to.equals(via)) {
                routes.add(Arrays.asList(one));
                continue;
            }
            for (JsonElement b : direct ? new JsonArray() : Data.array(data, "internationalLegs")) {
                JsonObject second = b.getAsJsonObject();
                if (!via.equals(city(data, s(second, "from"))) || !to.equals(city(data, s(second, "to")))) {
                    continue;
                }
                LocalDateTime landed = LocalDateTime.parse(s(one, "arrive"), MINUTE);
                for (int next = 0; next < 2; next++) {
                    LocalDateTime off = landed.toLocalDate().plusDays(next).atTime(LocalTime.parse(s(second, "depart")));
                    long wait = ChronoUnit.MINUTES.between(landed, off);
                    if (wait >= 60 && wait <= 720) {
                        routes.add(Arrays.asList(one, flight(second, off)));
                        break;
                    }
                }
            }
        }
        return routes;
    }

    /** The cabin classes that every flight of the trip has (only the asked one, when one is asked). */
    static List<String> cabins(List<List<JsonObject>> trip, String rank) {
        List<String> cabins = new ArrayList<String>();
        for (String cabin : new String[] {"Y", "C", "F"}) {
            boolean all = isEmpty(rank) || rank.equals(cabin);
            for (List<JsonObject> range : trip) {
                for (JsonObject flight : range) {
                    all &= flight.getAsJsonObject("cabins").has(cabin);
                }
            }
            if (all) {
                cabins.add(cabin);
            }
        }
        return cabins;
    }

    static String seatKey(JsonObject flight, String cabin) {
        return s(flight, "base") + "|" + s(flight, "depart").substring(0, 10) + "|" + cabin;
    }

    static int seats(JsonObject data, JsonObject flight, String cabin) {
        JsonObject sold = data.getAsJsonObject("internationalSeatsSold");
        String key = seatKey(flight, cabin);
        return flight.getAsJsonObject("cabins").getAsJsonArray(cabin).get(2).getAsInt()
            - (sold != null && sold.has(key) ? sold.get(key).getAsInt() : 0);
    }

    /** Face price and tax of one adult for the trip in a cabin class. */
    static double[] fare(JsonObject data, List<List<JsonObject>> trip, String cabin) {
        double[] fare = new double[2];
        for (List<JsonObject> range : trip) {
            for (JsonObject flight : range) {
                JsonArray price = leg(data, s(flight, "base")).getAsJsonObject("cabins").getAsJsonArray(cabin);
                fare[0] += price.get(0).getAsDouble();
                fare[1] += price.get(1).getAsDouble();
            }
        }
        return fare;
    }

    /** An agent's price of a fare: {customer's return (rebate), customer's pay}. */
    static double[] price(JsonObject policy, double ticketPrice, double tax) {
        double back = round(ticketPrice * policy.get("customerRewardRatio").getAsDouble() / 100
            + policy.get("purchaserPreFixCommAmount").getAsDouble());
        return new double[] {back, round(ticketPrice - back + tax + policy.get("issueTicketFee").getAsDouble()
            + policy.get("extraFee").getAsDouble())};
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** The freightRuleQueryID that names a fare: cabin|flight@day,flight@day|… (one part per range). */
    static String fareId(List<List<JsonObject>> trip, String cabin) {
        StringBuilder id = new StringBuilder(cabin);
        for (List<JsonObject> range : trip) {
            id.append('|');
            for (int i = 0; i < range.size(); i++) {
                id.append(i > 0 ? "," : "").append(s(range.get(i), "base")).append('@')
                    .append(s(range.get(i), "depart").substring(0, 10));
            }
        }
        return id.toString();
    }

    /** The flights that a freightRuleQueryID names. */
    static List<List<JsonObject>> trip(JsonObject data, String id) {
        List<List<JsonObject>> trip = new ArrayList<List<JsonObject>>();
        String[] parts = id == null ? new String[0] : id.split("\\|");
        for (int r = 1; r < parts.length; r++) {
            List<JsonObject> range = new ArrayList<JsonObject>();
            for (String flight : parts[r].split(",")) {
                String[] f = flight.split("@");
                JsonObject leg = f.length == 2 ? leg(data, f[0]) : null;
                if (leg == null) {
                    throw new StandInServer.Refusal("5105", "运价已失效，请重新查询");
                }
                range.add(flight(leg, LocalDate.parse(f[1]).atTime(LocalTime.parse(s(leg, "depart")))));
            }
            trip.add(range);
        }
        if (trip.isEmpty() || !trip.get(0).get(0).getAsJsonObject("cabins").has(parts[0])) {
            throw new StandInServer.Refusal("5105", "运价已失效，请重新查询");
        }
        return trip;
    }

    /** One search result (a fare of a flight combination), with the InterFlightSegmentResult field names. */
    static JsonObject result(JsonObject data, List<List<JsonObject>> trip, String cabin) {
        JsonArray segments = new JsonArray();
        int seats = 9;
        for (int r = 0; r < trip.size(); r++) {
            for (int i = 0; i < trip.get(r).size(); i++) {
                JsonObject flight = trip.get(r).get(i);
                seats = Math.min(seats, seats(data, flight, cabin));
                JsonObject scheduled = scheduled(data, flight);
                scheduled.addProperty("remainSeatCount", seats(data, flight, cabin));
                JsonArray list = new JsonArray();
                list.add(scheduled);
                JsonObject segment = new JsonObject();
                segment.addProperty("cabinCode", cabin);
                segment.addProperty("cabinCodeCN", s(data.getAsJsonObject("internationalCabinNames"), cabin));
                segment.addProperty("cabinRank", cabin);
                segment.addProperty("correspondRange", r + 1);
                segment.addProperty("correspondSegment", i + 1);
                for (String field : new String[] {"fromCity", "fromCityCN", "toCity", "toCityCN"}) {
                    segment.add(field, scheduled.get(field));
                }
                segment.add("flightScheduled", list);
                segments.add(segment);
            }
        }
        if (seats <= 0) {
            return null;
        }
        double[] fare = fare(data, trip, cabin);
        List<JsonObject> points = new ArrayList<JsonObject>();
        for (JsonElement element : Data.array(data, "internationalPolicies")) {
            JsonObject policy = element.getAsJsonObject();
            JsonObject point = new JsonObject();
            point.addProperty("policyId", s(policy, "policyId"));
            point.addProperty("ticketType", s(policy, "ticketType"));
            point.addProperty("settlement", price(policy, fare[0], fare[1])[1]);
            point.add("returnPoint", policy.get("customerRewardRatio"));
            point.add("returnCash", policy.get("purchaserPreFixCommAmount"));
            point.addProperty("remark", s(policy, "remarkOut"));
            point.addProperty("providerWorkTime", s(policy, "ticketTime"));
            points.add(point);
        }
        points.sort(Comparator.comparingDouble(p -> p.get("settlement").getAsDouble()));
        JsonArray returnPoints = new JsonArray();
        points.forEach(returnPoints::add);
        boolean direct = true;
        for (List<JsonObject> range : trip) {
            direct &= range.size() == 1;
        }
        JsonObject result = new JsonObject();
        result.addProperty("adultFacePrice", (int) fare[0]);
        result.addProperty("adultAllTax", (int) fare[1]);
        result.addProperty("airlineCompany", s(trip.get(0).get(0), "flightNo").substring(0, 2));
        result.add("segmentList", segments);
        result.addProperty("directFlight", direct);
        result.addProperty("freightRuleQueryID", fareId(trip, cabin));
        result.addProperty("freighNo", fareId(trip, cabin));
        result.addProperty("latesTicketDate", s(trip.get(0).get(0), "depart").substring(0, 10));
        result.add("policyReturnPoint", returnPoints);
        result.addProperty("takenSeat", false);
        result.addProperty("rangeSegmentCount", String.valueOf(segments.size()));
        result.addProperty("specialPrice", false);
        result.addProperty("privatePrice", false);
        return result;
    }

    static JsonObject scheduled(JsonObject data, JsonObject flight) {
        JsonObject from = place(data, s(flight, "from"));
        JsonObject to = place(data, s(flight, "to"));
        String flightNo = s(flight, "flightNo");
        String airline = s(data.getAsJsonObject("internationalAirlines"), flightNo.substring(0, 2));
        JsonArray stops = flight.has("stops") ? flight.getAsJsonArray("stops") : new JsonArray();
        JsonObject scheduled = new JsonObject();
        scheduled.addProperty("airlineCompanyLogo", "logo_" + flightNo.substring(0, 2));
        scheduled.addProperty("crossDay", !s(flight, "depart").substring(0, 10)
            .equals(s(flight, "arrive").substring(0, 10)));
        scheduled.addProperty("flightDuration", String.valueOf(ChronoUnit.MINUTES.between(
            LocalDateTime.parse(s(flight, "depart"), MINUTE), LocalDateTime.parse(s(flight, "arrive"), MINUTE))));
        scheduled.addProperty("flightNo", flightNo);
        scheduled.addProperty("flightNoCN", airline + flightNo);
        scheduled.addProperty("realFlightNo", flightNo);
        scheduled.addProperty("realFlightNoCN", airline + flightNo);
        scheduled.addProperty("shareFlightNo", false);
        scheduled.addProperty("fromAirport", s(flight, "from"));
        scheduled.addProperty("fromAirportCN", s(from, "airportName"));
        scheduled.addProperty("fromCity", s(from, "cityCode"));
        scheduled.addProperty("fromCityCN", s(from, "cityName"));
        scheduled.addProperty("fromDate", s(flight, "depart"));
        scheduled.addProperty("fromTower", s(flight, "fromTower"));
        scheduled.addProperty("toAirport", s(flight, "to"));
        scheduled.addProperty("toAirportCN", s(to, "airportName"));
        scheduled.addProperty("toCity", s(to, "cityCode"));
        scheduled.addProperty("toCityCN", s(to, "cityName"));
        scheduled.addProperty("toDate", s(flight, "arrive"));
        scheduled.addProperty("toTower", s(flight, "toTower"));
        scheduled.addProperty("mealType", s(flight, "meal"));
        scheduled.addProperty("planeModel", s(flight, "plane"));
        scheduled.addProperty("stopCount", stops.size());
        scheduled.add("stopOvers", stops);
        return scheduled;
    }

    static double lowest(JsonObject group) {
        double lowest = Double.MAX_VALUE;
        for (JsonElement result : group.getAsJsonArray("flightSegmentResult")) {
            lowest = Math.min(lowest, result.getAsJsonObject().getAsJsonArray("policyReturnPoint").get(0)
                .getAsJsonObject().get("settlement").getAsDouble());
        }
        return lowest;
    }

    // ---- orders ----

    static String s(JsonObject object, String name) {
        return StandInServer.string(object, name);
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A time of the data: "N HH:mm[:ss]" is N days from today, anything else is as written. */
    static String at(String time) {
        if (time != null && time.matches("-?\\d+ .*")) {
            int space = time.indexOf(' ');
            return LocalDate.now().plusDays(Integer.parseInt(time.substring(0, space))) + time.substring(space);
        }
        return time;
    }

    static void log(JsonObject order, String text, String operator) {
        JsonObject log = new JsonObject();
        log.addProperty("log", text);
        log.addProperty("createDate", Data.now());
        log.addProperty("operatorName", operator);
        order.getAsJsonArray("logs").add(log);
    }

    /** The order's flights: a leg on its day, or the flight a change order names (based on a leg's airports). */
    static List<JsonObject> segments(JsonObject data, JsonObject order) {
        List<JsonObject> segments = new ArrayList<JsonObject>();
        for (JsonElement element : order.getAsJsonArray("segments")) {
            JsonObject stored = element.getAsJsonObject();
            JsonObject leg = leg(data, stored.has("base") ? s(stored, "base") : s(stored, "flightNo"));
            LocalDateTime depart = stored.has("depart") ? LocalDateTime.parse(s(stored, "depart"), MINUTE)
                : LocalDate.now().plusDays(stored.get("day").getAsInt()).atTime(LocalTime.parse(s(leg, "depart")));
            JsonObject flight = flight(leg, depart);
            for (Map.Entry<String, JsonElement> field : stored.entrySet()) {
                if (!field.getKey().equals("day") && !field.getKey().equals("base")) {
                    flight.add(field.getKey(), field.getValue());
                }
            }
            segments.add(flight);
        }
        return segments;
    }

    /**
     * One adult's price of an order: {face price, tax, fees, return (rebate), pay} by its policy; a
     * change, refund or void order has no price of its own.
     */
    static double[] price(JsonObject data, JsonObject order) {
        if (!TYPE.equals(s(order, "orderType"))) {
            return new double[5];
        }
        List<JsonObject> segments = segments(data, order);
        double[] fare = fare(data, Arrays.asList(segments), s(segments.get(0), "cabin"));
        JsonObject policy = Data.find(Data.array(data, "internationalPolicies"), "policyId", s(order, "policyId"));
        double[] price = price(policy, fare[0], fare[1]);
        return new double[] {fare[0], fare[1], policy.get("issueTicketFee").getAsDouble() + policy.get("extraFee").getAsDouble(),
            price[0], price[1]};
    }

    static double total(JsonObject data, JsonObject order) {
        return round(price(data, order)[4] * order.getAsJsonArray("passengers").size());
    }

    static long fee(JsonObject data, long fen) {
        return new BigDecimal(fen).multiply(new BigDecimal(s(data, "internationalAccessFeeRate")))
            .setScale(0, java.math.RoundingMode.UP).longValue();
    }

    /** The signed-in user's order. */
    static JsonObject order(JsonObject data, JsonObject account, String orderId) {
        String owner = s(Data.user(account), "userName");
        JsonObject order = Data.find(Data.array(data, "internationalOrders"), "orderID", orderId);
        if (order == null || !owner.equals(s(order, "owner"))) {
            throw new StandInServer.Refusal("4004", "订单不存在");
        }
        return order;
    }

    static JsonObject payable(JsonObject data, JsonObject account, String orderId) {
        JsonObject order = order(data, account, orderId);
        if (!"审核通过".equals(s(order, "status"))) {
            throw new StandInServer.Refusal("5301", "订单" + s(order, "status") + "，不能支付");
        }
        return order;
    }

    static JsonObject afterSale(JsonObject data, JsonObject account, String orderId, String operation) {
        JsonObject order = order(data, account, orderId);
        if (!availOperate(order).contains(operation)) {
            throw new StandInServer.Refusal("5400", "订单" + s(order, "status") + "，不能申请");
        }
        return order;
    }

    static String availOperate(JsonObject order) {
        switch (String.valueOf(s(order, "status"))) {
            case "待审核":
                return "canCancelOrder";
            case "审核通过":
                return "canPayOrder";
            case "出票成功":
                return TYPE.equals(s(order, "orderType")) ? "canEndorse,canRefund" : "";
            default:
                return "";
        }
    }

    /** A change/refund/void order under the order for the passengers named by their papers. */
    static JsonObject child(JsonObject data, JsonObject order, String type, String status, JsonArray documents,
                            JsonArray segments, String text) {
        JsonArray passengers = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            boolean chosen = false;
            for (JsonElement document : documents) {
                chosen |= document.getAsString().equals(s(passenger, "credentialCode"));
            }
            if (chosen) {
                passengers.add(passenger.deepCopy());
            }
        }
        if (passengers.size() == 0 || passengers.size() != documents.size()) {
            throw new StandInServer.Refusal("5402", "请选择本订单的乘客");
        }
        JsonObject child = new JsonObject();
        child.addProperty("orderID", "I" + Data.next(data, "internationalOrderSeq"));
        child.addProperty("parent", s(order, "orderID"));
        for (String field : new String[] {"owner", "tripType", "pnr", "bigCoding", "policyId"}) {
            child.add(field, order.get(field));
        }
        child.addProperty("isAttention", false);
        child.addProperty("orderType", type);
        child.addProperty("status", status);
        child.addProperty("createTime", Data.now());
        child.add("segments", segments != null ? segments : order.getAsJsonArray("segments").deepCopy());
        child.add("passengers", passengers);
        child.add("logs", new JsonArray());
        log(child, text, s(order, "owner"));
        Data.array(data, "internationalOrders").add(child);
        order.addProperty("status", status);
        log(order, "申请" + type.substring(0, 2) + "，" + type + s(child, "orderID"), s(order, "owner"));
        return child;
    }

    static boolean matches(JsonObject order, JsonObject request) {
        String status = String.valueOf(s(order, "status"));
        String type = s(order, "orderType");
        String group = String.valueOf(s(request, "orderType"));
        boolean ok;
        switch (group) {
            case "pending":
                ok = Arrays.asList("待审核", "审核中", "审核通过", "出票中").contains(status);
                break;
            case "review":
                ok = Arrays.asList("待审核", "审核中").contains(status);
                break;
            case "issue":
                ok = Arrays.asList("出票中", "出票成功").contains(status) && TYPE.equals(type);
                break;
            case "endorse":
                ok = status.startsWith("改签") || "改签单".equals(type);
                break;
            case "refund":
                ok = status.startsWith("退票") || "退费单".equals(type);
                break;
            case "invalid":
                ok = status.startsWith("废票") || "废票单".equals(type);
                break;
            case "attention":
                ok = AppOps.flag(order, "isAttention");
                break;
            default:
                ok = true;
        }
        if ("review_success".equals(s(request, "orderSubType"))) {
            ok &= "审核通过".equals(status);
        }
        String orderId = s(request, "orderID");
        ok &= isEmpty(orderId) || s(order, "orderID").equalsIgnoreCase(orderId.trim());
        String pnr = s(request, "pnr");
        ok &= isEmpty(pnr) || pnr.trim().equalsIgnoreCase(s(order, "pnr"));
        String name = s(request, "passengerName");
        String ticket = s(request, "ticketNo");
        boolean named = isEmpty(name);
        boolean ticketed = isEmpty(ticket);
        for (JsonElement element : order.getAsJsonArray("passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            named |= !isEmpty(name) && s(passenger, "name").toUpperCase().contains(name.trim().toUpperCase());
            ticketed |= !isEmpty(ticket) && ticket.trim().equals(s(passenger, "ticketNo"));
        }
        String day = at(s(order, "createTime")).substring(0, 10);
        String start = s(request, "orderStartDay");
        String end = s(request, "orderEndDay");
        return ok && named && ticketed && (isEmpty(start) || day.compareTo(start) >= 0) && (isEmpty(end) || day.compareTo(end) <= 0);
    }

    /** A page (10 a page, newest first) of list items. */
    static JsonObject page(JsonObject data, List<JsonObject> orders, JsonObject request) {
        orders.sort(Comparator.comparing((JsonObject o) -> at(s(o, "createTime"))).reversed());
        int page = Math.max(1, AppOps.number(request, "page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(orders.size(), page * 10); i++) {
            items.add(item(data, orders.get(i)));
        }
        JsonObject response = new JsonObject();
        response.addProperty("totalCount", String.valueOf(orders.size()));
        response.addProperty("totalPage", String.valueOf((orders.size() + 9) / 10));
        response.add("orderList", items);
        return response;
    }

    /** "上海→巴黎", or "上海↔巴黎" for a round trip (its return flights are marked "range": 2). */
    static String trip(List<JsonObject> segments, String tripType) {
        JsonObject turn = segments.get(0);
        for (JsonObject segment : segments) {
            turn = "2".equals(s(segment, "range")) ? turn : segment;
        }
        return s(segments.get(0), "fromCityCN") + ("RT".equals(tripType) ? "↔" : "→") + s(turn, "toCityCN");
    }

    static List<JsonObject> named(JsonObject data, JsonObject order) {
        List<JsonObject> segments = new ArrayList<JsonObject>();
        for (JsonObject segment : segments(data, order)) {
            JsonObject scheduled = scheduled(data, segment);
            scheduled.addProperty("cabin", s(segment, "cabin"));
            scheduled.add("range", segment.get("range"));
            scheduled.addProperty("airline", s(data.getAsJsonObject("internationalAirlines"),
                s(segment, "flightNo").substring(0, 2)));
            segments.add(scheduled);
        }
        return segments;
    }

    /** A list item (OrderItem / AttentionOrderItem field names). */
    static JsonObject item(JsonObject data, JsonObject order) {
        List<JsonObject> segments = named(data, order);
        JsonObject first = segments.get(0);
        List<String> names = new ArrayList<String>();
        for (JsonElement element : order.getAsJsonArray("passengers")) {
            names.add(s(element.getAsJsonObject(), "name"));
        }
        JsonObject passenger = order.getAsJsonArray("passengers").get(0).getAsJsonObject();
        JsonObject item = new JsonObject();
        item.addProperty("orderID", s(order, "orderID"));
        item.addProperty("passengerName", String.join(",", names));
        item.addProperty("passengerNum", names.size());
        item.addProperty("flightNo", s(first, "flightNo"));
        item.addProperty("startDay", s(first, "fromDate").substring(0, 10));
        item.addProperty("startTime", s(first, "fromDate").substring(11, 16));
        item.addProperty("cabinCode", s(first, "cabin"));
        item.addProperty("ticketNo", s(passenger, "ticketNo"));
        item.addProperty("pnr", s(order, "pnr"));
        item.addProperty("trip", trip(segments, s(order, "tripType")));
        item.addProperty("tripType", s(order, "tripType"));
        item.addProperty("amount", Data.money(BigDecimal.valueOf(total(data, order))));
        item.addProperty("status", s(order, "status"));
        item.addProperty("availOperate", availOperate(order));
        item.addProperty("airlineCompanyName", s(first, "airline"));
        item.addProperty("isAttention", AppOps.flag(order, "isAttention"));
        item.addProperty("isDomestic", false);
        return item;
    }

    static JsonObject related(JsonObject data, JsonObject order) {
        JsonObject info = new JsonObject();
        info.addProperty("orderId", s(order, "orderID"));
        info.addProperty("orderType", s(order, "orderType"));
        info.addProperty("orderTypeDesc", s(order, "orderType"));
        info.addProperty("orderStateDesc", s(order, "status"));
        info.addProperty("majorStageState", s(order, "status"));
        info.addProperty("orderCreatorName", s(order, "owner"));
        info.addProperty("createDate", at(s(order, "createTime")));
        info.addProperty("customerPayAmountTotal", Data.money(BigDecimal.valueOf(total(data, order))));
        return info;
    }

    /** AppOrderDetailQueryResponse (entity/guojiorderdetail field names). */
    static JsonObject detail(JsonObject data, JsonObject order) {
        List<JsonObject> segments = named(data, order);
        String[][] fields = {{"airCompanyName", "airline"}, {"aircraftName", "planeModel"}, {"flightNo", "flightNo"},
            {"classCode", "cabin"}, {"classRank", "cabin"}, {"departmentAirportCode", "fromAirport"},
            {"departmentAirportName", "fromAirportCN"}, {"departmentTerminal", "fromTower"}, {"arrivalAirportCode", "toAirport"},
            {"arrivalAirportName", "toAirportCN"}, {"arrivalTerminal", "toTower"}, {"fromCity", "fromCityCN"}, {"toCity", "toCityCN"}};
        JsonArray parts = new JsonArray();
        for (JsonObject segment : segments) {
            JsonObject part = new JsonObject();
            for (String[] field : fields) {
                part.add(field[0], segment.get(field[1]));
            }
            part.addProperty("classCodeCN", s(data.getAsJsonObject("internationalCabinNames"), s(segment, "cabin")));
            part.addProperty("departmentDate", s(segment, "fromDate").substring(0, 10));
            part.addProperty("departmentTime", s(segment, "fromDate").substring(11, 16));
            part.addProperty("arrivalDate", s(segment, "toDate").substring(0, 10));
            part.addProperty("arrivalTime", s(segment, "toDate").substring(11, 16));
            part.addProperty("stopover", segment.get("stopCount").getAsInt() > 0 ? "是" : "否");
            parts.add(part);
        }
        boolean hidePnr = Arrays.asList("待审核", "审核中").contains(s(order, "status"));
        JsonArray tickets = new JsonArray();
        JsonArray people = new JsonArray();
        int seq = 0;
        for (JsonElement element : order.getAsJsonArray("passengers")) {
            JsonObject p = element.getAsJsonObject();
            JsonObject ticket = new JsonObject();
            ticket.addProperty("passengerName", s(p, "name"));
            ticket.addProperty("passengerType", "ADU");
            ticket.addProperty("documentType", s(p, "credentialType"));
            ticket.addProperty("documentNo", s(p, "credentialCode"));
            ticket.addProperty("ticketNo", s(p, "ticketNo"));
            ticket.addProperty("pnr", hidePnr ? null : s(order, "pnr"));
            ticket.addProperty("mobileNo", s(p, "phone"));
            ticket.addProperty("consecutiveSeqNo", String.valueOf(++seq));
            ticket.addProperty("itineraryNo", s(p, "ticketNo"));
            tickets.add(ticket);
            JsonObject person = new JsonObject();
            person.addProperty("passengerName", s(p, "name"));
            person.addProperty("passengerType", "ADU");
            people.add(person);
        }
        int n = people.size();
        double[] price = price(data, order);
        JsonObject policy = Data.find(Data.array(data, "internationalPolicies"), "policyId", s(order, "policyId"));
        JsonObject priceInfo = new JsonObject();
        priceInfo.addProperty("passengerType", "ADU");
        priceInfo.addProperty("passengerNum", n);
        priceInfo.addProperty("airFare", price[0]);
        priceInfo.addProperty("tax", price[1]);
        priceInfo.addProperty("issueTicketFee", policy.get("issueTicketFee").getAsDouble());
        priceInfo.addProperty("extraFee", policy.get("extraFee").getAsDouble());
        priceInfo.addProperty("customReturnMoney", price[3]);
        priceInfo.addProperty("customerPayAmount", price[4]);
        priceInfo.add("purchaserPreCommRatio", policy.get("customerRewardRatio"));
        priceInfo.add("purchaserPreBaseCommRatio", policy.get("purchaserPreBaseCommRatio"));
        priceInfo.add("purchaserPreFixCommAmount", policy.get("purchaserPreFixCommAmount"));
        priceInfo.addProperty("pnr", hidePnr ? null : s(order, "pnr"));
        priceInfo.addProperty("bigCoding", s(order, "bigCoding"));
        priceInfo.addProperty("ticketTime", at(s(order, "issueTime")));
        priceInfo.addProperty("policyMemo", s(policy, "remarkOut"));
        JsonArray priceInfos = new JsonArray();
        priceInfos.add(priceInfo);

        String rootId = order.has("parent") ? s(order, "parent") : s(order, "orderID");
        JsonObject root = Data.find(Data.array(data, "internationalOrders"), "orderID", rootId);
        JsonArray children = new JsonArray();
        for (JsonElement element : Data.array(data, "internationalOrders")) {
            if (rootId.equals(s(element.getAsJsonObject(), "parent"))) {
                children.add(related(data, element.getAsJsonObject()));
            }
        }
        JsonObject relatedSummary = new JsonObject();
        relatedSummary.add("topMostParent", related(data, root));
        relatedSummary.add("allChildren", children);

        JsonObject basic = new JsonObject();
        basic.addProperty("orderId", s(order, "orderID"));
        basic.addProperty("orderStatus", s(order, "status"));
        basic.addProperty("orderType", s(order, "orderType"));
        basic.addProperty("orderCreateTime", at(s(order, "createTime")));
        basic.addProperty("isDomestic", false);
        basic.addProperty("payType", s(order, "payType"));
        basic.addProperty("airFareTotal", round(price[0] * n));
        basic.addProperty("taxTotal", round(price[1] * n));
        basic.addProperty("extraFeeTotal", round(price[2] * n));
        basic.addProperty("purchaserPreAmountTotal", round(-price[3] * n));
        basic.addProperty("customerPayAmount", round(price[4] * n));
        basic.add("relatedOrderSummary", relatedSummary);

        JsonObject lastLog = order.getAsJsonArray("logs").get(order.getAsJsonArray("logs").size() - 1).getAsJsonObject();
        JsonObject logInfo = new JsonObject();
        logInfo.addProperty("lastLogContent", s(lastLog, "log"));
        logInfo.addProperty("lastLogTime", at(s(lastLog, "createDate")));
        JsonObject rule = data.getAsJsonObject("internationalRules").getAsJsonObject(s(segments.get(0), "cabin"));
        JsonObject rules = new JsonObject();
        rules.addProperty("internationalRuleStr", rule == null ? "以航空公司实际确认为准"
            : "退票：" + s(rule, "refund") + "；改签：" + s(rule, "endorse"));

        JsonObject summary = new JsonObject();
        summary.addProperty("trip", trip(segments, s(order, "tripType")));
        summary.add("flightSegmentPart", parts);
        JsonObject ticketSummary = new JsonObject();
        ticketSummary.add("ticketPart", tickets);
        JsonObject passengerSummary = new JsonObject();
        passengerSummary.add("passengerPart", people);
        JsonObject response = new JsonObject();
        response.addProperty("availOperate", availOperate(order));
        response.addProperty("attentionStatus", AppOps.flag(order, "isAttention"));
        response.addProperty("productType", "NORMAL");
        response.addProperty("remark", s(order, "remark"));
        response.add("logInfo", logInfo);
        response.add("priceInfos", priceInfos);
        response.add("passgengerSummary", passengerSummary);
        response.add("flightSegmentSummary", summary);
        response.add("ticketSummary", ticketSummary);
        response.add("orderBasicInfo", basic);
        response.add("refundAndEndorseRule", rules);
        return response;
    }
}
