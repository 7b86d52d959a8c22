/*
 * Part of the stand-in server (StubServer): the backend's actions of one area of the app (see Backend).
 */
package stubs.server;

import java.util.Map;

class BackendMy implements Backend.Area {

	@Override
	public Map<String, Object> answer(Backend.Call call) throws Exception {
		switch (call.key) {
		default:
			return null;
		}
	}
}
