package com.soldator.music.engine;

public interface KeyListener
{
    void onKeyPress(final int p0, final float p1);
    
    float getKeyStrength();
}
