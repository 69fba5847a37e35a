/*
 * Loads 88 key samples into a SoundPool and plays one of them on each onKeyPress. It keeps at most
 * one stream per key: pressing a key again stops that key's earlier stream first. A streamIds
 * entry of -1 marks a key with nothing playing.
 */
package com.soldator.music.adapter;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lantavik.musicstar.ActLoad;
import com.soldator.music.engine.KeyListener;

import java.io.IOException;

public class SoundEffects implements KeyListener {
	private SoundPool pool;
	private final int keyCount = 88;
	private int[] soundIds = new int[keyCount];
	private int[] streamIds = new int[keyCount];
	/**
	 * Static, so every instance shares and reports the same volume through getKeyStrength.
	 */
	private static float volume = 0.8f;
	
	public SoundEffects(ActLoad context) {
		pool = new SoundPool(keyCount, AudioManager.STREAM_MUSIC, 5);
		AssetManager assets = context.getAssets();
		
		try {
			for (int i = 0; i < keyCount; i++) {
				AssetFileDescriptor descriptor = assets.openFd(
					"keys/key" + (i + 21) + ".ogg");
				soundIds[i] = pool.load(descriptor, 0);
				descriptor.close();
				streamIds[i] = -1;
				context.requestOpenHome();
			}
			context.requestOpenHome();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void release() {
		if (pool != null) {
			stopAll();
			// onRelease is an empty hook here, called after the streams stop and before the pool
			// is freed; a null pool turns a second release into a no-op.
			onRelease();
			pool.release();
			pool = null;
		}
	}
	
	public void setVolume(float level) {
		volume = level;
	}
	
	public void stopStream(int key) {
		if (streamIds[key] > -1) {
			pool.stop(streamIds[key]);
			streamIds[key] = -1;
		}
	}
	
	@Override
	public void onKeyPress(int key, float velocity) {
		if (key >= 0) {
			if (streamIds[key] > -1) {
				stopStream(key);
			}
			// Both channels use the velocity as volume, with priority 0, no looping and normal
			// rate 1.0.
			streamIds[key] = pool.play(soundIds[key], velocity, velocity, 0, 0, 1.0f);
		}
	}

	public void stopAll() {
		for (int i = 0; i < keyCount; i++) {
			if (streamIds[i] > -1) {
				pool.stop(streamIds[i]);
				streamIds[i] = -1;
			}
		}
	}
	
	@Override
	public float getKeyStrength() {
		return volume;
	}
	
	public void onRelease() {
		
	}
}
