/*
 * Part of the stand-in server (StubServer): the sites it serves, each registered for the hosts the code sends to it.
 */
package stubs.server;

class Sites {

	static void register() {
		Backend.register();

		DianRuSite.register();

		QumiSite.register();

		AdPublisherSite.register();

		EarnSite.register();
	}
}
