/*
 * Draws a grey run of up to four arrows on the judgement line, centred over a note's first key.
 * The arrows point the way the note's first pitch lies from the band 39 to 50. The constructor
 * fixes the position and the arrow count once, and draw only reads them.
 */
package com.soldator.music.engine;

import com.soldator.ui.Canvas2;
import com.soldator.ui.Widget;

public class ArrowMarker extends Widget {
   public NoteColumn note;
   private static final String[] leftArrows = { "", "<", "<<", "<<<", "<<<<" };
   private static final String[] rightArrows = { "", ">", ">>", ">>>", ">>>>" };
   /**
    * Signed arrow count. The sign picks the arrow array and the magnitude indexes it, so it must
    * stay within -4 to 4.
    */
   private int direction;

   /**
    * Creates a new ArrowMarker on the judgement line above the note's key.
    *
    * @param note
    *            The note to be superscripted with the arrows.
    * @param p
    *            Not used.
    */
   public ArrowMarker(NoteColumn note, Object[] p) {
      this.note = note;
      this.direction = ArrowMarker.directionFor(note.getFirstPitch());
      // The key's width is the gap to the next key position, so posX lands at the key's centre;
      // e.g. keys at 100 and 130 give w 30 and posX 115.
      int w = ScreenLayout.getKeyPosition(note.getFirstKey() + 1)
              - ScreenLayout.getKeyPosition(note.getFirstKey());
      int x = ScreenLayout.getKeyPosition(note.getFirstKey());
      this.posX = w / 2 + x;
      this.posY = GameScreen.judgeLineY;
   }

   /**
    * Returns the direction for the specified key.
    *
    * @param key
    *            The key.
    * @return the number of 12-key ranges the key lies right (positive) or
    *         left (negative) of the range 39 to 50, from -4 to 4.
    */
   public static int directionFor(int key) {
      int del;
      // Each band spans twelve keys: key 60 lies in 51 to 62 and gives 1 (one arrow right), while
      // key 20 gives -2.
      if (key >= 39 && key <= 50)
         del = 0;
      else if (key >= 51 && key <= 62)
         del = 1;
      else if (key >= 63 && key <= 74)
         del = 2;
      else if (key >= 75 && key <= 86)
         del = 3;
      else if (key == 87)
         del = 4;
      else if (key >= 27 && key <= 38)
         del = -1;
      else if (key >= 15 && key <= 26)
         del = -2;
      else if (key >= 3 && key <= 14)
         del = -3;
      else
         del = -4;
      return del;
   }

   /**
    * Draws the arrows on the judgement line with the specified graphics
    * instance.
    *
    * @param d
    *            The graphics instance used to draw images on.
    */
   public void draw(Canvas2 d) {
      d.setColor(0xffa0a0a0);
      d.setFont(ScreenLayout.getCursorHeight() + 4);
      d.setOrigin(this.posX, this.posY);
      // A direction of zero draws nothing; a negative value is negated to index leftArrows.
      if (this.direction > 0)
         d.drawText(rightArrows[this.direction], 3);
      else if (this.direction < 0)
         d.drawText(leftArrows[-this.direction], 3);
   }
}
