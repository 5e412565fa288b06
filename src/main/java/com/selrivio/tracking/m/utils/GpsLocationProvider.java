/*
 * Supplies device location fixes to a single osmdroid location consumer, taking them from the
 * fused Google location API or from the platform LocationManager. The constructor picks the source
 * once: if Play Services report SUCCESS it builds a GoogleApiClient and a high-accuracy request,
 * and otherwise it fetches the LocationManager, so exactly one path is active.
 * startLocationProvider stores the consumer and subscribes. Fused fixes arrive through
 * WeakLocationListener and platform fixes arrive directly, and both end in onLocationChanged,
 * which filters each fix, keeps the latest one and forwards it. stopLocationProvider, which
 * destroy also calls, undoes the subscription and clears the consumer.
 */
package com.selrivio.tracking.m.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.lang.ref.WeakReference;

import org.osmdroid.util.NetworkLocationIgnorer;
import org.osmdroid.views.overlay.mylocation.IMyLocationConsumer;
import org.osmdroid.views.overlay.mylocation.IMyLocationProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Location provider that uses the fused Google location API when Play Services are
 * available and falls back to the platform {@link LocationManager} otherwise.
 */
public class GpsLocationProvider implements IMyLocationProvider, LocationListener {

    private final Logger logger = LoggerFactory.getLogger(GpsLocationProvider.class);

    /**
     * Set by start and cleared by stop. While it is null, fixes are still stored but not
     * forwarded.
     */
    private IMyLocationConsumer mMyLocationConsumer;

    /**
     * Latest accepted fix. It stays null until the first fix gets through the ignorer.
     */
    private Location mLocation;
    /**
     * Non-null only in fallback mode, so start and stop use it to tell which source is active.
     */
    private LocationManager mLocationManager = null;
    /**
     * Both values are fixed at 0, so the LocationManager sends updates as often as a provider
     * produces them, whether or not the device has moved.
     */
    private final long mLocationUpdateMinTime;
    private final float mLocationUpdateMinDistance;
    /**
     * Consulted for every incoming fix, including fused ones, before the fix is stored.
     */
    private final NetworkLocationIgnorer mIgnorer = new NetworkLocationIgnorer();
    /**
     * Non-null only when Play Services were available at construction.
     */
    FusedLocationProviderApi mLocationProvider2 = null;
    /**
     * The same adapter instance is used both to request and to remove fused updates, so removal
     * matches the earlier request.
     */
    WeakLocationListener weakListener = null;


    public GpsLocationProvider(Context context) {
        this.mLocationUpdateMinTime = 0;
        this.mLocationUpdateMinDistance = 0;
        // Any result other than SUCCESS, for example a missing or outdated Play Services install,
        // selects the LocationManager path.
        int i = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        logger.debug("GoogleApiAvailability: "+i);
        if (i == ConnectionResult.SUCCESS) {
            this.mLocationProvider2 = LocationServices.FusedLocationApi;
            this.mLocationManager = null;
            // Built on the application context so the client does not keep hold of the context
            // passed in.
            client = new GoogleApiClient.Builder(context.getApplicationContext())
                    .addApi(LocationServices.API)
                    .build();
            // An interval of 0 and a smallest displacement of 0 ask for fused fixes as fast as
            // possible, with no movement threshold.
            locationRequest = new LocationRequest()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(0)
                    .setSmallestDisplacement(0);
        } else {
            this.mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            this.mLocationProvider2 = null;
        }
        weakListener = new WeakLocationListener(this);
    }

    /**
     * Both stay null in fallback mode, and stop relies on client being null to skip the fused
     * teardown.
     */
    GoogleApiClient client;
    LocationRequest locationRequest;
    /**
     * True between start and stop, so a connection that completes after stop does not subscribe.
     */
    boolean googleStart = false;

