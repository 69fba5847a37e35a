/*
 * Help panel that toggles its own visibility and loads a bundled HTML page into its web view. The
 * first show after the player record's enabled flag is found false sets that flag and saves the
 * record to the user info file. Later shows skip the write while the flag stays set. Touches on
 * the close button are handled by a separate listener.
 */
package com.lantavik.musicstar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TableLayout;

import com.soldator.music.engine.GamePlayer;
import com.soldator.music.engine.SongRecord;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ControlHelp extends TableLayout {
	public GamePlayer info;
	
	Button closeButton;
	private WebView webView;

	public ControlHelp(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2130903050, this);
		closeButton = (Button) findViewById(R.id.HelpCloseButton);
		closeButton.setOnTouchListener(new HelpTouchListener(this));
	}

	public boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}

	public void show() {
		// The web view is looked up and loaded only once; later shows reuse the loaded page.
		if (webView == null) {
			webView = (WebView) findViewById(R.id.HelpWebView);
			webView.loadUrl("file:///android_asset/soldator_help_en.html");
		}
		setVisibility(View.VISIBLE);
		if(!ActLoad.musicData.enabled) {
			ActLoad.musicData.enabled = true;
			try (DataOutputStream output = new DataOutputStream(new FileOutputStream(new File("/sdcard/super_music_en/myinfo")))) {
				SongRecord.writeRecord(output, ActLoad.musicData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
