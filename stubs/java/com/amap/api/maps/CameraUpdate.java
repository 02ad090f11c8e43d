// Stand-in for the AMap (Gaode) maps SDK (com.amap.api.maps), which no registry serves in this form
// and which cannot draw here: where the map looks.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
