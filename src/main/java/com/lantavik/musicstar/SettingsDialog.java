/*
 * Settings dialog for the volume and for turning sound on or off. The constructor inflates the
 * layout, connects the seek bar, check box and buttons to their listeners, and seeds them from
 * MidiPlayer.volume and GamePlayer.soundEnabled. Both OK and Cancel end in cancel, which resumes
 * loading on settings when it reports loading and syncs the volume icon on whichever overlay was
 * passed in.
 */
package com.lantavik.musicstar;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldator.music.adapter.MusicPlayer;
import com.soldator.music.engine.GamePlayer;
import com.soldator.music.engine.MidiPlayer;

public class SettingsDialog extends Dialog 
{
	/**
	 * cancel skips the resume step while this is null.
	 */
	public GamePlayer settings;
	private ControlGameLoading loadingView;
	private ControlGameRest restView;
	private Button okButton;
	private Button cancelButton;
	SeekBar volumeBar;
	TextView volumeText;
	private CheckBox soundCheck;

	public SettingsDialog(Context context, MusicPlayer observer,ControlGameLoading loading,ControlGameRest rest) 
	{
		super(context);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);
		this.loadingView=loading;
		this.restView=rest;
		okButton = (Button) findViewById(R.id.btn_ok);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		volumeBar = (SeekBar) findViewById(R.id.bar_volume);
		volumeText=(TextView)findViewById(R.id.settings_txt_volume);
		soundCheck = (CheckBox) findViewById(R.id.check_sound_mode);
		volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));
		okButton.setOnClickListener(new SettingsOkListener(this,observer));
		cancelButton.setOnClickListener(new SettingsCancelListener(this));
		// Volume is stored from 0.0 to 1.0 and shown as a percentage, so 0.75 becomes progress 75;
		// the cast truncates any fraction.
		int vol=(int)(MidiPlayer.volume*100);
		volumeBar.setProgress(vol);
		soundCheck.setChecked(GamePlayer.soundEnabled);
		// The bar can be edited only while sound is on, which matches SoundCheckListener.
		volumeBar.setEnabled(GamePlayer.soundEnabled);
		// Attached after setChecked, so seeding the box does not fire the listener.
		soundCheck.setOnCheckedChangeListener(new SoundCheckListener(this));
	}

	private void updateBackground()
	{
		if(GamePlayer.soundEnabled)
		{
			// If both overlays are given, only loadingView is updated.
			if(loadingView!=null)
			{
				loadingView.buttonTwo.setBackgroundResource(R.drawable.ic_volume);
			}
			else if(restView!=null)
			{
				restView.button2.setBackgroundResource(R.drawable.ic_volume);
			}
		}
		else
		{
			if(loadingView!=null)
			{
				loadingView.buttonTwo.setBackgroundResource(R.drawable.ic_mute);
			}
			else if(restView!=null)
			{
				restView.button2.setBackgroundResource(R.drawable.ic_mute);
			}
		}	
	}
	
	public void cancel()
	{
		super.cancel();
		if(settings!=null && settings.isLoading())
		{
			settings.resumeLoading();
		}
		updateBackground();
	}
}
