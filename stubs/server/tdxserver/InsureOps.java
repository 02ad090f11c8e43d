// Stand-in backend (see StandInServer): the insurance service (/service/insure) — products with
// their limits and clause pages, underwriting a policy, paying it from the wallet, the policy list
// and detail, and aborting (退保) insured people with a refund to the wallet.
package tdxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class InsureOps {

    private static final int PAGE_SIZE = 10;
    private static final Map<String, String> STATUS = Map.of("create", "未支付", "insure_success", "投保成功",
        "insure_fail", "投保失败", "abort_success", "退保成功", "cancel", "已取消");

    private InsureOps() {
    }

    static void register(final StandInServer server) {
        server.operation("insure:ProdQueryRequest", (request, account) -> {
            String business = StandInServer.string(request, "availableBusiness");
            JsonArray prods = new JsonArray();
            for (JsonElement element : Data.array(server.data(), "insureProds")) {
                JsonObject prod = element.getAsJsonObject().deepCopy();
                if (business == null || business.equals(StandInServer.string(prod, "availableBusiness"))) {
                    prod.addProperty("desp", server.url() + StandInServer.string(prod, "desp"));
                    prods.add(prod);
                }
            }
            JsonObject response = new JsonObject();
            response.add("prods", prods);
            return response;
        });
        // 产品条款页（InsureProd.desp）
        server.endpoint("/insure/clause/", (query, body, exchange) -> {
            String path = exchange.getRequestURI().getPath();
            JsonObject prod = Data.find(Data.array(server.data(), "insureProds"), "prodId", path.substring(path.lastIndexOf('/') + 1));
            if (prod == null) {
                return null;
            }
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
            return ("<html><body><h3>" + StandInServer.string(prod, "prodName") + "</h3><p>"
                + StandInServer.string(prod, "clause") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });
        // 核保：按产品的份数、年龄限制检查每个被保人及投保人，存下待支付的保单
        server.operation("insure:UnderWriteRequest", (request, account) -> {
            JsonObject user = Data.user(account);
            JsonObject prod = Data.find(Data.array(server.data(), "insureProds"), "prodId",
                StandInServer.string(request.getAsJsonObject("prodInfo"), "id"));
            if (prod == null) {
                throw new StandInServer.Refusal("5001", "保险产品不存在");
            }
            JsonArray persons = request.has("underWritePersons") ? request.getAsJsonArray("underWritePersons") : new JsonArray();
            if (persons.size() == 0 || persons.size() > 5) {
                throw new StandInServer.Refusal("5002", "被保人为1至5人");
            }
            String takeOff = StandInServer.string(request.getAsJsonObject("flightInfo"), "firstTripTakeOffTime");
            LocalDate start = date(takeOff, "起保日期有误");
            if (start.isBefore(LocalDate.now())) {
                throw new StandInServer.Refusal("5003", "起保日期不能早于今天");
            }
            String orderId = "BX" + Data.next(server.data(), "insureOrderSeq");
            BigDecimal price = new BigDecimal(StandInServer.string(prod, "price"));
            int copies = 0;
            JsonArray infos = new JsonArray();
            for (JsonElement element : persons) {
                JsonObject holder = element.getAsJsonObject();
                JsonObject insured = holder.getAsJsonObject("insuredInfo");
                String name = StandInServer.string(insured, "name");
                int count = Integer.parseInt(StandInServer.string(insured, "count"));
                if (!within(count, prod.getAsJsonObject("countLimit"))) {
                    throw new StandInServer.Refusal("5004", name + "的投保份数超出" + range(prod, "countLimit", "份"));
                }
                int age = Period.between(date(StandInServer.string(insured, "birthday"), name + "的出生日期有误"), start).getYears();
                if (!within(age, prod.getAsJsonObject("insuredAgeLimit"))) {
                    throw new StandInServer.Refusal("5005", "被保人" + name + "的年龄不在" + range(prod, "insuredAgeLimit", "周岁") + "内");
                }
                String holderName = StandInServer.string(holder, "name");
                int holderAge = Period.between(date(StandInServer.string(holder, "birthday"), holderName + "的出生日期有误"), start).getYears();
                if (!within(holderAge, prod.getAsJsonObject("underWriteAgeLimit"))) {
                    throw new StandInServer.Refusal("5006", "投保人" + holderName + "的年龄不在" + range(prod, "underWriteAgeLimit", "周岁") + "内");
                }
                copies += count;
                insured.addProperty("type", age >= 12 ? "ADU" : age >= 2 ? "CHD" : "INF");
                insured.addProperty("effectiveDate", start.toString());
                insured.addProperty("status", "UNPAID");
                insured.addProperty("insureId", "IN" + Data.next(server.data(), "insureIdSeq"));
                infos.add(info(insured));
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("owner", StandInServer.string(user, "userName"));
            order.addProperty("status", "create");
            order.addProperty("payStatus", "UNPAID");
            order.addProperty("orderDay", Data.now());
            order.addProperty("extenalOrderId", StandInServer.string(request, "extenalOrderId"));
            order.addProperty("insureType", StandInServer.string(prod, "insureType"));
            order.addProperty("totalPrice", Data.money(price.multiply(BigDecimal.valueOf(copies))));
            JsonObject prodInfo = new JsonObject();
            prodInfo.addProperty("id", StandInServer.string(prod, "prodId"));
            for (String field : new String[] {"prodName", "term", "insuranceAmount", "typeCode", "price", "applicationScope"}) {
                prodInfo.addProperty(field, StandInServer.string(prod, field));
            }
            order.add("prodInfo", prodInfo);
            order.add("flightInfo", request.getAsJsonObject("flightInfo"));
            order.add("underwritePersons", persons);
            order.add("logInfoList", new JsonArray());
            order.add("releatedOrderList", new JsonArray());
            log(order, user, "提交投保，待支付");
            Data.array(server.data(), "insureOrders").add(order);
            JsonObject response = new JsonObject();
            response.addProperty("orderId", orderId);
            response.addProperty("extenalOrderId", StandInServer.string(request, "extenalOrderId"));
            response.addProperty("payStatus", "UNPAID");
            response.addProperty("payUrl", (String) null);
            response.add("underWriteInfos", infos);
            return response;
        });
        // 钱包支付（extenalOrderId 为客户端的固定值，按 orderId 找保单）
        server.operation("insure:PayRequest", (request, account) -> {
            JsonObject user = Data.user(account);
            JsonObject order = order(server, user, StandInServer.string(request, "orderId"));
            if (!"create".equals(StandInServer.string(order, "status"))) {
                throw new StandInServer.Refusal("5008", "保单不是待支付状态");
            }
            Data.pay(server.data(), user, new BigDecimal(StandInServer.string(order, "totalPrice")),
                StandInServer.string(order, "orderId"), "保险", StandInServer.string(request.getAsJsonObject("payInfo"), "password"));
            order.addProperty("status", "insure_success");
            order.addProperty("payStatus", "PAID");
            JsonArray infos = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("underwritePersons")) {
                JsonObject insured = element.getAsJsonObject().getAsJsonObject("insuredInfo");
                insured.addProperty("status", "INSURED");
                infos.add(info(insured));
            }
            log(order, user, "支付成功，投保成功");
            JsonObject response = new JsonObject();
            response.addProperty("orderId", StandInServer.string(order, "orderId"));
            response.addProperty("payStatus", "PAID");
            response.add("underWriteInfos", infos);
            return response;
        });
        // 保单列表：按状态、订单号、被保人、下单日期、产品筛选，每页10条，新单在前
        server.operation("insure:OrderListQueryRequest", (request, account) -> {
            String owner = StandInServer.string(Data.user(account), "userName");
            String status = StandInServer.string(request, "status");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement element : Data.array(server.data(), "insureOrders")) {
                JsonObject order = element.getAsJsonObject();
                String day = StandInServer.string(order, "orderDay").substring(0, 10);
                if (owner.equals(StandInServer.string(order, "owner"))
                    && (empty(status) || "all".equals(status) || status.equals(StandInServer.string(order, "status")))
                    && contains(StandInServer.string(order, "orderId"), StandInServer.string(request, "orderId"))
                    && contains(names(order), StandInServer.string(request, "insuree"))
                    && contains(StandInServer.string(order.getAsJsonObject("prodInfo"), "prodName"), StandInServer.string(request, "insureProd"))
                    && (empty(StandInServer.string(request, "opStartDay")) || day.compareTo(StandInServer.string(request, "opStartDay")) >= 0)
                    && (empty(StandInServer.string(request, "opEndDay")) || day.compareTo(StandInServer.string(request, "opEndDay")) <= 0)) {
                    found.add(order);
                }
            }
            found.sort((a, b) -> StandInServer.string(b, "orderDay").compareTo(StandInServer.string(a, "orderDay")));
            String pageText = StandInServer.string(request, "page");
            int page = empty(pageText) ? 1 : Integer.parseInt(pageText);
            JsonArray items = new JsonArray();
            for (JsonObject order : found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE), Math.min(found.size(), page * PAGE_SIZE))) {
                JsonObject prodInfo = order.getAsJsonObject("prodInfo");
                JsonObject item = new JsonObject();
                for (String field : new String[] {"orderId", "orderDay", "insureType"}) {
                    item.addProperty(field, StandInServer.string(order, field));
                }
                for (String field : new String[] {"prodName", "term", "insuranceAmount"}) {
                    item.addProperty(field, StandInServer.string(prodInfo, field));
                }
                item.addProperty("insuredPerson", names(order));
                item.addProperty("insuredPersonNum", String.valueOf(order.getAsJsonArray("underwritePersons").size()));
                item.addProperty("totalOrderFee", StandInServer.string(order, "totalPrice"));
                item.addProperty("status", STATUS.get(StandInServer.string(order, "status")));
                item.addProperty("availOp", availOp(order));
                items.add(item);
            }
            JsonObject response = new JsonObject();
            response.addProperty("totalPage", String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            response.addProperty("totalCount", String.valueOf(found.size()));
            response.add("orderList", items);
            return response;
        });
        // 保单详情：被保人、产品、日志（新的在前）、关联的退保单，availOp 1=可支付 3=可退保
        server.operation("insure:QueryRequest", (request, account) -> {
            JsonObject response = order(server, Data.user(account), StandInServer.string(request, "orderId")).deepCopy();
            response.addProperty("availOp", availOp(response));
            response.remove("owner");
            return response;
        });
        // 退保：所选被保人退保，按其份数退款到钱包，记一条关联退保单；全部退完则保单为退保成功
        server.operation("insure:AbortRequest", (request, account) -> {
            JsonObject user = Data.user(account);
            JsonObject order = order(server, user, StandInServer.string(request, "orderId"));
            if (!"insure_success".equals(StandInServer.string(order, "status"))) {
                throw new StandInServer.Refusal("5009", "只有投保成功的保单可以退保");
            }
            JsonArray abortPersons = request.has("abortPerson") ? request.getAsJsonArray("abortPerson") : new JsonArray();
            if (abortPersons.size() == 0) {
                throw new StandInServer.Refusal("5010", "请选择退保人");
            }
            BigDecimal price = new BigDecimal(StandInServer.string(order.getAsJsonObject("prodInfo"), "price"));
            BigDecimal refund = BigDecimal.ZERO;
            List<String> names = new ArrayList<String>();
            JsonArray infos = new JsonArray();
            for (JsonElement element : abortPersons) {
                JsonObject insured = null;
                for (JsonElement person : order.getAsJsonArray("underwritePersons")) {
                    JsonObject info = person.getAsJsonObject().getAsJsonObject("insuredInfo");
                    if (StandInServer.string(info, "insureId").equals(StandInServer.string(element.getAsJsonObject(), "insureId"))) {
                        insured = info;
                    }
                }
                if (insured == null || "ABORTED".equals(StandInServer.string(insured, "status"))) {
                    throw new StandInServer.Refusal("5011", StandInServer.string(element.getAsJsonObject(), "name") + "不能退保");
                }
                insured.addProperty("status", "ABORTED");
                refund = refund.add(price.multiply(new BigDecimal(StandInServer.string(insured, "count"))));
                names.add(StandInServer.string(insured, "name"));
                infos.add(info(insured));
            }
            if (!availOp(order).contains("3")) {
                order.addProperty("status", "abort_success");
            }
            user.addProperty("availableAmount", Data.money(new BigDecimal(StandInServer.string(user, "availableAmount")).add(refund)));
            JsonObject bill = new JsonObject();
            bill.addProperty("owner", StandInServer.string(user, "userName"));
            bill.addProperty("orderId", StandInServer.string(order, "orderId"));
            bill.addProperty("productType", "保险");
            bill.addProperty("manageType", "退款");
            bill.addProperty("income", Data.money(refund));
            bill.addProperty("outgo", "0.00");
            bill.addProperty("createTime", Data.now());
            bill.addProperty("operator", StandInServer.string(user, "userName"));
            Data.array(server.data(), "bills").add(bill);
            JsonObject related = new JsonObject();
            related.addProperty("orderId", "TB" + StandInServer.string(order, "orderId").substring(2) + "-"
                + (order.getAsJsonArray("releatedOrderList").size() + 1));
            related.addProperty("totalPrice", Data.money(refund));
            related.addProperty("operateTime", Data.now());
            prepend(order, "releatedOrderList", related);
            log(order, user, "退保：" + String.join("，", names) + "，退款￥" + Data.money(refund));
            JsonObject response = new JsonObject();
            response.addProperty("orderId", StandInServer.string(order, "orderId"));
            response.add("abortInfo", infos);
            return response;
        });
    }

    /** The user's policy of that order number. */
    private static JsonObject order(StandInServer server, JsonObject user, String orderId) {
        JsonObject order = Data.find(Data.array(server.data(), "insureOrders"), "orderId", orderId);
        if (order == null || !StandInServer.string(user, "userName").equals(StandInServer.string(order, "owner"))) {
            throw new StandInServer.Refusal("5007", "保单不存在");
        }
        return order;
    }

    /** "1" (pay, and abort) while unpaid; "3" (abort) while paid with someone still insured; else nothing. */
    private static String availOp(JsonObject order) {
        String status = StandInServer.string(order, "status");
        if ("create".equals(status)) {
            return "1";
        }
        if ("insure_success".equals(status)) {
            for (JsonElement person : order.getAsJsonArray("underwritePersons")) {
                if (!"ABORTED".equals(StandInServer.string(person.getAsJsonObject().getAsJsonObject("insuredInfo"), "status"))) {
                    return "3";
                }
            }
        }
        return "";
    }

    private static JsonObject info(JsonObject insured) {
        JsonObject info = new JsonObject();
        for (String field : new String[] {"insureId", "name", "status"}) {
            info.addProperty(field, StandInServer.string(insured, field));
        }
        return info;
    }

    /** A log line, newest first. */
    private static void log(JsonObject order, JsonObject user, String text) {
        JsonObject log = new JsonObject();
        log.addProperty("log", text);
        log.addProperty("operateTime", Data.now());
        String contact = StandInServer.string(user, "contactUserName");
        log.addProperty("operatorName", contact == null ? StandInServer.string(user, "userName") : contact);
        prepend(order, "logInfoList", log);
    }

    private static void prepend(JsonObject order, String name, JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        array.addAll(Data.array(order, name));
        order.add(name, array);
    }

    private static String names(JsonObject order) {
        List<String> names = new ArrayList<String>();
        for (JsonElement person : order.getAsJsonArray("underwritePersons")) {
            names.add(StandInServer.string(person.getAsJsonObject().getAsJsonObject("insuredInfo"), "name"));
        }
        return String.join(",", names);
    }

    private static LocalDate date(String text, String refusal) {
        try {
            return LocalDate.parse(text.substring(0, 10));
        } catch (RuntimeException e) {
            throw new StandInServer.Refusal("5012", refusal);
        }
    }

    private static boolean within(int value, JsonObject limit) {
        return limit == null || value >= Integer.parseInt(StandInServer.string(limit, "min"))
            && value <= Integer.parseInt(StandInServer.string(limit, "max"));
    }

    private static String range(JsonObject prod, String limit, String unit) {
        JsonObject range = prod.getAsJsonObject(limit);
        return StandInServer.string(range, "min") + "至" + StandInServer.string(range, "max") + unit;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static boolean contains(String value, String wanted) {
        return empty(wanted) || value != null && value.contains(wanted);
    }
}
