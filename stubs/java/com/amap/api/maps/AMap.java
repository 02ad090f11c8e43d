// Stand-in for the AMap (Gaode) maps SDK (com.amap.api.maps), which no registry serves in this form
// and which cannot draw here: the map of a MapView. It draws nothing; it keeps the camera target, and
// a click on the MapView reaches the map-click listener with that target.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final View mapView;
    private LatLng target = new LatLng(0, 0);

    AMap(View mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
    }

    public void setOnMapClickListener(final OnMapClickListener listener) {
        if (listener == null) {
            mapView.setOnClickListener(null);
            return;
        }
        // The listener gets the camera target here, not the tapped point as on the real map.
        mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMapClick(target);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }
}
