/*
 * Stand-in for the music web service that the app's ApiRequests talks to (a game server that
 * cannot be had here). Plain Java, JDK only; it listens on loopback and keeps its state in memory.
 *
 * Each request is a form POST to <base>/<method>; the reply is an XML ArrayOfString: "1.0", the
 * count, then the values, tagged as WebServiceClient reads them ("11" + 1/0 a boolean, "13" + digits
 * an int, "16" + text a string, "45" + n + ":" an array of the n plain strings that follow).
 * A failure is false and a message. Files (the update package, the song containers) are served
 * under <base>/files/.
 *
 * Run: java stubs/server/musicservice/MusicServer.java [port]   (8090 by default)
 * A player's level, which the app sends as "code" with each request and compares with song
 * prices, is the player's gold when logging in or fetching the profile.
 *
 * Settings (system properties): server.version, the app version it offers (1.0 by default);
 * server.notice and server.noticeLink, the notice shown on the home screen.
 */
package musicservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * All state lives in these fields, in memory only. Requests run one at a time on a single-thread
 * executor, so two requests never touch the lists and maps at once. A method call first has its
 * form decoded; answer() then writes typed values into a list, and toXml wraps that list into the
 * reply.
 */
public class MusicServer {
	static final String BASE = "/services/music_en.asmx/";
	/**
	 * Gold given to each newly created player.
	 */
	static final int START_GOLD = 1000;

	static class Song {
		/**
		 * holder is the uid of the record holder, and 0 while nobody holds the record. plays and
		 * totalScore give the average score sent in each song row.
		 */
		int id, level, price, recordScore, plays, totalScore, holder;
		String title, fileKey, typeOne, typeTwo, tags;
	}

	static class User {
		int uid, gold, avatar, plays;
		String nick = "", pwd = "", email = "", info = "";
		/**
		 * Maps song id to the player's best score on it. score() sums these values for the
		 * ranking, so replaying a song counts only when it beats the earlier best.
		 */
		Map<Integer, Integer> best = new HashMap<>();

		int score() {
			return best.values().stream().mapToInt(Integer::intValue).sum();
		}
	}

	final HttpServer http;
	final List<Song> songs = new ArrayList<>();
	final Map<Integer, User> users = new LinkedHashMap<>();
	/**
	 * Latest records first, each stored as nick, avatar, time and song title; uploadScore keeps at
	 * most 20.
	 */
	final LinkedList<String[]> newHolds = new LinkedList<>();
	/**
	 * How often each keyword was searched, lower-cased and trimmed. The empty keyword is counted
	 * too, but hotKeys skips it.
	 */
	final Map<String, Integer> searches = new HashMap<>();
	/**
	 * Song containers, whose file names begin with d, come from the app's assets; every other file
	 * under files/ comes from the server's own folder.
	 */
	final File songDir = new File("src/main/assets/data");
	final File filesDir = new File("stubs/server/files");
	/**
	 * Uids are handed out from 1000 upward, so any smaller uid, 0 included, is unknown to the
	 * server.
	 */
	int nextUid = 1000;

	public static void main(String[] args) throws IOException {
		MusicServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("music service stand-in at " + server.baseUrl());
	}

	public static MusicServer start(int port) throws IOException {
		return new MusicServer(port);
	}

	MusicServer(int port) throws IOException {
		// Each line that is not a comment or blank reads
		// id|title|level|price|fileKey|typeOne|typeTwo|tags. split drops trailing empty fields, so
		// a line with empty tags has no f[7] and the constructor throws. A missing or non-numeric
		// number also throws.
		for (String line : Files.readAllLines(new File("stubs/server/songs.txt").toPath())) {
			if (line.startsWith("#") || line.isBlank()) {
				continue;
			}
			String[] f = line.split("\\|");
			Song s = new Song();
			s.id = Integer.parseInt(f[0]);
			s.title = f[1];
			s.level = Integer.parseInt(f[2]);
			s.price = Integer.parseInt(f[3]);
			s.fileKey = f[4];
			s.typeOne = f[5];
			s.typeTwo = f[6];
			s.tags = f[7];
			songs.add(s);
		}
		// Bound to loopback only; a backlog of 0 lets the system choose its default.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newSingleThreadExecutor());
		http.start();
	}

	public String baseUrl() {
		// Built from the port actually bound, so start(0) would also give a working address.
		return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
	}

