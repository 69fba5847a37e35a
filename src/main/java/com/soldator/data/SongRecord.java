/*
 * Holds one catalogue entry and decodes it from a binary stream; MusicData converts each record
 * into a SongInfo.
 */
package com.soldator.data;

import java.io.DataInputStream;
import java.io.IOException;

public class SongRecord {

	int id;
	String title;
	int level;
	double tempo;
	double rating;
	int duration;
	int playCount;
	String fileKey;
	String typeOne;
	String typeTwo;
	String tags;
	String note;

	/**
	 * Reads a presence flag, then a modified-UTF-8 string only when the flag is true; false yields
	 * null.
	 */
	public static String readOptionalString(DataInputStream ds)
			throws IOException {
		String r = null;
		if (ds.readBoolean()) {
			r = ds.readUTF();
		}
		return r;
	}

	public static SongRecord readRecord(DataInputStream ds) throws IOException {
		SongRecord r = new SongRecord();
		// Field order must match the writer exactly, because the stream carries no field names.
		r.id = ds.readInt();
		r.title = readOptionalString(ds);
		r.level = ds.readInt();
		r.tempo = ds.readDouble();
		r.rating = ds.readDouble();
		r.duration = ds.readInt();
		r.playCount = ds.readInt();
		r.fileKey = readOptionalString(ds);
		r.typeOne = readOptionalString(ds);
		r.typeTwo = readOptionalString(ds);
		r.tags = readOptionalString(ds);
		r.note = readOptionalString(ds);
		return r;
	}
}
