/*
 * Part of the stand-in server (StubServer): the backend's game actions (see Backend): the games hub background,
 * scratch cards (kinds from data.json "gua"; the cards an account buys, each drawn here with its numbers and prizes;
 * scratching, claiming, winning records) and red packets (one for each student the account invited, its sum drawn
 * here; list, open all, the invite-red figures).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.Backend.Account;

public class BackendGame implements Backend.Area {

	/** the stand-in's chance (numbers and prizes of a card, sums of red packets); tests may replace it */
	public static Random random = new Random();
	/** my numbers on a card, as many as GuaActivity shows on an empty one */
	private static final int CELLS = 6;
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	/** the latest wins of all accounts, newest first */
	private static final List<Map<String, Object>> WINS = new ArrayList<Map<String, Object>>();

	/** a scratch card: one drawn number and my numbers, each with its prize */
	private static class Card {
		int type;
		int qi = NEXT_ID.getAndIncrement();
		String drawn;
		List<String> guesses;
		long[] nums = new long[CELLS];
		boolean scratched;
	}

	@Override
	public Map<String, Object> answer(Backend.Call call) throws Exception {
		switch (call.key) {
		case "mcomm:indexbg":
			return Backend.ok(Backend.list("indexbg"));
		case "scratch:scratchlist":
		case "scratch:recentlyresult":
		case "scratch:buyguaguale":
		case "scratch:getone":
		case "scratch:dogua":
		case "scratch:getresult":
		case "scratch:resultlist":
		case "my:hongbaolist":
		case "my:hongbaopullonekey":
		case "recommandnew:recomrdmoney":
			break;
		default:
			return null;
		}
		Account account = call.account();
		if (account == null) {
			return Backend.lost();
		}
		synchronized (account) {
			return answer(call, account);
		}
	}

	private Map<String, Object> answer(Backend.Call call, Account account) {
		List<Card> cards = kept(account, "gua_cards");
		Map<Integer, Long> noget = kept(account, "gua_noget");
		List<Map<String, Object>> records = kept(account, "gua_records");
		switch (call.key) {
		case "scratch:scratchlist":
			List<Object> kinds = new ArrayList<Object>();
			for (JsonElement element : Backend.data().getAsJsonArray("gua")) {
				JsonObject kind = element.getAsJsonObject().deepCopy();
				int type = kind.get("type").getAsInt();
				if (call.param("type") != null && type != call.intParam("type")) {
					continue;
				}
				int remain = 0;
				for (Card card : cards) {
					remain += card.type == type && !card.scratched ? 1 : 0;
				}
				for (Map<String, Object> red : reds(account)) {
					remain += type == 1 && (Integer) red.get("status") == 0 ? 1 : 0;
				}
				kind.remove("numbers");
				kind.remove("prizes");
				kind.addProperty("userid", account.userid);
				kind.addProperty("xiandan", account.xiandan);
				kind.addProperty("noget", noget.containsKey(type) ? noget.get(type) : 0);
				kind.addProperty("remainnum", remain);
				kinds.add(kind);
			}
			return Backend.ok(kinds);
		case "scratch:recentlyresult":
			synchronized (WINS) {
				return Backend.ok(new ArrayList<Object>(WINS));
			}
		case "scratch:buyguaguale": {
			JsonObject kind = kind(call.intParam("type"));
			int num = call.intParam("num");
			if (kind == null || !kind.has("prizes")) {
				return Backend.fail("没有这种刮刮卡");
			}
			if (num <= 0) {
				return Backend.fail("购买数量错误");
			}
			if (!Backend.spend(account, kind.get("price").getAsLong() * num)) {
				return Backend.fail("你的闲蛋不足");
			}
			for (int i = 0; i < num; i++) {
				cards.add(draw(kind));
			}
			return Backend.ok();
		}
		case "scratch:getone":
			for (Card card : cards) {
				if (card.type == call.intParam("type") && !card.scratched) {
					List<Object> mine = new ArrayList<Object>();
					for (int i = 0; i < CELLS; i++) {
						mine.add(Backend.rec("qi", card.qi, "guess", card.guesses.get(i), "num", card.nums[i]));
					}
					Map<String, Object> answer = Backend.ok(mine);
					answer.put("QiResult", Backend.ok(Backend.rec("qi", card.qi, "guess", card.drawn)).get("Records"));
					return answer;
				}
			}
			return Backend.fail("no");
		case "scratch:dogua":
			for (Card card : cards) {
				if (card.qi == call.intParam("qi") && !card.scratched) {
					card.scratched = true;
					long prize = 0;
					for (int i = 0; i < CELLS; i++) {
						prize += card.guesses.get(i).equals(card.drawn) ? card.nums[i] : 0;
					}
					noget.put(card.type, (noget.containsKey(card.type) ? noget.get(card.type) : 0) + prize);
					if (prize > 0) {
						String title = kind(card.type).get("title").getAsString();
						records.add(0, Backend.rec("num", prize, "title", title, "createtime", now(), "type", card.type));
						synchronized (WINS) {
							WINS.add(0, Backend.rec("userid", account.userid, "num", prize, "title", title, "nickname", account.nickname));
							if (WINS.size() > 20) {
								WINS.remove(20);
							}
						}
					}
					return Backend.ok();
				}
			}
			return Backend.fail("这张卡已经刮过了");
		case "scratch:getresult": {
			Long prize = noget.remove(call.intParam("type"));
			if (prize == null || prize <= 0) {
				return Backend.fail("没有可领取的闲蛋");
			}
			Backend.earn(account, prize);
			BackendMy.income(account, "xd", 4, prize, "刮刮乐", "", null);
			return Backend.ok();
		}
		case "scratch:resultlist":
			List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> record : records) {
				if (call.intParam("type") < 0 || record.get("type").equals(call.intParam("type"))) {
					mine.add(record);
				}
			}
			return Backend.ok(Backend.page(mine, call.intParam("pageindex"), call.intParam("pagesize")));
		case "my:hongbaolist":
			return Backend.ok(Backend.page(reds(account), call.intParam("pageindex"), call.intParam("pagesize")));
		case "my:hongbaopullonekey": {
			long sum = 0;
			int opened = 0;
			for (Map<String, Object> red : reds(account)) {
				if ((Integer) red.get("status") == 0) {
					red.put("status", 1);
					sum += (Long) red.get("num");
					opened++;
				}
			}
			if (opened == 0) {
				return Backend.fail("你还没有可以拆的红包");
			}
			Backend.earn(account, sum);
			BackendMy.income(account, "xd", 4, sum, "拆红包", "", null);
			return Backend.ok(Backend.rec("num", sum));
		}
		case "recommandnew:recomrdmoney": {
			List<Map<String, Object>> reds = reds(account);
			long sum = 0;
			for (Map<String, Object> red : reds) {
				sum += (Long) red.get("num");
			}
			return Backend.ok(Backend.rec("recomall", sum / 10000f, "recomrandnum", sum / 10000f, "recomusernum", reds.size()));
		}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T> T kept(Account account, String name) {
		account.data.putIfAbsent(name, name.equals("gua_noget") ? new ConcurrentHashMap<Integer, Long>() : new ArrayList<Object>());
		return (T) account.data.get(name);
	}

	private static JsonObject kind(int type) {
		for (JsonElement element : Backend.data().getAsJsonArray("gua")) {
			if (element.getAsJsonObject().get("type").getAsInt() == type) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	/** a new card of the kind: my numbers are the first of the kind's numbers shuffled, the drawn one any of them */
	private static Card draw(JsonObject kind) {
		Card card = new Card();
		card.type = kind.get("type").getAsInt();
		List<String> numbers = new ArrayList<String>();
		for (int i = 1; i <= kind.get("numbers").getAsInt(); i++) {
			numbers.add(String.valueOf(i));
		}
		Collections.shuffle(numbers, random);
		card.guesses = new ArrayList<String>(numbers.subList(0, CELLS));
		JsonArray prizes = kind.getAsJsonArray("prizes");
		for (int i = 0; i < CELLS; i++) {
			card.nums[i] = prizes.get(random.nextInt(prizes.size())).getAsLong();
		}
		card.drawn = numbers.get(random.nextInt(numbers.size()));
		return card;
	}

	/** the account's red packets, newest first: one handed out for each student it invited */
	private static List<Map<String, Object>> reds(Account account) {
		List<Map<String, Object>> reds = kept(account, "reds");
		JsonObject range = Backend.data().getAsJsonObject("hongbao");
		for (Account student : Backend.ACCOUNTS.values()) {
			boolean handed = false;
			for (Map<String, Object> red : reds) {
				handed |= red.get("userid").equals(student.userid);
			}
			if (student.inviterid == account.userid && !handed) {
				long min = range.get("min").getAsLong();
				long num = min + random.nextInt((int) (range.get("max").getAsLong() - min + 1));
				reds.add(0, Backend.rec("userid", student.userid, "r", 1, "num", num, "id", NEXT_ID.getAndIncrement(),
						"status", 0, "comment", "好友" + student.nickname + "的红包", "createtime", now()));
			}
		}
		return reds;
	}

	private static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}
}
