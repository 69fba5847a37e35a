/*
 * OK button handler: it turns the seek bar progress into a 0.0 to 1.0 volume, applies it to the
 * music player if one was given, stores it in MidiPlayer.volume, and closes the dialog.
 */
package com.lantavik.musicstar;

import android.view.View;

import com.soldator.music.adapter.MusicPlayer;
import com.soldator.music.engine.MidiPlayer;

class SettingsOkListener implements View.OnClickListener 
{
	final SettingsDialog dialog;
	private final MusicPlayer listener;
	SettingsOkListener(SettingsDialog dialog,MusicPlayer musicPlayer) 
	{
		this.dialog = dialog;
		this.listener=musicPlayer;
	}

	public void onClick(View v) 
	{
		int progress = dialog.volumeBar.getProgress();
		// Progress 40 becomes 0.4; the double math avoids integer division, which would give 0.
		float volume = (float) (progress * 1.0 / 100);
		if (listener != null) 
		{
			listener.setVolume(volume);
		}
		MidiPlayer.volume = volume;
		dialog.cancel();
	}
}