	public void stop() {
		http.stop(0);
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		// Paths under files/ are served as raw bytes. Every other path is a method call, named by
		// its last segment whatever comes before it.
		if (path.startsWith(BASE + "files/")) {
			String name = path.substring((BASE + "files/").length());
			File file = new File(name.startsWith("d") ? songDir : filesDir, name);
			// A name that contains a slash, or that names no regular file, gets a 404 with no
			// body.
			if (name.contains("/") || !file.isFile()) {
				status = 404;
				body = new byte[0];
			} else {
				body = Files.readAllBytes(file.toPath());
			}
		} else {
			Map<String, List<String>> p = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			List<String> reply = new ArrayList<>();
			answer(path.substring(path.lastIndexOf('/') + 1), p, reply);
			body = toXml(reply).getBytes(StandardCharsets.UTF_8);
		}
		// A length of -1 tells HttpExchange that no body follows. Only a 404 or an empty file has
		// no body, since toXml always returns text.
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * Splits a url-encoded body into keys and values. A key sent more than once keeps all its
	 * values in order, which is how the 32 score keys arrive. Pairs with no '=' or with an empty
	 * key are dropped.
	 */
	static Map<String, List<String>> parseForm(String form) {
		Map<String, List<String>> p = new HashMap<>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				String key = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
				p.computeIfAbsent(key, k -> new ArrayList<>())
						.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	static String text(Map<String, List<String>> p, String key) {
		List<String> v = p.get(key);
		// A missing key reads as empty text, and of repeated values only the first counts.
		return v == null ? "" : v.get(0);
	}

	static int number(Map<String, List<String>> p, String key) {
		try {
			return Integer.parseInt(text(p, key));
		} catch (NumberFormatException e) {
			// A missing or non-numeric value reads as 0, so a request without a uid finds no
			// player.
			return 0;
		}
	}

	static void bool(List<String> r, boolean b) {
		r.add("11" + (b ? "1" : "0"));
	}

	static void integer(List<String> r, int i) {
		r.add("13" + i);
	}

	static void string(List<String> r, String s) {
		r.add("16" + s);
	}

	static void array(List<String> r, Object... values) {
		// The count tells the reader to take the next n values as plain strings with no type
		// prefix; a null becomes empty text.
		r.add("45" + values.length + ":");
		for (Object v : values) {
			r.add(v == null ? "" : v.toString());
		}
	}

	static void fail(List<String> r, String message) {
		// Anything written before the failure is dropped, so the reply holds only false and the
		// message.
		r.clear();
		bool(r, false);
		string(r, message);
	}

	static String toXml(List<String> values) {
		// The values are preceded by 1.0 and by their count. For example, bool true then string ok
		// gives 1.0, 2, 111, 16ok. Only &, < and > are escaped.
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<ArrayOfString xmlns=\"http://tempuri.org/\">\n  <string>1.0</string>\n  <string>"
				+ values.size() + "</string>\n");
		for (String v : values) {
			b.append("  <string>").append(v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
					.append("</string>\n");
		}
		return b.append("</ArrayOfString>").toString();
	}

	Song song(int id) {
		// A linear search by id; an unknown id gives null.
		return songs.stream().filter(s -> s.id == id).findFirst().orElse(null);
	}

	/**
	 * A song as SongInfo.readListFromCursor reads it: id, title, kind, price, record score, plays,
	 * average score, record holder's name and avatar, container name, first type.
	 */
	void songRow(List<String> r, Song s) {
		User holder = users.get(s.holder);
		// Level 1 or 2 is kind 1, 3 to 10 is kind 2, and above 10 is kind 3; level 5, for example,
		// gives kind 2.
		int kind = s.level <= 2 ? 1 : s.level <= 10 ? 2 : 3;
		// The average is an integer division that gives 0 when there are no plays; a total of 190
		// over 2 plays gives 95. With no holder, users.get(0) is null, so name and avatar go out
		// as empty and 0. The container name carries the d prefix that the files route looks for.
		array(r, s.id, s.title, kind, s.price, s.recordScore, s.plays, s.plays == 0 ? 0 : s.totalScore / s.plays,
				holder == null ? "" : holder.nick, holder == null ? 0 : holder.avatar, "d" + s.fileKey, s.typeOne);
	}

	void songList(List<String> r, List<Song> list) {
		// One success flag, then one array per song; an empty list gives just true.
		bool(r, true);
		list.forEach(s -> songRow(r, s));
	}

	void answer(String method, Map<String, List<String>> p, List<String> r) {
		// login and getHotKeys are the only methods that need no known uid; every other method
		// needs the uid of a player this server created.
		if (method.equals("login")) {
			login(p, r);
			return;
		}
		if (method.equals("getHotKeys")) {
			hotKeys(r);
			return;
		}
		User u = users.get(number(p, "uid"));
		if (u == null) {
			fail(r, "Please log in again.");
			return;
		}
		// A copy, so sorting and filtering never reorder the server's own list, which keeps the
		// file order.
		List<Song> list = new ArrayList<>(songs);
		switch (method) {
		case "getSongsTop":
			// Negated keys sort in descending order. List.sort is stable, so ties such as unplayed
			// songs keep the file order.
			list.sort(Comparator.comparingInt((Song s) -> -s.recordScore));
			songList(r, list);
			break;
		case "getSongsHot":
			list.sort(Comparator.comparingInt((Song s) -> -s.plays));
			songList(r, list);
			break;
		case "getSongsNew":
			list.sort(Comparator.comparingInt((Song s) -> -s.id));
			songList(r, list);
			break;
		case "getSongsType":
			String type = text(p, "type");
			// A song matches when either of its types equals the name exactly, case included.
			list.removeIf(s -> !s.typeOne.equals(type) && !s.typeTwo.equals(type));
			songList(r, list);
			break;
		case "searchSong":
			String key = text(p, "key").trim().toLowerCase();
			// The key is counted before any check, so even empty or fruitless searches add to the
			// hot-word count.
			searches.merge(key, 1, Integer::sum);
			list.removeIf(s -> !(s.title + " " + s.tags).toLowerCase().contains(key));
			// The empty key would match every song, so it is refused with the same message as a
			// search with no match. The message quotes the key as it was sent, untrimmed.
			if (key.isEmpty() || list.isEmpty()) {
				fail(r, "No song matches \"" + text(p, "key") + "\".");
			} else {
				songList(r, list);
			}
			break;
		case "getSongsUserHold":
			list.removeIf(s -> s.holder != u.uid);
			songList(r, list);
			break;
		case "getSongsNewHold":
			bool(r, true);
			newHolds.forEach(h -> array(r, (Object[]) h));
			break;
		case "getUserScore":
			bool(r, true);
			List<User> ranking = ranking();
			// Places count from 1 in ranking order. Equal scores keep registration order, because
			// users is a LinkedHashMap and the sort is stable.
			for (int i = 0; i < ranking.size(); i++) {
				User x = ranking.get(i);
				array(r, x.nick, x.score(), x.gold, i + 1, x.avatar);
			}
			break;
		case "getMyInfo":
			bool(r, true);
			// Gold goes out twice, as in login, and held(u) is the number of records the player
			// holds. The player count and the player's own place follow as plain ints.
			array(r, u.uid, u.nick, u.pwd, u.email, u.gold, u.score(), u.gold, "", u.info, held(u), u.avatar, u.plays);
			integer(r, users.size());
			integer(r, ranking().indexOf(u) + 1);
			break;
		case "setMyInfo":
			setMyInfo(u, p, r);
			break;
		case "uploadScore":
			uploadScore(u, p, r);
			break;
		case "download":
			Song s = song(number(p, "sid"));
			if (s == null) {
				fail(r, "No such song.");
			} else if (u.gold < s.price) {
				fail(r, "Not enough gold.");
			} else {
				u.gold -= s.price;
				bool(r, true);
				string(r, baseUrl() + "files/d" + s.fileKey + ".txt");
			}
			break;
		case "setAdClose":
			int slot = number(p, "ste");
			// Slots 0 to 3 cost 1000, 2000, 4000 and 8000 gold; any other slot is refused.
			int price = slot >= 0 && slot < 4 ? 1000 << slot : -1;
			if (price < 0) {
				fail(r, "No such ad slot.");
			} else if (u.gold < price) {
				fail(r, "Not enough gold.");
			} else {
				u.gold -= price;
				bool(r, true);
				string(r, "The ads are removed.");
			}
			break;
		default:
			fail(r, "Unknown method " + method + ".");
		}
	}

	List<User> ranking() {
		List<User> list = new ArrayList<>(users.values());
		list.sort(Comparator.comparingInt((User x) -> -x.score()));
		return list;
	}

	int held(User u) {
		return (int) songs.stream().filter(s -> s.holder == u.uid).count();
	}

	/**
	 * uid 0, or one this server does not know, is a new player. A player who set a password must
	 * send it.
	 */
	void login(Map<String, List<String>> p, List<String> r) {
		// Only uid 0 or an unknown uid creates a player, and only then is nick taken; a known
		// player's nick stays as it is.
		User u = users.get(number(p, "uid"));
		if (u == null) {
			u = new User();
			u.uid = nextUid++;
			u.gold = START_GOLD;
			u.nick = text(p, "nick");
			users.put(u.uid, u);
		} else if (!u.pwd.isEmpty() && !u.pwd.equals(text(p, "pwd"))) {
			fail(r, "Wrong password for player " + u.uid + ".");
			return;
		}
		// Version and notice are read from system properties at each login, so they can be changed
		// between calls.
		String version = System.getProperty("server.version", "1.0");
		bool(r, true);
		integer(r, u.uid);
		integer(r, u.gold);
		integer(r, u.gold);
		integer(r, u.plays);
		string(r, version);
		string(r, "Version " + version + " is out.");
		string(r, baseUrl() + "files/update.apk");
		string(r, System.getProperty("server.notice", "Welcome to the piano game! " + songs.size() + " songs wait for you."));
		string(r, System.getProperty("server.noticeLink", baseUrl() + "files/notice.html"));
	}

	void setMyInfo(User u, Map<String, List<String>> p, List<String> r) {
		String nick = text(p, "nick").trim();
		// The nickname is trimmed and must then have 1 to 12 characters; on failure nothing is
		// changed.
		if (nick.isEmpty() || nick.length() > 12) {
			fail(r, "A nickname has 1 to 12 characters.");
			return;
		}
		u.nick = nick;
		// Every other field is overwritten, so a field left out of the form becomes empty and a
		// missing img becomes avatar 0.
		u.pwd = text(p, "pwd");
		u.email = text(p, "email");
		u.info = text(p, "info");
		u.avatar = number(p, "img");
		bool(r, true);
		string(r, "Your information is saved.");
	}

	void uploadScore(User u, Map<String, List<String>> p, List<String> r) {
		Song s = song(number(p, "sid"));
		// Both values are decoded with the code the app sent, which is its level. A missing or
		// mismatched key set gives -1 and refuses the upload before any count changes.
		int score = decode(p.get("score"), number(p, "code"));
		int gold = decode(p.get("gold"), number(p, "code"));
		if (s == null || score < 0 || gold < 0) {
			fail(r, "The score does not check out.");
			return;
		}
		s.plays++;
		s.totalScore += score;
		u.plays++;
		u.gold += gold;
		u.best.merge(s.id, score, Math::max);
		bool(r, true);
		// Only a strictly higher score takes the record; equalling it leaves the holder as is. The
		// new hold goes first in the list, and the oldest is dropped once there are more than 20.
		// Its time is written as ISO date then hours:minutes.
		if (score > s.recordScore) {
			s.recordScore = score;
			s.holder = u.uid;
			newHolds.addFirst(new String[] { u.nick, "" + u.avatar, String.format("%tF %<tR", new Date()), s.title });
			if (newHolds.size() > 20) {
				newHolds.removeLast();
			}
			string(r, "Record-breaking success! " + score + " is the new record of " + s.title + ".");
		} else {
			string(r, "Score " + score + " saved.");
		}
	}

	/**
	 * Reads a value from the 32 keys that SongInfo.computeScoreKeys makes: each key is a hex digit
	 * of md5(code + value + code), plus 20 where a bit of the value's decimal digits (four bits a
	 * digit, right-aligned) is set. -1 when the keys do not match the value they carry.
	 */
	static int decode(List<String> keys, int code) {
		// Each group of four keys gives one digit, highest bit first, and a key of 20 or more is a
		// 1 bit. For 500 the eight digits are 00000500, so in the sixth group the second and
		// fourth keys are 20 or more (5 is 0101). The parse then drops the leading zeros.
		if (keys == null || keys.size() != 32) {
			return -1;
		}
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < 32; i += 4) {
			int d = 0;
			for (int j = 0; j < 4; j++) {
				d = d * 2 + (Integer.parseInt(keys.get(i + j)) >= 20 ? 1 : 0);
			}
			digits.append(d);
		}
		int value = Integer.parseInt(digits.toString());
		// The md5 of code, value and code as text must match every key modulo 20; code 300 and
		// value 500, for example, hash 300500300. So each key carries a hash digit in its
		// remainder and a bit in whether 20 was added.
		String md5 = md5("" + code + value + code);
		for (int i = 0; i < 32; i++) {
			int hex = Character.digit(md5.charAt(i), 16);
			if (Integer.parseInt(keys.get(i)) % 20 != hex) {
				return -1;
			}
		}
		return value;
	}

	/**
	 * Lower-case hex, two digits per byte, 32 in all, as decode reads one key per digit.
	 */
	static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				b.append(String.format("%02x", x));
			}
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The most searched keywords, then the first tag of each song.
	 */
	void hotKeys(List<String> r) {
		// Searched keywords, most searched first, then each song's first space-separated tag not
		// yet listed. Only the first ten go out, each as a string after the success flag.
		List<String> keys = new ArrayList<>();
		searches.entrySet().stream().filter(e -> !e.getKey().isEmpty())
				.sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> keys.add(e.getKey()));
		for (Song s : songs) {
			String tag = s.tags.split(" ")[0];
			if (!keys.contains(tag)) {
				keys.add(tag);
			}
		}
		bool(r, true);
		keys.stream().limit(10).forEach(k -> string(r, k));
	}
}
