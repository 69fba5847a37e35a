/*
 * Abstract overlay layout that tracks whether it is showing and holds the engine player and the
 * lifecycle controller passed to bind. onStart sets the showing flag and hide clears it. bind must
 * run before subclasses use settings or controller.
 */
package com.lantavik.musicstar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.soldator.music.engine.GamePlayer;
import com.soldator.music.engine.Lifecycle;

abstract class BaseControlView extends RelativeLayout implements Lifecycle {
	public GamePlayer settings;
	public GameLifecycle controller;
	private boolean showing;

	public BaseControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onStart() {
		showing = true;
	}

	public void bind(GameLifecycle controller, GamePlayer setting) {
		this.controller = controller;
		this.settings = setting;
	}

	public void hide() {
		showing = false;
	}

	public boolean getIsShowing() {
		return showing;
	}
}
