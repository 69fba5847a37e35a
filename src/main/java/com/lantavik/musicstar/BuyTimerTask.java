/*
 * Runs one ad-removal purchase on a timer thread and reports back through the panel's handler. If
 * the request fails or the server refuses, the slot price goes back into the coin count; on
 * success the slot's bit is set in flags. Either way it stores a message and posts to
 * resultHandler.
 */
package com.lantavik.musicstar;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.net.WebServiceClient;

import java.util.TimerTask;

class BuyTimerTask extends TimerTask {
	final AdRemovalPanel panel;
	int index;

	public BuyTimerTask(AdRemovalPanel panel,int index) {
		this.panel = panel;
		this.index=index;
	}

	public void run() {
		WebServiceClient request = ApiRequests.setAdCloseRequest(ActLoad.musicData.index,
				ActLoad.musicData.memo, ActLoad.musicData.level,index);
		if (request == null || !request.hasMore()) // 网络提交出错，返还物品价格
		{
			// Locks the same object the touch listener locks when it deducts, so the refund and a
			// deduction cannot interleave.
			synchronized (ActLoad.musicData) {
				ActLoad.musicData.count += panel.prices[index];
			}
			panel.resultMessage = "网络错误，提交数据失败";
			panel.resultHandler.sendEmptyMessage(0);
		} else // 从服务器返回结果
		{
			boolean success = request.nextBoolean();
			if (success) {
				ActLoad.musicData.flags |= AdRemovalPanel.FLAGS[index];
			} else {
				synchronized (ActLoad.musicData) {
					ActLoad.musicData.count += panel.prices[index];
				}
			}
			panel.resultMessage = request.nextString();
			panel.resultHandler.sendEmptyMessage(0);
		}
	}
}
