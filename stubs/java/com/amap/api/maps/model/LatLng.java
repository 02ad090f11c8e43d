// Stand-in for the AMap (Gaode) maps SDK (com.amap.api.maps), which no registry serves in this form
// and which cannot draw here: a point on the map.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
