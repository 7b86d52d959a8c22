/*
 * Part of the stand-in server (StubServer): the backend's actions of the start chain (see Backend): config and
 * version, device and account login, the account's figures, device/channel/client-id binding, top alerts, the
 * screen traces (static.host.example/AppAction.aspx, trace_add), the newcomer red packet (once per account: its
 * inviter, else the operator, gives it; opening it earns its amount) and the offered version's package.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonObject;

import stubs.server.Backend.Account;

public class BackendStart implements Backend.Area {

	/** the version the backend offers (data.json "version"); tests may replace it */
	public static Map<String, Object> version;
	/** the screens shown and buttons tapped, as each device reports them */
	public static final List<String> CLICKS = new java.util.concurrent.CopyOnWriteArrayList<String>();
	/** top alerts not yet shown, per user id */
	public static final Map<Integer, List<Map<String, Object>>> TOP_ALERTS = new java.util.concurrent.ConcurrentHashMap<Integer, List<Map<String, Object>>>();

	@Override
	public Map<String, Object> answer(Backend.Call call) throws Exception {
		switch (call.key) {
		case "mcomm:config":
			return Backend.ok(Backend.list("config"));
		case "mcomm:version":
			return Backend.ok(version());
		case "loginbydevice:loginbydevice":
			return loginByDevice(call);
		case "mcomm:login":
			return login(call);
		case "appaction:appclick":
			CLICKS.add(call.param("actionname"));
			return Backend.ok();
		}
		Account account = call.account();
		switch (call.key) {
		case "acc:acc":
		case "mcomm:my":
		case "mcomm:set_device_info":
		case "mcomm:set_channel":
		case "mcomm:set_clientid":
		case "mcomm:apk_request":
		case "mcomm:get_my_top_alert":
		case "mcomm:set_top_alert_read":
		case "earn:exp_recom":
		case "my:delaylogin":
		case "my:recomdid":
		case "my:hongbaogive":
		case "my:newuserhongbao":
		case "mcomm:trace_add":
			if (account == null) {
				return Backend.lost();
			}
			break;
		default:
			return null;
		}
		switch (call.key) {
		case "acc:acc":
			return Backend.ok(Backend.rec("userid", account.userid, "xiandan", account.xiandan, "wandan", account.wandan,
					"vip", account.vip, "svip", account.svip, "todayXiandan", todayXiandan(account),
					"todayStudent", students(account, true), "recomnum", students(account, false),
					"newtaskflag", newTasksDone(account) ? 1 : 0, "newtask_finish_alerted", account.data.containsKey("newtask_finish_alerted") ? 1 : 0));
		case "mcomm:my":
			Account inviter = Backend.ACCOUNTS.get(account.inviterid);
			return Backend.ok(Backend.rec("userid", account.userid, "nickname", account.nickname, "phone", account.phone,
					"photo", account.photo, "vip", account.vip, "svip", account.svip, "xiandan", account.xiandan,
					"wandan", account.wandan, "password", account.password == null ? 0 : 1,
					"checkpassword", account.data.containsKey("cashpassword") ? 1 : 0, "inviterid", account.inviterid,
					"invitername", inviter == null ? "" : inviter.nickname));
		case "mcomm:set_device_info":
			account.data.put("devicemodel", String.valueOf(call.param("devicemodel")));
			return Backend.ok();
		case "mcomm:set_channel":
			account.data.put("channel", String.valueOf(call.param("channelid")));
			return Backend.ok();
		case "mcomm:set_clientid":
			if (call.param("clientid") == null || call.param("clientid").isEmpty()) {
				return Backend.fail("no clientid");
			}
			account.data.put("clientid", call.param("clientid"));
			return Backend.ok();
		case "mcomm:apk_request":
			account.data.put("apk_request", call.param("version"));
			return Backend.ok();
		case "mcomm:get_my_top_alert":
			List<Map<String, Object>> alerts = TOP_ALERTS.get(account.userid);
			return alerts == null || alerts.isEmpty() ? Backend.ok() : Backend.ok(alerts.get(0));
		case "mcomm:set_top_alert_read":
			List<Map<String, Object>> unread = TOP_ALERTS.get(account.userid);
			if (unread != null) {
				for (Map<String, Object> alert : new ArrayList<Map<String, Object>>(unread)) {
					if (String.valueOf(alert.get("id")).equals(call.param("id"))) {
						unread.remove(alert);
					}
				}
			}
			return Backend.ok();
		case "earn:exp_recom":
			return Backend.ok(Backend.list("exp"));
		case "my:delaylogin":
			account.data.put("lastlogin", System.currentTimeMillis());
			return Backend.ok();
		case "my:recomdid":
			return bindInviter(account, call.intParam("recommandid"));
		case "my:hongbaogive":
			Account giver = Backend.ACCOUNTS.get(account.inviterid);
			JsonObject red = Backend.data().getAsJsonObject("newcome_red");
			return account.data.containsKey("newcome_red") ? Backend.ok() : Backend.ok(Backend.rec(
					"niackname", giver == null ? red.get("nickname").getAsString() : giver.nickname,
					"face", giver == null ? red.get("face").getAsString() : giver.photo));
		case "my:newuserhongbao":
			return openNewcomeRed(account);
		case "mcomm:trace_add":
			account.data.putIfAbsent("traces", new CopyOnWriteArrayList<Object>());
			((List<Object>) account.data.get("traces")).add(call.param("text"));
			return Backend.ok();
		}
		return null;
	}

	private static synchronized Map<String, Object> openNewcomeRed(Account account) {
		if (account.data.containsKey("newcome_red")) {
			return Backend.fail("你已经领过新手红包了");
		}
		double num = Backend.data().getAsJsonObject("newcome_red").get("num").getAsDouble();
		account.data.put("newcome_red", num);
		Backend.earn(account, Math.round(num * 10000));
		BackendMy.income(account, "xd", 4, Math.round(num * 10000), "新手红包", "", null);
		Account inviter = Backend.ACCOUNTS.get(account.inviterid);
		return Backend.ok(Backend.rec("status", 1, "r", 1, "userid", account.userid, "usernickname", account.nickname,
				"userface", account.photo, "num", num, "recommandid", account.inviterid,
				"recomnickname", inviter == null ? "" : inviter.nickname, "recommandface", inviter == null ? "" : inviter.photo));
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, Object> version() {
		if (version == null) {
			version = (Map<String, Object>) Backend.list("version").get(0);
		}
		return version;
	}

	/** the offered version's package (a small payload made from its record) */
	public static StubServer.Response download(StubServer.Request request) {
		if (!String.valueOf(version().get("url")).endsWith(request.path)) {
			return StubServer.Response.notFound(request);
		}
		return new StubServer.Response(200, "application/vnd.android.package-archive",
				("kww " + version().get("name")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	private static Map<String, Object> user(Account account) {
		return Backend.rec("userid", account.userid, "nickname", account.nickname, "photo", account.photo,
				"vip", account.vip, "Svip", account.svip, "sign", account.sign);
	}

	/** the account of this device, made at its first login */
	private static synchronized Map<String, Object> loginByDevice(Backend.Call call) {
		String utdid = call.param("logindeviceid");
		if (utdid == null || utdid.isEmpty()) {
			return Backend.fail("设备信息错误");
		}
		for (Account account : Backend.ACCOUNTS.values()) {
			if (utdid.equals(account.utdid)) {
				return Backend.ok(user(account));
			}
		}
		Account account = Backend.newAccount();
		account.utdid = utdid;
		bindInviter(account, call.intParam("recommand"));
		return Backend.ok(user(account));
	}

	private static Map<String, Object> login(Backend.Call call) {
		String username = call.param("username");
		for (Account account : Backend.ACCOUNTS.values()) {
			boolean named = username != null && (username.equals(account.username) || username.equals(account.phone)
					|| username.equals(String.valueOf(account.userid)));
			if (named && account.password != null && account.password.equals(call.param("password"))) {
				return Backend.ok(user(account));
			}
		}
		return Backend.fail("用户名或密码错误");
	}

	private static Map<String, Object> bindInviter(Account account, int inviterid) {
		if (inviterid <= 0 || inviterid == account.userid || !Backend.ACCOUNTS.containsKey(inviterid)) {
			return Backend.fail("邀请人不存在");
		}
		if (account.inviterid != 0) {
			return Backend.fail("已绑定过邀请人");
		}
		account.inviterid = inviterid;
		return Backend.ok();
	}

	/** whether the account has done every newcomer task (BackendEarn keeps "newtask:<adid>") */
	private static boolean newTasksDone(Account account) {
		for (Object task : Backend.list("newtask")) {
			if (!account.data.containsKey("newtask:" + ((Number) ((Map<?, ?>) task).get("adid")).intValue())) {
				return false;
			}
		}
		return true;
	}

	private static long todayXiandan(Account account) {
		Backend.earn(account, 0);
		return account.todayXiandan;
	}

	/** the account's students (accounts it invited); today's only, or all */
	private static int students(Account account, boolean today) {
		int count = 0;
		for (Account student : Backend.ACCOUNTS.values()) {
			if (student.inviterid == account.userid && (!today || student.joined.equals(Backend.day()))) {
				count++;
			}
		}
		return count;
	}
}
