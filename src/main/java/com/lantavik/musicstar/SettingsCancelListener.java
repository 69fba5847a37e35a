/*
 * Cancel button handler; SettingsDialog.cancel also resumes loading and updates the volume icon.
 */
package com.lantavik.musicstar;

import android.view.View;

class SettingsCancelListener implements View.OnClickListener 
{
	final SettingsDialog dialog;

	SettingsCancelListener(SettingsDialog dialog) 
	{
		this.dialog = dialog;
	}

	public void onClick(View v) 
	{
		dialog.cancel();
	}
}
