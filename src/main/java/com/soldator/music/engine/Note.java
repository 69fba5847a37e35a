/*
 * Holds one parsed note: the start time in milliseconds that MidiPlayer passes in, its pitch,
 * velocity and start tick.
 */
package com.soldator.music.engine;

public class Note
{
    private long startTime;
    private long duration;
    private long tickOffset;
    private byte pitch;
    private byte velocity;
    
    public Note(final long startTime, final byte pitch, final byte velocity, final long tickOffset) {
        this.startTime = startTime;
        this.pitch = pitch;
        this.velocity = velocity;
        this.tickOffset = tickOffset;
    }
    
    public long getDuration() {
        return this.duration;
    }
    
    /**
     * The duration is in ticks: the end tick minus the start tick, so a start of 960 and an end of
     * 1440 give 480. It stays 0 until this is called.
     */
    public void setEndTime(final long endTick) {
        this.duration = endTick - this.tickOffset;
    }
    
    public long getStartTime() {
        return this.startTime;
    }
    
    public byte getPitch() {
        return this.pitch;
    }
    
    public byte getVelocity() {
        return this.velocity;
    }
}
