/*
 * MidiPlayer backed by an Android MediaPlayer that plays the file at path. play() rebuilds and
 * prepares the player and leaves it paused and muted. resume() then starts audible playback at the
 * inherited volume. The flag set through setLooping decides whether resume and pause act.
 */
package com.soldator.music.adapter;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.soldator.music.engine.MidiPlayer;

public class MusicPlayer extends MidiPlayer {
	private MediaPlayer player;
	private boolean enabled = true;
	private String path;

	public MusicPlayer(String name) {
		super();
		path = name;
	}

	@Override
	public void play() {
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		player.reset();
		try {
			player.setDataSource(path);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.prepare();
			// Starting muted and pausing at once leaves a prepared, paused player, so the later
			// resume only has to set volume and start.
			player.setVolume(0, 0);
			player.start();
			player.pause();
		} catch (Exception e) {
			e.printStackTrace();
			player.release();
			player = null;
		}
	}

	@Override
	public void setVolume(float level) {
		super.setVolume(level);
		if (player != null) {
			player.setVolume(level, level);
		}
	}

	@Override
	public void seekTo(long micros) {
		if (player != null) {
			// Converts microseconds to the milliseconds MediaPlayer expects; 5,000,000 becomes
			// 5000.
			player.seekTo((int) (micros / 1000));
		}
	}
	
	public void setPath(String s) {
		path = s;
	}
	
	@Override
	public void setLooping(boolean enable) {
		// Only the flag is stored; MediaPlayer looping is not touched, and while the flag is false
		// resume and pause do nothing.
		enabled = enable;
	}

	@Override
	public void resume() {
		if (player != null && enabled) {
			player.setVolume(volume, volume);
			player.start();
		}
	}
	
	@Override
	public void release() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
	
	@Override
	public void pause() {
		if (player != null) {
			if (enabled) {
				try {
					player.pause();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
