/*
 * Builds and refreshes a panel where the player spends coins to turn off ad slots. The constructor
 * looks up the views, attaches one touch listener to the close and buy buttons, and draws coins
 * and slot states from ActLoad.musicData. BuyTouchListener deducts coins and starts BuyTimerTask,
 * which makes the server call off the UI thread and posts to resultHandler, and BuyResultHandler
 * then redraws from the stored flags and coin count. The shared state is ActLoad.musicData (count
 * holds coins, flags holds bought slots) and resultMessage, which the task writes before it posts.
 */
package com.lantavik.musicstar;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Panel where coins buy removal of ad slots. Slot i uses bit FLAGS[i] of ActLoad.musicData.flags
 * and costs prices[i]. FLAGS, prices and the four view arrays must all have length count.
 */
public class AdRemovalPanel 
{
	/**
	 * Powers of two, so each slot owns one distinct bit and bought slots combine with bitwise OR;
	 * for example, slots 0 and 2 bought give flags 5.
	 */
	public static final int[] FLAGS = new int[] { 1, 2, 4, 8 };
	/**
	 * Must match the four hard-coded view lookups in the constructor, because the arrays are sized
	 * from it.
	 */
	private int count = 4;
	/**
	 * Each price doubles the one before it. refreshCoins compares against the literal 1000, which
	 * equals prices[0].
	 */
	int[] prices = { 1000, 2000, 4000, 8000 };
	/**
	 * BuyTimerTask sets this on its timer thread just before it posts to resultHandler, and
	 * BuyResultHandler shows it as a toast.
	 */
	String resultMessage;
	/**
	 * One listener instance is shared by the close button and every buy button.
	 */
	public View.OnTouchListener touchListener = new BuyTouchListener(this);
	/**
	 * Created while the panel is constructed, so its messages run on the constructing thread's
	 * looper; BuyTimerTask posts here to get back to that thread.
	 */
	public Handler resultHandler = new BuyResultHandler(this);
	private RelativeLayout panel;
	ActMyInfo activity;
	private TextView coinText;
	Button closeButton;
	private ImageView[] icons;
	private TextView[] statusTexts;
	Button[] buyButtons;
	private TextView[] priceTexts;

	public AdRemovalPanel(ActMyInfo activity) 
	{
		this.activity = activity;
		panel = (RelativeLayout) activity.findViewById(R.id.adremover_panel);
		closeButton = (Button) activity.findViewById(R.id.adremover_panel_close);
		coinText = (TextView) activity.findViewById(R.id.adremover_user_coins);
		icons = new ImageView[count];
		statusTexts = new TextView[count];
		buyButtons = new Button[count];
		priceTexts = new TextView[count];
		icons[0] = (ImageView) activity.findViewById(R.id.adremover_item1_status);
		icons[1] = (ImageView) activity.findViewById(R.id.adremover_item2_status);
		icons[2] = (ImageView) activity.findViewById(R.id.adremover_item3_status);
		icons[3] = (ImageView) activity.findViewById(R.id.adremover_item4_status);
		statusTexts[0] = (TextView) activity.findViewById(R.id.adremover_item1_text);
		statusTexts[1] = (TextView) activity.findViewById(R.id.adremover_item2_text);
		statusTexts[2] = (TextView) activity.findViewById(R.id.adremover_item3_text);
		statusTexts[3] = (TextView) activity.findViewById(R.id.adremover_item4_text);
		buyButtons[0] = (Button) activity.findViewById(R.id.adremover_item1_button);
		buyButtons[1] = (Button) activity.findViewById(R.id.adremover_item2_button);
		buyButtons[2] = (Button) activity.findViewById(R.id.adremover_item3_button);
		buyButtons[3] = (Button) activity.findViewById(R.id.adremover_item4_button);
		priceTexts[0] = (TextView) activity.findViewById(R.id.adremover_item1_price);
		priceTexts[1] = (TextView) activity.findViewById(R.id.adremover_item2_price);
		priceTexts[2] = (TextView) activity.findViewById(R.id.adremover_item3_price);
		priceTexts[3] = (TextView) activity.findViewById(R.id.adremover_item4_price);
		closeButton.setOnTouchListener(touchListener);
		for (int i = 0; i < buyButtons.length; i++) {
			buyButtons[i].setOnTouchListener(touchListener);
		}
		// Both refresh calls read ActLoad.musicData, which must already be loaded when the panel
		// is built.
		refreshCoins();
		refreshState(ActLoad.musicData.flags);
	}

	// 检测广告标志位
	public static boolean isFlagSet(int flag) {
		// Every bit of flag must be set, so an OR of several slot bits returns true only when all
		// of those slots are bought, and 0 always returns true.
		return ((ActLoad.musicData.flags & flag) == flag);
	}

	// 更新状态
	final void refreshState(int flags) {
		// Takes flags as an argument so a caller can draw a state other than the stored one. The
		// loop runs over FLAGS.length, so every view array must be at least that long.
		for (int i = 0; i < FLAGS.length; i++) {
			if ((flags & FLAGS[i]) == FLAGS[i]) {
				statusTexts[i].setText("已关闭");
				icons[i].setImageResource(R.drawable.ic_adfree_large);
				buyButtons[i].setVisibility(View.GONE);
				priceTexts[i].setVisibility(View.GONE);
			} else {
				statusTexts[i].setText("未关闭");
				icons[i].setImageResource(R.drawable.ic_small_adon);
				buyButtons[i].setVisibility(View.VISIBLE);
				priceTexts[i].setVisibility(View.VISIBLE);
				// Affordability is judged per slot against the current coins. With 1500 coins,
				// slot 0 (1000) shows green and slots 1 to 3 show red. BuyTouchListener repeats
				// this check before it buys.
				if (ActLoad.musicData.count >= prices[i]) {
					priceTexts[i].setTextColor(Color.GREEN);
					priceTexts[i].setText("买断广告");
				} else {
					priceTexts[i].setTextColor(Color.RED);
					priceTexts[i].setText("金币不足");
				}
			}
		}
	}

	// 更新金币
	final void refreshCoins() {
		// With 999 coins the line adds the earn-more hint; at 1000 it does not.
		if (ActLoad.musicData.count < 1000) {
			coinText.setText("你目前拥有" + ActLoad.musicData.count + "金币"+ ", 请赚足金币再来这里吧! "); 
		} else {
			coinText.setText("你目前拥有" + ActLoad.musicData.count + "金币");
		}
	}

	// 对话框是否显示
	public boolean isPanelVisible() {
		// Only VISIBLE counts, so INVISIBLE and GONE both return false.
		return (panel.getVisibility() == View.VISIBLE);
	}

	// 隐藏对话框
	public void hidePanel() {
		// GONE also removes the panel from layout, not just from sight.
		panel.setVisibility(View.GONE);
	}
}
