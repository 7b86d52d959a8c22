/*
 * Part of the stand-in server (StubServer): the app's backend, http://api.appserver.example/mobile/<page>.aspx.
 * Every app request is a form POST with `req`, `action` and the fields AnRequestBase adds (`userid`, `acc_sign`, ...).
 * The answer is {"Message":"ok","Records":[...]} computed from the request and the in-memory state (accounts and what
 * each area keeps); a refusal puts the reason in Message ("8003" when the session is not valid).
 * Each area of the app has its class (BackendStart, BackendMy, ...) answering its own actions; an unknown page or
 * action answers Message "error" and is logged to stderr.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class Backend implements StubServer.Site {

	/** An area of the backend: answers the actions it knows (else null). */
	public interface Area {
		Map<String, Object> answer(Call call) throws Exception;
	}

	/** the areas, each answering its own actions */
	private static final Area[] AREAS = {
			new BackendStart(),
			new BackendMy(),
			new BackendEarn(),
			new BackendExchange(),
			new BackendG28(),
			new BackendGame(),
			new BackendMore(),
	};

	public static class Account {
		public int userid;
		public String sign;
		public String utdid;
		public String username;
		public String password;
		public String nickname;
		public String photo = "";
		public String phone = "";
		public int vip;
		public int svip;
		public long xiandan;
		public long wandan;
		public int inviterid;
		/** xiandan earned on the day `today` (yyyy-MM-dd) */
		public long todayXiandan;
		public String today = "";
		/** xiandan earned in all */
		public long earned;
		/** the day the account was made (yyyy-MM-dd) */
		public String joined = day();
		/** everything else an area keeps for the account */
		public Map<String, Object> data = new ConcurrentHashMap<String, Object>();
	}

	/** Raises the account's xiandan (earning), counting it in today's income and in all it earned. */
	public static synchronized void earn(Account account, long xiandan) {
		String day = day();
		if (!day.equals(account.today)) {
			account.today = day;
			account.todayXiandan = 0;
		}
		account.xiandan += xiandan;
		account.todayXiandan += xiandan;
		account.earned += xiandan;
	}

	/** today, as yyyy-MM-dd */
	public static String day() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
	}

	/** Lowers the account's xiandan (spending); false, and nothing changes, when the balance is short. */
	public static synchronized boolean spend(Account account, long xiandan) {
		if (xiandan < 0 || account.xiandan < xiandan) {
			return false;
		}
		account.xiandan -= xiandan;
		return true;
	}

	/** One request to the backend. */
	public static class Call {
		public StubServer.Request request;
		/** page without ".aspx", lower case, and the action: e.g. "mcomm:config" */
		public String key;

		public String param(String name) {
			return request.param(name);
		}

		public int intParam(String name) {
			return request.intParam(name, 0);
		}

		/** the account the request was made for, or null when the session is not valid */
		public Account account() {
			Account account = ACCOUNTS.get(intParam("userid"));
			return account != null && account.sign.equals(param("acc_sign")) ? account : null;
		}
	}

	public static final Map<Integer, Account> ACCOUNTS = new ConcurrentHashMap<Integer, Account>();
	private static final AtomicInteger NEXT_USERID = new AtomicInteger(100001);
	private static final Gson GSON = new Gson();

	public static void register() {
		StubServer.register(new Backend(), "api.appserver.example", "static.host.example");
	}

	public static synchronized Account newAccount() {
		Account account = new Account();
		account.userid = NEXT_USERID.getAndIncrement();
		account.sign = java.util.UUID.randomUUID().toString().replace("-", "");
		account.nickname = "用户" + account.userid;
		ACCOUNTS.put(account.userid, account);
		return account;
	}

	@Override
	public StubServer.Response handle(StubServer.Request request) throws Exception {
		if (request.path.startsWith("/download/")) {
			return BackendStart.download(request);
		}
		if (request.path.startsWith("/upload/")) {
			byte[] image = BackendMy.UPLOADS.get("http://api.appserver.example" + request.path);
			return image == null ? StubServer.Response.notFound(request) : new StubServer.Response(200, "image/jpeg", image);
		}
		Call call = new Call();
		call.request = request;
		String page = request.path.substring(request.path.lastIndexOf('/') + 1).toLowerCase().replace(".aspx", "");
		call.key = page + ":" + request.param("action");
		Map<String, Object> answer = null;
		for (Area area : AREAS) {
			answer = area.answer(call);
			if (answer != null) {
				break;
			}
		}
		if (answer == null) {
			System.err.println("backend stand-in: unknown action " + call.key + " " + request.form);
			answer = fail("error");
		}
		return StubServer.Response.json(GSON.toJson(answer));
	}

	/** {"Message":"ok","Records":records} */
	public static Map<String, Object> ok(List<?> records) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("Message", "ok");
		answer.put("Records", records);
		return answer;
	}

	public static Map<String, Object> ok(Object... records) {
		return ok(new ArrayList<Object>(Arrays.asList(records)));
	}

	public static Map<String, Object> fail(String message) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("Message", message);
		answer.put("Records", new ArrayList<Object>());
		return answer;
	}

	/** the answer for a request whose session is not valid */
	public static Map<String, Object> lost() {
		return fail("8003");
	}

	/** a record from name/value pairs */
	public static Map<String, Object> rec(Object... pairs) {
		Map<String, Object> record = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			record.put((String) pairs[i], pairs[i + 1]);
		}
		return record;
	}

	/** one page of a list: pages counted from 1, as the app sends them */
	public static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
		int from = Math.max(0, (pageIndex - 1) * pageSize);
		return pageSize <= 0 || from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + pageSize)));
	}

	/** the backend's section of data.json */
	public static JsonObject data() {
		return Data.section("backend");
	}

	public static List<Object> list(String name) {
		return GSON.fromJson(data().get(name), List.class);
	}
}
