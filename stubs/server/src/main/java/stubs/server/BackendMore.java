/*
 * Part of the stand-in server (StubServer): the backend's actions of the ranking, SVIP and home-screen news
 * area (see Backend): rankings computed from the accounts (income = xiandan earned in all, students = accounts
 * invited, commission from the students), the SVIP kinds (data.json "svip") with each account's SVIP and its wage
 * (all at once, or day by day for 30 days, up to 7 days kept), SVIP orders (the payment service's notice: paid()),
 * welfare cards (issued by the exchange area into account.data "presents") charged to wandan, the home screen's
 * recent exchanges and trial plays, the newcomer-task alert flag.
 */
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.Backend.Account;

public class BackendMore implements Backend.Area {

	/** SVIP orders not paid yet: order number -> {userid, kind id} */
	private static final Map<String, int[]> ORDERS = new ConcurrentHashMap<String, int[]>();
	/** welfare cards charged, by number */
	private static final Set<String> CHARGED = ConcurrentHashMap.newKeySet();
	private static final AtomicInteger NEXT_ORDER = new AtomicInteger(1);

	@Override
	public Map<String, Object> answer(Backend.Call call) throws Exception {
		Account account = call.account();
		switch (call.key) {
		case "sys:toplist_new":
			return Backend.ok(Backend.page(sort(call.intParam("type")), call.intParam("pageindex"), call.intParam("pagesize")));
		case "svip:getsviplist":
			return Backend.ok(kinds(account));
		case "toplist:cashtoplist":
		case "toplist:exptoplist":
			return Backend.ok(news(call.key.equals("toplist:cashtoplist")));
		case "sys:toplistmyplace":
			if (account == null && call.intParam("userid") == 0) {
				return Backend.ok();
			}
		case "cash:buyviporder":
		case "svip:getdan":
		case "svip:gettodaydan":
		case "duihuan:fulikacheck":
		case "duihuan:filikachongzhi":
		case "acc:set_newtask_finish_alerted":
			if (account == null) {
				return Backend.lost();
			}
			break;
		default:
			return null;
		}
		switch (call.key) {
		case "sys:toplistmyplace":
			float num = figure(account, call.intParam("type"));
			int rn = 1;
			for (Account other : Backend.ACCOUNTS.values()) {
				rn += figure(other, call.intParam("type")) > num ? 1 : 0;
			}
			return Backend.ok(Backend.rec("rn", rn, "num", num));
		case "cash:buyviporder":
			Map<String, Object> kind = kind("id", call.intParam("t"));
			if (kind == null || call.intParam("t") == 6) {
				return Backend.fail("没有这种SVIP");
			} else if (account.data.containsKey("svip:" + kind.get("svip"))) {
				return Backend.fail("你已开通" + kind.get("svip"));
			}
			String ordernum = "SV" + System.currentTimeMillis() + NEXT_ORDER.getAndIncrement();
			ORDERS.put(ordernum, new int[] { account.userid, call.intParam("t") });
			return Backend.ok(Backend.rec("ordernum", ordernum));
		case "svip:getdan":
		case "svip:gettodaydan":
			return wage(account, call);
		case "duihuan:fulikacheck":
		case "duihuan:filikachongzhi":
			Map<String, Object> card = card(call.param("cardid"), call.param("cardpd"));
			if (card == null) {
				return Backend.fail("卡号或密码错误");
			} else if (call.key.equals("duihuan:fulikacheck")) {
				// the app shows the Message
				return Backend.fail(CHARGED.contains(call.param("cardid")) ? "该福利卡已使用" : "该福利卡可充值" + card.get("num") + "玩蛋");
			} else if (!CHARGED.add(call.param("cardid"))) {
				return Backend.fail("该福利卡已使用");
			}
			synchronized (Backend.class) {
				account.wandan += ((Number) card.get("num")).longValue();
			}
			BackendMy.income(account, "wd", 1, ((Number) card.get("num")).longValue(), "福利卡充值", "", null);
			return Backend.ok();
		default:
			account.data.put("newtask_finish_alerted", 1);
			return Backend.ok();
		}
	}

	/** The payment service's notice that an SVIP order is paid: the account holds that SVIP, its wage not chosen yet. */
	public static void paid(String ordernum) {
		int[] order = ORDERS.remove(ordernum);
		if (order != null) {
			Account account = Backend.ACCOUNTS.get(order[0]);
			account.data.put("svip:" + kind("id", order[1]).get("svip"), new long[] { 0, 0, -1 });
			svip(account);
		}
	}

	/** a ranking's figure: type 2 students, 3 commission from the students, else xiandan earned in all; in yuan (10000 each) */
	private static float figure(Account account, int type) {
		if (type == 2) {
			int students = 0;
			for (Account other : Backend.ACCOUNTS.values()) {
				students += other.inviterid == account.userid ? 1 : 0;
			}
			return students;
		}
		return (type == 3 ? BackendEarn.commission(account) : account.earned) / 10000f;
	}

