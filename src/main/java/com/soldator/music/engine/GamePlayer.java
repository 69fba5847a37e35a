/*
 * Runs one song session as a TimerTask that ticks every 25 ms. run() passes each tick to the
 * current screen state: loading, play, rest or score. While playing, updateTick spawns note
 * columns from the MidiPlayer a beatStep ahead of elapsedTime, scrolls them and penalises columns
 * that pass the judge line. It also records, for each of 12 keys, the earliest pending column,
 * which judgeLane checks when that key is hit. Hits feed hitHistory, which checkCombo turns into
 * bonus tiers. The expected order is construct, init, start, startPlaying, then finish and stop.
 */
package com.soldator.music.engine;

import com.lantavik.musicstar.ControlGameLoading;
import com.lantavik.musicstar.ControlGameRest;
import com.lantavik.musicstar.ControlGameScore;
import com.soldator.ui.Canvas2;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class GamePlayer extends TimerTask {
	public static boolean hasMessage = false;
	public static int canvasWidth = 0;
	public static int canvasHeight = 0;
	public static boolean soundEnabled = true;
	private static final int SCORE_MAX = 12;
	/**
	 * Lead time in ms between spawning a note and its start time: the ticks needed to scroll to
	 * the judge line, times 25. For example, (800 - 100) * 25 / 7 = 2500.
	 */
	public static double beatStep;
	
	private boolean running = false;
	private boolean ended = false;
	private boolean initialized = false;
	
	private ControlGameLoading loadingScreen;
	private MidiPlayer audioPlayer;
	public int score;
	public int combo;
	public String hintText = null;
	public String scoreText;
	public String comboText;
	public double elapsedTime = 0;
	public ArrayList notes;
	public ArrayList judgements;
	public SongInfo songInfo;
	private ControlGameScore scoreScreen;
	public NoteColumn[] activeNotes = new NoteColumn[12];
	public ScrollText comboEffect;
	public int[] scoreTable;
	public int[] judgeTable;
	
	private KeyListener effectPlayer;
	private Lifecycle state;
	private GameScreen playState;
	private ControlGameRest restScreen;
	private Canvas2 canvas;
	private Timer timer;
	private long nearestTime = 0;
	private double scrollSpeed = 8;
	private int activeCount;
	private int noteIndex = 0;
	/**
	 * Indexed by the tier checkCombo returns, 0 to 5; tier 2 adds 27 points and 2 combo, and tier
	 * 5 adds 108 points and 12 combo.
	 */
	private final int[] scoreValues = new int[]{3, 9, 27, 12, 36, SCORE_MAX * 9};
	private final int[] comboValues = new int[]{0, 0, 2, 1, 4, SCORE_MAX};
	/**
	 * Holds one judgement state per hit column, in order; any penalty empties it, which restarts
	 * the streak.
	 */
	private ArrayList hitHistory;
	private int[] hitCounts;
	/**
	 * Makes a tick return at once while a previous run is still flagged as updating.
	 */
	boolean updating = false;
	
	public GamePlayer(Canvas2 c, MidiPlayer player, KeyListener listener,
			SongInfo song, ControlGameLoading gl, ControlGameRest gr, ControlGameScore gs) {
		restScreen = gr;
		loadingScreen = gl;
		scoreScreen = gs;
		initialized = true;
		hasMessage = false;
		canvas = c;
		songInfo = song;
		// The dimensions are stored in static fields, so the most recently constructed player sets
		// them for all code reading them.
		canvasHeight = canvas.getCanvasHeight();
		canvasWidth = canvas.getCanvasWidth();
		scrollSpeed = ScreenLayout.getSpacing();
		beatStep = (ScreenLayout.screenHeight - ScreenLayout.getWideCellHeight())
			* 25 / scrollSpeed;
		audioPlayer = player;
		effectPlayer = listener;
	}
	
	private void applyPenalty(int d) {
		// d is 0 or negative at every call here; the hint and the streak are cleared even when d
		// is 0.
		score += d;
		scoreText = "" + score;
		hintText = null;
		hitHistory.clear();
	}
	
	private void addPoints(int base, int multi) {
		// A column scores state times note count, but adds only one entry to the history.
		score += base * multi;
		scoreText = "" + score;
		hitHistory.add(Integer.valueOf(base));
	}

	private void playHitSounds(ArrayList chord, float strength) {
		final int max = 5;
		int size = chord.size();
		if (size > max) {
			size = max;
		}
		// At most the first five chord notes sound; a velocity of 100 with strength 0.8 plays at
		// 0.8 * 100 / 127, about 0.63.
		for (int i = 0; i < size; i++) {
			float velocity = ((ColumnNote) chord.get(i)).velocity;
			effectPlayer.onKeyPress(((ColumnNote) chord.get(i)).pitchOffset,
				strength * velocity / 127f);
		}		
	}
	
	private int checkCombo() {
		int size = hitHistory.size();
		if (size < 5) {
			return -1;
		}
		int last = ((Integer) hitHistory.get(size - 1)).intValue();
		// Once a hint is showing, each later hit above 2 refreshes it with the current streak
		// length.
		if (hintText != null && last > 2) {
			hintText = size + LocalizedStrings.getContinuous();
		} else {
			hintText = null;
		}
		// Tiers are awarded only when the streak reaches exactly 5, 10 or 15 hits.
		if (size != 5 && size != 10 && size != 15) {
			return -1;
		}
		// When the last hit is above 2, the trailing run of equal values is counted. If that run
		// is 5 or longer, the older entries are dropped, so a history of 10 ending in 7 equal hits
		// is reduced to size 7.
		if (last > 2) {
			int t = 0;
			for (int i = size - 1; i >= 0; i--) {
				if (((Integer) hitHistory.get(i)).intValue() == last) {
					t++;
				} else {
					break;
				}
			}
			if (t >= 5) {
				for (int i = 0; i < size - t; i++) {
					hitHistory.remove(0);
				}
				size = t;
			}
		}
		// A streak with any value below 3 gives size/5 - 1, which is tier 0, 1 or 2. A streak with
		// no such value gives size/5 + 2; ten hits all at 3 yield tier 4.
		for (int i = 0; i < size; i++) {
			if (((Integer) hitHistory.get(i)).intValue() < 3) {
				return size / 5 - 1;
			}
		}
		hintText = size + LocalizedStrings.getContinuous();
		return size / 5 + 2;
	}
	
	private int applyJudgement() {
		int result = checkCombo();
		if (result >= 0) {
			score += scoreValues[result];
			combo += comboValues[result];
			hitCounts[result]++;
			scoreText = "" + score;
			comboText = "" + combo;
			if (comboValues[result] > 0) {
				comboEffect = playState.createLineEffect(comboValues[result]);
			}
			// Bonuses are tallied in slot 4 of both tables, which verifyCounts adds back into its
			// score check.
			judgeTable[4]++;
			scoreTable[4] += scoreValues[result];
			// After 15 hits the streak restarts from empty.
			if (hitHistory.size() >= 15) {
				hitHistory.clear();
				hintText = null;
			}
		} else {
			result = -1;
		}
		return result;
	}
	
	private void updateTick() {
		// generate notes
		if (elapsedTime <= MidiPlayer.duration) {
			int size = audioPlayer.getNoteCount();
			NoteColumn column = null;
			// Every note starting by elapsedTime + beatStep is spawned this tick and goes into a
			// single column. With elapsed 1000 and beatStep 2500, that means notes starting up to
			// 3500. Zero-duration notes are skipped, but the index still advances past them.
			while (noteIndex < size &&
				(elapsedTime + beatStep) >= audioPlayer.getNote(noteIndex).getStartTime()) {
				Note n = audioPlayer.getNote(noteIndex);
				if (n.getDuration() > 0) {
					if (column == null) {
						column = playState.createColumn();
					}
					column.addNote(n.getVelocity(), (int) n.getDuration(),
						n.getPitch(), n.getStartTime());
				}
				noteIndex++;
			}
			if (column != null) {
				notes.add(column);
			}
			
			// Move down and remove
			for (int i = 0; i < notes.size(); i++) {
				column = (NoteColumn) notes.get(i);
				column.moveDown(scrollSpeed);
				// A column that reaches the judge line while still active was never hit, so it
				// costs one point per note and counts as that many misses; i-- keeps the loop from
				// skipping the next column.
				if (column.isPastJudgeLine()) {
					notes.remove(i);
					i--;
					if (column.active) {
						applyPenalty(-column.getNoteCount());
						judgements.add(playState.createMissEffect(column.getFirstKey(), applyJudgement()));
						judgeTable[3] += column.getNoteCount();
						scoreTable[3] -= column.getNoteCount();
					}
				}
			}
			
			// Records each key's nearest note waiting for judgement
			// If player hits that key, its corresponding note will be judged.
			// In this way, player can not
			// hit another key to fulfill a note that appears earlier.
			for (int i = 0; i < 12; i++) {
				activeNotes[i] = null;
			}
			nearestTime = 100000000;
			activeCount = notes.size();
			for (int i = 0; i < activeCount; i ++) {
				column = (NoteColumn) notes.get(i);
				int k = column.getFirstKey();
				// The earliest timestamp wins each key; on a tie the column found first stays.
				if (activeNotes[k] == null) {
					activeNotes[k] = column;
				} else if (activeNotes[k].getTimestamp() > column.getTimestamp()) {
					activeNotes[k] = column;
				}
				if (nearestTime > column.getTimestamp()) {
					nearestTime = column.getTimestamp();
				}
			}
			
			for (int i = 0; i < judgements.size(); i++) {
				if (((FadeSprite) judgements.get(i)).isFaded()) {
					judgements.remove(i);
					i--;
				} else {
					((FadeSprite) judgements.get(i)).update();
				}
			}
			if (comboEffect != null && !comboEffect.scrollStep()) {
				comboEffect = null;
			}
		} else {
			// Once time passes the song length, finish(false) switches to the score screen, so
			// this branch is not reached again.
			ended = true;
			finish(false);
		}
	}
	
	/**
	 * Passes touch input to the play screen.
	 * 
	 * @return the play screen's result, or 0 when not playing
	 */
	public int drawState(float[] xPosition, float[] yPosition,
			float[] Strength, int count, boolean debug, boolean triggered) {
		int reference = 0;
		if (state == playState) {
			reference = playState.processInput(xPosition, yPosition, count, debug, triggered);
		}
		return reference;
	}
	
	/**
	 * key indexes activeNotes, so it must be 0 to 11. The column is marked whether or not checkHit
	 * succeeds, so it cannot be judged twice. judgeTable[state - 1] matches verifyCounts, which
	 * expects states 1 to 3 at indices 0 to 2.
	 */
	public void judgeLane(int key, float strength) {
		if (activeNotes[key] != null) {
			NoteColumn column = activeNotes[key];
			if (column.checkHit((long) elapsedTime)) {
				addPoints(column.getState(), column.getNoteCount());
				judgements.add(playState.createNoteEffect(key,
					applyJudgement(), column.getState()));
				judgeTable[column.getState() - 1] += column.getNoteCount();
				scoreTable[column.getState() - 1] += column.getState() * column.getNoteCount();
				column.markMissed();
			} else {
				applyPenalty(0);
				judgements.add(playState.createHitEffect(key));
				column.markMissed();
			}
			playHitSounds(column.getNotes(), effectPlayer.getKeyStrength());
		} else {
			// Hitting a key with nothing pending costs one point and records one miss.
			applyPenalty(-1);
			judgements.add(playState.createMissEffect(key, applyJudgement()));
			judgeTable[3]++;
			scoreTable[3]--;
		}
	}
	
	public void showMessage(String name) {
		audioPlayer.loadFile(name);
		audioPlayer.play();
		hasMessage = true;
	}
	
	public void showLoadingText(String text, boolean paused, boolean load) {
		if (state == loadingScreen) {
			loadingScreen.setLoadingState(text, paused, load);
		}
	}
	
	public void setSoundEnabled(boolean sound) {
		soundEnabled = sound;
		// With MusicPlayer, passing false makes later resume and pause calls do nothing.
		audioPlayer.setLooping(soundEnabled);
	}
	
	/**
	 * Must run before start, which clears the lists created here and switches to the play screen
	 * built here.
	 */
	public void init(Object[] songs) {
		notes = new ArrayList();
		judgements = new ArrayList();
		hitHistory = new ArrayList();
		playState = new GameScreen(canvas, this, songs, 0, 0, canvasWidth, canvasHeight);
		initialized = false;
	}
	
	public boolean isLoading() {
		return state == loadingScreen;
	}
	
	public void start() {
		state = loadingScreen;
		state.onStop();
		state.onStart();
		running = true;
		// The timer is created only when none exists; its first tick comes 25 ms after scheduling,
		// then every 25 ms.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(this, 25L, 25L);
		}
		// Starting at -beatStep gives the first notes a full lead time to scroll down; run resumes
		// the audio when elapsedTime crosses 0.
		elapsedTime = - beatStep;
		audioPlayer.seekTo(0);
		ended = false;
		score = 0;
		combo = 0;
		scoreText = "0";
		comboText = "0";
		hintText = null;
		noteIndex = 0;
		nearestTime = 0;
		judgeTable = new int[6];
		scoreTable = new int[6];
		hitCounts = new int[6];
		hitHistory.clear();
		judgements.clear();
		notes.clear();
	}
	
	/**
	 * A normal finish fills slot 5 with the sum of slots 0 to 4 and the final score, then passes
	 * both tables to the score screen. An interrupted finish during play moves to the rest screen.
	 * During loading it only pauses the loading screen and restarts it, without pausing the audio.
	 * In any other state it does nothing.
	 */
	public void finish(boolean ruptured) {
		if (!ruptured) {
			state = scoreScreen;
			judgeTable[5] = 0;
			for (int i = 0; i < 5; i++) {
				judgeTable[5] += judgeTable[i];
			}
			scoreTable[5] = score;
			scoreScreen.scoreTable[0] = judgeTable;
			scoreScreen.scoreTable[1] = scoreTable;
			state.onStop();
		} else if (state == playState) {
			state = restScreen;
			state.onStop();
		} else if (state == loadingScreen) {
			loadingScreen.paused = true;
			state.onStart();
			return;
		} else {
			return;
		}
		state.onStart();
		audioPlayer.pause();
	}
	
	public void resumeLoading() {
		if (state == loadingScreen) {
			loadingScreen.paused = false;
			running = true;
		}
	}
	
	public void startPlaying() {
		state = playState;
		state.onStop();
		state.onStart();
		// Before time 0 the audio stays paused; run resumes it at the zero crossing instead.
		if (elapsedTime > 0) {
			audioPlayer.resume();
		}
		running = true;
		System.out.println("player start");
	}
	
	public boolean isNotPlaying() {
		return state != playState;
	}
	
	public void stop() {
		running = false;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		audioPlayer.release();
		System.out.println("player stop");
	}
	
	/**
	 * Rebuilds the score from the tables as the sum of hit count times state for states 1 to 3,
	 * minus misses, plus bonuses; two single-note hits at state 3 and one miss give 6 - 1 = 5. It
	 * rebuilds the combo from the tier counts, and both results must match the running totals.
	 */
	public boolean verifyCounts() {
		int total = 0;
		for (int i = 0; i < 3; i++) {
			total += judgeTable[i] * (i + 1);
		}
		total -= judgeTable[3];
		total += scoreTable[4];
		int combo = 0;
		for (int i = 0; i < hitCounts.length; i++) {
			combo += hitCounts[i] * comboValues[i];
		}
		return total == score && combo == this.combo;
	}

	public void release() {
		stop();
	}
	
	public void reattach() {
		if (state == playState) {
			canvas.drawObject(playState);
		}
	}

	@Override
	public void run() {
		if (!updating) {
			updating = true;
			if (running) {
				if (state == playState) {
					updateTick();
					playState.onUpdate(this);
					if (playState.isFinished()) {
						canvas.drawObject(playState);
					}
					// Resumes the audio on the tick where time goes from below 0 to 0 or above,
					// for example from -10 to 15.
					if (elapsedTime < 0 && (elapsedTime + 25.0) >= 0) {
						audioPlayer.resume();
					}
					// Time advances a fixed 25 ms per tick, however late the timer actually fires.
					elapsedTime += 25.0;
				} else if (state != null) {
					state.onUpdate(this);
				}
			}
			updating = false;
		}
	}
}
