// Stand-in for the old AMap (Gaode) location SDK (com.amap.api.location), which no registry serves in
// this form and which cannot locate here. It reports no location unless a test set one with
// setLocation; then each requestLocationData delivers that fix (error code 0) once, on the main thread.
package com.amap.api.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    private static volatile Location location;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    private LocationManagerProxy() {
    }

    /** Test hook: the device's location from now on (null: none, the default). */
    public static void setLocation(Location newLocation) {
        location = newLocation == null ? null : new Location(newLocation);
    }

    public static LocationManagerProxy getInstance(Activity activity) {
        return new LocationManagerProxy();
    }

    /**
     * minTime and minDistance are ignored here: one fix per call and no repeated updates, unlike
     * the real SDK.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        Location fix = location;
        if (fix == null || listener == null) {
            return;
        }
        final AMapLocation aMapLocation = new AMapLocation(fix, 0);
        aMapLocation.setProvider(provider);
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(aMapLocation);
                }
            }
        });
    }

    public void removeGeoFenceAlert(PendingIntent intent) {
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
