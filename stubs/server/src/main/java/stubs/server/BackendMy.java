/*
 * Part of the stand-in server (StubServer): the backend's actions of the account and "my" area (see Backend):
 * sign-in through QQ / WeChat / Weibo, SMS codes (the code "sent" to a phone is kept here and checked), password
 * reset, phone / Alipay / passwords binding, nickname and avatar upload (multipart), suggestions, the xiandan and
 * wandan lists, and the chat between users.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;

import stubs.server.Backend.Account;

public class BackendMy implements Backend.Area {

	/** the SMS code last "sent" to each phone, as its owner reads it */
	public static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();
	/** the uploaded avatars, by the photo url they were given */
	public static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<String, byte[]>();
	/** the chat messages between users, oldest first */
	public static final List<Map<String, Object>> CHATS = new CopyOnWriteArrayList<Map<String, Object>>();
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	private static final Random RANDOM = new Random();

	@Override
	public Map<String, Object> answer(Backend.Call call) throws Exception {
		if (call.key.startsWith("uploadfile:")) {
			Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
			multipart(call.request, files);
			call.key = "uploadfile:" + call.param("action");
			call.request.body = files.get("filedata");
		}
		switch (call.key) {
		case "loginbyothers:loginbyother":
			return loginByOther(call);
		case "my:sendmsgnouserid":
			return find(call.param("phone")) == null ? Backend.fail("该手机号未绑定帐号") : sendCode(call.param("phone"));
		case "my:sendmsg":
			return sendCode(call.param("phone"));
		case "my:getphonemsgexist":
			return Backend.ok(Backend.rec("phonemsg", ""));
		case "my:getbackpsw":
			Account owner = find(call.param("phone"));
			if (owner == null || !checkCode(call.param("phone"), call.param("code"))) {
				return Backend.fail("验证码错误");
			}
			if (call.param("newpsw") == null || call.param("newpsw").isEmpty()) {
				return Backend.fail("请填写新密码");
			}
			owner.password = call.param("newpsw");
			return Backend.ok();
		}
		Account account = call.account();
		switch (call.key) {
		case "my:phonebind":
		case "my:checkpsd":
		case "my:modifypsw":
		case "duihuan:bindpay":
		case "my:modifynickname":
		case "uploadfile:img":
		case "my:insertQue":
		case "my:xdlist":
		case "my:wdlist":
		case "chatmsg:record_list":
		case "chatmsg:msg_list_by_min":
		case "chatmsg:msg_list_by_max":
		case "chatmsg:add_msg":
			if (account == null) {
				return Backend.lost();
			}
			break;
		default:
			return null;
		}
		switch (call.key) {
		case "my:phonebind":
			String phone = call.param("phone");
			Account other = find(phone);
			if (other != null && other != account) {
				return Backend.fail("该手机号已绑定其他帐号");
			}
			if (!checkCode(phone, call.param("code"))) {
				return Backend.fail("验证码错误");
			}
			account.phone = phone;
			return Backend.ok();
		case "my:checkpsd":
			return password(call, account, "cashpassword");
		case "my:modifypsw":
			return password(call, account, null);
		case "duihuan:bindpay":
			if (account.data.containsKey("payid")) {
				return Backend.fail("已绑定支付宝帐号");
			}
			account.data.put("payid", String.valueOf(call.param("payid")));
			account.data.put("payname", String.valueOf(call.param("payname")));
			return Backend.ok();
		case "my:modifynickname":
			String nickname = call.param("nickname");
			if (nickname == null || nickname.trim().isEmpty() || nickname.length() > 12) {
				return Backend.fail("昵称为1-12个字");
			}
			account.nickname = nickname.trim();
			return Backend.ok();
		case "uploadfile:img":
			if (call.request.body == null || call.request.body.length == 0) {
				return Backend.fail("请选择图片");
			}
			account.photo = "http://api.appserver.example/upload/" + account.userid + "_" + NEXT_ID.getAndIncrement() + ".jpg";
			UPLOADS.put(account.photo, call.request.body);
			return Backend.ok(Backend.rec("photo", account.photo));
		case "my:insertQue":
			if (call.param("question") == null || call.param("question").trim().isEmpty()) {
				return Backend.fail("请输入你的建议");
			}
			list(account, "questions").add(Backend.rec("question", call.param("question"), "createtime", time()));
			return Backend.ok();
		case "my:xdlist":
			Account shown = Backend.ACCOUNTS.get(call.intParam("userid1"));
			return records(shown == null ? account : shown, "xd", call.intParam("type"), call);
		case "my:wdlist":
			return records(account, "wd", call.intParam("type"), call);
		case "chatmsg:record_list":
			List<Object> latest = new ArrayList<Object>();
			List<Integer> chaters = new ArrayList<Integer>();
			for (int i = CHATS.size() - 1; i >= 0; i--) {
				Map<String, Object> msg = CHATS.get(i);
				int from = (Integer) msg.get("fromuserid");
				int chater = from == account.userid ? (Integer) msg.get("touserid") : from;
				if ((from == account.userid || (Integer) msg.get("touserid") == account.userid) && !chaters.contains(chater)) {
					chaters.add(chater);
					latest.add(msg);
				}
			}
			return Backend.ok(latest);
		case "chatmsg:msg_list_by_min":
			int minid = call.intParam("minid");
			return Backend.ok(chat(account.userid, call.intParam("touserid"), minid == 0 ? Integer.MAX_VALUE : minid, 0, 10));
		case "chatmsg:msg_list_by_max":
			return Backend.ok(chat(account.userid, call.intParam("touserid"), Integer.MAX_VALUE, call.intParam("maxid"), Integer.MAX_VALUE));
		case "chatmsg:add_msg":
			Account to = Backend.ACCOUNTS.get(call.intParam("touserid"));
			if (to == null || to == account) {
				return Backend.fail("用户不存在");
			}
			if (call.param("text") == null || call.param("text").trim().isEmpty()) {
				return Backend.fail("消息不能为空！");
			}
			return Backend.ok(message(account, to, call.param("text")));
		}
		return null;
	}

	/** Adds a record to the account's xiandan ("xd") or wandan ("wd") list, which xdlist / wdlist show (student: whose earning it was). */
	public static void income(Account account, String list, int type, long num, String title, String comment, Account student) {
		list(account, list).add(Backend.rec("type", type, "num", num, "title", title, "comment", comment, "createtime", time(),
				"nickname", student == null ? "" : student.nickname, "photo", student == null ? "" : student.photo));
	}

	/** A chat message from one user to another, kept as chatmsg.aspx gives it (its text is the app's message JSON). */
	public static Map<String, Object> message(Account from, Account to, String text) {
		int id = NEXT_ID.getAndIncrement();
		String time = time();
		Map<String, Object> msg = Backend.rec("id", id, "fromuserid", from.userid, "fromphoto", from.photo, "fromnickname", from.nickname,
				"touserid", to.userid, "text", new Gson().toJson(Backend.rec("id", id, "fromid", from.userid, "fromName", from.nickname,
						"fromFace", from.photo, "toid", to.userid, "toName", to.nickname, "toFace", to.photo, "content", text,
						"showtype", 0, "messageTime", time, "muid", "m" + id)), "muid", "m" + id, "insTime", time);
		CHATS.add(msg);
		return msg;
	}

	/** the messages between two users with minid > id > maxid, newest first, at most count */
	private static List<Object> chat(int userid, int chater, int minid, int maxid, int count) {
		List<Object> page = new ArrayList<Object>();
		for (int i = CHATS.size() - 1; i >= 0 && page.size() < count; i--) {
			Map<String, Object> msg = CHATS.get(i);
			int from = (Integer) msg.get("fromuserid");
			int to = (Integer) msg.get("touserid");
			int id = (Integer) msg.get("id");
			if ((from == userid && to == chater || from == chater && to == userid) && id < minid && id > maxid) {
				page.add(msg);
			}
		}
		return page;
	}

	private static Map<String, Object> records(Account account, String list, int type, Backend.Call call) {
		List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> record : list(account, list)) {
			if (record.get("type").equals(type)) {
				all.add(0, record);
			}
		}
		return Backend.ok(Backend.page(all, call.intParam("pageindex"), call.intParam("pagesize")));
	}

	/** sets the login password (kind null) or the cash password: by the SMS code sent to the bound phone, and the old one if set */
	private static Map<String, Object> password(Backend.Call call, Account account, String kind) {
		String old = kind == null ? account.password : (String) account.data.get(kind);
		String password = call.param("password1");
		if (account.phone.isEmpty()) {
			return Backend.fail("请先绑定手机");
		}
		if (old != null && !old.equals(call.param("oldpwd"))) {
			return Backend.fail("原始密码错误");
		}
		if (password == null || password.isEmpty() || !password.equals(call.param("password2"))) {
			return Backend.fail("密码填写不一致");
		}
		if (!checkCode(account.phone, call.param("code"))) {
			return Backend.fail("验证码错误");
		}
		if (kind == null) {
			account.password = password;
		} else {
			account.data.put(kind, password);
		}
		return Backend.ok();
	}

	private static synchronized Map<String, Object> loginByOther(Backend.Call call) {
		String key = "openid" + call.param("type");
		String openid = call.param("openid");
		if (openid == null || openid.isEmpty()) {
			return Backend.fail("授权信息错误");
		}
		Account account = null;
		for (Account known : Backend.ACCOUNTS.values()) {
			if (openid.equals(known.data.get(key))) {
				account = known;
			}
		}
		if (account == null) {
			account = Backend.newAccount();
			account.data.put(key, openid);
			account.nickname = call.param("nickname");
			account.photo = call.param("face");
			int inviter = call.intParam("recommand");
			if (inviter != account.userid && Backend.ACCOUNTS.containsKey(inviter)) {
				account.inviterid = inviter;
			}
		}
		return Backend.ok(Backend.rec("userid", account.userid, "nickname", account.nickname, "photo", account.photo,
				"vip", account.vip, "Svip", account.svip, "sign", account.sign));
	}

	private static Map<String, Object> sendCode(String phone) {
		if (phone == null || !phone.matches("1\\d{10}")) {
			return Backend.fail("请填写正确的手机号码");
		}
		CODES.put(phone, String.valueOf(1000 + RANDOM.nextInt(9000)));
		return Backend.ok();
	}

	/** whether the code is the one sent to the phone; a code serves once */
	private static boolean checkCode(String phone, String code) {
		return phone != null && code != null && CODES.remove(phone, code);
	}

	private static Account find(String phone) {
		for (Account account : Backend.ACCOUNTS.values()) {
			if (phone != null && phone.equals(account.phone)) {
				return account;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Account account, String name) {
		account.data.putIfAbsent(name, new CopyOnWriteArrayList<Map<String, Object>>());
		return (List<Map<String, Object>>) account.data.get(name);
	}

	/** the time as the backend writes it */
	private static String time() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
	}

	/** the fields of a multipart/form-data body into the request's form, its files' bytes into files */
	private static void multipart(StubServer.Request request, Map<String, byte[]> files) {
		String type = String.valueOf(request.headers.get("content-type"));
		int at = type.indexOf("boundary=");
		if (!type.startsWith("multipart/form-data") || at < 0) {
			return;
		}
		String body = new String(request.body, StandardCharsets.ISO_8859_1);
		for (String part : body.split(Pattern.quote("--" + type.substring(at + 9)))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (head < 0 || !name.find() || name.start() > head) {
				continue;
			}
			byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			if (part.substring(0, head).contains("filename=")) {
				files.put(name.group(1), value);
			} else {
				request.form.put(name.group(1), new String(value, StandardCharsets.UTF_8));
			}
		}
	}
}
