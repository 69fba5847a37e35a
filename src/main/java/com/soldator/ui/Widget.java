/*
 * Holds the position and size fields shared by all widgets.
 */
package com.soldator.ui;

public abstract class Widget {

	public int posX;
	public int posY;
	public int width;
	public int height;

}
