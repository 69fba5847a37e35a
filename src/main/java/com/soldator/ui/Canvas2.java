/*
 * Declares the drawing and measuring operations that widgets call; TextLabel and ToggleButton set
 * an origin before each draw and measure images and text to size themselves.
 */
package com.soldator.ui;

public interface Canvas2 {

	void drawImage(Object image);

	void drawText(String text, int style);

	void setFont(int size);

	void setOrigin(int x, int y);

	void drawSprite(Object image, int rect);

	int getImageWidth(Object image);

	int getImageHeight(Object image);

	int getTextWidth(String text, int textSize);

	void drawObject(Entity entity);

	void setClip(int width, int height);

	void translate(int deltaX, int deltaY);

	void setColor(int rgb);

	int getCanvasHeight();

	int getCanvasWidth();

}
