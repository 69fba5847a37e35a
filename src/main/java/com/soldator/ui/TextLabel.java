/*
 * Draws one line of text in a single color and font size, optionally preceded by an icon, and
 * sizes itself from canvas measurements at construction.
 */
package com.soldator.ui;

public class TextLabel extends Widget {
	private int style = 1;
	public Object icon;
	public String text;
	public int fontSize = 16;
	public int color = -1;
	private int iconOffsetX;
	private int iconHeight;

	public TextLabel(Canvas2 g, Object icon, String text, int fontSize,
			int color) {
		this.icon = icon;
		this.text = text;
		if (this.icon != null) {
			this.iconOffsetX = g.getImageWidth(this.icon);
			this.iconHeight = g.getImageHeight(this.icon);
			// Height follows the icon when there is one, otherwise the font size; width is the
			// icon width plus the measured text width.
			this.height = this.iconHeight;
		} else {
			this.iconOffsetX = 0;
			this.iconHeight = 0;
			this.height = fontSize;
		}
		this.fontSize = fontSize;
		this.color = color;
		this.width = this.iconOffsetX + g.getTextWidth(text, fontSize);
	}

	public TextLabel(Canvas2 g, Object icon, String text, int fontSize,
			int color, int x, int y) {
		this(g, icon, text, fontSize, color);
		setPosition(x, y);
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	public void draw(Canvas2 g) {
		g.setOrigin(this.posX, this.posY);
		if (this.icon != null) {
			g.drawImage(this.icon);
			// Moves the text origin past the icon and offsets it vertically: an icon height of 32
			// and a font size of 16 put it 16 + 8 - 2 = 22 below posY.
			g.setOrigin(this.posX + this.iconOffsetX, this.posY + this.fontSize
					+ (this.iconHeight - this.fontSize) / 2 - 2);
		}
		g.setColor(color);
		g.setFont(fontSize);
		g.drawText(this.text, this.style);
	}
}
