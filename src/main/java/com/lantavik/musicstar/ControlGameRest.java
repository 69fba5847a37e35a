/*
 * Rest popup shown between rounds. Its four buttons share RestClickListener, and view changes are
 * posted to RestHandler: 1 on start, 2 on hide, and 3 on each update while isReady is set.
 * onUpdate keeps the latest GamePlayer in the inherited settings field, and onStop sets isReady
 * again for the next round.
 */
package com.lantavik.musicstar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soldator.music.engine.GamePlayer;

public class ControlGameRest extends BaseControlView {
	public Button button1;//按钮
	public Button button2;
	public Button button3;
	public Button button4;
	TextView label1;//标记
	TextView label2;
	TextView label3;
	TextView label4;
	/**
	 * Static, so the value is shared by every instance of this popup.
	 */
	static int restCount = 0;
	boolean isReady = true;//当前可用

	private View.OnClickListener clickListener = new RestClickListener(this);//点击侦听
	private Handler handler = new RestHandler(this);//处理
	public Activity hostActivity;//宿主Activity（ActMain）

	public ControlGameRest(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_rest, this);
		button1 = (Button) findViewById(R.id.popup_bigLeftButton);
		button2 = (Button) findViewById(R.id.popup_bigRightButton);
		button3 = (Button) findViewById(R.id.popup_leftButton);
		button4 = (Button) findViewById(R.id.popup_rightButton);
		label1 = (TextView) findViewById(R.id.popup_leftLabel);
		label2 = (TextView) findViewById(R.id.popup_rightLabel);
		label3 = (TextView) findViewById(R.id.popup_bonusLabel);
		label4 = (TextView) findViewById(R.id.popup_resultLabel);
		button1.setOnClickListener(clickListener);
		button2.setOnClickListener(clickListener);
		button3.setOnClickListener(clickListener);
		button4.setOnClickListener(clickListener);
		setVisibility(GONE);
	}

	@Override
	public void onStart() {
		handler.sendEmptyMessage(1);
		super.onStart();
	}

	@Override
	public void onUpdate(GamePlayer gameScene) {
		// Stored on every tick, so settings always refers to the scene that updated it most
		// recently.
		settings = gameScene;
		// Refresh message 3 is posted only while isReady is set. Once isReady is cleared, updates
		// stop until onStop sets it again.
		if (isReady) {
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void hide() {
		handler.sendEmptyMessage(2);
		super.hide();
	}

	@Override
	public void onStop() {
		//准备下一轮
		isReady = true;
	}
}
