/*
 * Collects parsed tracks with the header's division as resolution; the constructor and add are
 * package-private, so only this package builds a sequence.
 */
package com.soldator.midi;

import java.util.ArrayList;

/**
 * The tracks of a Standard MIDI File and its resolution in ticks per quarter note.
 */
public class MidiSequence {
	private final int resolution;
	private final ArrayList<MidiTrack> tracks = new ArrayList<MidiTrack>();

	MidiSequence(int resolution) {
		this.resolution = resolution;
	}

	void add(MidiTrack track) {
		tracks.add(track);
	}

	public int getResolution() {
		return resolution;
	}

	public int getTrackCount() {
		return tracks.size();
	}

	public MidiTrack getTrack(int i) {
		return tracks.get(i);
	}
}