	/** the accounts with a figure, highest first */
	private static List<Map<String, Object>> sort(int type) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Account account : Backend.ACCOUNTS.values()) {
			float num = figure(account, type);
			if (num > 0) {
				rows.add(Backend.rec("userid", account.userid, "nickname", account.nickname, "photo", account.photo,
						"vip", account.vip, "svip", account.svip, "num", num));
			}
		}
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Float.compare((Float) b.get("num"), (Float) a.get("num"));
			}
		});
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).put("topid", i + 1);
		}
		return rows;
	}

	/** the SVIP kinds, with the account's state: status 1 to buy, 2 held (wage way not chosen), 3 paid day by day */
	@SuppressWarnings("unchecked")
	private static List<Object> kinds(Account account) {
		List<Object> kinds = Backend.list("svip");
		for (Object kind : kinds) {
			long[] held = account == null ? null : (long[]) account.data.get("svip:" + ((Map<String, Object>) kind).get("svip"));
			((Map<String, Object>) kind).put("status", held == null ? 1 : held[0] == 0 ? 2 : 3);
			((Map<String, Object>) kind).put("effective", held == null ? 0 : 1);
		}
		return kinds;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> kind(String field, Object value) {
		for (Object kind : Backend.list("svip")) {
			Object own = ((Map<String, Object>) kind).get(field);
			if (own instanceof Number ? ((Number) own).intValue() == ((Number) value).intValue() : own.equals(value)) {
				return (Map<String, Object>) kind;
			}
		}
		return null;
	}

	/** the account's svip: the highest kind it holds */
	private static void svip(Account account) {
		int svip = 0;
		for (Object kind : Backend.list("svip")) {
			if (account.data.containsKey("svip:" + ((Map<?, ?>) kind).get("svip"))) {
				svip = Math.max(svip, ((Number) ((Map<?, ?>) kind).get("id")).intValue());
			}
		}
		account.svip = svip;
	}

	/** An SVIP's wage: "getdan" day 1 takes it all at once (the SVIP ends), else day by day, from today for 30 days. */
	private static Map<String, Object> wage(Account account, Backend.Call call) {
		Map<String, Object> kind = kind("svip", call.param("svip"));
		String key = "svip:" + call.param("svip");
		long[] held = (long[]) account.data.get(key);
		long today = LocalDate.now().toEpochDay();
		if (kind == null || held == null) {
			return Backend.fail("你还没有开通该SVIP");
		} else if (call.key.equals("svip:getdan")) {
			if (held[0] != 0) {
				return Backend.fail("你已选择每日领取");
			} else if (call.intParam("day") == 1) {
				account.data.remove(key);
				svip(account);
				pay(account, ((Number) kind.get("onetimes")).longValue(), kind);
				return Backend.ok();
			}
			held[0] = 1;
			held[1] = today;
		} else if (held[0] != 1) {
			return Backend.fail("请先选择领取方式");
		}
		// today's wage and the days not taken, 7 at most
		int day = (int) (today - held[1]);
		long from = Math.max(held[2] + 1, day - 6), to = Math.min(day, 29);
		if (day >= 29) {
			account.data.remove(key);
			svip(account);
		}
		if (from > to) {
			return Backend.fail("今天的工资已经领过了");
		}
		held[2] = to;
		pay(account, (to - from + 1) * ((Number) kind.get("manytimes")).longValue(), kind);
		return Backend.ok();
	}

	/** an SVIP's wage, listed with the account's other xiandan income */
	private static void pay(Account account, long xiandan, Map<String, Object> kind) {
		Backend.earn(account, xiandan);
		BackendMy.income(account, "xd", 4, xiandan, kind.get("svip") + "工资", "", null);
	}

	/** a welfare card the exchange area issued (an account's "presents" of sectype 10), by its number and password */
	private static Map<String, Object> card(String cardid, String password) {
		for (Account owner : Backend.ACCOUNTS.values()) {
			for (Map<String, Object> present : orders(owner, "presents")) {
				if (((Number) present.get("sectype")).intValue() == 10 && present.get("cardid").equals(cardid)
						&& present.get("cardpassword").equals(password)) {
					return present;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> orders(Account account, String name) {
		Object orders = account.data.get(name);
		return orders instanceof List ? (List<Map<String, Object>>) orders : new ArrayList<Map<String, Object>>();
	}

	/** the latest 20 exchanges (the exchange area's "cashes" and "presents"), or trial plays done (the earn area's "exp_done:<adid>") */
	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> news(boolean exchanges) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		List<Object> tasks = Backend.list("exp");
		tasks.addAll(Backend.list("exp_deep"));
		for (Account account : Backend.ACCOUNTS.values()) {
			List<Map<String, Object>> done = new ArrayList<Map<String, Object>>();
			if (exchanges) {
				for (Map<String, Object> cash : orders(account, "cashes")) {
					done.add(Backend.rec("createtime", cash.get("createtime"), "num", 0, "presentname", "支付宝提现" + cash.get("money") + "元"));
				}
				for (Map<String, Object> present : orders(account, "presents")) {
					done.add(Backend.rec("createtime", present.get("createtime"), "num", 0, "presentname", present.get("presentname")));
				}
			} else {
				for (Object task : tasks) {
					Map<String, Object> entity = (Map<String, Object>) task;
					if (account.data.containsKey("exp_done:" + ((Number) entity.get("adid")).intValue())) {
						done.add(Backend.rec("createtime", "", "num", entity.get("rewardall"), "presentname", "试玩" + entity.get("title")));
					}
				}
			}
			for (Map<String, Object> row : done) {
				row.putAll(Backend.rec("photo", account.photo, "nickname", account.nickname, "vip", account.vip, "svip", account.svip));
			}
			rows.addAll(done);
		}
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return String.valueOf(b.get("createtime")).compareTo(String.valueOf(a.get("createtime")));
			}
		});
		return Backend.page(rows, 1, 20);
	}
}
