/*
 * Handles touches on the ad panel's buttons. The close button swaps its image on press and hides
 * the panel on release. On release, a buy button finds its slot, checks and deducts coins under a
 * lock, redraws, shows a progress message, and schedules BuyTimerTask 50 ms later to make the
 * network request.
 */
package com.lantavik.musicstar;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

class BuyTouchListener implements View.OnTouchListener 
{
	final AdRemovalPanel panel;

	BuyTouchListener(AdRemovalPanel panel) 
	{
		this.panel = panel;
	}

	public boolean onTouch(View v, MotionEvent event) 
	{
		if (v == panel.closeButton) 
		{
			switch (event.getAction()) 
			{
			case MotionEvent.ACTION_DOWN:
				panel.closeButton.setBackgroundResource(R.drawable.ic_close_on);
				break;
			case MotionEvent.ACTION_UP:
				panel.closeButton.setBackgroundResource(R.drawable.ic_close_off);
				panel.hidePanel();
				break;
			default:
				break;
			}
		} 
		else 
		{
			switch (event.getAction()) 
			{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundResource(R.drawable.cmd_down);
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundResource(R.drawable.cmd_up);
				// Matches the touched view to its slot by identity, and that index picks both the
				// price and the flag bit.
				for (int i = 0; i < panel.buyButtons.length; i++) 
				{
					if (v == panel.buyButtons[i]) 
					{
						if (ActLoad.musicData.count >= panel.prices[i]) 
						{
							// 金币是买断广告的充分条件
							synchronized (ActLoad.musicData) {
								ActLoad.musicData.count -= panel.prices[i];
							}
							// The slot is drawn as bought before the server replies. flags stays
							// unchanged until BuyTimerTask confirms, and the coins are refunded
							// there on failure.
							panel.refreshState(ActLoad.musicData.flags | AdRemovalPanel.FLAGS[i]);
							panel.refreshCoins();
							panel.activity.showMessage("正在提交广告关闭请求...");
							new Timer().schedule(new BuyTimerTask(panel,i), 50);
						} else {
							panel.activity.showToastMessage("金币不足，无法关闭");
						}
						break;
					}
				}
				break;
			default:
				break;
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
