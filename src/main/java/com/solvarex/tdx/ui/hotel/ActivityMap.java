/*
 * Shows one hotel's position on an AMap map. onCreate reads a serialized HotelDetail from the
 * intent extra "mHotelDetail", then init centres the camera on its coordinates, requests periodic
 * network location updates and adds a centred marker. Each successful location callback moves that
 * marker to the hotel's coordinates, not the device's fix, and tapping the map toasts the hotel
 * name and address. MapView receives the activity's onCreate, onResume, onPause and onDestroy
 * calls. Location updates are requested only in init, which runs from onCreate, and onPause tears
 * them down.
 */
package com.solvarex.tdx.ui.hotel;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotelsearch.HotelDetail;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;

public class ActivityMap extends Activity implements AMapLocationListener,
        AMap.OnMapClickListener{

    private MapView mMapView;
    private Activity mActivity = this;
    private ImageView mImgBack;
    private HotelDetail mHotelDetail;

    private Marker mGPSMarker;

    private AMap mAMap;

    private LocationManagerProxy mLocationManagerProxy;

    private PendingIntent mPendingIntent;

    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";

    private void init(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.map);
        // MapView needs onCreate with the saved state before getMap is called on the next step.
        mMapView.onCreate(savedInstanceState);

        mAMap = mMapView.getMap();

        // The camera moves only when both coordinate strings are non-empty; parseDouble still
        // throws NumberFormatException on non-numeric text, so "31.2" works but "abc" would fail
        // onCreate.
        if (!StringUtils.isEmpty(mHotelDetail.getLatitude()) && !StringUtils.isEmpty(mHotelDetail.getLongitude())){
            LatLng llPosition = new LatLng(Double.parseDouble(mHotelDetail.getLatitude()), Double.parseDouble(mHotelDetail.getLongitude()));
            LatLng llTarget = new LatLng(llPosition.latitude, llPosition.longitude);
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(llTarget, 18.0f));
        }
        mAMap.setOnMapClickListener(this);
        // 初始化定位
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        // This PendingIntent is passed only to removeGeoFenceAlert in onPause.
        Intent intent = new Intent(GEOFENCE_BROADCAST_ACTION);
        mPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                0, intent, 0);

        // 每隔固定时间发起一次定位请求，在onPause中调用removeUpdates()和destroy()取消
        mLocationManagerProxy.requestLocationData(LocationProviderProxy.AMapNetwork, 2000, 15, this);

        // The marker gets no position here; updateLocation places it after the first successful
        // location callback. Anchor (.5, .5) centres the icon on the point.
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.ditubiaoji)))
                .anchor(.5f, .5f);


        mGPSMarker = mAMap.addMarker(options);
    }

    private void updateLocation(double latitude, double longitude){
        if (mGPSMarker != null){
            mGPSMarker.setPosition(new LatLng(latitude, longitude));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_map);
        mImgBack = (ImageView) findViewById(R.id.back);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be present, since init and every callback dereference mHotelDetail
        // without a null check.
        mHotelDetail = (HotelDetail) getIntent().getSerializableExtra("mHotelDetail");
        // Runs after setContentView because init looks up R.id.map in this layout.
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources; the location proxy was already destroyed in onPause.
        mMapView.onDestroy();
    }

    /**
     * The platform Location overload does nothing; only the AMapLocation overload below reacts.
     */
    @Override
    public void onLocationChanged(Location arg0) {
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // The coordinates in aLocation are ignored, so repeated callbacks (every 2000 ms or 15 m)
        // keep the marker on the hotel.
        if (aLocation.getAMapException().getErrorCode() == 0
                && !StringUtils.isEmpty(mHotelDetail.getLatitude()) && !StringUtils.isEmpty(mHotelDetail.getLongitude())) {
            // 定位成功后将标记放在酒店位置
            updateLocation(Double.parseDouble(mHotelDetail.getLatitude()), Double.parseDouble(mHotelDetail.getLongitude()));

        }
    }

    @Override
    public void onMapClick(LatLng latlng) {
        ToastUtils.show(mActivity, mHotelDetail.getHotelName() + "(" + mHotelDetail.getHotelAddress() + ")");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Location is stopped on every pause. Because init runs only from onCreate, resuming the
        // activity does not request updates again.
        mLocationManagerProxy.removeGeoFenceAlert(mPendingIntent);
        mLocationManagerProxy.removeUpdates(this);
        mLocationManagerProxy.destroy();
        mMapView.onPause();
    }


    @Override
    public void onProviderDisabled(String arg0) {

    }

    @Override
    public void onProviderEnabled(String arg0) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
