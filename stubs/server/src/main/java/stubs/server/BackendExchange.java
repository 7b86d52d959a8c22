/*
 * Part of the stand-in server (StubServer): the backend's actions of the exchange area (see Backend): the bound
 * Alipay account (account.data "payid"/"payname"), the cash-out way, cash-out to Alipay, the Duiba mall's login url,
 * the exchange items (data.json "duihuan<type>": 0 top-up, 1 data, 2 QQ coins, 9 cards, 10 welfare cards) and their
 * orders, xiandan to wandan, and the account's cash-out and exchange lists (account.data "cashes", "presents").
 * An exchange lowers the balance and is refused when it is short.
 */
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendExchange implements Backend.Area {

	/** the cash-out way (data.json "cashtype"): 0 straight to Alipay, else the Duiba mall; tests may replace it */
	public static int cashType = Backend.data().get("cashtype").getAsInt();
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	@Override
	public Map<String, Object> answer(Backend.Call call) throws Exception {
		switch (call.key) {
		case "duihuan:getpayexsit":
		case "duihuan:docashtype":
		case "duihuan:makeDuibaUrl":
		case "duihuan:docash":
		case "duihuan:getduihuanlist":
		case "duihuan:excpresent":
		case "duihuan:presentlist":
		case "cash:cashlist":
		case "cash:xdtowd":
			break;
		default:
			return null;
		}
		Backend.Account account = call.account();
		if (account == null) {
			return Backend.lost();
		}
		switch (call.key) {
		case "duihuan:getpayexsit":
			return Backend.ok(Backend.rec("payid", account.data.getOrDefault("payid", ""), "payname", account.data.getOrDefault("payname", "")));
		case "duihuan:docashtype":
			return Backend.ok(Backend.rec("type", cashType));
		case "duihuan:makeDuibaUrl":
			return Backend.ok(Backend.rec("url", Backend.data().get("duiba_url").getAsString() + "?uid=" + account.userid
					+ "&credits=" + account.xiandan + "&timestamp=" + System.currentTimeMillis()));
		case "duihuan:docash":
			return cash(account, call);
		case "duihuan:getduihuanlist":
			return Backend.ok(Backend.list("duihuan" + call.intParam("type")));
		case "duihuan:excpresent":
			return present(account, call);
		case "duihuan:presentlist":
			return Backend.ok(Backend.page(orders(account, "presents"), call.intParam("pageindex"), call.intParam("pagesize")));
		case "cash:cashlist":
			return Backend.ok(Backend.page(orders(account, "cashes"), call.intParam("pageindex"), call.intParam("pagesize")));
		default:
			return toWandan(account, call);
		}
	}

	/** cash-out of cashvalue yuan (10000 xiandan each) to the Alipay account, which becomes the bound one */
	private static Map<String, Object> cash(Backend.Account account, Backend.Call call) {
		String payid = call.param("alipayid"), payname = call.param("alipayname");
		int money = call.intParam("cashvalue");
		if (payid == null || payid.isEmpty() || payname == null || payname.isEmpty()) {
			return Backend.fail("请填写支付宝账号和收款人");
		} else if (money <= 0) {
			return Backend.fail("请填写正确的金额");
		} else if (!Backend.spend(account, money * 10000L)) {
			return Backend.fail("你的闲蛋不足");
		}
		account.data.put("payid", payid);
		account.data.put("payname", payname);
		List<Map<String, Object>> cashes = orders(account, "cashes");
		int first = cashes.isEmpty() ? 1 : 0;
		cashes.add(0, Backend.rec("id", NEXT_ID.getAndIncrement(), "userid", account.userid, "createtime", now(), "money", money,
				"realpay", money, "chargehandle", 0, "num", money * 10000L, "status", "待审核", "comment", "", "payid", payid,
				"payname", payname, "handletime", ""));
		return Backend.ok(Backend.rec("firstflag", first));
	}

	/** an exchange item: paid in xiandan (type 1) or wandan (type 2; welfare cards always in wandan); cards are issued at once */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> present(Backend.Account account, Backend.Call call) {
		int sectype = call.intParam("sectype");
		Map<String, Object> item = null;
		List<Object> items = Backend.list("duihuan" + sectype);
		for (Object one : items == null ? new ArrayList<Object>() : items) {
			if (((Number) ((Map<String, Object>) one).get("id")).intValue() == call.intParam("id")) {
				item = (Map<String, Object>) one;
			}
		}
		String to = sectype == 2 ? call.param("qq") : call.param("phone");
		if (item == null) {
			return Backend.fail("兑换项不存在");
		} else if (sectype < 9 && (to == null || to.isEmpty())) {
			return Backend.fail("请填写充值号码");
		}
		boolean wandan = sectype == 10 || call.intParam("type") == 2;
		long num = ((Number) item.get(wandan ? "needwandan" : "needxiandan")).longValue();
		if (!spend(account, num, wandan)) {
			return Backend.fail(wandan ? "你的玩蛋不足" : "你的闲蛋不足");
		}
		boolean card = sectype == 9 || sectype == 10;
		orders(account, "presents").add(0, Backend.rec("id", NEXT_ID.getAndIncrement(), "presentname", item.get("name"),
				"createtime", now(), "num", num, "status", sectype == 9 ? "已充值" : "待审核", "comment", "",
				"cardid", card ? digits(12) : "", "cardpassword", card ? digits(8) : "", "name", card ? "" : to,
				"sectype", sectype, "dantype", wandan ? 1 : 2));
		return Backend.ok();
	}

	/** xiandan to ten times as much wandan; the cash-out password is checked when the account has set one */
	private static Map<String, Object> toWandan(Backend.Account account, Backend.Call call) {
		long xiandan = call.intParam("xiandan");
		Object password = account.data.get("cashpassword");
		if (password != null && !String.valueOf(password).equals(call.param("checkpassword"))) {
			return Backend.fail("提现密码错误");
		} else if (xiandan <= 0) {
			return Backend.fail("请填写兑换数量");
		} else if (!Backend.spend(account, xiandan)) {
			return Backend.fail("你的闲蛋不足");
		}
		synchronized (Backend.class) {
			account.wandan += xiandan * 10;
			BackendMy.income(account, "wd", 1, xiandan * 10, "闲蛋兑换", "", null);
		}
		return Backend.ok();
	}

	/** lowers the account's wandan or xiandan; false, and nothing changes, when it is short */
	private static boolean spend(Backend.Account account, long num, boolean wandan) {
		if (!wandan) {
			return Backend.spend(account, num);
		}
		synchronized (Backend.class) {
			if (num < 0 || account.wandan < num) {
				return false;
			}
			account.wandan -= num;
			return true;
		}
	}

	/** the account's orders of a kind, newest first */
	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> orders(Backend.Account account, String name) {
		account.data.putIfAbsent(name, new CopyOnWriteArrayList<Map<String, Object>>());
		return (List<Map<String, Object>>) account.data.get(name);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String digits(int count) {
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < count; i++) {
			digits.append(ThreadLocalRandom.current().nextInt(10));
		}
		return digits.toString();
	}
}
