/*
 * Loads a song catalogue from a bundled asset into a static array and answers lookups over it.
 * load must run first: until it has, songs is null and every lookup returns null or an empty list.
 * Each SongRecord read from the stream becomes a SongInfo, and the lookups match on the converted
 * fields: openDataStream by id, filterByType on lyricist and publisher, filterByKeyword on
 * comment.
 */
package com.soldator.data;

import android.content.Context;

import com.soldator.music.engine.SongInfo;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MusicData {

	public static SongInfo[] songs;

	private static SongInfo toSong(SongRecord record) {
		SongInfo song = new SongInfo();
		song.id = record.id;
		song.title = record.title;
		song.ratio = record.rating;
		song.versionCode = record.playCount;
		song.bestScore = record.duration;
		song.trackCount = (int) record.tempo;
		song.comment = record.tags;
		song.artist = record.fileKey;
		song.lyricist = record.typeOne;
		song.publisher = record.typeTwo;
		// Levels fall into three kinds: up to 2 gives 1, 3 through 10 gives 2, above 10 gives 3,
		// so a level of 7 yields kind 2.
		if (record.level <= 2) {
			song.kind = 1;
		} else if (record.level <= 10) {
			song.kind = 2;
		} else {
			song.kind = 3;
		}
		return song;
	}

	public static DataInputStream openDataStream(int songId, Context context)
			throws IOException {
		if (songs == null)
			return null;
		for (int i = 0; i < songs.length; i++) {
			// Opens the asset named after the first song with a matching id, using its artist
			// field, which holds the record's fileKey; the caller must close the returned stream.
			if (songs[i].id == songId)
				return new DataInputStream(context.getAssets().open(
						"data/d" + songs[i].artist + ".txt"));
		}
		return null;
	}

	public static ArrayList<SongInfo> filterByType(String type) {
		ArrayList<SongInfo> result = new ArrayList<SongInfo>();
		if (songs == null)
			return result;
		for (int i = 0; i < songs.length; i++) {
			if (type.equals(songs[i].lyricist)
					|| type.equals(songs[i].publisher)) {
				System.out.println("type0." + songs[i].lyricist);
				result.add(songs[i]);
			}
		}
		return result;
	}

	public static void load(Context context) {
		ArrayList<SongRecord> records = null;
		try {
			DataInputStream input = new DataInputStream(context.getAssets().open("data/d1364623812620.txt"));
			input.readInt();
			// The first int is read and discarded; the second is the record count.
			int songCount = input.readInt();
			records = new ArrayList<SongRecord>();
			for (int i = 0; i < songCount; i++) {
				records.add(SongRecord.readRecord(input));
				// 输出
				System.out.println(records.get(records.size() - 1).fileKey);
			}
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// records exists as soon as the count is read, so a failure partway through still replaces
		// songs with the records parsed before it; only a failure before that leaves songs
		// unchanged.
		if (records != null) {
			songs = new SongInfo[records.size()];
			for (int i = 0; i < songs.length; i++) {
				songs[i] = toSong(records.get(i));
			}
		}
	}

	public static ArrayList<SongInfo> filterByKeyword(String text) {
		ArrayList<SongInfo> result = new ArrayList<SongInfo>();
		if (songs == null)
			return result;
		for (int i = 0; i < songs.length; i++) {
			// Plain substring match, so an empty text matches every song whose comment is
			// non-null.
			if (songs[i].comment != null && songs[i].comment.indexOf(text) >= 0) {
				result.add(songs[i]);
			}
		}
		return result;
	}

}
