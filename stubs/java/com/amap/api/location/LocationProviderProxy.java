// Stand-in for the old AMap (Gaode) location SDK (com.amap.api.location), which no registry serves in
// this form and which cannot locate here: the provider names.
package com.amap.api.location;

public class LocationProviderProxy {

    public static final String AMapNetwork = "lbs";

    private LocationProviderProxy() {
    }
}