    // ===========================================================
    // Methods from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void destroy() {
        stopLocationProvider();
    }

    /**
     * Register a {@link LocationListener}
     * using {@link LocationManager#requestLocationUpdates(String, long, float, android.location.LocationListener)}
     * return {@code true} if successfully registered.
     * @see org.osmdroid.views.overlay.mylocation.IMyLocationProvider#startLocationProvider(org.osmdroid.views.overlay.mylocation.IMyLocationConsumer)
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean startLocationProvider(final IMyLocationConsumer myLocationConsumer) {
        // In fallback mode the result tells whether any provider was registered. In fused mode it
        // is always true, even though the connection has not completed yet.
        mMyLocationConsumer = myLocationConsumer;
        if (mLocationManager != null) {
            boolean result = false;
            // Only enabled providers are listed, and of those only GPS and network are registered.
            // If both are turned off, nothing is registered and the method returns false.
            for (final String provider : mLocationManager.getProviders(true)) {
                if (LocationManager.GPS_PROVIDER.equals(provider)
                        || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    result = true;
                    mLocationManager.requestLocationUpdates(provider,
                            mLocationUpdateMinTime, mLocationUpdateMinDistance,
                            this);
                }
            }
            return result;
        } else {
            googleStart = true;
            client.registerConnectionCallbacks(connectionCallbacks);
            // The connection completes asynchronously. If the client is already connected, for
            // example on a repeated start, updates are requested here; otherwise onConnected
            // requests them.
            client.connect();
            if (client.isConnected()) {
                mLocationProvider2.requestLocationUpdates(client, locationRequest, weakListener);
            }
        }

        return true;
    }

    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {

        @Override
        public void onConnected(Bundle bundle) {
            // This runs again on every reconnect, so updates are re-requested whenever the client
            // connects while started.
            if (googleStart && client.isConnected()) {
                mLocationProvider2.requestLocationUpdates(client, locationRequest, weakListener);
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
        }
    };

    /**
     * Unregister the {@link LocationListener} from the
     * {@link LocationManager#removeUpdates(android.location.LocationListener)}.
     *
     */
    @Override
    public void stopLocationProvider() {
        // Remove the listeners
        mMyLocationConsumer = null;

        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }

        if (client != null) {
            // The flag is cleared before disconnecting so a callback that is still pending cannot
            // subscribe again.
            googleStart = false;
            if (client.isConnected()) {
                // Updates are removed while the client is still connected, because the removal
                // call needs a connected client.
                mLocationProvider2.removeLocationUpdates(client, weakListener);
                client.disconnect();
            }
            // Unregistering every time matches the registration done by each start, so callbacks
            // do not pile up across restarts.
            client.unregisterConnectionCallbacks(connectionCallbacks);
        }
    }

    @Override
    public Location getLastKnownLocation() {
        return mLocation;
    }

    @Override
    public void onLocationChanged(final Location location) {
        // The osmdroid ignorer decides by provider name and the current time, dropping for
        // instance network fixes that arrive shortly after a GPS fix.
        if (mIgnorer.shouldIgnore(location.getProvider(), System.currentTimeMillis())) {
            return;
        }

        // Stored even when no consumer is set, so getLastKnownLocation still reports it.
        mLocation = location;

        if (mMyLocationConsumer != null) {
            mMyLocationConsumer.onLocationChanged(location, this);
        }

    }

    @Override
    public void onProviderDisabled(final String provider) {
    }

    @Override
    public void onProviderEnabled(final String provider) {
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }

    // Holds the provider weakly so the fused API does not keep it alive.
    public class WeakLocationListener implements com.google.android.gms.location.LocationListener {
        /**
         * Forwards fused-API fixes to the provider's platform-listener onLocationChanged, so both
         * sources share the same filtering.
         */
        private final WeakReference<LocationListener> locationListenerRef;

        public WeakLocationListener(LocationListener locationListener) {
            this.locationListenerRef = new WeakReference<LocationListener>(locationListener);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Once the referenced listener has been collected, incoming fixes are silently
            // dropped.
            if (locationListenerRef.get() == null) {
                return;
            }
            locationListenerRef.get().onLocationChanged(location);
        }
    }
}
