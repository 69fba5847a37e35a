/*
 * ImageView subclass that adds nothing beyond a constructor taking a context.
 */
package com.lantavik.lib.ui;

import android.content.Context;
import android.widget.ImageView;

public class FloatImageView extends ImageView {

	public FloatImageView(Context context) {
		super(context);
	}
}
