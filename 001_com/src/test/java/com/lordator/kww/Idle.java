package com.lordator.kww;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.os.Looper;

import stubs.server.StubServer;

/** Test support: starts the stand-in server, and runs the main looper until a condition holds. */
public class Idle {

	public static void startServer() {
		try {
			StubServer.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until {@code condition} holds or {@code millis} pass; returns whether it holds. */
	public static boolean until(Callable<Boolean> condition, long millis) {
		long deadline = System.currentTimeMillis() + millis;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return true;
				}
				if (System.currentTimeMillis() > deadline) {
					return false;
				}
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
