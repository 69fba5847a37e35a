/*
 * Returns an ActMain's gameEngine field, read from within ActMain's package.
 */
package com.lantavik.musicstar.offline;

import com.soldator.music.engine.GamePlayer;

/**
 * Reaches the offline game's engine, so that a test can run its clock.
 */
public class OfflineGame {

	public static GamePlayer engine(ActMain game) {
		return game.gameEngine;
	}
}
