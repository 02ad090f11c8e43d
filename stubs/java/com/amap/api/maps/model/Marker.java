// Stand-in for the AMap (Gaode) maps SDK (com.amap.api.maps), which no registry serves in this form
// and which cannot draw here: a marker on the map (it only keeps its position).
package com.amap.api.maps.model;

public class Marker {

    private LatLng position;

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
