/*
 * Each update moves the sprite up 8 pixels per tick until posY plus lift reaches the judgement
 * line. After that it steps through the optional frames every fourth tick and lowers alpha until
 * isFaded reports zero. draw paints the image, the current frame at the raised point, and an
 * optional label centred between the canvas top and the judgement line. All of them share one
 * alpha.
 */
package com.soldator.music.engine;

import com.soldator.ui.Canvas2;

/**
 * A sprite that rises to the judgement line, then cycles its frames and
 * fades out, optionally with a centred label.
 */
public class FadeSprite {
   /**
    * Alpha drop per settled tick. At 15, full opacity of 255 empties in 17 ticks; at 10, used with
    * a label, it takes 26 ticks.
    */
   private double fadeStep = 15.0;
   private int alpha = 0xff;
   private Object image;
   private int labelWidth = 0;
   private int labelHeight = 0;
   private int originX;
   private int labelX;
   private int posY;
   private int lift;
   private Object[] frames;
   /**
    * -1 means no frame is drawn. update wraps back to -1 after the last frame, so the cycle
    * includes four blank ticks before frame 0 shows again.
    */
   private int frameIndex = -1;
   private int tick = 0;
   private int labelIndex = 0;
   private Object[] labels;

   public FadeSprite(Object image, Object[] frames,
           Object[] labels, int screenWidth, int totalCells, int trackWidth,
           int lift, int labelIndex) {
      this.image = image;
      // originX and labelX differ by about trackWidth/2, which places frames half a track left of
      // the image.
      this.originX = (screenWidth + totalCells - trackWidth) / 2;
      this.labelX = (screenWidth + totalCells - trackWidth * 2) / 2;
      this.posY = GameScreen.judgeLineY;
      this.lift = lift;
      this.frames = frames;
      this.labelIndex = labelIndex;
      this.labels = labels;
      if (labelIndex >= 0) {
         // fade slower when a label is shown
         this.fadeStep = 10.0;
      }
   }

   public void update() {
      if (this.posY + this.lift > GameScreen.judgeLineY) {
         // Still rising
         this.posY -= 8;
         // Clamps the last step so it stops exactly at judgeLineY - lift instead of overshooting
         // by up to 7 pixels.
         if (this.posY + this.lift < GameScreen.judgeLineY)
            this.posY = GameScreen.judgeLineY - this.lift;
      } else {
         if (frames != null && tick % 4 == 0) {
            this.frameIndex++;
            if (this.frameIndex >= this.frames.length)
               this.frameIndex = -1;
         }
         // Fade out
         this.alpha = (int) (this.alpha - this.fadeStep);
         if (this.alpha < 0)
            this.alpha = 0;
      }
      this.tick++;
   }

   public void draw(Canvas2 d) {
      d.setOrigin(originX, posY);
      d.drawSprite(this.image, this.alpha);
      if (this.frameIndex >= 0) {
         d.setOrigin(this.labelX, this.posY - this.lift);
         d.drawSprite(frames[this.frameIndex], alpha);
      }
      if (this.labelIndex >= 0) {
         // Label size is measured on the first draw because it needs the canvas; a label that
         // measures zero wide is measured again on every draw.
         if (this.labelWidth == 0) {
            this.labelWidth = d.getImageWidth(this.labels[this.labelIndex]);
            this.labelHeight = d.getImageHeight(this.labels[this.labelIndex]);
         }
         d.setOrigin(
                 (d.getCanvasWidth() - this.labelWidth) >> 1,
                 (GameScreen.judgeLineY - this.labelHeight) >> 1);
         d.drawSprite(this.labels[this.labelIndex], this.alpha);
      }
   }

   public boolean isFaded() {
      return this.alpha <= 0;
   }
}
