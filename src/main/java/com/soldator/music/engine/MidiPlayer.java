/*
 * Base class for players that parse a MIDI file into an ordered list of Note objects, with
 * subclasses supplying playback. loadFile reads the sequence, and computeNoteTimes then converts
 * each track 1 event's tick into milliseconds using the tempo events of track 0. After that,
 * loadFile walks track 1 in 25 ms steps, pairing note-ons with later note-offs of the same pitch.
 * The static ticksPerBeat, duration and volume are shared by every instance and are overwritten by
 * each load.
 */
package com.soldator.music.engine;

import com.soldator.midi.MidiEvent;
import com.soldator.midi.MidiFileReader;
import com.soldator.midi.MidiMessage;
import com.soldator.midi.MidiSequence;
import com.soldator.midi.MidiTrack;
import java.io.File;
import java.util.ArrayList;

@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class MidiPlayer {
	public static int ticksPerBeat;
	public static float volume = 0.5f;
	public static long duration = 0L;
	// Holds closed notes in non-decreasing start order. A note that closes with an earlier start
	// than the last kept note is dropped.
	private ArrayList notes;

	// Converts the event ticks of track 1 into milliseconds using the tempo changes of track 0
	private long computeNoteTimes(MidiSequence sequence) {
		ticksPerBeat = sequence.getResolution();

		ArrayList tempos = new ArrayList();

		if (sequence.getTrackCount() > 0) {
			MidiTrack track = sequence.getTrack(0);

			int sz = track.size();
			for (int j = 0; j < sz; j++) {
				MidiMessage msg = track.get(j).getMessage();
				// A meta event of type 0x51 is a tempo change.
				if (msg.getStatus() == 0x51) {
					tempos.add(new TempoChange(track.get(j).getTick(), ticksPerBeat, msg.getData()));
					// Each new tempo sets the previous tempo's timestamp to its own tick, so a
					// tempo's timestamp is the tick at which it stops applying.
					if (tempos.size() > 1) {
						((TempoChange) tempos.get(tempos.size() - 2)).setTimestamp(track.get(j).getTick());
					}

				}

			}

			// The last tempo gets a very large end tick so that it covers the rest of the track.
			if (tempos.size() > 0) {
				((TempoChange) tempos.get(tempos.size() - 1)).setTimestamp(1000000000.0D);
			}
		}

		long time = 0L;

		// count is capped at 2, so only track 1 is timed. No track is timed when the sequence has
		// fewer than two tracks.
		int count = sequence.getTrackCount() > 2 ? 2 : sequence.getTrackCount();
		for (int i = 1; i < count; i++) {
			MidiTrack track = sequence.getTrack(i);

			int j = 0;
			long timeOfTick = 0L;
			int sz = track.size();

			for (int k = 0; k < sz; k++) {
				long tick = track.get(k).getTick();

				// If track 1 has events, track 0 must hold at least one tempo event, because
				// tempos.get(0) is read. When an event lies at or past the current tempo's end, j
				// moves to the next tempo and k-- retries the same event.
				if (((TempoChange) tempos.get(j)).getTimestamp() > tick) {
					long lastTick = 0L;

					if (k > 0) {
						lastTick = track.get(k - 1).getTick();
					}

					// Example: 480 ticks per beat at 500000 us per beat gives getTicksPerMs() =
					// 0.96, so a 480-tick gap adds 500 ms. The compound assignment truncates each
					// step to whole milliseconds.
					timeOfTick += (track.get(k).getTick() - lastTick) / ((TempoChange) tempos.get(j)).getTicksPerMs();

					track.get(k).setTime(timeOfTick);
				} else {
					k--;
					j++;
				}
			}

			// With only track 1 timed, the result is its last event time, or 0 when the sequence
			// has no track 1.
			if (timeOfTick > time) {
				time = timeOfTick;
			}
		}
		return time;
	}

	// Returns false if reading fails, and true only when more than one note is kept. notes is
	// replaced before parsing, so getNoteCount reflects the last call.
	public boolean loadFile(String url) {
		boolean rc;
		MidiSequence sequence;
		try {
			sequence = MidiFileReader.read(new File(url));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		rc = false;

		notes = new ArrayList();

		if (sequence != null) {
			duration = computeNoteTimes(sequence);

			ArrayList openNotes = new ArrayList();
			// note start times are quantized to 25 ms steps
			double time = 0.0;
			if (sequence.getTrackCount() >= 2) {
				MidiTrack track = sequence.getTrack(1);
				int sz = track.size();

				for (int i = 0; i < sz; i++) {
					MidiEvent event = track.get(i);
					// An event is handled only once time has reached its millisecond time.
					// Otherwise time grows by 25 and i-- retries the event, so an event at 37 ms
					// starts its note at 50.
					if ((event.getTime() <= time)) {
						MidiMessage msg = event.getMessage();
						byte[] data = msg.getData();
						int command = msg.getStatus();

						if (command >= 128) {
							// A note-on (0x9n) with a velocity opens a note; a note-off (0x8n) or a
							// zero-velocity note-on closes it.
							if ((command & 0xF0) == 144 && data[2] != 0) {
								if (data.length > 2) {
									openNotes.add(new Note((long) time, data[1], data[2], event.getTick()));
								}
							} else if ((command & 0xE0) == 128) {
								if (data.length > 2) {
									// One note-off closes every open note of that pitch. The k--
									// keeps the loop index correct after each removal.
									for (int k = 0; k < openNotes.size(); k++) {
										if (((Note) openNotes.get(k)).getPitch() == data[1]) {
											Note closedNote = (Note) openNotes.get(k);
											closedNote.setEndTime(event.getTick());

											int noteSize = notes.size();
											if (noteSize > 0) {
												if (closedNote.getStartTime() >= ((Note) notes.get(noteSize - 1)).getStartTime()) {
													notes.add(closedNote);
												}
											} else {
												notes.add(closedNote);
											}
											openNotes.remove(k);
											k--;
										}
									}
								}
							}
						}
					} else {
						time += 25.0;
						i--;
					}
				}
			}
			// Success needs at least two kept notes. In that case duration is recomputed from the
			// last note.
			if (notes.size() > 1) {
				Note lastNote = (Note) notes.get(notes.size() - 1);

				duration = lastNote.getStartTime() + lastNote.getDuration();
				rc = true;
			}
		}

		return rc;
	}

	public Note getNote(int idx) {
		return (Note) notes.get(idx);
	}

	public int getNoteCount() {
		// This returns 0 before any load.
		return notes != null ? notes.size() : 0;
	}

	public abstract void pause();

	public abstract void release();

	public abstract void resume();

	public abstract void play();

	public abstract void setLooping(boolean state);

	public void setVolume(float f) {
		volume = f;
	}

	public abstract void seekTo(long time);
}
