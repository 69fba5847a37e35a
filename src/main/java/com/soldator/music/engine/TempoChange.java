/*
 * Holds one tempo event: its tick, the microseconds per beat read from its data, the resulting
 * ticks per millisecond, and the tick at which it ends.
 */
package com.soldator.music.engine;

public class TempoChange {
	private double timestamp;
	private double tick;
	private int microsPerBeat;
	private double ticksPerMs;

	public TempoChange(double tick, int ticksPerBeat, byte[] data) {
		this.tick = tick;
		this.microsPerBeat = readTempo(data);
		this.ticksPerMs = (ticksPerBeat * 1000d) / microsPerBeat;
	}

	// Reads the 3-byte big-endian tempo value
	public static int readTempo(byte[] data) {
		int amount = 0;

		for (int i = 0; i < 3; i++) {
			// A negative byte gets 256 added so that it is read as unsigned.
			if (data[i] >= 0) {
				amount += data[i];
			} else {
				amount += 256;
				amount += data[i];
			}
			// The value shifts after every byte except the one at index data.length - 1. With
			// exactly three bytes, the result is the bytes in big-endian order.
			if (i < data.length - 1) {
				amount <<= 8;
			}

		}

		return amount;
	}

	public double getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(double time) {
		timestamp = time;
	}

	public double getTicksPerMs() {
		return ticksPerMs;
	}

}
