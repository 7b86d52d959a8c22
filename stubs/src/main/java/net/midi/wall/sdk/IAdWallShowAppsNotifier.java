/*
 * Stand-in for the Midi offer-wall SDK's notifier (net.midi.wall.sdk), which no registry serves.
 */
package net.midi.wall.sdk;

public interface IAdWallShowAppsNotifier {

	void onShowApps();

	void onDismissApps();
}
