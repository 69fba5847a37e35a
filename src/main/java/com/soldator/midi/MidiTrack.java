/*
 * Keeps parsed events in an ArrayList that is filled only through the package-private add.
 */
package com.soldator.midi;

import java.util.ArrayList;

/**
 * The events of one track chunk, in file order.
 */
public class MidiTrack {
	private final ArrayList<MidiEvent> events = new ArrayList<MidiEvent>();

	void add(MidiEvent event) {
		events.add(event);
	}

	public int size() {
		return events.size();
	}

	public MidiEvent get(int i) {
		return events.get(i);
	}
}
