/*
 * Holds a status value and a byte array for one parsed event; the array is kept as given, so
 * getData returns that same array.
 */
package com.soldator.midi;

/**
 * A channel message reports its status byte and holds it first in data, then its data bytes. A
 * meta event reports its meta type as status and its payload as data; a sysex event reports 0xF0
 * or 0xF7 and its payload.
 */
public class MidiMessage {
	private final int status;
	private final byte[] data;

	public MidiMessage(int status, byte[] data) {
		this.status = status;
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public byte[] getData() {
		return data;
	}
}
