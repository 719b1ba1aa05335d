// Stand-in for the shop's REST server (https://rest.shop.example/), which can't be had here: see README.
package com.garradex.stub;

import com.garradex.common.CryptoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's REST server, which can't be had here: the project's own small replacement
 * on 127.0.0.1 (JDK HttpServer and gson). Its accounts, orders and bills come from shop-data.json
 * beside it and every answer is computed from that data and the request; changes (order updates,
 * passwords) live in memory until the server stops. Signed requests are matched to their user by
 * uid; their signature is not checked. Run alone: ShopServer PORT [DATA_FILE].
 */
public class ShopServer {

	private static final Map<String, String> STATUS = Map.of("1", "待确认", "2", "已确认", "4", "已完成", "5", "已取消");

	private final HttpServer server;
	private final Path dataDir;
	private final JsonObject data;

	public ShopServer(int port, Path dataFile) throws IOException {
		dataDir = dataFile.toAbsolutePath().getParent();
		data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts on a free port with stubs/shop-data.json, read from the working directory. */
	public static ShopServer start() throws IOException {
		return new ShopServer(0, Paths.get("stubs", "shop-data.json"));
	}

	public static void main(String[] args) throws IOException {
		ShopServer s = new ShopServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/shop-data.json"));
		System.out.println("shop stub listening on " + s.baseUrl());
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath().substring(1);
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String method = ex.getRequestMethod();
		JsonObject answer;
		synchronized (this) {
			if (path.equals("UserLogin")) {
				answer = login(q);
			} else if (path.startsWith("G_") || path.startsWith("UserPassward")) {
				JsonObject user = userBy("id", q.get("uid"));
				if (user == null) {
					answer = error("9001", "用户不存在");
				} else if (path.equals("G_ProcurementList/")) {
					answer = orderList(user, q);
				} else if (path.startsWith("G_Procurement/") && method.equals("GET")) {
					answer = orderDetails(user, path.substring("G_Procurement/".length()));
				} else if (path.startsWith("G_Procurement/") && method.equals("PUT")) {
					answer = updateOrder(user, path.substring("G_Procurement/".length()), q.get("type"), payload(ex));
				} else if (path.equals("G_BillList/")) {
					answer = billList(user, q);
				} else if (path.equals("UserPassward/") && method.equals("POST")) {
					user.addProperty("password", payload(ex).get("newpassward"));
					answer = success(null);
				} else {
					answer = null;
				}
			} else {
				Path file = dataDir.resolve(path).normalize();
				boolean served = file.startsWith(dataDir) && path.endsWith(".png") && Files.isRegularFile(file);
				send(ex, served ? 200 : 404, served ? Files.readAllBytes(file) : new byte[0], "image/png");
				return;
			}
		}
		if (answer == null) {
			send(ex, 404, new byte[0], "text/plain");
		} else {
			send(ex, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		}
	}

	private JsonObject login(Map<String, String> q) {
		JsonObject user = userBy("account", q.get("account"));
		if (user == null) {
			return error("3001", "账号不存在");
		}
		String key = CryptoUtils.hash(CryptoUtils.hash(str(user, "password")) + q.get("account") + q.get("t"));
		if (!key.equals(q.get("k"))) {
			return error("3002", "密码错误");
		}
		JsonObject person = new JsonObject();
		for (String field : new String[] { "id", "type", "enterpriseId", "supplierId", "channelId", "channelName",
				"roleName", "service_hotline" }) {
			person.add(field, user.get(field));
		}
		person.addProperty("StartPage", baseUrl() + str(user, "startPage"));
		return success(person);
	}

	private JsonObject orderList(JsonObject user, Map<String, String> q) {
		String wanted = q.getOrDefault("search_status", "6");
		List<JsonElement> matching = new ArrayList<>();
		for (JsonElement e : user.getAsJsonArray("orders")) {
			if (wanted.equals("6") || wanted.equals(str(e.getAsJsonObject(), "status"))) {
				matching.add(e);
			}
		}
		JsonArray lists = new JsonArray();
		for (JsonElement e : page(matching, q)) {
			JsonObject o = e.getAsJsonObject();
			JsonObject row = new JsonObject();
			row.add("id", o.get("id"));
			row.add("purchase_code", o.get("code"));
			row.add("status", o.get("status"));
			row.addProperty("status_str", STATUS.get(str(o, "status")));
			row.addProperty("pay_status", o.get("paid").getAsBoolean() ? "1" : "0");
			row.addProperty("pay_status_str", o.get("paid").getAsBoolean() ? "已支付" : "未支付");
			row.add("enterprise_name", o.get("enterprise"));
			row.add("contacts", o.get("contacts"));
			row.add("tel", o.get("tel"));
			row.add("create_time", o.get("time"));
			row.addProperty("amount", money(sum(o, 3, 4)));
			lists.add(row);
		}
		JsonObject callInfo = new JsonObject();
		callInfo.add("lists", lists);
		return success(callInfo);
	}

	private JsonObject orderDetails(JsonObject user, String id) {
		JsonObject o = orderOf(user, id);
		if (o == null) {
			return error("4001", "订单不存在");
		}
		JsonObject details = new JsonObject();
		details.add("purchase_code", o.get("code"));
		details.addProperty("status_str", STATUS.get(str(o, "status")));
		details.add("enterprise_name", o.get("enterprise"));
		details.add("create_time", o.get("time"));
		details.add("adds", o.get("adds"));
		JsonArray actions = new JsonArray();
		if (str(o, "status").equals("1")) {
			actions.add(action("更新订单", "update"));
			actions.add(action("确认采购", "affirm"));
			actions.add(action("取消采购", "cancellation"));
		}
		details.add("actionList", actions);
		JsonArray products = new JsonArray();
		for (JsonElement e : o.getAsJsonArray("items")) {
			JsonArray item = e.getAsJsonArray();
			JsonObject p = new JsonObject();
			p.add("id", item.get(0));
			p.add("product_name", item.get(1));
			p.add("sell_unit_name", item.get(2));
			p.addProperty("advise_num", item.get(3).getAsString());
			p.addProperty("advise_price", item.get(4).getAsString());
			// Until the supplier edits them, the real values are the planned ones.
			p.add("real_num", item.size() > 5 ? item.get(5) : item.get(3));
			p.add("real_price", item.size() > 6 ? item.get(6) : item.get(4));
			products.add(p);
		}
		details.add("product_info", products);
		return success(details);
	}

	private JsonObject updateOrder(JsonObject user, String id, String type, Map<String, String> payload) {
		JsonObject o = orderOf(user, id);
		if (o == null) {
			return error("4001", "订单不存在");
		}
		if (!str(o, "status").equals("1")) {
			return error("4002", "订单" + STATUS.get(str(o, "status")) + "，不能修改");
		}
		JsonObject prices = JsonParser.parseString(payload.getOrDefault("prices", "{}")).getAsJsonObject();
		JsonObject nums = JsonParser.parseString(payload.getOrDefault("nums", "{}")).getAsJsonObject();
		for (JsonElement e : o.getAsJsonArray("items")) {
			JsonArray item = e.getAsJsonArray();
			String pid = item.get(0).getAsString();
			while (item.size() < 7) {
				item.add(item.get(item.size() - 2));
			}
			if (nums.has(pid)) {
				item.set(5, new JsonPrimitive(new BigDecimal(nums.get(pid).getAsString()).intValue()));
			}
			if (prices.has(pid)) {
				item.set(6, new JsonPrimitive(new BigDecimal(prices.get(pid).getAsString())));
			}
		}
		if ("affirm".equals(type)) {
			o.addProperty("status", "2");
		} else if ("cancellation".equals(type)) {
			o.addProperty("status", "5");
		}
		return success(null);
	}

	private JsonObject billList(JsonObject user, Map<String, String> q) {
		String from = q.getOrDefault("s_time", "");
		String to = q.getOrDefault("e_time", "");
		String term = q.getOrDefault("term", "");
		String type = q.getOrDefault("typeId", "");
		List<JsonElement> matching = new ArrayList<>();
		BigDecimal total = BigDecimal.ZERO;
		BigDecimal paid = BigDecimal.ZERO;
		BigDecimal chargeback = BigDecimal.ZERO;
		String first = null;
		String last = null;
		for (JsonElement e : user.getAsJsonArray("bills")) {
			JsonObject b = e.getAsJsonObject();
			String time = str(b, "time");
			if ((!term.isEmpty() && !term.equals(str(b, "term"))) || (!type.isEmpty() && !type.equals(str(b, "type")))
					|| (!from.isEmpty() && time.compareTo(from) < 0) || (!to.isEmpty() && time.compareTo(to) > 0)) {
				continue;
			}
			matching.add(b);
			total = total.add(b.get("total").getAsBigDecimal());
			paid = paid.add(b.get("amount").getAsBigDecimal());
			if (str(b, "type").equals("2")) {
				chargeback = chargeback.add(b.get("total").getAsBigDecimal());
			}
			first = first == null || time.compareTo(first) < 0 ? time : first;
			last = last == null || time.compareTo(last) > 0 ? time : last;
		}
		if (matching.isEmpty()) {
			return success(null);
		}
		JsonObject statistics = new JsonObject();
		statistics.addProperty("bill_start_time", first);
		statistics.addProperty("bill_end_time", last);
		statistics.addProperty("total_price", money(total));
		statistics.addProperty("pay_amount", money(paid));
		statistics.addProperty("chargeback_total_price", money(chargeback));
		Map<String, String> typeNames = new HashMap<>();
		for (JsonElement t : data.getAsJsonArray("billTypes")) {
			typeNames.put(str(t.getAsJsonObject(), "type_id"), str(t.getAsJsonObject(), "name"));
		}
		JsonArray items = new JsonArray();
		for (JsonElement e : page(matching, q)) {
			JsonObject b = e.getAsJsonObject();
			JsonObject item = new JsonObject();
			item.addProperty("type", typeNames.get(str(b, "type")));
			item.add("order_time", b.get("time"));
			item.add("ordercode", b.get("code"));
			item.addProperty("total_amount", money(b.get("total").getAsBigDecimal()));
			item.addProperty("amount", money(b.get("amount").getAsBigDecimal()));
			items.add(item);
		}
		JsonObject callInfo = new JsonObject();
		callInfo.add("BillStatistics", statistics);
		callInfo.add("BillTypeList", data.get("billTypes"));
		callInfo.add("TermPeriodList", data.get("terms"));
		callInfo.add("BillItems", items);
		return success(callInfo);
	}

	private static List<JsonElement> page(List<JsonElement> all, Map<String, String> q) {
		int offset = Math.min(all.size(), Integer.parseInt(q.getOrDefault("o", "0")));
		int limit = Integer.parseInt(q.getOrDefault("l", "20"));
		return all.subList(offset, Math.min(all.size(), offset + limit));
	}

	private JsonObject userBy(String field, String value) {
		for (JsonElement e : data.getAsJsonArray("users")) {
			if (str(e.getAsJsonObject(), field).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject orderOf(JsonObject user, String id) {
		for (JsonElement e : user.getAsJsonArray("orders")) {
			if (str(e.getAsJsonObject(), "id").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Sum over an order's items of the product of two of their columns. */
	private static BigDecimal sum(JsonObject order, int a, int b) {
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement e : order.getAsJsonArray("items")) {
			total = total.add(e.getAsJsonArray().get(a).getAsBigDecimal().multiply(e.getAsJsonArray().get(b).getAsBigDecimal()));
		}
		return total;
	}

	private static JsonObject action(String title, String action) {
		JsonObject a = new JsonObject();
		a.addProperty("title", title);
		a.addProperty("action", action);
		return a;
	}

	private static String money(BigDecimal value) {
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String str(JsonObject o, String field) {
		return o.has(field) ? o.get(field).getAsString() : "";
	}

	private static JsonObject success(JsonElement callInfo) {
		JsonObject r = new JsonObject();
		r.addProperty("Success", 1);
		r.add("CallInfo", callInfo == null ? new JsonPrimitive("") : callInfo);
		return r;
	}

	private static JsonObject error(String code, String message) {
		JsonObject r = new JsonObject();
		r.addProperty("Success", 0);
		r.addProperty("ErrorCode", code);
		r.addProperty("ErrorMsg", message);
		return r;
	}

	/** The form part "payload": Base64 of a query string, decoded into its pairs. */
	private static Map<String, String> payload(HttpExchange ex) throws IOException {
		try (InputStream in = ex.getRequestBody()) {
			String encoded = query(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getOrDefault("payload", "");
			String plain = new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
			Map<String, String> pairs = new HashMap<>();
			for (String pair : plain.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					pairs.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
			return pairs;
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
