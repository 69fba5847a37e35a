/*
 * Check box handler that enables the volume bar and sets GamePlayer.soundEnabled to match the box.
 * The change applies right away rather than on OK, so cancelling the dialog does not undo it.
 */
package com.lantavik.musicstar;

import android.widget.CompoundButton;

import com.soldator.music.engine.GamePlayer;

class SoundCheckListener implements CompoundButton.OnCheckedChangeListener 
{
	final SettingsDialog dialog;

	SoundCheckListener(SettingsDialog dialog) 
	{
		this.dialog = dialog;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		if (isChecked) 
		{
			dialog.volumeBar.setEnabled(true);
			GamePlayer.soundEnabled = true;
		}
		else 
		{
			dialog.volumeBar.setEnabled(false);
			GamePlayer.soundEnabled = false;
		}
	}
}
