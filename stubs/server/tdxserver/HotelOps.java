// Stand-in backend (see StandInServer): the hotel platform at /tops-hotel/service. Not the envelope:
// the body is the request object itself, carrying platformKey, customerKey, method, timestamp and
// signature = MD5(platformKey + customerKey + method + timestamp + signKey) of a platform account
// ("hotelAccounts"); the answer is the root object {errorId, errorText, responseStatusCode, …},
// errorId null on success. Hotels with their rooms, booking classes (a nightly price, a Friday and
// Saturday price, an allotment of rooms per night), districts, ads and orders are in data-hotel.json.
package tdxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HotelOps {

    /** One method of the platform: the request and the state give the answer's fields. */
    interface Method {
        JsonObject run(JsonObject request, JsonObject data, String customer);
    }

    private static final String[] STAR_ORDER = {"2", "6", "3", "7", "4", "8", "5"};

    private HotelOps() {
    }

    static void register(final StandInServer server) {
        Map<String, Method> methods = new HashMap<String, Method>();
        methods.put("hotelSearch", (request, data, customer) -> search(server, request, data));
        methods.put("staticData", (request, data, customer) -> {
            JsonObject city = Data.find(Data.array(data, "hotelCities"), "cityCode", s(request, "cityCode"));
            if (city == null) {
                throw new StandInServer.Refusal("2001", "城市不存在");
            }
            JsonObject answer = new JsonObject();
            answer.add("staticDatas", one(city));
            return answer;
        });
        methods.put("hotelDetail", (request, data, customer) -> {
            LocalDate[] stay = stay(request);
            JsonObject answer = new JsonObject();
            answer.add("hotelDetail", detail(server, data, hotel(data, s(request, "hotelId")), stay, rooms(request)));
            return answer;
        });
        methods.put("productCheck", (request, data, customer) -> {
            JsonObject[] room = room(data, request);
            JsonObject booking = booking(data, room, stay(request), rooms(request));
            JsonObject answer = new JsonObject();
            for (String name : new String[] {"hotelId", "roomCatId", "bookingClassId"}) {
                answer.addProperty(name, s(request, name));
            }
            for (String name : new String[] {"cancelPolicy", "checkinDay", "checkinPoint", "checkinTime", "checkoutTime", "gitPackage"}) {
                answer.add(name, booking.has(name) ? booking.get(name) : JsonNull.INSTANCE);
            }
            answer.addProperty("bookingClassValid", booking.get("isValid").getAsBoolean());
            answer.add("priceRates", booking.get("priceRates"));
            return answer;
        });
        methods.put("createOrder", (request, data, customer) -> createOrder(request, data, customer));
        methods.put("orderPay", (request, data, customer) -> {
            JsonObject order = order(data, s(request, "orderId"), customer);
            if (order.get("status").getAsInt() != 1) {
                throw new StandInServer.Refusal("4002", "订单当前状态不能支付");
            }
            if (!"ALIPAY".equals(s(request, "payType"))) {
                throw new StandInServer.Refusal("4003", "不支持的支付方式");
            }
            log(order, "发起支付宝支付", s(order, "contractName"));
            JsonObject answer = new JsonObject();
            answer.addProperty("orderId", s(order, "orderId"));
            answer.addProperty("payUrl", "partner=\"" + customer + "\"&out_trade_no=\"" + s(order, "orderId")
                + "\"&subject=\"" + s(order, "hotelName") + "\"&total_fee=\"" + s(order, "totalPrice")
                + "\"&notify_url=\"" + server.url() + "/tops-hotel/notify\"");
            return answer;
        });
        methods.put("orderList", (request, data, customer) -> orderList(request, data, customer));
        methods.put("orderDetail", (request, data, customer) -> {
            JsonObject order = order(data, s(request, "orderId"), customer);
            JsonObject detail = new JsonObject();
            JsonObject terms = data.getAsJsonObject("hotelTerms");
            for (String name : terms.keySet()) {
                detail.add(name, terms.get(name));
            }
            for (String name : new String[] {"bedType", "checkinDate", "checkoutDate", "cityName", "confirmType",
                "contractEmail", "contractMobilePhone", "contractName", "contractTelephone", "distributorOrderId",
                "guestNames", "hotelAddress", "hotelConfirmCode", "hotelId", "hotelName", "orderId", "priceDetails",
                "roomNumber", "roomType", "status", "totalPrice"}) {
                detail.add(name, order.has(name) ? order.get(name) : JsonNull.INSTANCE);
            }
            detail.addProperty("checkinDays", String.valueOf(nights(order)));
            JsonArray logs = new JsonArray();
            JsonArray stored = Data.array(order, "orderLog");
            for (int i = stored.size() - 1; i >= 0; i--) {
                logs.add(stored.get(i));
            }
            JsonArray related = new JsonArray();
            for (JsonElement element : Data.array(data, "hotelOrders")) {
                JsonObject other = element.getAsJsonObject();
                if (other == order || s(order, "orderId").equals(s(other, "parentOrderId"))) {
                    related.add(related(other));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("orderDetail", detail);
            answer.add("orderLog", logs);
            answer.add("relateOrder", related);
            return answer;
        });
        // 首页: 广告(有效期内为 valid)、热门酒店(按城市分组)
        methods.put("adShow", (request, data, customer) -> {
            JsonObject groups = new JsonObject();
            LocalDate today = LocalDate.now();
            for (JsonElement location : request.has("adLocations") ? request.getAsJsonArray("adLocations") : new JsonArray()) {
                JsonArray ads = new JsonArray();
                for (JsonElement element : Data.array(data, "hotelAds")) {
                    JsonObject ad = element.getAsJsonObject().deepCopy();
                    if (location.getAsString().equals(s(ad, "location"))) {
                        ad.addProperty("valid", !today.isBefore(LocalDate.parse(s(ad, "startDate")))
                            && !today.isAfter(LocalDate.parse(s(ad, "endDate"))));
                        JsonObject image = ad.getAsJsonObject("image");
                        for (String name : new String[] {"url", "path"}) {
                            image.addProperty(name, absolute(server, s(image, name)));
                        }
                        ads.add(ad);
                    }
                }
                groups.add(location.getAsString(), ads);
            }
            JsonObject answer = new JsonObject();
            answer.add("adGroups", groups);
            return answer;
        });
        methods.put("hotHotel", (request, data, customer) -> {
            LocalDate[] tonight = {LocalDate.now(), LocalDate.now().plusDays(1)};
            JsonArray groups = new JsonArray();
            int count = 0;
            for (JsonElement element : Data.array(data, "hotelCities")) {
                JsonObject city = element.getAsJsonObject();
                JsonArray hot = new JsonArray();
                for (JsonElement h : Data.array(data, "hotels")) {
                    JsonObject hotel = h.getAsJsonObject();
                    if (hotel.has("hot") && hotel.get("hot").getAsBoolean() && s(city, "cityCode").equals(s(hotel, "cityCode"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("hotelId", s(hotel, "hotelId"));
                        item.addProperty("hotelName", s(hotel, "hotelName"));
                        item.addProperty("defaultPhoto", absolute(server, s(hotel, "defaultPhoto")));
                        item.addProperty("lowestPrice", s(detail(server, data, hotel, tonight, 1), "lowestPrice"));
                        item.addProperty("starRating", Integer.parseInt(s(hotel, "starRatingValue")));
                        item.addProperty("isSuspend", false);
                        hot.add(item);
                    }
                }
                if (hot.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.addProperty("cityCode", s(city, "cityCode"));
                    group.addProperty("cityName", s(city, "cityName"));
                    group.add("hotHotels", hot);
                    groups.add(group);
                    count += hot.size();
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("hotHotelGroup", groups);
            answer.addProperty("totalCounts", count);
            return answer;
        });

        server.endpoint("/tops-hotel/service", (query, body, exchange) -> {
            JsonObject answer;
            try {
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String customer = signed(server.data(), request);
                Method method = methods.get(s(request, "method"));
                if (method == null) {
                    throw new StandInServer.Refusal("1003", "不支持的方法 " + s(request, "method"));
                }
                answer = method.run(request, server.data(), customer);
                answer.add("errorId", JsonNull.INSTANCE);
                answer.add("errorText", JsonNull.INSTANCE);
                answer.addProperty("responseStatusCode", 200);
            } catch (StandInServer.Refusal refusal) {
                answer = new JsonObject();
                answer.addProperty("errorId", refusal.code);
                answer.addProperty("errorText", refusal.getMessage());
                answer.addProperty("responseStatusCode", 400);
            }
            return StandInServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        });
        // 广告详情页(广告图片的 path)
        server.endpoint("/tops-hotel/ad", (query, body, exchange) -> {
            JsonObject ad = Data.find(Data.array(server.data(), "hotelAds"), "id", query.get("id"));
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
            return ad == null ? null : ("<html><body><h1>" + s(ad, "title") + "</h1><p>" + s(ad, "content")
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The customer whose account signed the request. */
    static String signed(JsonObject data, JsonObject request) {
        JsonObject account = null;
        for (JsonElement element : Data.array(data, "hotelAccounts")) {
            JsonObject candidate = element.getAsJsonObject();
            if (s(candidate, "platformKey").equals(s(request, "platformKey"))
                && s(candidate, "customerKey").equals(s(request, "customerKey"))) {
                account = candidate;
            }
        }
        if (account == null) {
            throw new StandInServer.Refusal("1001", "平台账户不存在");
        }
        String expected = StandInServer.md5(s(request, "platformKey") + s(request, "customerKey") + s(request, "method")
            + s(request, "timestamp") + s(account, "signKey"));
        if (!expected.equalsIgnoreCase(s(request, "signature"))) {
            throw new StandInServer.Refusal("1002", "签名验证失败");
        }
        return s(account, "customerKey");
    }

    private static JsonObject search(StandInServer server, JsonObject request, JsonObject data) {
        LocalDate[] stay = stay(request);
        int rooms = rooms(request);
        String district = s(request, "districtCode");
        String keyword = s(request, "keyword");
        List<String> stars = strings(request, "starRatings");
        List<String> brands = strings(request, "chainBrandIds");
        List<String> facilities = strings(request, "facilityIds");
        BigDecimal min = new BigDecimal(request.has("minPrice") ? request.get("minPrice").getAsInt() : 0);
        BigDecimal max = new BigDecimal(request.has("maxPrice") ? request.get("maxPrice").getAsInt() : 0);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : Data.array(data, "hotels")) {
            JsonObject hotel = element.getAsJsonObject();
            if (!hotel.get("cityCode").getAsString().equals(s(request, "cityCode"))
                || district != null && !district.isEmpty() && !district.equals(s(hotel, "districtCode"))
                || keyword != null && !keyword.isEmpty() && !(s(hotel, "hotelName") + s(hotel, "hotelAddress")
                    + s(hotel, "commercialName")).contains(keyword)
                || !stars.isEmpty() && !stars.contains(s(hotel, "starRatingValue"))
                || !brands.isEmpty() && !brands.contains(s(hotel, "chainBrandId"))
                || !strings(hotel, "facilityIds").containsAll(facilities)) {
                continue;
            }
            JsonObject item = detail(server, data, hotel, stay, rooms);
            BigDecimal price = new BigDecimal(s(item, "lowestPrice"));
            if (price.compareTo(min) >= 0 && (max.signum() == 0 || price.compareTo(max) <= 0)) {
                item.remove("roomCats");
                found.add(item);
            }
        }
        Integer item = request.has("sortItemCode") && !request.get("sortItemCode").isJsonNull()
            ? request.get("sortItemCode").getAsInt() : null;
        if (item != null) {
            Comparator<JsonObject> order = item == 1
                ? Comparator.comparing(hotel -> new BigDecimal(s(hotel, "lowestPrice")))
                : Comparator.comparing(hotel -> java.util.Arrays.asList(STAR_ORDER).indexOf(s(hotel, "starRatingValue")));
            found.sort(AppOps.number(request, "sortOrderCode") == 2 ? order.reversed() : order);
        }
        JsonObject answer = page(found, request);
        answer.add("hotelDetails", answer.remove("items"));
        return answer;
    }

    /** The hotel as the platform shows it for a stay: names filled in, booking classes with their rates. */
    private static JsonObject detail(StandInServer server, JsonObject data, JsonObject hotel, LocalDate[] stay, int rooms) {
        JsonObject detail = hotel.deepCopy();
        JsonObject city = Data.find(Data.array(data, "hotelCities"), "cityCode", s(hotel, "cityCode"));
        JsonObject district = Data.find(Data.array(city, "districts"), "key", s(hotel, "districtCode"));
        detail.addProperty("cityName", s(city, "cityName"));
        detail.addProperty("districtName", s(district, "value"));
        detail.addProperty("hotelTypeCode", s(hotel, "starRatingValue"));
        detail.addProperty("hotelTypeName", s(data.getAsJsonObject("hotelStars"), s(hotel, "starRatingValue")));
        detail.addProperty("defaultPhoto", absolute(server, s(hotel, "defaultPhoto")));
        JsonArray facilitys = new JsonArray();
        for (String id : strings(hotel, "facilityIds")) {
            facilitys.add(data.getAsJsonObject("hotelFacilities").get(id));
        }
        detail.add("facilitys", facilitys);
        BigDecimal lowest = null;
        BigDecimal lowestValid = null;
        for (JsonElement cat : detail.getAsJsonArray("roomCats")) {
            JsonArray classes = new JsonArray();
            for (JsonElement stored : cat.getAsJsonObject().getAsJsonArray("bookingClasses")) {
                JsonObject booking = rates(data, s(hotel, "hotelId"), s(cat.getAsJsonObject(), "id"),
                    stored.getAsJsonObject(), stay, rooms);
                classes.add(booking);
                BigDecimal average = total(booking).divide(new BigDecimal(Math.max(1, booking.getAsJsonArray("priceRates").size())),
                    2, RoundingMode.HALF_UP);
                lowest = lowest == null || average.compareTo(lowest) < 0 ? average : lowest;
                if (booking.get("isValid").getAsBoolean()) {
                    lowestValid = lowestValid == null || average.compareTo(lowestValid) < 0 ? average : lowestValid;
                }
            }
            cat.getAsJsonObject().add("bookingClasses", classes);
        }
        BigDecimal price = lowestValid != null ? lowestValid : lowest;
        detail.addProperty("lowestPrice", price == null ? "0" : price.stripTrailingZeros().toPlainString());
        return detail;
    }

    /** A booking class for a stay: its nightly priceRates, and isValid while enough rooms are free every night. */
    private static JsonObject rates(JsonObject data, String hotelId, String roomCatId, JsonObject stored, LocalDate[] stay,
                                    int rooms) {
        JsonObject booking = stored.deepCopy();
        booking.remove("price");
        booking.remove("weekendPrice");
        booking.remove("allotment");
        JsonArray rates = new JsonArray();
        boolean valid = true;
        for (LocalDate night = stay[0]; night.isBefore(stay[1]); night = night.plusDays(1)) {
            boolean weekend = night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY;
            JsonObject rate = new JsonObject();
            rate.addProperty("date", night.toString());
            rate.addProperty("roomPrice", s(stored, weekend && stored.has("weekendPrice") ? "weekendPrice" : "price"));
            rate.addProperty("breakfastNumber", s(stored, "breakfastNumber"));
            rate.addProperty("freeBroadband", true);
            rates.add(rate);
            int booked = 0;
            for (JsonElement element : Data.array(data, "hotelOrders")) {
                JsonObject order = element.getAsJsonObject();
                int status = order.get("status").getAsInt();
                if (hotelId.equals(s(order, "hotelId")) && roomCatId.equals(s(order, "roomCatId"))
                    && s(stored, "id").equals(s(order, "bookingClassId")) && status != 4 && status != 8
                    && !night.isBefore(LocalDate.parse(s(order, "checkinDate")))
                    && night.isBefore(LocalDate.parse(s(order, "checkoutDate")))) {
                    booked += order.get("roomNumber").getAsInt();
                }
            }
            valid &= stored.get("allotment").getAsInt() - booked >= rooms;
        }
        booking.add("priceRates", rates);
        booking.addProperty("isValid", valid);
        return booking;
    }

    private static BigDecimal total(JsonObject booking) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement rate : booking.getAsJsonArray("priceRates")) {
            total = total.add(new BigDecimal(s(rate.getAsJsonObject(), "roomPrice")));
        }
        return total;
    }

    /** The hotel, room category and booking class that the request names. */
    private static JsonObject[] room(JsonObject data, JsonObject request) {
        JsonObject hotel = hotel(data, s(request, "hotelId"));
        JsonObject cat = Data.find(hotel.getAsJsonArray("roomCats"), "id", s(request, "roomCatId"));
        JsonObject booking = cat == null ? null : Data.find(cat.getAsJsonArray("bookingClasses"), "id", s(request, "bookingClassId"));
        if (booking == null) {
            throw new StandInServer.Refusal("3002", "房型不存在");
        }
        return new JsonObject[] {hotel, cat, booking};
    }

    private static JsonObject booking(JsonObject data, JsonObject[] room, LocalDate[] stay, int rooms) {
        return rates(data, s(room[0], "hotelId"), s(room[1], "id"), room[2], stay, rooms);
    }

    private static JsonObject createOrder(JsonObject request, JsonObject data, String customer) {
        JsonObject[] room = room(data, request);
        LocalDate[] stay = stay(request);
        int rooms = rooms(request);
        List<String> guests = strings(request, "guestNames");
        if (guests.size() != rooms || guests.stream().anyMatch(name -> name.trim().isEmpty())) {
            throw new StandInServer.Refusal("3003", "请填写每间房的入住人");
        }
        if (s(request, "contractName") == null || s(request, "contractName").trim().isEmpty()) {
            throw new StandInServer.Refusal("3004", "请填写联系人");
        }
        if (s(request, "contractMobilePhone") == null || !s(request, "contractMobilePhone").matches("^1[3-9]\\d{9}$")) {
            throw new StandInServer.Refusal("3005", "联系人手机号格式不正确");
        }
        JsonObject booking = booking(data, room, stay, rooms);
        if (!booking.get("isValid").getAsBoolean()) {
            throw new StandInServer.Refusal("3006", "房量不足，该房型已不可预订");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "HO" + Data.next(data, "hotelOrderSeq"));
        order.addProperty("customerKey", customer);
        order.addProperty("orderType", 0);
        for (String name : new String[] {"distributorOrderId", "contractName", "contractMobilePhone", "contractTelephone",
            "contractEmail", "confirmType", "reservationRemark", "roomNumber"}) {
            order.add(name, request.has(name) ? request.get(name) : JsonNull.INSTANCE);
        }
        JsonObject detail = detail(null, data, room[0], stay, rooms);
        order.addProperty("hotelId", s(room[0], "hotelId"));
        order.addProperty("hotelName", s(room[0], "hotelName"));
        order.addProperty("cityName", s(detail, "cityName"));
        order.addProperty("hotelAddress", s(room[0], "hotelAddress"));
        order.addProperty("roomCatId", s(room[1], "id"));
        order.addProperty("roomType", s(room[1], "name"));
        order.addProperty("bedType", String.join("/", strings(room[1], "roomType")));
        order.addProperty("bookingClassId", s(room[2], "id"));
        order.addProperty("bookingClassName", s(room[2], "name"));
        order.addProperty("checkinDate", stay[0].toString());
        order.addProperty("checkoutDate", stay[1].toString());
        order.add("guestNames", request.get("guestNames"));
        order.addProperty("totalPrice", Data.money(total(booking).multiply(new BigDecimal(rooms))));
        order.add("priceDetails", booking.get("priceRates"));
        order.addProperty("status", 1);
        order.addProperty("hotelConfirmCode", "");
        order.addProperty("createDate", Data.now());
        order.addProperty("operator", s(request, "contractName"));
        log(order, "提交订单，待支付", s(request, "contractName"));
        Data.array(data, "hotelOrders").add(order);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", s(order, "orderId"));
        answer.addProperty("totalPrice", s(order, "totalPrice"));
        answer.addProperty("status", 1);
        return answer;
    }

    private static JsonObject orderList(JsonObject request, JsonObject data, String customer) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        List<String> guest = java.util.Collections.singletonList(s(request, "guestName"));
        for (JsonElement element : Data.array(data, "hotelOrders")) {
            JsonObject order = element.getAsJsonObject();
            String created = s(order, "createDate").substring(0, 10);
            if (customer.equals(s(order, "customerKey")) && order.get("orderType").getAsInt() == 0
                && matches(request, order, "orderId") && matches(request, order, "distributorOrderId")
                && matches(request, order, "cityName") && matches(request, order, "checkinDate")
                && matches(request, order, "checkoutDate") && matches(request, order, "status")
                && (guest.get(0) == null || strings(order, "guestNames").containsAll(guest))
                && (s(request, "startDate") == null || created.compareTo(s(request, "startDate")) >= 0)
                && (s(request, "endDate") == null || created.compareTo(s(request, "endDate")) <= 0)) {
                JsonObject item = new JsonObject();
                for (String name : new String[] {"checkinDate", "checkoutDate", "cityName", "createDate", "guestNames",
                    "hotelConfirmCode", "hotelName", "orderId", "status", "totalPrice"}) {
                    item.add(name, order.get(name));
                }
                found.add(item);
            }
        }
        found.sort(Comparator.comparing((JsonObject order) -> s(order, "createDate")).reversed());
        JsonObject answer = page(found, request);
        answer.add("orders", answer.remove("items"));
        return answer;
    }

    private static boolean matches(JsonObject request, JsonObject order, String name) {
        return s(request, name) == null || s(request, name).isEmpty() || s(request, name).equals(s(order, name));
    }

    /** The page pageIndex (from 1) of pageSize items, with totalCounts. */
    private static JsonObject page(List<JsonObject> found, JsonObject request) {
        int index = Math.max(1, AppOps.number(request, "pageIndex"));
        int size = AppOps.number(request, "pageSize") > 0 ? AppOps.number(request, "pageSize") : 10;
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) {
            items.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.addProperty("totalCounts", found.size());
        answer.addProperty("pageIndex", index);
        answer.addProperty("pageSize", size);
        return answer;
    }

    private static JsonObject related(JsonObject order) {
        JsonObject item = new JsonObject();
        for (String name : new String[] {"bookingClassName", "checkinDate", "checkoutDate", "cityName", "createDate",
            "distributorOrderId", "hotelName", "operator", "orderId", "orderType", "roomNumber", "roomType", "totalPrice"}) {
            item.add(name, order.has(name) ? order.get(name) : JsonNull.INSTANCE);
        }
        item.add("orderState", order.get("status"));
        return item;
    }

    private static void log(JsonObject order, String content, String operator) {
        JsonObject log = new JsonObject();
        log.addProperty("timestamp", Data.now());
        log.addProperty("operator", operator);
        log.addProperty("content", content);
        Data.array(order, "orderLog").add(log);
    }

    private static JsonObject order(JsonObject data, String orderId, String customer) {
        JsonObject order = Data.find(Data.array(data, "hotelOrders"), "orderId", orderId);
        if (order == null || !customer.equals(s(order, "customerKey"))) {
            throw new StandInServer.Refusal("4001", "订单不存在");
        }
        return order;
    }

    private static JsonObject hotel(JsonObject data, String hotelId) {
        JsonObject hotel = Data.find(Data.array(data, "hotels"), "hotelId", hotelId);
        if (hotel == null) {
            throw new StandInServer.Refusal("3001", "酒店不存在");
        }
        return hotel;
    }

    private static long nights(JsonObject order) {
        return LocalDate.parse(s(order, "checkinDate")).until(LocalDate.parse(s(order, "checkoutDate"))).getDays();
    }

    /** Check-in and check-out: check-in not before today, check-out after check-in. */
    private static LocalDate[] stay(JsonObject request) {
        try {
            LocalDate in = LocalDate.parse(s(request, "checkinDate"));
            LocalDate out = LocalDate.parse(s(request, "checkoutDate"));
            if (!in.isBefore(LocalDate.now()) && out.isAfter(in)) {
                return new LocalDate[] {in, out};
            }
        } catch (RuntimeException e) {
            // falls through to the refusal
        }
        throw new StandInServer.Refusal("2002", "入住或离店日期不正确");
    }

    private static int rooms(JsonObject request) {
        return Math.max(1, AppOps.number(request, "roomNumber"));
    }

    private static List<String> strings(JsonObject object, String name) {
        List<String> list = new ArrayList<String>();
        if (object.has(name) && object.get(name).isJsonArray()) {
            for (JsonElement element : object.getAsJsonArray(name)) {
                list.add(element.isJsonNull() ? "" : element.getAsString());
            }
        }
        return list;
    }

    private static JsonArray one(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** A path of this server ("/…") made a full address. */
    private static String absolute(StandInServer server, String path) {
        return server != null && path != null && path.startsWith("/") ? server.url() + path : path;
    }

    private static String s(JsonObject object, String name) {
        return StandInServer.string(object, name);
    }
}
