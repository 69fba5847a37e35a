/*
 * Draws an image repeated count times from a start point and moves it up by speed pixels per
 * scrollStep. scrollStep reports false once the image's bottom has passed above the top margin,
 * which callers can use to stop scrolling.
 */
package com.soldator.music.engine;

import com.soldator.ui.Canvas2;
import com.soldator.ui.Widget;

public class ScrollText extends Widget {
   private int speed = 2;
   private Object text;
   private int count;
   private int textWidth;
   private int textHeight;
   private int posX2;
   private int posY2;

   /**
    * Create a new text to be scrollable.
    * 
    * @param p
    *            The image to be drawn.
    * @param count
    *            The number of times the text should be drawn horizontally.
    * @param x
    *            The x-coordinate of the text; a negative value centres it.
    * @param y
    *            The y-coordinate of the text.
    */
   public ScrollText(Canvas2 image, Object p, int count, int x, int y) {
      this.text = p;
      this.count = count;
      this.posX2 = x;
      this.posY2 = y;
      this.textWidth = image.getImageWidth(p);
      this.textHeight = image.getImageHeight(p);
      // A negative x centres the whole row; e.g. screen 480, width 100 and count 3 give posX2 =
      // (480 - 300) / 2 = 90.
      if (x < 0) {
         this.posX2 = (ScreenLayout.screenWidth - textWidth * count) / 2;
      }
   }

   /**
    * Draws the text with specified graphics device.
    * 
    * @param d
    *            The graphics device where the text will be drawn.
    */
   public void draw(Canvas2 d) {
      d.setOrigin(this.posX2, this.posY2);
      for (int i = 0; i < this.count; i++) {
         d.drawImage(this.text);
         d.setClip(this.textWidth, 0);
      }
   }

   /**
    * Scrolls the text up for a step.
    * 
    * @return whether the bottom of the text is still at or below the top
    *         margin.
    */
   public boolean scrollStep() {
      this.posY2 -= speed;
      // E.g. posY2 10, height 20 and top margin 40 give 30 < 40, so this returns false and the
      // scroll is over.
      return (this.posY2 + textHeight) >= ScreenLayout.getTopMargin();
   }
}
