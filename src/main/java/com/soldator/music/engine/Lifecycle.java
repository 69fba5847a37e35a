/*
 * Start, per-frame update with the current GamePlayer, and stop callbacks.
 */
package com.soldator.music.engine;

public interface Lifecycle
{
    void onStart();
    
    void onUpdate(final GamePlayer player);
    
    void onStop();
}
