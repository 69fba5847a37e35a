/*
 * Holds one song record with a versioned binary form. writeRecord always writes version 4 with
 * every field. readRecord reads only the field groups its stored version contains and leaves later
 * fields at their defaults. Two more readers build SongRecord or SongInfo lists from positional
 * string rows of a WebServiceClient.
 */
package com.soldator.music.engine;

import com.soldator.net.CodecUtil;
import com.soldator.net.WebServiceClient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SongRecord {
	public int index;
	public String name;
	public String alias;
	public String folder;
	public int level;
	public int bestScore;
	public int count;
	public String tag;
	public String label;
	public int startTime;
	public int order;
	public String memo = "";
	public int flags;
	public boolean visible = true;
	public String extraText = "";
	public int extra;
	public boolean enabled;

	public static SongRecord readRecord(DataInputStream is) throws IOException {
		SongRecord song = new SongRecord();
		// Versions add fields cumulatively: 1 the core fields, 2 visible and extraText, 3 extra, 4
		// enabled. E.g. a version 2 record leaves extra at 0 and enabled false; a version below 1
		// reads nothing more.
		final int version = is.readInt();
		if (version >= 1) {
			song.index = is.readInt();
			song.name = CodecUtil.readOptionalString(is);
			song.alias = CodecUtil.readOptionalString(is);
			song.folder = CodecUtil.readOptionalString(is);
			song.level = is.readInt();
			song.bestScore = is.readInt();
			song.count = is.readInt();
			song.tag = CodecUtil.readOptionalString(is);
			song.label = CodecUtil.readOptionalString(is);
			song.startTime = is.readInt();
			song.order = is.readInt();
			// Values of 12 or more are capped at 11; smaller and negative values pass through
			// unchanged.
			if (song.order >= 12)
				song.order = 11;
			song.memo = CodecUtil.readOptionalString(is);
			song.flags = is.readInt();
		}
		if (version >= 2) {
			song.visible = is.readBoolean();
			song.extraText = CodecUtil.readOptionalString(is);
		}
		if (version >= 3) {
			song.extra = is.readInt();
		}
		if (version >= 4) {
			song.enabled = is.readBoolean();
		}
		return song;
	}

	public static ArrayList readRecords(WebServiceClient cursor) {
		ArrayList list = new ArrayList();

		while (cursor.hasMore()) {
			String[] record = cursor.nextStringArray();
			SongRecord song = new SongRecord();
			// Rows are name, bestScore, count, startTime, order. Unlike readRecord, order is not
			// capped here, and fields not in the row keep their defaults.
			song.name = record[0];
			song.bestScore = Integer.parseInt(record[1]);
			song.count = Integer.parseInt(record[2]);
			song.startTime = Integer.parseInt(record[3]);
			song.order = Integer.parseInt(record[4]);
			list.add(song);
		}
		return list;
	}

	public static void writeRecord(DataOutputStream os, SongRecord song)
			throws IOException {
		// This version number must equal the highest field group readRecord knows, and the field
		// order must mirror readRecord exactly.
		os.writeInt(4);
		os.writeInt(song.index);
		CodecUtil.writeOptionalString(os, song.name);
		CodecUtil.writeOptionalString(os, song.alias);
		CodecUtil.writeOptionalString(os, song.folder);
		os.writeInt(song.level);
		os.writeInt(song.bestScore);
		os.writeInt(song.count);
		CodecUtil.writeOptionalString(os, song.tag);
		CodecUtil.writeOptionalString(os, song.label);
		os.writeInt(song.startTime);
		os.writeInt(song.order);
		CodecUtil.writeOptionalString(os, song.memo);
		os.writeInt(song.flags);
		os.writeBoolean(song.visible);
		CodecUtil.writeOptionalString(os, song.extraText);
		os.writeInt(song.extra);
		os.writeBoolean(song.enabled);
	}

	public static ArrayList readSongInfos(WebServiceClient cursor) {
		ArrayList list = new ArrayList();

		while (cursor.hasMore()) {
			String[] record = cursor.nextStringArray();
			SongInfo info = new SongInfo();
			// Rows fill only displayName, difficulty, fileName and title. A non-numeric difficulty
			// throws NumberFormatException out of the whole call.
			info.displayName = record[0];
			info.difficulty = Integer.parseInt(record[1]);
			info.fileName = record[2];
			info.title = record[3];
			list.add(info);
		}
		return list;
	}

	public String getLabel() {
		// A null or blank name falls back to the index as text; e.g. index 3 gives "3".
		return name != null && name.trim().length() > 0 ? name : index + "";
	}
}
