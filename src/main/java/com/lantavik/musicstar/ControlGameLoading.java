/*
 * Loading popup shown before a song starts. The game scene drives it through onUpdate on every
 * tick, which animates a spinner and runs a countdown. View changes are posted to LoadingHandler:
 * 1 on start, 2 on hide, 3 to refresh. When frameTimer reaches zero and GamePlayer.hasMessage is
 * set, the popup hides itself and starts play; otherwise it shows the network-delay text and keeps
 * ticking. onStop resets all timing state for the next run and increments the static playCount.
 */
package com.lantavik.musicstar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldator.music.engine.GamePlayer;
import com.soldator.music.engine.LocalizedStrings;

public class ControlGameLoading extends BaseControlView {
	private boolean hasError = false;
	private boolean hasBonus = false;
	public static int playCount = 0;//加载次数
	String messageText;//消息文本

	int currentFrame;//当前帧

	public Button buttonOne;//按钮
	public Button buttonTwo;
	public Button buttonThree;
	public Button buttonFour;
	TextView labelOne;//文本标记
	TextView labelTwo;
	TextView labelThree;
	ImageView[] starViews;//星级
	ImageView iconView;//图标
	TextView titleView;//标题
	TextView subtitleView;

	private View.OnClickListener clickListener = new LoadingClickListener(this);//点击侦听
	private Handler handler = new LoadingHandler(this);//消息处理

	private int[] frameResIds;//帧ID数组
	private int frameIndex = 0;//帧索引
	private int frameDuration = 40;//帧期间
	/**
	 * Starts at 200 ticks, and countdown drops by one every 40 ticks.
	 */
	private int frameTimer = frameDuration * 5;//帧计时器=帧期间*5
	int countdown = 5;//倒计时
	public boolean paused = false;

	public ControlGameLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_loading, this);
		buttonOne = (Button) findViewById(R.id.popup_bigLeftButton);//按钮
		buttonTwo = (Button) findViewById(R.id.popup_bigRightButton);
		buttonThree = (Button) findViewById(R.id.popup_leftButton);
		buttonFour = (Button) findViewById(R.id.popup_rightButton);
		labelOne = (TextView) findViewById(R.id.popup_leftLabel);//文本标记
		labelTwo = (TextView) findViewById(R.id.popup_rightLabel);
		labelThree = (TextView) findViewById(R.id.popup_bonusLabel);
		starViews = new ImageView[5];

		starViews[0] = (ImageView) findViewById(R.id.star1);
		starViews[1] = (ImageView) findViewById(R.id.star2);
		starViews[2] = (ImageView) findViewById(R.id.star3);
		starViews[3] = (ImageView) findViewById(R.id.star4);
		starViews[4] = (ImageView) findViewById(R.id.star5);

		iconView = (ImageView) findViewById(R.id.popup_rankImage);
		titleView = (TextView) findViewById(R.id.popup_rankLabel);
		subtitleView = (TextView) findViewById(R.id.popup_mainLabel);

		buttonOne.setOnClickListener(clickListener);
		buttonTwo.setOnClickListener(clickListener);
		buttonThree.setOnClickListener(clickListener);
		buttonFour.setOnClickListener(clickListener);

		setVisibility(GONE);

		frameResIds = new int[6];
		frameResIds[0] = R.drawable.loading1;
		frameResIds[1] = R.drawable.loading2;
		frameResIds[2] = R.drawable.loading3;
		frameResIds[3] = R.drawable.loading4;
		frameResIds[4] = R.drawable.loading6;
		frameResIds[5] = R.drawable.loading5;
	}

	@Override
	public void onStart() {
		handler.sendEmptyMessage(1);
		super.onStart();
	}

	@Override
	public void onUpdate(GamePlayer gameScene) {
		if (!paused) {
			//帧计时器递减
			frameTimer--;
			// Starting from 200, countdown reaches 4, 3, 2, 1 and 0 at 160, 120, 80, 40 and 0.
			// frameTimer then goes negative, and at multiples of 40 such as -40 countdown keeps
			// dropping.
			if (frameTimer % frameDuration == 0) {
				countdown--;
			}
			// Once the timer runs out, this check repeats on every tick until hasMessage is set.
			// Each repeat resets the delay text, unless an error state is showing.
			if (frameTimer <= 0) {
				if (GamePlayer.hasMessage) {
					gameScene.setSoundEnabled(GamePlayer.soundEnabled);
					this.hide();
					gameScene.startPlaying();
					return;
				}
				if (!hasError) {
					setLoadingState(LocalizedStrings.getNetworkDelayWait(), true, false);
				}
			}
			//边绘制边进入下一个旋转图像
			if (frameTimer % 5 == 0 && !hasBonus) {
				frameIndex++;
				if (frameIndex > 3) {
					frameIndex = 0;
				}
				currentFrame = frameResIds[frameIndex];
			}
			//通知处理器刷新
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * The bonus state picks a fixed image: the last frame when there is an error, otherwise frame
	 * 4. Without a bonus, it keeps the current spinner frame.
	 */
	public void setLoadingState(String message, boolean hasError, boolean hasBonus) {
		this.hasError = hasError;
		this.hasBonus = hasBonus;
		messageText = message;
		if (hasBonus) {
			if (hasError) {
				currentFrame = frameResIds[5];
			} else {
				currentFrame = frameResIds[4];
			}
		} else {
			currentFrame = frameResIds[frameIndex];
		}
	}

	@Override
	public void hide() {
		handler.sendEmptyMessage(2);
		super.hide();
	}

	@Override
	public void onStop() {
		hasBonus = false;
		// The first run shows the loading-dots text. Later runs show the loaded text with the
		// bonus image, which stops the spinner.
		if (playCount == 0) {
			setLoadingState(LocalizedStrings.getLoadingDots(), false, false);
		} else {
			setLoadingState(LocalizedStrings.getLoaded(), false, true);
		}
		hasError = false;
		paused = false;
		frameDuration = 40;
		frameTimer = frameDuration * 5;//帧计时器=帧期间*5
		countdown = 5;//倒计时
		playCount++;
		// When the record is not enabled, controller.start() is called and paused is set. onUpdate
		// then does nothing until paused is cleared.
		if (!ActLoad.musicData.enabled) {
			controller.start();
			paused = true;
		}
	}
}
