/*
 * Holds one song's catalogue data and play state, with static helpers that move it between a
 * binary record file, rows from a WebServiceClient and per-song .sem files in a play folder.
 * writeInfo and readInfo share one field order, so the two must change together.
 * readListFromCursor and readFavorite read only the leading fields of that same layout. Other
 * helpers split a stream into one or two track files and derive a per-score key array from a
 * digest.
 */
package com.soldator.music.engine;

import android.text.format.DateFormat;

import com.soldator.net.CodecUtil;
import com.soldator.net.WebServiceClient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class SongInfo {
	public static int typeOne = 1, typeTwo = 2, typeThree = 3;
	public static int defaultKind = typeOne, noKind = 0;
	public static int fileVersion = 1;
	/**
	 * '##.##' keeps at most two decimals and forces no zeros, so 3.456 formats as 3.46 and 2.0 as
	 * 2.
	 */
	private static DecimalFormat decimalFormat = new DecimalFormat("##.##");
	// Secret offsets added to each digit of the digest (placeholder values).
	private static int scoreKeyOffsets[] = new int[32];
	public int id;
	public String title;
	public String composer;
	public String lyricist;
	public String album;
	public String artist;
	public String publisher;
	public String comment;
	public int bpm;
	public int speed;
	public String path;
	public String displayName;
	public boolean enabled;
	public int trackCount;
	public int kind;
	public int sortOrder;
	public int versionCode;
	public int bestScore;
	public double ratio;
	public long lastPlayed;
	public int hits;
	public boolean starred;
	public String fileName;
	public int difficulty;

	/**
	 * Writes the first one or two MIDI tracks of the stream to files in
	 * savePath and closes the stream.
	 * 
	 * @return the number of track files written.
	 */
	public static int extractMidiTracks(DataInputStream is, String savePath)
			throws IOException {
		// Stream layout: a skipped int, the track count, a skipped long, then for each track an
		// int byte length followed by that many bytes. Only the first two tracks are written; any
		// further tracks are left unread.
		int tracks = 1;
		is.readInt();
		int trackCount = is.readInt();
		is.readLong();
		// first track
		int size = is.readInt();
		writeTrack(is, size, new File(savePath + "/0track.mid"));
		// second track
		if (trackCount > 1) {
			size = is.readInt();
			writeTrack(is, size, new File(savePath + "/1track.mid"));
			tracks = 2;
		}
		// The stream is closed here only when every step succeeds; an exception from a read or
		// writeTrack propagates before this line.
		is.close();
		return tracks;
	}

	private static void writeTrack(DataInputStream is, int size, File file)
			throws IOException {
		// A negative length is rejected before the output file is opened, so no file is created
		// for it.
		if (size < 0)
			throw new IOException("Invalid track size: " + size);
		FileOutputStream os = new FileOutputStream(file);
		try {
			// Copies in chunks of at most 8192 bytes and never reads past size, so the next
			// track's length int stays in the stream. A size of zero writes an empty file.
			byte[] buffer = new byte[Math.min(size, 8192)];
			int remaining = size;
			while (remaining > 0) {
				int n = is.read(buffer, 0, Math.min(buffer.length, remaining));
				// read returns -1 when the stream ends before size bytes have arrived; the finally
				// block still closes the output file.
				if (n < 0)
					throw new EOFException();
				os.write(buffer, 0, n);
				remaining -= n;
			}
		} finally {
			os.close();
		}
	}

	/**
	 * Same as extractMidiTracks; originalSize is not used.
	 * 
	 * @return the number of track files written.
	 */
	public static int extractMidiTracksCounted(DataInputStream is,
			String savePath, int originalSize) throws IOException {
		int tracks = 1;
		is.readInt();
		int trackCount = is.readInt();
		is.readLong();
		// first track
		int size = is.readInt();
		writeTrack(is, size, new File(savePath + "/0track.mid"));
		// second track
		if (trackCount > 1) {
			size = is.readInt();
			writeTrack(is, size, new File(savePath + "/1track.mid"));
			tracks = 2;
		}
		is.close();
		return tracks;
	}

	/**
	 * Reads SongInfo from the specified file. This method will open, read, and
	 * then close the specified file.
	 * 
	 * @param file
	 *            The file to read.
	 * @return The SongInfo instance read from the file; fields not read keep
	 *         their defaults if the read fails.
	 */
	public static SongInfo readInfo(File file) {
		// Every exception is caught and printed here, so callers get an object in every case and
		// cannot tell a short file from a complete one.
		SongInfo info = new SongInfo();
		try (DataInputStream is = new DataInputStream(new FileInputStream(file))) {
			// file version
			is.readInt();
			info.starred = is.readBoolean();
			info.hits = is.readInt();
			info.lastPlayed = is.readLong();
			info.id = is.readInt();
			info.title = CodecUtil.readOptionalString(is);
			info.kind = is.readInt();
			info.artist = CodecUtil.readOptionalString(is);
			info.album = CodecUtil.readOptionalString(is);
			info.bpm = is.readInt();
			info.path = CodecUtil.readOptionalString(is);
			info.trackCount = is.readInt();
			info.bestScore = is.readInt();
			info.ratio = is.readDouble();
			info.sortOrder = is.readInt();
			info.displayName = CodecUtil.readOptionalString(is);
			info.versionCode = is.readInt();
			info.composer = CodecUtil.readOptionalString(is);
			info.lyricist = CodecUtil.readOptionalString(is);
			info.publisher = CodecUtil.readOptionalString(is);
			info.comment = CodecUtil.readOptionalString(is);
			info.speed = is.readInt();
			info.fileName = CodecUtil.readOptionalString(is);
			info.difficulty = is.readInt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public static ArrayList readListFromCursor(WebServiceClient cursor,
			String playPath) {
		SongInfo info;
		String[] record;
		ArrayList list = new ArrayList();

		while (cursor.hasMore()) {
			info = new SongInfo();
			record = cursor.nextStringArray();
			
			// Each row is positional: id, title, kind, bpm, trackCount, bestScore, ratio,
			// displayName, difficulty, fileName, path. A non-numeric field throws
			// NumberFormatException out of the whole call.
			info.id = Integer.parseInt(record[0]);
			info.title = record[1];
			info.kind = Integer.parseInt(record[2]);
			info.bpm = Integer.parseInt(record[3]);
			info.trackCount = Integer.parseInt(record[4]);
			info.bestScore = Integer.parseInt(record[5]);
			info.ratio = Double.parseDouble(record[6]);
			info.displayName = record[7];
			info.difficulty = Integer.parseInt(record[8]);
			info.fileName = record[9];
			info.path = record[10];
			// read the saved play state from the .sem file, if any
			if (playPath != null) {
				// The .sem file is named by song id. Only its first four fields are read, in
				// writeInfo's layout, and a failed read keeps whatever had been set before the
				// failure.
				File dat = new File(playPath + "/" + info.id + ".sem");
				if (dat.exists()) {
					try (DataInputStream is = new DataInputStream(
								new FileInputStream(dat))) {
						is.readInt();
						info.starred = is.readBoolean();
						info.hits = is.readInt();
						info.lastPlayed = is.readLong();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			list.add(info);
		}
		return list;
	}

	/**
	 * Updates the given SongInfo objects in place and returns the same list.
	 */
	public static ArrayList mergeSemData(ArrayList list, String playPath) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			SongInfo info = (SongInfo) it.next();
			// merge the saved play state from the .sem file, or reset it
			if (playPath != null) {
				File dat = new File(playPath + "/" + info.id + ".sem");
				// A present file supplies starred, hits, lastPlayed and bestScore. A missing file
				// zeroes bestScore, lastPlayed and hits but keeps starred. A null playPath leaves
				// every entry unchanged.
				if (dat.exists()) {
					try {
						SongInfo tmp = SongInfo.readInfo(dat);
						info.starred = tmp.starred;
						info.hits = tmp.hits;
						info.lastPlayed = tmp.lastPlayed;
						info.bestScore = tmp.bestScore;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					info.bestScore = 0;
					info.lastPlayed = 0;
					info.hits = 0;
				}
			}
		}
		return list;
	}

	public static void writeInfo(File file, SongInfo info) {
		try (DataOutputStream os = new DataOutputStream(
					new FileOutputStream(file))) {
			// fileVersion goes first; readInfo, readFavorite and the .sem reader in
			// readListFromCursor all skip it.
			os.writeInt(fileVersion);
			os.writeBoolean(info.starred);
			os.writeInt(info.hits);
			os.writeLong(info.lastPlayed);
			os.writeInt(info.id);
			CodecUtil.writeOptionalString(os, info.title);
			os.writeInt(info.kind);
			CodecUtil.writeOptionalString(os, info.artist);
			CodecUtil.writeOptionalString(os, info.album);
			os.writeInt(info.bpm);
			CodecUtil.writeOptionalString(os, info.path);
			os.writeInt(info.trackCount);
			os.writeInt(info.bestScore);
			os.writeDouble(info.ratio);
			os.writeInt(info.sortOrder);
			CodecUtil.writeOptionalString(os, info.displayName);
			os.writeInt(info.versionCode);
			CodecUtil.writeOptionalString(os, info.composer);
			CodecUtil.writeOptionalString(os, info.lyricist);
			CodecUtil.writeOptionalString(os, info.publisher);
			CodecUtil.writeOptionalString(os, info.comment);
			os.writeInt(info.speed);
			CodecUtil.writeOptionalString(os, info.fileName);
			os.writeInt(info.difficulty);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a code from the digest of id and rank, with the bits of each
	 * decimal digit of rank added to its last values.
	 * 
	 * @return one value per character of the digest.
	 */
	public static int[] computeScoreKeys(int rank, int id) {
		int bestScore = rank;
		String sid = Integer.toString(id);
		// The digest input is id, rank and id as decimal text; e.g. rank 25 with id 7 digests
		// "7257".
		sid = CodecUtil.md5(sid + bestScore + id);
		String dimen = "" + bestScore;
		char[] part = dimen.toCharArray();
		int[] added = new int[sid.length()];
		// convert each hex digit of the digest and add its offset
		for (int i = 0; i < sid.length(); i++) {
			// Each digest character becomes its hex value plus scoreKeyOffsets[i]: '0' to '9' map
			// to 0 to 9, and any other character is counted from 'a' as 10 and up. The offsets
			// array has 32 entries, so the digest must be 32 characters long.
			int scoko = sid.charAt(i);
			if (scoko >= 48 && scoko <= 0x39) {
				scoko -= '0';
				added[i] = scoko + scoreKeyOffsets[i];
			} else {
				scoko -= 'a';
				added[i] = scoko + 10 + scoreKeyOffsets[i];
			}
		}
		// Rank digits fill the last part.length*4 entries, so rank must have at most eight digits
		// for location to stay at 0 or more. E.g. rank 25 starts at 24: digit 2 (0010) adds 20 to
		// added[26], and digit 5 (0101) adds 20 to added[29] and added[31].
		int location = 32 - part.length * 4;
		for (int i = 0; i < part.length; i++) {
			boolean[] b = digitBits(part[i] - '0');
			for (int j = 0; j < 4; j++) {
				if (b[j])
					added[location + j] += 20;
			}
			location += 4;
		}
		return added;
	}

	/**
	 * Returns the four binary digits of a decimal digit, most significant
	 * first.
	 * 
	 * @param i
	 *            An integer between 0 and 9.
	 * @return A boolean array representing 0 and 1 .
	 */
	private static boolean[] digitBits(int i) {
		boolean[] b = new boolean[4];
		// b[3] is the ones bit, b[2] the twos, b[1] the fours and b[0] the eights; e.g. 6 gives
		// false, true, true, false.
		if (i == 1 || i == 3 || i == 5 || i == 7 || i == 9)
			b[3] = true;
		else
			b[3] = false;

		if (i == 2 || i == 3 || i == 6 || i == 7)
			b[2] = true;
		else
			b[2] = false;

		if (i == 4 || i == 5 || i == 6 || i == 7)
			b[1] = true;
		else
			b[1] = false;

		if (i == 8 || i == 9)
			b[0] = true;
		else
			b[0] = false;
		return b;
	}

	public static boolean readFavorite(File file) {
		// Reads only the version int and the starred flag, so a missing or unreadable file yields
		// false.
		boolean favorite = false;
		try (DataInputStream is = new DataInputStream(new FileInputStream(file))) {
			is.readInt();
			favorite = is.readBoolean();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return favorite;
	}

	/**
	 * Returns the ratio formatted with at most two decimals.
	 * 
	 * @return The string representation of the ratio.
	 */
	public String formatScore() {
		return decimalFormat.format(ratio);
	}

	/**
	 * Returns lastPlayed formatted as a date, or an empty string if unset.
	 * 
	 * @return The string representation of the date.
	 */
	public String formatDate() {
		// DateFormat.format takes lastPlayed as epoch milliseconds. Zero or a negative value means
		// the song was never played.
		return lastPlayed <= 0 ? "" : DateFormat.format(
				"yyyy-MM-dd HH:mm:ss", lastPlayed).toString();
	}

	public String getDisplayName() {
		// An empty displayName is reported as null, the same as an unset one, so callers only need
		// to test for null.
		return displayName != null && displayName.length() > 0 ? displayName
				: null;
	}

	public String getKindName() {
		String name;
		// Kind codes other than 1, 2 or 3, including noKind 0, give null.
		if (kind == typeOne)
			name = LocalizedStrings.getSimple();
		else if (kind == typeTwo)
			name = LocalizedStrings.getNormal();
		else if (kind == typeThree)
			name = LocalizedStrings.getHard();
		else
			name = null;
		return name;
	}
}
