/*
 * Stand-in for AdMob's old com.google.ads.AdView (an ad service that cannot be had here). It is a
 * plain View of the banner's size that shows a grey strip with the word "Ad" once loaded, so
 * that it can be added to a layout or a window and seen there; no ad is fetched.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View {
	private final AdSize size;
	private boolean loaded;
	private boolean destroyed;

	/**
	 * The ad unit id is ignored, and loadAd ignores its request as well; the real AdView uses both
	 * to fetch an ad.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
	}

	public void loadAd(AdRequest request) {
		if (!destroyed) {
			loaded = true;
			invalidate();
		}
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (size.getWidth() * d), (int) (size.getHeight() * d));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (loaded) {
			Paint p = new Paint();
			p.setColor(Color.DKGRAY);
			canvas.drawRect(0, 0, getWidth(), getHeight(), p);
			p.setColor(Color.WHITE);
			p.setTextSize(getHeight() / 2f);
			canvas.drawText("Ad", getWidth() / 2f - p.measureText("Ad") / 2f, getHeight() * 0.65f, p);
		}
	}
}
