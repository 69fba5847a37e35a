/*
 * Parses a Standard MIDI File into a MidiSequence of MidiTracks that hold MidiEvents. read checks
 * the header, rejects formats above 1, then reads each chunk whole and passes MTrk chunks to
 * readTrack. readTrack walks the bytes with a one-element cursor array that it shares with
 * readVarLength and copy. Delta times are summed, so each event carries its absolute tick.
 */
package com.soldator.midi;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads Standard MIDI Files of format 0 and 1: channel messages with running status, meta events
 * and sysex events. Chunks other than MTrk are skipped.
 */
public class MidiFileReader {

	/**
	 * The stream is closed in finally, also when parsing throws.
	 */
	public static MidiSequence read(File file) throws IOException {
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			return read(in);
		} finally {
			in.close();
		}
	}

	/**
	 * The given stream is left open.
	 */
	public static MidiSequence read(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(stream);
		if (in.readInt() != 0x4d546864) { // "MThd"
			throw new IOException("not a MIDI file");
		}
		int headerLength = in.readInt();
		int format = in.readUnsignedShort();
		int trackCount = in.readUnsignedShort();
		int division = in.readUnsignedShort();
		// The header length counts the six bytes just read, so only the rest is skipped.
		in.skipBytes(headerLength - 6);
		if (format > 1) {
			throw new IOException("MIDI format " + format + " is not supported");
		}
		MidiSequence sequence = new MidiSequence(division);
		// Only MTrk chunks add a track, so other chunks are read and dropped without counting
		// toward trackCount.
		while (sequence.getTrackCount() < trackCount) {
			int type = in.readInt();
			byte[] chunk = new byte[in.readInt()];
			in.readFully(chunk);
			if (type == 0x4d54726b) { // "MTrk"
				sequence.add(readTrack(chunk));
			}
		}
		return sequence;
	}

	private static MidiTrack readTrack(byte[] b) throws IOException {
		MidiTrack track = new MidiTrack();
		int[] pos = { 0 };
		long tick = 0;
		int running = 0;
		while (pos[0] < b.length) {
			tick += readVarLength(b, pos);
			// The byte is peeked, not consumed, so under running status the data copy starts on
			// it.
			int status = b[pos[0]] & 0xff;
			if (status < 0x80) {
				// running status: the byte read is the first data byte
				if (running == 0) {
					throw new IOException("data byte without status");
				}
				status = running;
			} else {
				pos[0]++;
			}
			MidiMessage message;
			if (status == 0xff) {
				int metaType = b[pos[0]++] & 0xff;
				message = new MidiMessage(metaType, copy(b, pos, (int) readVarLength(b, pos)));
			} else if (status == 0xf0 || status == 0xf7) {
				message = new MidiMessage(status, copy(b, pos, (int) readVarLength(b, pos)));
			} else {
				running = status;
				int command = status & 0xf0;
				// Program change and channel pressure take one data byte and all others take two:
				// 0x90 0x3C 0x40 gives data {0x90, 0x3C, 0x40}.
				int length = command == 0xc0 || command == 0xd0 ? 1 : 2;
				byte[] data = new byte[length + 1];
				data[0] = (byte) status;
				System.arraycopy(b, pos[0], data, 1, length);
				pos[0] += length;
				message = new MidiMessage(status, data);
			}
			track.add(new MidiEvent(message, tick));
		}
		return track;
	}

	/**
	 * Each byte adds seven bits and its high bit marks that more follow: 0x81 0x00 gives 128.
	 */
	private static long readVarLength(byte[] b, int[] pos) {
		long value = 0;
		int c;
		do {
			c = b[pos[0]++] & 0xff;
			value = (value << 7) | (c & 0x7f);
		} while ((c & 0x80) != 0);
		return value;
	}

	private static byte[] copy(byte[] b, int[] pos, int length) {
		byte[] data = new byte[length];
		System.arraycopy(b, pos[0], data, 0, length);
		pos[0] += length;
		return data;
	}
}
