/*
 * Static builders for calls to the music web service. Each one creates a fresh WebServiceClient,
 * adds named parameters and targets one service method, and the caller reads the reply from the
 * returned client. Most calls identify the caller by the same three values (uid, devid and code),
 * and a few add call-specific fields. No state is shared between calls except baseUrl.
 */
package com.soldator.music.adapter;

import com.soldator.net.WebServiceClient;

/**
 * Each builder sends its request at once and returns the client for reading the reply; method
 * names append to baseUrl, which ends in a slash. The system property musicstar.baseUrl points it
 * at another server.
 */
public class ApiRequests {
	/**
	 * Read once, when the class is initialised, so setting the system property after that has no
	 * effect on the requests.
	 */
	private static String baseUrl = System.getProperty("musicstar.baseUrl", "https://www.music-service.example/services/music_en.asmx/");
	/**
	 * Besides the usual uid, devid and code, this call sends nick and pwd; note that devid comes
	 * before code here, unlike in the list requests below.
	 */
	public static WebServiceClient loginRequest(int uid, String nick, String pwd, String devid, int code) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", uid);
		result.addParam("nick", nick);
		result.addParam("pwd", pwd);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.send(baseUrl + "login");
		return result;
	}
	
	/**
	 * The hot, top, new, newHold and userHold requests send the identical uid, devid and code
	 * fields and differ only in the method name appended to baseUrl. Their Java parameter order is
	 * (uid, code, devid), so callers must not copy the order used by loginRequest.
	 */
	public static WebServiceClient songsHotRequest(int uid, int code, String devid) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", uid);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.send(baseUrl + "getSongsHot");
		return result;
	}

	public static WebServiceClient songsTopRequest(int uid, int code, String devid) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", uid);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.send(baseUrl + "getSongsTop");
		return result;
	}

	public static WebServiceClient songsNewRequest(int uid, int code, String devid) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", uid);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.send(baseUrl + "getSongsNew");
		return result;
	}
	
	public static WebServiceClient songsNewHoldRequest(int uid, int code, String devid) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", uid);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.send(baseUrl + "getSongsNewHold");
		return result;
	}
	
	public static WebServiceClient songsUserHoldRequest(int uid, int code, String devid) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", uid);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.send(baseUrl + "getSongsUserHold");
		return result;
	}
	
	/**
	 * Same three fields as the other list requests, plus a free-form type string added after them.
	 */
	public static WebServiceClient songsTypeRequest(int uid, int code, String type, String devid) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", uid);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.addParam("type", type);
		result.send(baseUrl + "getSongsType");
		return result;
	}
	
	public static WebServiceClient myInfoRequest(int uid, int code, String devid) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", uid);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.send(baseUrl + "getMyInfo");
		return result;
	}
	
	/**
	 * The only request that adds no parameters at all.
	 */
	public static WebServiceClient hotKeysRequest() {
		WebServiceClient result = new WebServiceClient();
		result.send(baseUrl + "getHotKeys");
		return result;
	}
	
	/**
	 * sid names the song; the parameter order here is uid, sid, devid, code.
	 */
	public static WebServiceClient downloadRequest(int uid, int sid, String devid, int code) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", uid);
		result.addIntParam("sid", sid);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.send(baseUrl + "download");
		return result;
	}
	
	public static WebServiceClient setAdCloseRequest(int uid, String devid, int code, int day) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", uid);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		// The day argument is sent under the parameter name ste, not day.
		result.addIntParam("ste", day);
		result.send(baseUrl + "setAdClose");
		return result;
	}
	
	public static WebServiceClient userScoreRequest(int uid, int code, String devid) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", uid);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.send(baseUrl + "getUserScore");
		return result;
	}
	
	/**
	 * Fields are renamed on the way out: id goes as uid, songId as sid, name as speech and rate as
	 * gold. The two arrays are handed to addIntArrayParam, whose encoding decides how they appear
	 * in the request.
	 */
	public static WebServiceClient uploadScoreRequest(int id, int songId, String devid, int[] score, int[] rate, String name, int code) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", id);
		result.addIntParam("sid", songId);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.addParam("speech", name);
		result.addIntArrayParam("score", score);
		result.addIntArrayParam("gold", rate);
		result.send(baseUrl + "uploadScore");
		return result;
	}

	/**
	 * Sends the whole profile in one call; iconId goes out as img.
	 */
	public static WebServiceClient setMyInfoRequest(int id, int code, String devid, String nick,
			String pwd, String email, String info, int iconId) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", id);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.addParam("nick", nick);
		result.addParam("pwd", pwd);
		result.addParam("email", email);
		result.addParam("info", info);
		result.addIntParam("img", iconId);
		result.send(baseUrl + "setMyInfo");
		return result;
	}

	/**
	 * key carries the search text, added last after the three identifying fields.
	 */
	public static WebServiceClient searchSongRequest(int id, int code, String devid, String key) {
		WebServiceClient result = new WebServiceClient();
		result.addIntParam("uid", id);
		result.addParam("devid", devid);
		result.addIntParam("code", code);
		result.addParam("key", key);
		result.send(baseUrl + "searchSong");
		return result;
	}
}
