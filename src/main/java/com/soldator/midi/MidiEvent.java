/*
 * Pairs a MIDI message with its fixed tick and a millisecond time that can be changed.
 */
package com.soldator.midi;

/**
 * A message at its absolute tick; time is the millisecond time a player assigns to it.
 */
public class MidiEvent {
	private final MidiMessage message;
	private final long tick;
	/**
	 * Stays 0 until setTime is called.
	 */
	private long time;

	public MidiEvent(MidiMessage message, long tick) {
		this.message = message;
		this.tick = tick;
	}

	public MidiMessage getMessage() {
		return message;
	}

	public long getTick() {
		return tick;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
