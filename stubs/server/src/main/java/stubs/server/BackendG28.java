/*
 * Part of the stand-in server (StubServer): the backend's actions of the G28 games (see Backend), one page per game
 * (mpc28, mcrazy28, mkorea28). Periods follow the game clock (one every PERIOD seconds of the game); bets close 20 s
 * before a period ends; when it ends its three numbers are drawn from its number and the bets on it are settled at the
 * standard odds (1000 / the ways three digits make the sum), the winnings paid in wandan and listed in the account's
 * wandan income under the type the app asks for (PC28 6, Crazy 28 7, Korea 28 1: other). An account keeps per game
 * its bets ("<page>:bets"), its bet models ("<page>:models", records as the app reads them) and its running auto-bet
 * ("<page>:auto"), which bets its model on each period and moves to the model set for a win or a loss; the day's bets
 * and gain go to "g28_bet:<day>" and "g28_gain:<day>" (the download salary). A timer draws as the clock runs; tests
 * move the clock on with nextPeriod.
 */
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class BackendG28 implements Backend.Area {

	private static final String[] PAGES = { "mpc28", "mcrazy28", "mkorea28" };
	/** the ways three digits 0-9 make each sum 0-27 (of 1000) */
	private static final long[] WAYS = { 1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 63, 69, 73, 75, 75, 73, 69, 63, 55, 45, 36,
			28, 21, 15, 10, 6, 3, 1 };
	/** seconds the game clock runs ahead of the real one */
	private static long sAhead;

	/** an account's bets on one period: what it put on each number, and what the draw paid (-1 until drawn) */
	private static class Bet {
		int qi;
		long[] in = new long[28];
		long out = -1;

		long sum() {
			long sum = 0;
			for (long dou : in) {
				sum += dou;
			}
			return sum;
		}
	}

	BackendG28() {
		new java.util.Timer(true).schedule(new java.util.TimerTask() {
			@Override
			public void run() {
				for (String page : PAGES) {
					tick(page);
				}
			}
		}, 1000, 1000);
	}

	/** seconds between two periods, per game page */
	private static int period(String page) {
		return page.equals("mpc28") ? 300 : page.equals("mcrazy28") ? 210 : 90;
	}

	private static long now() {
		return System.currentTimeMillis() / 1000 + sAhead;
	}

	/** the period open now: the one that ends next */
	private static int open(String page) {
		return (int) (now() / period(page)) + 1;
	}

	/** the first period still taking bets */
	private static int minQi(String page) {
		int open = open(page);
		return leftSec(page, open) > 20 ? open : open + 1;
	}

	private static int leftSec(String page, int qi) {
		return (int) ((long) qi * period(page) - now());
	}

	private static String ktime(String page, int qi) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((long) qi * period(page) * 1000));
	}

	/** the three numbers of a period, drawn from its number */
	private static int[] draw(String page, int qi) {
		Random random = new Random(qi * 31L + page.hashCode());
		return new int[] { random.nextInt(10), random.nextInt(10), random.nextInt(10) };
	}

	private static int sumn(String page, int qi) {
		int[] nums = draw(page, qi);
		return nums[0] + nums[1] + nums[2];
	}

	private static double rate(int num) {
		return Math.round(100000.0 / WAYS[num]) / 100.0;
	}

	/** Test hook: moves the game clock on to the start of the next period of a game page, drawing what has closed. */
	public static int nextPeriod(String page) {
		synchronized (Backend.class) {
			sAhead += period(page) - now() % period(page) + 1;
			for (String each : PAGES) {
				tick(each);
			}
			return open(page);
		}
	}

	@Override
	public Map<String, Object> answer(Backend.Call call) throws Exception {
		String page = call.key.substring(0, call.key.indexOf(':'));
		if (!page.equals("mpc28") && !page.equals("mcrazy28") && !page.equals("mkorea28")) {
			return null;
		}
		synchronized (Backend.class) {
			tick(page);
			return answer(call, page, call.key.substring(page.length() + 1));
		}
	}

	private static Map<String, Object> answer(Backend.Call call, String page, String action) {
		int qi = call.intParam("qi");
		switch (action) {
		case "resultList":
			return Backend.ok(Backend.page(results(page, Backend.ACCOUNTS.get(call.intParam("userid"))),
					call.intParam("pageIndex"), call.intParam("pageSize")));
		case "getMinQi":
			return Backend.ok(Backend.rec("qi", minQi(page)));
		case "getQiInfo":
			return qi <= 0 || qi > open(page) + 2 ? Backend.ok() : Backend.ok(qiInfo(page, qi));
		case "getList":
			List<Object> winners = new ArrayList<Object>();
			for (Backend.Account account : Backend.ACCOUNTS.values()) {
				Bet bet = bets(account, page).get(qi);
				if (bet != null && bet.out > 0) {
					winners.add(Backend.rec("id", account.userid, "sumIn", bet.sum(), "sumOut", bet.out, "nickname",
							account.nickname, "vip", account.vip, "svip", account.svip));
				}
			}
			Collections.sort(winners, new Comparator<Object>() {
				@Override
				public int compare(Object a, Object b) {
					return Long.compare(num(b, "sumOut"), num(a, "sumOut"));
				}
			});
			return Backend.ok(Backend.page(winners, call.intParam("pageIndex"), call.intParam("pageSize")));
		case "getMyAutoStatus2":
		case "moshiList":
		case "moshiInfo":
		case "saveMoshi":
		case "delMoshi":
		case "modelInfo":
		case "saveModel":
		case "getMyBet":
		case "insertBet":
		case "getMyList":
		case "getMyIn":
		case "getMyWin":
		case "getMyAuto2":
		case "beginAuto2":
		case "stopAuto2":
			break;
		default:
			return null;
		}
		Backend.Account account = call.account();
		if (account == null) {
			return Backend.lost();
		}
		List<Object> models = models(account, page);
		Map<String, Object> auto = auto(account, page);
		Bet bet = bets(account, page).get(qi);
		switch (action) {
		case "getMyAutoStatus2":
			return Backend.ok(Backend.rec("status", auto != null ? 1 : 0));
		case "moshiList":
			return call.param("pageSize") == null ? Backend.ok(models)
					: Backend.ok(Backend.page(models, call.intParam("pageIndex"), call.intParam("pageSize")));
		case "moshiInfo":
		case "modelInfo":
			Object model = model(models, action.equals("moshiInfo") ? "id" : "modelIndex",
					call.intParam(action.equals("moshiInfo") ? "id" : "modelIndex"));
			return model == null ? Backend.ok() : Backend.ok(model);
		case "saveMoshi":
		case "saveModel":
			return save(call, models, action.equals("saveMoshi"));
		case "delMoshi":
			models.remove(model(models, "id", call.intParam("id")));
			for (Object each : models) {
				for (String to : new String[] { "winto", "lossto" }) {
					if (model(models, "id", num(each, to)) == null) {
						map(each).put(to, 0);
					}
				}
			}
			return Backend.ok();
		case "getMyBet":
			if (bet == null) {
				return Backend.ok();
			}
			Map<String, Object> record = Backend.rec("id", bet.qi, "userid", account.userid, "qi", bet.qi, "sumIn",
					bet.sum(), "sumOut", Math.max(0, bet.out));
			for (int n = 0; n < 28; n++) {
				record.put("n" + n + "In", bet.in[n]);
				record.put("n" + n + "Out", bet.out > 0 && n == sumn(page, qi) ? bet.out : 0);
			}
			return Backend.ok(record);
		case "insertBet":
			long[] in = new long[28];
			String[] douStr = call.param("nStr").split(",");
			for (int n = 0; n < 28 && n < douStr.length; n++) {
				in[n] = Long.parseLong(douStr[n].trim());
			}
			if (qi < minQi(page) || qi > open(page) + 2) {
				return Backend.fail("第" + qi + "期已截止投注");
			}
			return bet(account, page, qi, in) ? Backend.ok() : Backend.fail("你的玩蛋不足");
		case "getMyList":
			List<Object> mine = new ArrayList<Object>();
			for (Bet each : bets(account, page).values()) {
				mine.add(Backend.rec("qi", each.qi, "ktime", ktime(page, each.qi), "sumIn", each.sum(), "sumOut",
						Math.max(0, each.out), "sumn", each.out < 0 ? -1 : sumn(page, each.qi)));
			}
			return Backend.ok(Backend.page(mine, call.intParam("pageIndex"), call.intParam("pageSize")));
		case "getMyIn":
			List<Object> nums = new ArrayList<Object>();
			for (int n = 0; bet != null && n < 28; n++) {
				if (bet.in[n] > 0) {
					nums.add(Backend.rec("num", n, "in", bet.in[n], "out", bet.out > 0 && n == sumn(page, qi) ? bet.out : 0,
							"rate", rate(n)));
				}
			}
			return Backend.ok(nums);
		case "getMyWin":
			return Backend.ok(win(account, page));
		case "getMyAuto2":
			if (auto == null) {
				return Backend.ok();
			}
			Object nowModel = model(models, "id", num(auto, "nowModelId"));
			Object winModel = model(models, "id", num(nowModel, "winto") == 0 ? num(nowModel, "id") : num(nowModel, "winto"));
			Object lossModel = model(models, "id", num(nowModel, "lossto") == 0 ? num(nowModel, "id") : num(nowModel, "lossto"));
			Map<String, Object> running = Backend.rec("modelIndex", num(nowModel, "modelIndex"), "winModelId", num(winModel, "id"),
					"winModelName", winModel == null ? "" : map(winModel).get("modelName"), "lossModelId", num(lossModel, "id"),
					"lossModelName", lossModel == null ? "" : map(lossModel).get("modelName"));
			running.putAll(auto);
			return Backend.ok(running);
		case "beginAuto2":
			if (auto != null) {
				return Backend.fail("自动投注进行中，请先停止自动投注");
			} else if (model(models, "id", call.intParam("beginModelId")) == null) {
				return Backend.fail("请先选择投注模式");
			} else if (call.intParam("qiCount") <= 0) {
				return Backend.fail("请填写正确的期数");
			}
			for (String moshi : call.param("moshiStr").split("\\|")) {
				String[] ids = moshi.split(",");
				Object each = ids.length < 3 ? null : model(models, "id", Integer.parseInt(ids[0].trim()));
				if (each != null) {
					map(each).put("winto", Integer.parseInt(ids[1].trim()));
					map(each).put("lossto", Integer.parseInt(ids[2].trim()));
				}
			}
			int begin = minQi(page);
			account.data.put(page + ":auto", Backend.rec("id", begin, "qiBegin", begin, "qiEnd", begin + call.intParam("qiCount"),
					"beginMoshiId", call.intParam("beginModelId"), "douMin", call.intParam("douMin"), "douMax",
					call.intParam("douMax"), "nowModelId", call.intParam("beginModelId"), "status", 1, "lastQi", 0));
			tick(page);
			return Backend.ok();
		default:
			account.data.remove(page + ":auto");
			return Backend.ok();
		}
	}

	/** saves a bet model: by id (saveMoshi: 0 makes a new one; a name another model has answers new_id -1) or by its index */
	private static Map<String, Object> save(Backend.Call call, List<Object> models, boolean byId) {
		String name = call.param("mName");
		Object model = model(models, byId ? "id" : "modelIndex", call.intParam(byId ? "id" : "mIndex"));
		for (Object each : models) {
			if (byId && each != model && name.equals(map(each).get("modelName"))) {
				return Backend.ok(Backend.rec("new_id", -1));
			}
		}
		if (model == null) {
			int id = 1;
			for (Object each : models) {
				id = (int) Math.max(id, num(each, "id") + 1);
			}
			model = Backend.rec("id", id, "modelIndex", byId ? id : call.intParam("mIndex"), "winto", 0, "lossto", 0);
			models.add(model);
		}
		map(model).put("modelName", name);
		String[] douStr = call.param("nStr").split(",");
		for (int n = 0; n < 28; n++) {
			map(model).put("n" + n, n < douStr.length ? Long.parseLong(douStr[n].trim()) : 0L);
		}
		return Backend.ok(Backend.rec("new_id", num(model, "id")));
	}

	/** places a bet: lowers the wandan, counts it in the day's bets; false, and nothing changes, when short or empty */
	private static boolean bet(Backend.Account account, String page, int qi, long[] in) {
		Bet bet = new Bet();
		bet.in = in;
		long sum = bet.sum();
		for (long dou : in) {
			if (dou < 0) {
				return false;
			}
		}
		if (sum <= 0 || account.wandan < sum) {
			return false;
		}
		account.wandan -= sum;
		count(account, "g28_bet", sum);
		count(account, "g28_gain", -sum);
		TreeMap<Integer, Bet> bets = bets(account, page);
		if (bets.containsKey(qi)) {
			for (int n = 0; n < 28; n++) {
				bets.get(qi).in[n] += in[n];
			}
		} else {
			bet.qi = qi;
			bets.put(qi, bet);
		}
		return true;
	}

	/** draws the closed periods (paying their bets, moving auto-bets to their next model), then lets auto-bets bet */
	private static void tick(String page) {
		synchronized (Backend.class) {
			int open = open(page);
			for (Backend.Account account : Backend.ACCOUNTS.values()) {
				Map<String, Object> auto = auto(account, page);
				for (Bet bet : bets(account, page).descendingMap().values()) {
					if (bet.qi < open && bet.out < 0) {
						bet.out = bet.in[sumn(page, bet.qi)] * 1000 / WAYS[sumn(page, bet.qi)];
						account.wandan += bet.out;
						count(account, "g28_gain", bet.out);
						if (bet.out > 0) {
							BackendMy.income(account, "wd", page.equals("mpc28") ? 6 : page.equals("mcrazy28") ? 7 : 1, bet.out,
									"第" + bet.qi + "期中奖", "投注" + bet.sum(), null);
						}
						if (auto != null && num(auto, "lastQi") == bet.qi) {
							Object nowModel = model(models(account, page), "id", num(auto, "nowModelId"));
							long next = num(nowModel, bet.out > bet.sum() ? "winto" : "lossto");
							if (next != 0) {
								auto.put("nowModelId", (int) next);
							}
						}
					}
				}
				if (auto != null && leftSec(page, open) > 20 && open > num(auto, "lastQi") && open >= num(auto, "qiBegin")) {
					Object model = model(models(account, page), "id", num(auto, "nowModelId"));
					long[] in = new long[28];
					for (int n = 0; n < 28; n++) {
						in[n] = num(model, "n" + n);
					}
					long min = num(auto, "douMin"), max = num(auto, "douMax");
					if (open >= num(auto, "qiEnd") || model == null || (min > 0 && account.wandan < min)
							|| (max > 0 && account.wandan > max) || !bet(account, page, open, in)) {
						account.data.remove(page + ":auto");
					} else {
						auto.put("lastQi", open);
					}
				}
			}
		}
	}

	/** the account's bet models of a game */
	@SuppressWarnings("unchecked")
	static List<Object> models(Backend.Account account, String page) {
		Object models = account.data.get(page + ":models");
		if (models == null) {
			models = new ArrayList<Object>();
			account.data.put(page + ":models", models);
		}
		return (List<Object>) models;
	}

	/** the account's bets of a game, by period, newest first */
	@SuppressWarnings("unchecked")
	private static TreeMap<Integer, Bet> bets(Backend.Account account, String page) {
		Object bets = account == null ? null : account.data.get(page + ":bets");
		if (bets == null) {
			bets = new TreeMap<Integer, Bet>(Collections.reverseOrder());
			if (account != null) {
				account.data.put(page + ":bets", bets);
			}
		}
		return (TreeMap<Integer, Bet>) bets;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> auto(Backend.Account account, String page) {
		return (Map<String, Object>) account.data.get(page + ":auto");
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object record) {
		return (Map<String, Object>) record;
	}

	/** a number of a record, 0 when it has none */
	private static long num(Object record, String name) {
		Object value = record == null ? null : map(record).get(name);
		return value == null ? 0 : ((Number) value).longValue();
	}

	private static Object model(List<Object> models, String name, long value) {
		for (Object model : models) {
			if (num(model, name) == value) {
				return model;
			}
		}
		return null;
	}

	private static void count(Backend.Account account, String what, long add) {
		String key = what + ":" + Backend.day();
		Object old = account.data.get(key);
		account.data.put(key, (old == null ? 0 : ((Number) old).longValue()) + add);
	}

	/** the periods, newest first: the next two, the open one, then the last 200 closed ones with their result */
	private static List<Object> results(String page, Backend.Account account) {
		int open = open(page);
		TreeMap<Integer, Bet> bets = bets(account, page);
		List<Object> periods = new ArrayList<Object>();
		for (int qi = open + 2; qi > open - 200; qi--) {
			Bet bet = bets.get(qi);
			periods.add(Backend.rec("qi", qi, "ktime", ktime(page, qi), "leftSec", leftSec(page, qi), "myIn",
					String.valueOf(bet == null ? 0 : bet.sum()), "myOut", String.valueOf(bet == null ? 0 : Math.max(0, bet.out)),
					"sumn", qi < open ? String.valueOf(sumn(page, qi)) : ""));
		}
		return periods;
	}

	/** a period: its draw once closed, the bets on it of all accounts, the odds */
	private static Map<String, Object> qiInfo(String page, int qi) {
		boolean drawn = qi < open(page);
		int[] nums = draw(page, qi);
		long[] pool = new long[28];
		long total = 0;
		int users = 0, winners = 0;
		for (Backend.Account account : Backend.ACCOUNTS.values()) {
			Bet bet = bets(account, page).get(qi);
			if (bet != null) {
				users++;
				winners += bet.out > 0 ? 1 : 0;
				total += bet.sum();
				for (int n = 0; n < 28; n++) {
					pool[n] += bet.in[n];
				}
			}
		}
		Map<String, Object> info = Backend.rec("qi", qi, "ktime", ktime(page, qi), "leftSec", leftSec(page, qi), "num1",
				drawn ? "" + nums[0] : "", "num2", drawn ? "" + nums[1] : "", "num3", drawn ? "" + nums[2] : "", "sumn",
				drawn ? "" + sumn(page, qi) : "", "betTotal", total, "userCount", users, "succCount", winners);
		for (int n = 0; n < 28; n++) {
			info.put("n" + n + (n % 10 == 0 ? "bet" : "Bet"), pool[n]);
			info.put("n" + n + "rate", rate(n));
		}
		return info;
	}

	/** the account's drawn bets and winnings of today, this week and this month */
	private static Map<String, Object> win(Backend.Account account, String page) {
		Map<String, Object> win = Backend.rec("userid", account.userid);
		String[][] spans = { { "day", "yyyy-MM-dd" }, { "week", "YYYY-ww" }, { "month", "yyyy-MM" } };
		for (String[] span : spans) {
			SimpleDateFormat format = new SimpleDateFormat(span[1]);
			String current = format.format(new Date(now() * 1000));
			long in = 0, out = 0;
			for (Bet bet : bets(account, page).values()) {
				if (bet.out >= 0 && format.format(new Date((long) bet.qi * period(page) * 1000)).equals(current)) {
					in += bet.sum();
					out += bet.out;
				}
			}
			win.put(span[0] + "in", in);
			win.put(span[0] + "out", out);
		}
		return win;
	}
}
