/*
 * Holds one note of a NoteColumn chord: its offset above pitch 21, its pitch class, velocity,
 * track index and a reference back to the owning column.
 */
package com.soldator.music.engine;

public class ColumnNote
{
    public byte pitchOffset;
    public byte pitchClass;
    public byte velocity;
    public int trackIndex;
    final NoteColumn column;
    
    public ColumnNote(final NoteColumn column, final byte pitchOffset, final byte pitchClass, final byte velocity, final int trackIndex) {
        this.column = column;
        this.pitchClass = pitchClass;
        this.pitchOffset = pitchOffset;
        this.velocity = velocity;
        this.trackIndex = trackIndex;
    }
}
