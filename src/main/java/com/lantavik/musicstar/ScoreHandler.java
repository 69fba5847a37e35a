/*
 * Updates the score overlay on the handler's thread. Code 1 shows it, code 2 hides it, and code 3
 * stops auto refresh and fills the title, image, combo, score and number views.
 */
package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lantavik.lib.SDK;

class ScoreHandler extends Handler {
	final ControlGameScore score;

	ScoreHandler(ControlGameScore score) {
		this.score = score;
	}

	public void handleMessage(Message msg) {
		int i;
		switch (msg.what) {
		case 1:
			score.setVisibility(View.VISIBLE);
			// sCounter is static, so across all instances an ad shows at counts 0, 2, 4 and so on,
			// which is every other showing.
			if(ControlGameScore.sCounter%2==0)
			{
				SDK.showGameAd(score.activity);
			}
			ControlGameScore.sCounter++;
			break;
		case 2:
			score.setVisibility(View.GONE);
			break;
		case 3:
			score.autoRefresh = false;
			score.titleView.setText(score.statusText);
			score.imageView.setImageResource(score.imageResId);
			score.bestView.setText(score.settings.combo+"");
			score.scoreView.setText(score.settings.score+"");
			// Fills views 0 to 2 from scoreTable[0] in reverse order: i=2 goes to view 0 and i=0
			// to view 2. Column 3 then goes straight to view 3.
			for (i = 2; i >= 0; i--) {
				score.numberViews[2 - i].setText("" + score.scoreTable[0][i]);
			}
			score.numberViews[3].setText("" + score.scoreTable[0][3]);
			break;
		}
	}
}
