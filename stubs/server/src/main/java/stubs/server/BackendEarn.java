/*
 * Part of the stand-in server (StubServer): the backend's actions of one area of the app (see Backend).
 * Earn hub list, experience tasks (lists, check, download report), articles to share, wall tips, and the
 * G28 "salary" of yesterday (sign28check / sign28sign).
 * Offer walls (list, device binding), trial play reports, daily sign-in, banners, newcomer tasks, invite texts
 * and pictures, students by level and their commission, shared articles. What the area earns raises the balance,
 * and the inviters up the chain get their level's share of it (data.json "recom_rates", percent).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.Backend.Account;

public class BackendEarn implements Backend.Area {

	/** seconds a trial app must be played before its reward (data.json "exp_seconds"); tests may replace it */
	public static int expSeconds = -1;
	/** per device and task ("utdid:adid"), the first user who took the task there */
	private static final Map<String, Integer> TAKEN = new ConcurrentHashMap<String, Integer>();
	/** per device and wall ("utdid:adid"), the account that entered the wall there first */
	private static final Map<String, Integer> WALL_BOUND = new ConcurrentHashMap<String, Integer>();
	/** trial play records by id: {userid, adid, last} */
	private static final List<long[]> PLAYS = new ArrayList<long[]>();

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> answer(Backend.Call call) throws Exception {
		switch (call.key) {
		case "earn:wall_list":
			return Backend.ok(Backend.page(Backend.list("walls"), call.intParam("pageIndex"), call.intParam("pageSize")));
		case "sys:homebanner":
			return Backend.ok(Backend.list("banners"));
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
		case "earn:check_wall":
		case "earn:bind_wall_utdid":
		case "earn:app_flush":
		case "earn:app_last":
		case "earn:share_finish":
		case "sign:sign_config":
		case "sign:sign_do_new":
		case "sign:sign_list2":
		case "sign:sign_today":
		case "newtask:newtasklist":
		case "experience:newtaskworddo":
		case "mcomm:get_share":
		case "my:recom_share_img":
		case "my:erweima":
		case "my:recomgather":
		case "my:recomsum1":
		case "my:myrecom2":
		case "invitefriend:summoney":
		case "invitefriend:invitefriend":
		case "invitefriend:recom_share_img":
		case "invitefriend:broadcast":
		case "invitefriend:broadcastyzyx":
		case "read:myreadlist":
		case "read:addread":
			break;
		default:
			return null;
		}
		Account account = call.account();
		if (account == null) {
			return Backend.lost();
		}
		String device = call.param("utdid") + ":" + call.intParam("adid");
		int levels = Backend.list("recom_rates").size();
		switch (call.key) {
		case "earn:check_wall":
			Integer bound = WALL_BOUND.get(device);
			return bound == null || bound == account.userid ? Backend.ok() : fail("binded", Backend.rec("userid", bound));
		case "earn:bind_wall_utdid":
			WALL_BOUND.putIfAbsent(device, account.userid);
			return Backend.ok();
		case "earn:app_flush":
			account.data.put("app_flush:" + call.intParam("adid"), call.param("tag"));
			return Backend.ok();
		case "earn:app_last":
			return play(account, call);
		case "earn:share_finish":
			add(account, "share_finish", 1);
			account.data.put("share_url", call.param("targetUrl"));
			return Backend.ok();
		case "sign:sign_config":
			return Backend.ok(Backend.list("sign_config"));
		case "sign:sign_do_new":
			return sign(account);
		case "sign:sign_list2":
			return signList(account, call.intParam("monthAdd"));
		case "sign:sign_today":
			return account.data.containsKey("sign:" + Backend.day()) ? Backend.ok(Backend.rec("userid", account.userid)) : Backend.ok();
		case "newtask:newtasklist":
			List<Object> tasks = Backend.list("newtask");
			for (Object task : tasks) {
				Map<String, Object> entity = (Map<String, Object>) task;
				if ("bindPhone".equals(entity.get("detail")) && !account.phone.isEmpty()) {
					newTaskDone(account, entity);
				}
				entity.put("staus", account.data.containsKey("newtask:" + ((Number) entity.get("adid")).intValue()) ? 1 : 0);
			}
			return Backend.ok(tasks);
		case "experience:newtaskworddo":
			for (Object task : Backend.list("newtask")) {
				Map<String, Object> entity = (Map<String, Object>) task;
				if (((Number) entity.get("adid")).intValue() == call.intParam("adid") && !"bindPhone".equals(entity.get("detail"))) {
					return newTaskDone(account, entity) ? Backend.ok() : Backend.fail("任务已完成");
				}
			}
			return Backend.fail("任务不存在");
		case "mcomm:get_share":
			List<Object> shares = Backend.list("share");
			for (Object share : shares) {
				((Map<String, Object>) share).put("url", mine(account, ((Map<String, Object>) share).get("url")));
			}
			return Backend.ok(shares);
		case "my:recom_share_img":
			return Backend.ok(Backend.rec("recomimg", mine(account, Backend.data().get("share_img").getAsString())));
		case "invitefriend:recom_share_img":
			List<Object> images = Backend.list("share_imgs");
			for (Object image : images) {
				((Map<String, Object>) image).put("recomimg", mine(account, ((Map<String, Object>) image).get("recomimg")));
			}
			return Backend.ok(images);
		case "invitefriend:broadcast":
		case "invitefriend:broadcastyzyx":
			List<Object> links = new ArrayList<Object>();
			for (Object comment : Backend.list(call.key.endsWith("yzyx") ? "copy_links_game" : "copy_links")) {
				links.add(Backend.rec("comment", mine(account, comment)));
			}
			return Backend.ok(links);
		case "my:erweima":
			return Backend.ok(Backend.rec("erweima", mine(account, Backend.data().get("erweima").getAsString())));
		case "invitefriend:summoney":
			return Backend.ok(Backend.rec("num", commission(account) / 10000f));
		case "invitefriend:invitefriend":
			List<Object> grades = new ArrayList<Object>();
			for (int level = 1; level <= levels; level++) {
				grades.add(Backend.rec("rn", level, "num", Backend.list("recom_rates").get(level - 1), "recomuser", students(account, level, level).size()));
			}
			return Backend.ok(grades);
		case "my:recomgather":
			List<Account> team = students(account, 1, levels);
			return Backend.ok(Backend.rec("recom1num", students(account, 1, 1).size(), "recomallnum", team.size(),
					"recomincome", commission(account, team) / 10000f));
		case "my:recomsum1":
			List<Object> sums = new ArrayList<Object>();
			for (int level = 1; level <= levels; level++) {
				List<Account> students = students(account, level, level);
				sums.add(Backend.rec("recomtype", "recomuser" + level, "recomusernum", students.size(), "recomnum", commission(account, students)));
			}
			return Backend.ok(Backend.page(sums, call.intParam("pageindex"), call.intParam("pagesize")));
		case "my:myrecom2":
			List<Object> rows = new ArrayList<Object>();
			for (Account student : students(account, call.intParam("grade"), call.intParam("grade"))) {
				Account inviter = Backend.ACCOUNTS.get(student.inviterid);
				rows.add(Backend.rec("userid", student.userid, "nickname", student.nickname, "photo", student.photo,
						"num", get(account, "recom:" + student.userid) / 10000f, "createtime", student.joined, "recomuser", inviter.nickname));
			}
			return Backend.ok(Backend.page(rows, call.intParam("pageindex"), call.intParam("pagesize")));
		case "read:addread":
			Map<String, Object> article = article(call.intParam("id"));
			if (article == null) {
				return Backend.fail("文章不存在");
			}
			if (get(account, "read:" + call.intParam("id")) == 0) {
				long reward = Backend.data().get("read_reward").getAsLong();
				earn(account, reward, 1, "分享文章");
				add(account, "read_money:" + call.intParam("id"), reward);
			}
			add(account, "read:" + call.intParam("id"), 1);
			return Backend.ok();
		case "read:myreadlist":
			List<Object> read = new ArrayList<Object>();
			for (Object item : Backend.list("read")) {
				Map<String, Object> entity = (Map<String, Object>) item;
				int id = ((Number) entity.get("id")).intValue();
				if (get(account, "read:" + id) > 0) {
					entity.put("readtime", get(account, "read:" + id));
					entity.put("getmoney", String.valueOf(get(account, "read_money:" + id) / 10000f));
					entity.put("status", 3);
					read.add(entity);
				}
			}
			return Backend.ok(Backend.page(read, call.intParam("pageindex"), call.intParam("pagesize")));
		case "earn:check_exp":
			Integer first = TAKEN.putIfAbsent(call.param("utdid") + ":" + call.intParam("adid"), account.userid);
			boolean again = call.intParam("installed") == 1 || (first != null && first != account.userid);
			return Backend.ok(Backend.rec("res", again ? 1 : 0, "install_userid", first == null ? account.userid : first));
		case "earn:app_downloaded":
			account.data.put("app_downloaded:" + call.intParam("advid"), System.currentTimeMillis());
			return Backend.ok();
		case "sign:sign28check":
			return Backend.ok(salary(account));
		case "sign:sign28sign":
			synchronized (account) {
				long all = ((Number) salary(account).get("all")).longValue();
				if (Backend.day().equals(account.data.get("salary_day"))) {
					return Backend.fail("今天已经领过工资了");
				} else if (all <= 0) {
					return Backend.fail("昨天没有可领取的工资");
				}
				account.data.put("salary_day", Backend.day());
				account.wandan += all;
				BackendMy.income(account, "wd", 1, all, "下载工资", "", null);
				return Backend.ok();
			}
		default:
			return null;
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

	/** What the earn area pays an account (listed in its income of that type: 1 task, 3 sign-in): its balance rises,
	 * and each inviter up the chain gets its level's share (listed as a student's income). */
	public static void earn(Account account, long xiandan, int type, String title) {
		Backend.earn(account, xiandan);
		BackendMy.income(account, "xd", type, xiandan, title, "", null);
		Account student = account;
		for (Object rate : Backend.list("recom_rates")) {
			Account master = Backend.ACCOUNTS.get(student.inviterid);
			if (master == null) {
				break;
			}
			long share = xiandan * ((Number) rate).longValue() / 100;
			Backend.earn(master, share);
			BackendMy.income(master, "xd", 2, share, "徒弟提成", title, account);
			add(master, "recom:" + account.userid, share);
			student = master;
		}
	}

	private static Map<String, Object> fail(String message, Object record) {
		Map<String, Object> answer = Backend.ok(record);
		answer.put("Message", message);
		return answer;
	}

	private static long get(Account account, String key) {
		Object value = account.data.get(key);
		return value == null ? 0 : ((Number) value).longValue();
	}

	private static synchronized void add(Account account, String key, long value) {
		account.data.put(key, get(account, key) + value);
	}

	/** a text of the data with the account's id put in */
	private static String mine(Account account, Object text) {
		return String.valueOf(text).replace("{userid}", String.valueOf(account.userid));
	}

	/** the students of the account from one level down to another (1: the ones it invited) */
	private static List<Account> students(Account account, int from, int to) {
		List<Account> found = new ArrayList<Account>();
		for (Account student : Backend.ACCOUNTS.values()) {
			Account master = student;
			for (int level = 1; level <= to && master != null; level++) {
				master = Backend.ACCOUNTS.get(master.inviterid);
				if (master == account && level >= from) {
					found.add(student);
				}
			}
		}
		return found;
	}

	/** the commission the account has from all its students, in xiandan */
	static long commission(Account account) {
		return commission(account, students(account, 1, Backend.list("recom_rates").size()));
	}

	/** the commission the account has from these students, in xiandan */
	private static long commission(Account account, List<Account> students) {
		long sum = 0;
		for (Account student : students) {
			sum += get(account, "recom:" + student.userid);
		}
		return sum;
	}

	private static synchronized boolean newTaskDone(Account account, Map<String, Object> task) {
		if (account.data.putIfAbsent("newtask:" + ((Number) task.get("adid")).intValue(), 1) != null) {
			return false;
		}
		earn(account, ((Number) task.get("rewardall")).longValue(), 1, (String) task.get("title"));
		return true;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> article(int id) {
		for (Object item : Backend.list("read")) {
			if (((Number) ((Map<String, Object>) item).get("id")).intValue() == id) {
				return (Map<String, Object>) item;
			}
		}
		return null;
	}

	/**
	 * a trial app's play time, reported every 10 s while it is in front; its reward once it has run long enough,
	 * unless another account took the task on this device first
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> play(Account account, Backend.Call call) {
		int adid = call.intParam("adid");
		long[] play;
		synchronized (PLAYS) {
			int id = call.intParam("id");
			if (id <= 0 || id > PLAYS.size() || PLAYS.get(id - 1)[0] != account.userid) {
				PLAYS.add(new long[] { account.userid, adid, 0 });
				id = PLAYS.size();
			}
			play = PLAYS.get(id - 1);
			play[2] = Math.max(play[2], call.intParam("last"));
		}
		if (expSeconds < 0) {
			expSeconds = Backend.data().get("exp_seconds").getAsInt();
		}
		Integer taker = TAKEN.get(call.param("utdid") + ":" + adid);
		if (play[2] >= expSeconds && call.intParam("installflag") == 1 && (taker == null || taker == account.userid)) {
			List<Object> tasks = Backend.list("exp");
			tasks.addAll(Backend.list("exp_deep"));
			for (Object task : tasks) {
				Map<String, Object> entity = (Map<String, Object>) task;
				if (((Number) entity.get("adid")).intValue() == adid && account.data.putIfAbsent("exp_done:" + adid, 1) == null) {
					earn(account, ((Number) entity.get("rewardall")).longValue(), 1, (String) entity.get("title"));
				}
			}
		}
		return Backend.ok(Backend.rec("id", PLAYS.indexOf(play) + 1));
	}

	/** signs the account in for today: the fixed xiandan, plus the floating share of its xiandan and wandan */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> sign(Account account) {
		Map<String, Object> config = (Map<String, Object>) Backend.list("sign_config").get(0);
		long fixed = Long.parseLong((String) config.get("xiandanguding"));
		synchronized (account) {
			if (account.data.containsKey("sign:" + Backend.day())) {
				return Backend.fail("今天已经签到过了");
			}
			long xiandan = (long) (account.xiandan * Double.parseDouble((String) config.get("xiandanfudong")));
			long wandan = (long) (account.wandan * Double.parseDouble((String) config.get("wandanfudong")));
			account.data.put("sign:" + Backend.day(), fixed + xiandan);
			earn(account, fixed + xiandan, 3, "每日签到");
			account.wandan += wandan;
			BackendMy.income(account, "wd", 1, wandan, "每日签到", "", null);
			return Backend.ok(Backend.rec("xiandanguding", "" + fixed, "xiandanfudong", "" + xiandan, "wandanfudong", "" + wandan));
		}
	}

	/** the days of a month (0 this month) with what each sign-in got; "OK" as the calendar's reader expects */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> signList(Account account, int monthAdd) {
		long fixed = Long.parseLong((String) ((Map<String, Object>) Backend.list("sign_config").get(0)).get("xiandanguding"));
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, monthAdd);
		day.set(Calendar.DAY_OF_MONTH, 1);
		String today = Backend.day();
		int month = day.get(Calendar.MONTH);
		List<Object> days = new ArrayList<Object>();
		for (; day.get(Calendar.MONTH) == month; day.add(Calendar.DAY_OF_MONTH, 1)) {
			String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
			Object got = account.data.get("sign:" + date);
			days.add(Backend.rec("day", day.get(Calendar.DAY_OF_MONTH), "weekday", day.get(Calendar.DAY_OF_WEEK),
					"reward0", got == null ? 0 : got, "addday", got == null ? 0 : 1, "exceedday", date.compareTo(today) < 0 ? 1 : 0,
					"beginReward", fixed, "addReward", 0, "maxReward", fixed, "isEmpty", 0));
		}
		Map<String, Object> answer = Backend.ok(days);
		answer.put("Message", "OK");
		return answer;
	}
}
