/*
 * Models a falling chord of ColumnNotes. addNote clamps the pitch to 21–108, keeps notes sorted
 * highest first, sizes the column from the pitch class of the newest note, and parks it just above
 * the top. moveDown moves it down, and draw paints the key sprite of its highest note plus a
 * marker for the chord size. checkHit grades the bottom edge against GameScreen.judgeLineY,
 * setting state and active. markMissed drops the column below the judge line.
 */
package com.soldator.music.engine;

import com.soldator.ui.Canvas2;
import java.util.ArrayList;

public class NoteColumn {
    private ArrayList notes;
    /**
     * Stays -1 until the first addNote.
     */
    private int height;
    private int yPosition;
    /**
     * Holds height / 3, the unit of the hit windows. A white-key height of 55 gives 18.
     */
    private int halfHeight;
    /**
     * 0 means not yet judged, and 1 to 3 is the grade set by checkHit.
     */
    private int state;
    private long timestamp;
    private static int sizeUnit= GameScreen.judgeLineY / 3;
    /**
     * draw reuses this field, first for the top note's pitch class and then for the chord size.
     */
    int keyIndex;
    private Object[] normalImages;
    private Object[] hitImages;
    /**
     * Stays true until checkHit grades the column or markMissed runs.
     */
    public boolean active;
    
    public ArrayList getNotes() {
        return this.notes;
    }
    
    public NoteColumn(Object[] hitImages, Object[] normalImages) {
        this.height = -1;
        this.active = true;
        this.normalImages = normalImages;
        this.hitImages = hitImages;
    }
    
    /**
     * Only pitch classes 0–11 are meaningful here; any other value returns false.
     */
    public static boolean isWhiteKey(final int key) {
        boolean white = false;
        switch (key) {
            case 0:
            case 2:
            case 4:
            case 5:
            case 7:
            case 9:
            case 11: {
                white = true;
                break;
            }
        }
        return white;
    }
    
    /**
     * For example, key 60 becomes offset 39 and pitch class 0. The key is a byte, so negative keys
     * clamp to 21 and keys up to 127 clamp to 108.
     */
    public void addNote(final byte velocity, final int trackIndex, final byte key, final long timestamp) {
        byte pitch;
        if (key < 21) {
            pitch = 21;
        }
        else if (key > 108) {
            pitch = 108;
        }
        else {
            pitch = key;
        }
        final byte pitchOffset = (byte)(pitch - 21);
        final byte pitchClass = (byte)(pitch % 12);
        if (this.notes != null) {
            // keep the notes ordered from highest to lowest pitch
            int index = 0;
            // The new note goes before the first note with a lower offset, and equal offsets go
            // after existing ones. For example, offsets [40, 30] plus 35 become [40, 35, 30].
            while (index < this.notes.size() && pitchOffset <= ((ColumnNote)this.notes.get(index)).pitchOffset) {
                ++index;
            }
            this.notes.add(index, new ColumnNote(this, pitchOffset, pitchClass, velocity, trackIndex));
        }
        else {
            (this.notes = new ArrayList()).add(new ColumnNote(this, pitchOffset, pitchClass, velocity, trackIndex));
        }
        // Every call resets height, y and timestamp. The newest note decides the height (55 for a
        // white key, 42 for a black key) and puts the column back to just above y 0.
        this.height = ScreenLayout.getNoteHeight(isWhiteKey(pitchClass));
        this.halfHeight = this.height / 3;
        this.yPosition = -this.height;
        this.timestamp = timestamp;
    }
    
    public void moveDown(double bottom) {
        // The argument is a distance added to y, and the result is truncated to an int. For
        // example, -55 plus 3.7 gives -51.
        bottom += this.yPosition;
        this.yPosition = (int)bottom;
    }
    
    public void draw(final Canvas2 canvas) {
        // The column needs at least one note. For example, at level 0, key 0 is white with a cell
        // of 114 and a bar of 62, so it is inset by 26.
        this.keyIndex = ((ColumnNote)this.notes.get(0)).pitchClass;
        final int x = ScreenLayout.getKeyPosition(this.keyIndex);
        int cellWidth;
        if (isWhiteKey(this.keyIndex)) {
            cellWidth = ScreenLayout.getWideCellWidth();
        }
        else {
            cellWidth = ScreenLayout.getCellWidth();
        }
        final int inset = (cellWidth - ScreenLayout.getBarPattern()[this.keyIndex]) / 2;
        canvas.setOrigin(x + inset, this.yPosition);
        canvas.drawImage(this.normalImages[this.keyIndex]);
        // marker for chords of two or more notes
        this.keyIndex = this.notes.size();
        if (this.keyIndex > 1) {
            if (this.keyIndex > 5) {
                this.keyIndex = 5;
            }
            canvas.setOrigin((cellWidth >> 1) + x - 15, this.yPosition + this.height - 28);
            canvas.drawImage(this.hitImages[this.keyIndex - 2]);
        }
    }
    
    // Grades the hit from 3 (best) to 1 by the distance of the note's bottom to the judge line
    public boolean checkHit(final long timeline) {
        final boolean hit = false;
        // Only an unjudged column is graded, so every later call returns false.
        if (this.state == 0) {
            // With height 55, halfHeight 18 and a judge line at 400, bottoms from 391 to 418 give
            // grade 3, from 382 to 436 give 2, and from 364 to 455 give 1. Any other bottom leaves
            // state at 0 and returns false.
            final int noteBottom = this.yPosition + this.height;

            if (noteBottom >= GameScreen.judgeLineY - (this.halfHeight >> 1) && noteBottom <= GameScreen.judgeLineY + this.halfHeight) {
                this.state = 3;
                this.active = false;
            }
            else if (noteBottom >= GameScreen.judgeLineY - this.halfHeight && noteBottom <= GameScreen.judgeLineY + (this.halfHeight << 1)) {
                this.state = 2;
                this.active = false;
            }
            else if (noteBottom >= GameScreen.judgeLineY - (this.halfHeight << 1) && noteBottom <= GameScreen.judgeLineY + this.height) {
                this.state = 1;
                this.active = false;
            }
            else {
                this.state = 0;
                this.active = true;
            }
            if (!this.active) {
                return true;
            }
        }
        return hit;
    }
    
    public int getNoteCount() {
        // The count is capped at 5, the same cap draw uses for the chord marker.
        if (this.notes.size() < 5) {
            return this.notes.size();
        }
        return 5;
    }
    
    public byte getFirstPitch() {
        // Index 0 holds the highest pitch offset.
        return ((ColumnNote)this.notes.get(0)).pitchOffset;
    }
    
    public byte getFirstKey() {
        return ((ColumnNote)this.notes.get(0)).pitchClass;
    }
    
    public boolean isPastJudgeLine() {
        // This compares the top edge, so it is true only once the whole column is below the line.
        return this.yPosition > GameScreen.judgeLineY;
    }
    
    public void markMissed() {
        // One pixel below the line makes isPastJudgeLine true. state is left unchanged.
        this.yPosition = GameScreen.judgeLineY + 1;
        this.active = false;
    }
    
    public long getTimestamp() {
        return this.timestamp;
    }
    
    public int getState() {
        return this.state;
    }
}
