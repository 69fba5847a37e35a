/*
 * Starts a MusicServer before each test on one port chosen once per JVM, points the app at it
 * through the musicstar.baseUrl property, makes /sdcard, and stops the server after the test.
 */
package com.lantavik.musicstar;

import musicservice.MusicServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.net.ServerSocket;

/**
 * A fresh music web service stand-in for each test, on one loopback port for the test JVM, as
 * ApiRequests reads its address once.
 */
public class ServiceRule extends ExternalResource {
	static final int PORT = freePort();
	public MusicServer server;

	static int freePort() {
		// Port 0 lets the system pick a free port; the probe is closed so that the server can bind
		// that port.
		try (ServerSocket probe = new ServerSocket(0)) {
			return probe.getLocalPort();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void before() throws Exception {
		server = MusicServer.start(PORT);
		System.setProperty("musicstar.baseUrl", server.baseUrl());
		new File("/sdcard").mkdirs();
	}

	@Override
	protected void after() {
		server.stop();
	}
}
