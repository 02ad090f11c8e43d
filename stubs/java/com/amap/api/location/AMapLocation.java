// Stand-in for the old AMap (Gaode) location SDK (com.amap.api.location), which no registry serves in
// this form and which cannot locate here: a location fix with its outcome.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final AMapLocException exception;

    AMapLocation(Location location, int errorCode) {
        super(location);
        exception = new AMapLocException(errorCode);
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
