/*
 * Models a twelve-key, one-octave keyboard strip along the bottom of the screen. handleTouches
 * maps touch points to key indices through keyAt and rebuilds pressed. It sets dirty when pressed
 * differs from the last drawn state. draw clears dirty and paints the base image plus one overlay
 * per pressed key, so loadSounds must run before the first draw. The static offsets are written by
 * each constructor and shared by all instances.
 */
package com.soldator.music.engine;

import com.soldator.ui.Canvas2;
import com.soldator.ui.Widget;

public class PianoKeys extends Widget {
   public static int blackKeyOffset;
   public static int keyOffset;
   private Object[] keySounds;
   private Object centerSound;
   private Object edgeSound;
   private boolean pressed[] = new boolean[12];
   private boolean last[] = new boolean[12];
   private float[] keyScales = { 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
         1.0f, 1.0f, 1.0f, 1.0f, 1.0f };
   /**
    * Semitone indices within the octave. keyAt's lane i and draw's overlay i follow these orders.
    */
   private final int[] blackKeys = { 1, 3, 6, 8, 10 };
   private final int[] whiteKeys = { 0, 2, 4, 5, 7, 9, 11 };
   public int baseY = 0;
   private boolean hasSound = true;
   public boolean dirty;

   /**
    * Creates a piano keyboard at the bottom of the screen with all keys
    * released.
    */
   public PianoKeys() {
      // Level -1 leaves blackKeyOffset as it was and marks the keyboard silent.
      if (ScreenLayout.level != -1)
         PianoKeys.blackKeyOffset = ScreenLayout.getTrackWidth();
      else
         this.hasSound = false;
      PianoKeys.keyOffset = ScreenLayout.getWideCellHeight();
      this.baseY = ScreenLayout.screenHeight - PianoKeys.keyOffset;
      this.dirty = true;
   }

   /**
    * Determines what key is pressed at the specified points.
    *
    * @param x
    *            The x-coordinate of the point to be tested.
    * @param y
    *            The y-coordinate of the point to be tested.
    * @return A key from 0 to 11, or -1 if the point is outside of the
    *         available, or is white space
    */
   private int keyAt(float x, float y) {
      int key = -1;

      // Touches within one cell height of baseY are tested against the five black-key lanes first,
      // so a black key wins over the white key beneath it. Lower touches, and touches between
      // lanes, fall through to the white keys.
      if (y - this.baseY <= ScreenLayout.getCellHeight())
         for (int i = 0; i < 5; i++)
            if (x > ScreenLayout.getLanePosition(i)
                  && x < (ScreenLayout.getLanePosition(i) + ScreenLayout
                        .getCellWidth()))
               return blackKeys[i];
      // White keys are equal-width columns from x = 0. E.g. with a wide cell of 60, x = 130 first
      // fits below 180 in column 2 and yields key 4; a point right of all seven columns returns
      // -1.
      for (int i = 0; i < 7; i++)
         if (x < ScreenLayout.getWideCellWidth() * (i + 1)) {
            key = whiteKeys[i];
            break;
         }
      return key;
   }

   /**
    * Called for each pressed key; does nothing.
    *
    * @param key
    *            A key from 0 to 11.
    * @param velocity
    *            velocity at which the key is pressed.
    */
   private void touchKey(int key, float velocity) {
   }

   /**
    * Updates the pressed keys with the specified x and y coordinates.
    *
    * @param x
    *            The x-coordinates of the touches.
    * @param y
    *            The y-coordinates of the touches.
    * @param n
    *            The number of touches.
    * @param clear
    *            Indicates that all keys are to be cleared.
    * @return 1 if any touch lies above the keyboard, otherwise 0.
    */
   public int handleTouches(float x[], float y[], int n, boolean remove,
         boolean clear) {
      // Any touch above the keyboard ends the call before pressed is changed, so the previous key
      // state stays.
      for (int i = 0; i < n; i++)
         if (y[i] < this.baseY)
            return 1;
      // pressed is rebuilt from scratch on each call, so a key stays down only while a touch is on
      // it. Two touches on one key just set it twice.
      java.util.Arrays.fill(this.pressed, false);
      for (int i = 0; i < n; i++) {
         int index = keyAt(x[i], y[i]);
         if (index > -1) {
            pressed[index] = true;
            touchKey(index, 1.0f);
         }
      }
      // clear wipes both pressed and last right after they were filled and forces a redraw.
      if (clear) {
         this.clearKeys();
         this.dirty = true;
      } else {
         // last holds the state already drawn. A key that differs is copied over and sets dirty,
         // so a redraw is needed only on change.
         for (int i = 0; i < 12; i++) {
            if (pressed[i] != last[i]) {
               last[i] = pressed[i];
               dirty = true;
            }
         }
      }
      return 0;
   }

   /**
    * Draws the keyboard and the images of the pressed keys.
    *
    * @param d
    *            The graphics device to be drawn on.
    */
   public void draw(Canvas2 d) {
      this.dirty = false;
      d.setOrigin(0, this.baseY);
      // The base image goes first so the overlays land on it; black overlays are drawn after the
      // white ones and cover them.
      d.drawImage(this.centerSound);
      for (int i = 0; i < whiteKeys.length; i++) {
         if (this.pressed[whiteKeys[i]]) {
            d.setOrigin(ScreenLayout.getKeyPosition(whiteKeys[i]), this.baseY);
            // keySounds is indexed in white-key order, not by semitone.
            d.drawImage(this.keySounds[i]);
         }
      }
      for (int i = 0; i < blackKeys.length; i++) {
         if (this.pressed[blackKeys[i]]) {
            d.setOrigin(ScreenLayout.getKeyPosition(blackKeys[i]), this.baseY);
            d.drawImage(this.edgeSound);
         }
      }
   }

   /**
    * Sets the keyboard image and the images drawn for pressed keys.
    *
    * @param sampleKeys
    *            The keyboard image followed by the pressed key images.
    */
   public void loadSounds(Object[] sampleKeys) {
      // sampleKeys needs at least five entries: 0 is the base image, 1 to 3 are white overlays
      // shared among the seven white keys, and 4 is the one black overlay.
      this.centerSound = sampleKeys[0];
      this.keySounds = new Object[7];
      this.edgeSound = sampleKeys[4];
      this.keySounds[0] = sampleKeys[1];
      this.keySounds[1] = sampleKeys[2];
      this.keySounds[2] = sampleKeys[3];

      this.keySounds[3] = sampleKeys[1];
      this.keySounds[4] = sampleKeys[2];

      this.keySounds[5] = sampleKeys[2];
      this.keySounds[6] = sampleKeys[3];
   }

   /**
    * Returns the live array, so callers see later updates and any writes they make change what
    * draw paints.
    */
   public boolean[] getPressed() {
      return pressed;
   }

   public void clearKeys() {
      for (int i = 0; i < 12; i++) {
         pressed[i] = false;
         last[i] = false;
      }
   }

   public float[] getScales() {
      return keyScales;
   }
}
