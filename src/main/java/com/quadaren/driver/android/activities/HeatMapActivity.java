/*
 * Displays a map with a heat overlay built from points stored under "heat_map" in Firebase
 * Realtime Database, plus a marker at the driver's position. Positions arrive as local broadcasts
 * from DriverService; each one moves or creates the marker and recenters the camera. Each child
 * added in the database appends a LatLng to list and rebuilds or refreshes the overlay. The report
 * button sends the current coordinates through DriverManager.addToHeatMap. Broadcasts and database
 * events can arrive before onMapReady, so isMapReady gates all drawing.
 */
package com.quadaren.driver.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.quadaren.driver.android.DriverService;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.models.HeatMapPoint;
import com.quadaren.driver.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HeatMapActivity extends DriverActivity implements OnMapReadyCallback {
    private static String TAG = "HeatMapFragment";

    private GoogleMap mMap;

    /**
     * Created lazily on the first location received after the map is ready, and only moved after
     * that.
     */
    Marker heatMapVehicleMarker;
    /**
     * mOverlay and mProvider are created together on the first non-empty data and reused for later
     * updates.
     */
    TileOverlay mOverlay;
    HeatmapTileProvider mProvider;

    private double currentLatitude;
    private double currentLongitude;
    /**
     * Null until the first broadcast; addHeatMapPoint only logs while it is null.
     */
    private Location currentLocation;

    private BroadcastReceiver locationReceiver;
    private Query heatMapQuery;
    private ChildEventListener heatMapListener;

    /**
     * Points are only appended; changed, removed or moved children are logged but never taken out
     * of this list.
     */
    private ArrayList<LatLng> list = new ArrayList<>();

    private boolean isMapReady = false;

    /**
     * Paired with startPoints entry by entry: the light red applies from intensity 0.2 and full
     * red at 1, so both arrays must keep equal lengths.
     */
    private int[] colors = {
            Color.rgb(255, 113, 113),
            Color.rgb(255, 0, 0)
    };

    private float[] startPoints = {
            0.2f, 1f
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_map);
        ButterKnife.bind(this);

        // Registered before the map is ready; early broadcasts still set currentLocation but skip
        // the marker until isMapReady is true.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing extras fall back to 0, which gives a position of (0, 0).
                currentLatitude = intent.getDoubleExtra("extra_latitude", 0);
                currentLongitude = intent.getDoubleExtra("extra_longitude", 0);

                // Location with an empty provider name, used only to carry the two coordinates.
                currentLocation = new Location("");
                currentLocation.setLatitude(currentLatitude);
                currentLocation.setLongitude(currentLongitude);
                updateMyLocation(currentLocation);
            }
        }, new IntentFilter(DriverService.ACTION_LOCATION_BROADCAST));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.heat_map);
        // Maps is initialised before getMapAsync, which later calls onMapReady on this activity.
        MapsInitializer.initialize(getContext());
        mapFragment.getMapAsync(this);

        // The dialog stays up until setHeatMap runs for the first point or the query is cancelled.
        showLoadingDialog();
        setDatabase();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver and the database listener so neither calls into the activity after
        // it is destroyed.
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        }
        if (heatMapQuery != null && heatMapListener != null) {
            heatMapQuery.removeEventListener(heatMapListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.imageBackHeatMap)
    void onBackHeatMap() {
        finish();
    }

    @OnClick(R.id.heatmap_btn_center)
    void onClickFabMapCenter() {
        boundMarkers();
    }

    @OnClick(R.id.btn_report_heat)
    void onClickReportFive() {
        addHeatMapPoint();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            isMapReady = true;

            googleMap.getUiSettings().setAllGesturesEnabled(true);
            mMap = googleMap;

            mMap.getUiSettings().setRotateGesturesEnabled(false);
            mMap.getUiSettings().setTiltGesturesEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);

            // Returning false keeps the map's default behaviour, and the button itself is disabled
            // above.
            mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    return false;
                }
            });

            // These three camera listeners only log.
            mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    Log.d("=====", "onCameraMove");
                }
            });

            mMap.setOnCameraMoveCanceledListener(new GoogleMap.OnCameraMoveCanceledListener() {
                @Override
                public void onCameraMoveCanceled() {
                    Log.d("=====", "onCameraMoveCanceled");
                }
            });

            mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    Log.d("=====", "onCameraIdle");
                }
            });
        }
    }

    private void setDatabase() {
        final DatabaseReference heatMapPoint = FirebaseDatabase.getInstance().getReference().child("heat_map");
        heatMapQuery = heatMapPoint.orderByKey();
        // Firebase fires onChildAdded once for each existing child, in key order because of
        // orderByKey, and then again for each new child.
        heatMapListener = heatMapQuery.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                System.out.println("onChildAdded heatMap");
                HeatMapPoint heatMap = dataSnapshot.getValue(HeatMapPoint.class);
                // Snapshots that do not map to a HeatMapPoint yield null and are skipped.
                if (heatMap != null) {
                    list.add(new LatLng(heatMap.lat, heatMap.lon));
                    setHeatMap();
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                System.out.println("onChildChanged");
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                System.out.println("onChildRemoved");
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                System.out.println("onChiildMoved");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                System.out.println("onCancelled");
                // Hides the dialog so it does not stay on screen when the read is cancelled, for
                // example when permission is denied.
                hideLoadingDialog();
            }
        });
    }

    private void updateMyLocation(Location location) {
        Log.d(TAG, "mapsFragment in updateVehicleFixedMarker");
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng heatMapNewVehicleLatLng;
            heatMapNewVehicleLatLng = new LatLng(latitude, longitude);

            // Set marker
            if (isMapReady) {
                if (heatMapVehicleMarker != null) {
                    heatMapVehicleMarker.setPosition(heatMapNewVehicleLatLng);
                } else {
                    heatMapVehicleMarker = mMap.addMarker(new MarkerOptions()
                            .position(heatMapNewVehicleLatLng)
                            .icon(BitmapDescriptorFactory.fromBitmap(Utils.getTaxiMarkerImage(this))));
                }
            }
            // Runs on every location, so any camera panning by the user is undone with the next
            // broadcast; boundMarkers returns early while mMap is null.
            boundMarkers();
        }
    }

    private void setHeatMap() {
        // Hidden first, even when the map is not ready; points that arrive earlier stay in list
        // and are drawn with the next point added after onMapReady.
        hideLoadingDialog();
        if (isMapReady && list != null && !list.isEmpty()) {
            // The first time, it builds a provider with radius 30 and the red gradient. After
            // that, setData swaps in the grown list and clearTileCache forces the tiles to redraw.
            if (mProvider == null || mOverlay == null) {
                mProvider = new HeatmapTileProvider.Builder()
                        .data(list)
                        .radius(30)
                        .gradient(new Gradient(colors, startPoints))
                        .build();
                mOverlay = mMap.addTileOverlay(new TileOverlayOptions().tileProvider(mProvider));
            } else {
                mProvider.setData(list);
                mOverlay.clearTileCache();
            }
        }
    }

    private void addHeatMapPoint() {
        Log.d(TAG, "addHeatMapPoint");
        // Coordinates are sent as decimal strings under the keys "lat" and "lon".
        Map<String, String> params = new HashMap<>();
        if (currentLocation != null) {
            showLoadingDialog();
            params.put("lat", String.valueOf(currentLocation.getLatitude()));
            params.put("lon", String.valueOf(currentLocation.getLongitude()));

            // There is no onSuccess override here; the dialog is hidden and the fiveMessage toast
            // shown from ensure.
            DriverManager.getInstance().addToHeatMap(params, new ApiCallBack(getDriverActivity()) {
                @Override
                public void ensure() {
                    HeatMapActivity.this.hideLoadingDialog();
                    Log.d(TAG, "zz onSuccess update");
                    LayoutInflater inflater = HeatMapActivity.this.getLayoutInflater();
                    ViewGroup container = HeatMapActivity.this.findViewById(R.id.toast_layout_root);
                    Utils.setCustomToast(inflater, container, HeatMapActivity.this.getContext(),
                            HeatMapActivity.this.getString(R.string.fiveMessage), 0, true, true);
                }
            });
        } else {
            Log.d(TAG, "xx No last location available");
        }
    }

    private void boundMarkers() {
        if (mMap == null) return;

        Log.d(TAG, "zz in boundMarkers");
        // One unit converted by Utils.toPixels is applied as padding on all four sides.
        int padding = Utils.toPixels(1, this);
        mMap.setPadding(padding, Utils.toPixels(1, this), padding, Utils.toPixels(1, this));
        if (heatMapVehicleMarker != null) {
            // Centres on the marker at zoom 13; with no marker yet, the camera is left unchanged.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(heatMapVehicleMarker.getPosition(), 13));
        } else {
            Log.d(TAG, "xx No marker to center, Driver is in busy state");
        }
    }
}
