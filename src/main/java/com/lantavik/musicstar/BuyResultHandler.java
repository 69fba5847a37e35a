package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;

class BuyResultHandler extends Handler 
{
	final AdRemovalPanel panel;

	BuyResultHandler(AdRemovalPanel panel) {
		this.panel = panel;
	}

	/**
	 * Redraws from the stored flags, which undoes the bought display if the purchase failed.
	 */
	public void handleMessage(Message msg) 
	{
		panel.activity.showToastMessage(panel.resultMessage);
		panel.refreshState(ActLoad.musicData.flags);
		panel.refreshCoins();
		panel.activity.hideMessage();
	}
}
