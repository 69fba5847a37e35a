/*
 * Drives two starts of ExampleGame under Robolectric on an 800 by 480 dp screen. Each start builds
 * the screen through setup and drains the queue of services the screen asked to start. Each of
 * those runs as KenelService, with the start number as its start id. The start then prints the
 * Airpush log lines, clears the log and tears the screen down. The second start first waits for
 * the configured pause.
 */
package com.lantavik.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lantavik.lib.KenelService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs ExampleGame in Robolectric as a device would: the screen starts, the services that it
 * starts run, and what the push client logged is printed; then the player comes back after
 * example.pause seconds (2 by default) and the screen starts again. The online parameters are the
 * analytics stand-in's system properties umeng.<key>. It is the host's part only; run it with
 * -Dtest=ExampleRun.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class ExampleRun {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (int start = 1; start <= 2; start++) {
			if (start > 1) {
				// Long.getLong reads the system property example.pause as a long, so the default 2
				// gives a wait of 2 * 1000 = 2000 ms; a value that does not parse also falls back
				// to 2.
				Thread.sleep(Long.getLong("example.pause", 2) * 1000);
			}
			System.out.println("example: start " + start);
			ActivityController<ExampleGame> game = Robolectric.buildActivity(ExampleGame.class).setup();
			Intent service;
			// Each call takes one intent off the queue and returns null once it is empty, so
			// services started while an earlier one ran are also run.
			while ((service = shadowOf(app).getNextStartedService()) != null) {
				System.out.println("example: " + service.getComponent().getShortClassName() + " started ("
						+ service.getAction() + ")");
				// Every queued intent is run as KenelService, whatever component it names.
				Robolectric.buildService(KenelService.class, service).create().startCommand(0, start);
			}
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Airpush")) {
				System.out.println("example: push client: " + item.msg);
			}
			// Clearing the log keeps the second start's printout to its own Airpush lines.
			ShadowLog.clear();
			// Taking the screen through to destroy makes the next start create a fresh instance.
			game.pause().stop().destroy();
		}
	}
}
