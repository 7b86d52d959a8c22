package com.sydedor.AdPublisher;

import android.location.Location;
import android.location.LocationListener;

class LocationUpdateListener implements LocationListener {
	final AdsOffersWebView owner;

	LocationUpdateListener(AdsOffersWebView owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationChanged(Location location) {
		this.owner.location = location;
	}
}
