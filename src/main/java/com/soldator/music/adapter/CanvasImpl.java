/*
 * SurfaceView adapter that lets the engine draw Entity objects through the Canvas2 interface.
 * drawObject locks only the entity's bounding rectangle, lets the entity draw itself through this
 * object, then posts the result. All image, text and rectangle calls write to the canvas held
 * during that lock. They draw at a pen position kept in paintX and paintY, using one shared Paint
 * whose colour, alpha, text size and alignment carry over from call to call.
 */
package com.soldator.music.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lantavik.musicstar.GameLifecycle;
import com.soldator.ui.Canvas2;
import com.soldator.ui.Entity;

public class CanvasImpl extends SurfaceView implements SurfaceHolder.Callback, Canvas2
{
	/**
	 * Holds the canvas from the latest lockCanvas; it is valid for drawing only while drawObject
	 * holds the lock.
	 */
	private Canvas canvas;
	private Paint paint;
	private int paintX;
	private int paintY;
	private int canvasWidth;
	private int canvasHeight;
	private GameLifecycle lifecycle;
	private SurfaceHolder holder;
	/**
	 * Shared by translate and drawObject; each overwrites all four edges before use.
	 */
	private Rect clipRect = new Rect();
	
	public CanvasImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
		holder = getHolder();
		holder.addCallback(this);
		holder.setKeepScreenOn(true);
	}

	@Override
	public void translate(int width, int height)
	{
		// Fills a width by height box at the pen with whatever colour and alpha the paint last
		// received; pen (10,20) with 100 by 50 fills 10,20 to 110,70.
		clipRect.set(paintX, paintY, paintX + width, paintY + height);
		canvas.drawRect(clipRect, paint);
	}
	
	/**
	 * The sizes reported by getCanvasWidth and getCanvasHeight come from here, not from the view's
	 * measured size.
	 */
	public void setup(GameLifecycle instance, int width, int height) {
		lifecycle = instance;
		canvasWidth = width;
		canvasHeight = height;
	}
	
	@Override
	public void drawObject(Entity entity) {
		if (entity != null) {
			clipRect.set(entity.left, entity.top, entity.right, entity.bottom);
			// Locking with a dirty rect restricts the redraw to the entity's bounds; a null canvas
			// means no surface is available, and the entity is then skipped.
			canvas = holder.lockCanvas(clipRect);
			if (canvas != null) {
				entity.draw(this);
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
	
	@Override
	public void drawImage(Object image)
	{
		// Alpha is reset to opaque because drawSprite or drawAlignedText may have left a lower
		// alpha on the shared paint.
		paint.setAlpha(255);
		canvas.drawBitmap((Bitmap) image, paintX, paintY, paint);
	}
	
	@Override
	public void drawSprite(Object sprite, int alpha) {
		paint.setAlpha(alpha);
		canvas.drawBitmap((Bitmap) sprite, paintX, paintY, paint);
	}
	
	@Override
	public void drawText(String text, int alignment) {
		drawAlignedText(text, alignment, 255);
	}

	public void drawAlignedText(String text, int alignment, int alpha) {
		if (text != null) {
			// 1 selects left, 2 right and any other value centre; paintX is the anchor for that
			// alignment and paintY is the text baseline.
			if (alignment == 1) {
				paint.setTextAlign(Paint.Align.LEFT);
			} else if (alignment == 2) {
				paint.setTextAlign(Paint.Align.RIGHT);
			} else {
				paint.setTextAlign(Paint.Align.CENTER);
			}
			paint.setAlpha(alpha);
			canvas.drawText(text, paintX, paintY, paint);
		}
	}

	@Override
	public int getImageWidth(Object image) {
		return ((Bitmap) image).getWidth();
	}
	
	@Override
	public int getTextWidth(String text, int charWidth) {
		// This changes the shared paint's text size, so later text is drawn at this size too.
		paint.setTextSize(charWidth);
		return (int) paint.measureText(text);
	}
	
	@Override
	public void setOrigin(int x, int y)
	{
		paintX = x;
		paintY = y;
	}
	
	@Override
	public int getImageHeight(Object image) {
	    return ((Bitmap) image).getHeight();
	}
	
	@Override
	public void setClip(int dx, int dy)
	{
		// The shift is relative to the current pen; origin (10,20) followed by setClip(5,-3)
		// leaves the pen at (15,17).
		paintX += dx;
		paintY += dy;
	}

	@Override
	public int getCanvasHeight() {
		return canvasHeight;
	}
	
	@Override
	public int getCanvasWidth() {
		return canvasWidth;
	}
	
	public int getPaintX() {
		return paintX;
	}

	public int getPaintY() {
		return paintY;
	}

	@Override
	public void setColor(int color) {
		// The alpha byte is forced full, so 0x00FF0000 becomes opaque red; later alpha changes
		// from the draw calls still override it.
		paint.setColor(color|0xff000000);
	}
	
	@Override
	public void setFont(int charWidth) {
		paint.setTextSize(charWidth);
	}
	
	public void setPaintX(int x) {
		paintX = x;
	}
	
	public void setPaintY(int y) {
		paintY = y;
	}

	/**
	 * The surface callbacks do nothing; drawObject copes with a missing surface through the null
	 * check on lockCanvas.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		
	}
}
