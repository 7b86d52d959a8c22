package com.lordator.kww;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.os.Looper;

import com.lordator.kww.entity.UserEntity;

import stubs.server.Backend;
import stubs.server.StubServer;

/** Test support: starts the stand-in server, logs in an account made there, and runs the main looper until a condition holds. */
public class Idle {

	public static void startServer() {
		try {
			StubServer.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Makes an account at the backend stand-in and stores it in the app as a login does; returns it. */
	public static Backend.Account login() {
		startServer();
		Backend.Account account = Backend.newAccount();
		UserEntity user = new UserEntity(account.userid, account.nickname, account.photo);
		user.sign = account.sign;
		YdApplication.getInstance().setUserEntity(user);
		return account;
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
