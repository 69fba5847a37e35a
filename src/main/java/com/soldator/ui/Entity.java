/*
 * Base for drawable units that carry position, size and edge coordinates, with a visible flag and
 * a draw method that subclasses implement.
 */
package com.soldator.ui;

import com.soldator.music.engine.Lifecycle;

/**
 * 基本可绘制单元。
 */
public abstract class Entity extends Widget implements Lifecycle {

	public int left;
	public int top;
	public int right;
	public int bottom;
	/** 控制当前单元是否可见 */
	public boolean visible;
	private boolean finished;

	/**
	 * 在当前坐标上创建单元（x，y表示以窗体左上角的实像素坐标）
	 */
	public Entity(int x, int y, int width, int height) {
		this.posX = x;
		this.posY = y;
		this.width = width;
		this.height = height;
		// The edges are derived from position and size: x 10 with width 30 gives right 40.
		this.left = x;
		this.top = y;
		this.right = x + width;
		this.bottom = y + height;
		this.visible = true;
	}
	
	/** 绘制图形 */
	public abstract void draw(Canvas2 g);

	@Override
	public void onStart() {
		this.finished = true;
	}
	
}
