/*
 * Part of the stand-in server (StubServer): the backend's actions of one area of the app (see Backend).
 * Earn hub list, experience tasks (lists, check, download report), articles to share, wall tips, and the
 * G28 "salary" of yesterday (sign28check / sign28sign).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class BackendEarn implements Backend.Area {

	/** per device and task ("utdid:adid"), the first user who took the task there */
	private static final Map<String, Integer> TAKEN = new ConcurrentHashMap<String, Integer>();

	@Override
	public Map<String, Object> answer(Backend.Call call) throws Exception {
		switch (call.key) {
		case "earn:ad_list_new":
			return Backend.ok(Backend.list("earn_v2"));
		case "earn:exp_list":
			return Backend.ok(Backend.page(Backend.list("exp"), call.intParam("pageIndex"), call.intParam("pageSize")));
		case "earn:ad_list_deep":
			return Backend.ok(Backend.page(Backend.list("exp_deep"), call.intParam("pageIndex"), call.intParam("pageSize")));
		case "read:readlist":
			return Backend.ok(Backend.page(Backend.list("read"), call.intParam("pageIndex"), call.intParam("pageSize")));
		case "mcomm:get_wall_have_more_tip":
			List<Object> tips = new ArrayList<Object>();
			for (Object tip : Backend.list("wall_more_tip")) {
				if (((Number) ((Map<?, ?>) tip).get("adid")).intValue() == call.intParam("adid")) {
					tips.add(tip);
				}
			}
			return Backend.ok(tips);
		case "earn:check_exp":
		case "earn:app_downloaded":
		case "sign:sign28check":
		case "sign:sign28sign":
			break;
		default:
			return null;
		}
		Backend.Account account = call.account();
		if (account == null) {
			return Backend.lost();
		}
		switch (call.key) {
		case "earn:check_exp":
			Integer first = TAKEN.putIfAbsent(call.param("utdid") + ":" + call.intParam("adid"), account.userid);
			boolean again = call.intParam("installed") == 1 || (first != null && first != account.userid);
			return Backend.ok(Backend.rec("res", again ? 1 : 0, "install_userid", first == null ? account.userid : first));
		case "earn:app_downloaded":
			account.data.put("app_downloaded:" + call.intParam("advid"), System.currentTimeMillis());
			return Backend.ok();
		case "sign:sign28check":
			return Backend.ok(salary(account));
		default:
			synchronized (account) {
				long all = ((Number) salary(account).get("all")).longValue();
				if (Backend.day().equals(account.data.get("salary_day"))) {
					return Backend.fail("今天已经领过工资了");
				} else if (all <= 0) {
					return Backend.fail("昨天没有可领取的工资");
				}
				account.data.put("salary_day", Backend.day());
				account.wandan += all;
				return Backend.ok();
			}
		}
	}

	/** yesterday's G28 bets or gain of an account, as kept in its data ("g28_bet:<day>", "g28_gain:<day>") */
	private static long yesterday(Backend.Account account, String what) {
		String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
		Object value = account.data.get(what + ":" + day);
		return value == null ? 0 : ((Number) value).longValue();
	}

	/** the salary: 10% of yesterday's gain, 1/100 of yesterday's bets, 1/100 of the students' bets */
	private static Map<String, Object> salary(Backend.Account account) {
		long gain = Math.max(0, yesterday(account, "g28_gain")), bet = yesterday(account, "g28_bet"), friends = 0;
		for (Backend.Account student : Backend.ACCOUNTS.values()) {
			if (student.inviterid == account.userid) {
				friends += yesterday(student, "g28_bet");
			}
		}
		return Backend.rec("yesterdaygain", gain, "yesterdayrate", 10, "result1", gain / 10, "yestertoupay", bet,
				"yestertoupaychushu", 100, "result2", bet / 100, "friendpay", friends, "all", gain / 10 + bet / 100 + friends / 100);
	}
}
