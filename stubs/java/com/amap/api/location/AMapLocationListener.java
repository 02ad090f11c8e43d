// Stand-in for the old AMap (Gaode) location SDK (com.amap.api.location), which no registry serves in
// this form and which cannot locate here: receives location fixes.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
