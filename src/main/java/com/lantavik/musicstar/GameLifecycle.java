/*
 * Interface for components that can be started, stopped and reset.
 */
package com.lantavik.musicstar;

public abstract interface GameLifecycle {

	public abstract void start();

	public abstract void stop();

	public abstract void reset();
}
