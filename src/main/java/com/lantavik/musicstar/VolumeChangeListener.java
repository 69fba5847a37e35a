/*
 * Seek bar listener that only mirrors the current progress as a percentage label;
 * SettingsOkListener applies the volume itself.
 */
package com.lantavik.musicstar;

import android.widget.SeekBar;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener 
{
	final SettingsDialog dialog;

	VolumeChangeListener(SettingsDialog dialog) {
		this.dialog = dialog;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
	{
		dialog.volumeText.setText(progress+"%");
	}

	public void onStartTrackingTouch(SeekBar seekBar) 
	{
	}

	public void onStopTrackingTouch(SeekBar seekBar) 
	{
	}
}
