/*
 * Part of the stand-in server (StubServer): the backend's actions of the G28 games (see Backend), one page per game
 * (mpc28, mcrazy28, mkorea28). Periods follow the clock (one every PERIOD seconds of the game), each closed period's
 * three numbers drawn from its number; an account keeps per game its bet models ("<page>:models", records as the app
 * reads them) and its running auto-bet ("<page>:auto").
 */
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

class BackendG28 implements Backend.Area {

	/** seconds between two periods, per game page */
	private static int period(String page) {
		return page.equals("mpc28") ? 300 : page.equals("mcrazy28") ? 210 : 90;
	}

	@Override
	public Map<String, Object> answer(Backend.Call call) throws Exception {
		String page = call.key.substring(0, call.key.indexOf(':'));
		if (!page.equals("mpc28") && !page.equals("mcrazy28") && !page.equals("mkorea28")) {
			return null;
		}
		switch (call.key.substring(page.length() + 1)) {
		case "resultList":
			return Backend.ok(Backend.page(results(page), call.intParam("pageIndex"), call.intParam("pageSize")));
		case "getMyAutoStatus2":
		case "moshiList":
			break;
		default:
			return null;
		}
		Backend.Account account = call.account();
		if (account == null) {
			return Backend.lost();
		}
		if (call.key.endsWith(":getMyAutoStatus2")) {
			return Backend.ok(Backend.rec("status", account.data.containsKey(page + ":auto") ? 1 : 0));
		}
		List<Object> models = models(account, page);
		return call.param("pageSize") == null ? Backend.ok(models)
				: Backend.ok(Backend.page(models, call.intParam("pageIndex"), call.intParam("pageSize")));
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

	/** the periods, newest first: the next two, the open one, then the last 200 closed ones with their result */
	private static List<Object> results(String page) {
		int seconds = period(page);
		long now = System.currentTimeMillis() / 1000;
		int open = (int) (now / seconds) + 1;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<Object> periods = new ArrayList<Object>();
		for (int qi = open + 2; qi > open - 200; qi--) {
			long close = (long) qi * seconds;
			String sumn = "";
			if (qi < open) {
				Random random = new Random(qi * 31L + page.hashCode());
				sumn = String.valueOf(random.nextInt(10) + random.nextInt(10) + random.nextInt(10));
			}
			periods.add(Backend.rec("qi", qi, "ktime", format.format(new Date(close * 1000)), "leftSec", (int) (close - now),
					"myIn", "0", "myOut", "0", "sumn", sumn));
		}
		return periods;
	}
}
