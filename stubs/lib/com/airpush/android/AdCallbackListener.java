/*
 * Stand-in for the Airpush client's listener type (an ad service that cannot be had here): the
 * type that BaseActivity derives from the client's name for its constructor.
 */
package com.airpush.android;

public interface AdCallbackListener {
}
