/*
 * Shows one of two images depending on a pressed state that hitTest updates from touch points.
 */
package com.soldator.ui;

public class ToggleButton extends Widget {

	private Object normalImage;
	private Object pressedImage;
	private boolean pressed = false;

	public ToggleButton(Canvas2 g, Object normal, Object pressed) {
		this.normalImage = normal;
		this.pressedImage = pressed;
		this.width = g.getImageWidth(normal);
		// The size comes from the normal image only.
		this.height = g.getImageHeight(normal);
	}

	public int hitTest(float[] x, float[] y, int pointCount, boolean hit,
			boolean release) {
		// Returns 0 at the first point inside the inclusive bounds and 1 if none is inside; a hit
		// presses, a release unpresses, and points outside never change the state.
		for (int i = 0; i < pointCount; i++) {
			if (x[i] >= this.posX && x[i] <= this.posX + this.width
					&& y[i] >= this.posY && y[i] <= this.posY + this.height) {
				if (hit) {
					this.pressed = hit;
				} else if (release) {
					this.pressed = false;
				}
				return 0;
			}
		}
		return 1;
	}

	public void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	public void draw(Canvas2 g) {
		g.setOrigin(this.posX, this.posY);
		if (this.pressed) {
			if (this.pressedImage != null) {
				g.drawImage(this.pressedImage);
			}
		} else if (this.normalImage != null) {
			g.drawImage(this.normalImage);
		}
	}

}
