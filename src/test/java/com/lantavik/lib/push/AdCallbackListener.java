package com.lantavik.lib.push;

/**
 * The listener type that BaseActivity derives from the push client's name.
 */
public interface AdCallbackListener {
}
