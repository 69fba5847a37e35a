/*
 * Receives key presses with a velocity and reports a key strength.
 */
package com.soldator.music.engine;

public interface KeyListener
{
    void onKeyPress(final int key, final float velocity);
    
    float getKeyStrength();
}
