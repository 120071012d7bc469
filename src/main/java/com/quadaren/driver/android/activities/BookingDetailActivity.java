/*
 * Shows a booking passed in the launching intent and draws its pickup and final-destination points
 * on a map. onCreate fills passenger name, pickup address, date, passenger count and service
 * comment, and adds two rows per destination. It then attaches a map fragment. When the map is
 * ready it is stored in mMap and centerMap places the markers and moves the camera. The marker
 * fields and mMap are shared state: each marker setter calls boundMarkers, which chooses a camera
 * move from which markers are non-null. Every marker method dereferences mMap, so they can only
 * run after onMapReady.
 */
package com.quadaren.driver.android.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.Address;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.Utils;

import java.util.ArrayList;

import org.parceler.Parcels;

public class BookingDetailActivity extends DriverActivity {


    /**
     * Log tag for the Log.d calls in this class, except the camera listeners, which log under
     * "=====".
     */
    public final static String TAG = "BookingDetailActivity";

    /**
     * Assigned in onMapReady and null before that; the marker and bounds methods call into it
     * without a null check.
     */
    public GoogleMap mMap;

    private LinearLayout layout_destination;
    private TextView textViewName;
    private TextView textViewAddress1;
    private TextView textViewDate;
    private TextView textViewPax;
    private TextView textViewServiceComment;

    /**
     * Markers currently on the map, each null when absent; boundMarkers picks its camera move from
     * which of these are null.
     */
    Marker vehicleMarker;

    Marker addressFixedMarker;
    Marker destinationFixedMarker;
    Marker infoMarker;

    /**
     * Image views from the layout; setAddressMarker hides the address one when the fixed marker is
     * drawn.
     */
    ImageView movableAddressMarker;
    ImageView movableDestinationMarker;

    /**
     * Passed through Utils.toPixels as the map's top and bottom padding in boundMarkers; they
     * start at 0, giving no vertical padding unless changed.
     */
    int currentTopViewHeght = 0;
    int currentBottonViewHeght = 0;

    /**
     * Unwrapped from the intent in onCreate and read by every display and marker method.
     */
    private Booking booking;
    String eta = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "zz in onCreate InboxDetailActivity");
        setContentView(R.layout.activity_service_detail);

        // The launching intent must carry a Parceler-wrapped Booking under "booking"; the lines
        // below dereference it without a null check.
        Parcelable parcelable = getIntent().getParcelableExtra("booking");
        booking = Parcels.unwrap(parcelable);


        Log.d(TAG, "zz booking=" + booking.getId());


        Toolbar myToolbar = findViewById(R.id.detailToolbar);
        setSupportActionBar(myToolbar);

        getSupportActionBar().setTitle("Detalle");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        layout_destination = findViewById(R.id.layout_destination);
        textViewName = findViewById(R.id.textViewName);
        textViewAddress1 = findViewById(R.id.textViewAddress1);
        textViewDate = findViewById(R.id.textViewDate);
        textViewServiceComment = findViewById(R.id.textViewServiceComment);
        textViewPax = findViewById(R.id.textViewPax);
        Context context = getApplicationContext();
        // The passenger object must be non-null here, since its name is read directly.
        textViewName.setText(booking.passenger.name);
        textViewAddress1.setText(booking.address);
        textViewDate.setText(booking.getText_date_pickup());
        // A pax of 0 or less falls back to 4, so pax 0 shows "4 pasajero(s)" and pax 2 shows "2
        // pasajero(s)".
        int pax = booking.pax > 0 ? booking.pax : 4;
        textViewPax.setText(Integer.toString(pax) + " pasajero(s)");


        movableAddressMarker = findViewById(R.id.movableAddressMarker);
        movableDestinationMarker = findViewById(R.id.movableDestinationMarker);

        // The list must be non-null; an empty list adds no rows. Each destination adds two
        // horizontal rows to layout_destination, in order: label plus address, then the
        // responsible-person row.
        ArrayList<Address> destination_addresses = booking.getDestination_addresses();
        textViewServiceComment.setText(booking.creator_service_comment);
        for (int i = 0; i < destination_addresses.size(); i++) {
            Address address = destination_addresses.get(i);

            // Destino i
            LinearLayout ll_cost = new LinearLayout(context);
            ll_cost.setOrientation(LinearLayout.HORIZONTAL);
            ll_cost.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Nombre Destino i
            TextView destinations_text = new TextView(context);
            destinations_text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Labels are 1-based: index 0 shows "Destino 1:".
            destinations_text.setText("Destino " + (i + 1) + ":");
            destinations_text.setTypeface(null, Typeface.BOLD);
            destinations_text.setTextColor(Color.parseColor("#3a3737"));
            ll_cost.addView(destinations_text);

            // Direccion Destino i
            TextView destinations_value = new TextView(context);
            // LinearLayout params are used so the 5-pixel left margin applies inside the
            // horizontal row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 0, 0);
            destinations_value.setLayoutParams(layoutParams);
            destinations_value.setTextColor(Color.parseColor("#3a3737"));
            destinations_value.setText(address.getAddress());
            ll_cost.addView(destinations_value);

            // New layout for ask for
            LinearLayout ll_cost_asker = new LinearLayout(context);
            ll_cost_asker.setOrientation(LinearLayout.HORIZONTAL);
            ll_cost_asker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView ask_for_text = new TextView(context);
            ask_for_text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The label is filled only when ask_for is non-empty; otherwise the row is still added
            // with an empty view. For index 0 and ask_for "front desk" the text is "Responsable
            // 1:front desk".
            if (address.getAsk_for() != null && !address.getAsk_for().equals("")) {
                ask_for_text.setText(String.format("Responsable %s:%s", (i + 1), address.getAsk_for()));
            }
            ask_for_text.setTypeface(null, Typeface.BOLD);
            ask_for_text.setTextColor(Color.parseColor("#3a3737"));
            ll_cost_asker.addView(ask_for_text);

            // Valor Responsable i
            TextView ask_for_value = new TextView(context);
            LinearLayout.LayoutParams layoutParams_ask_for = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams_ask_for.setMargins(5, 0, 0, 0);
            ask_for_value.setLayoutParams(layoutParams_ask_for);
            ask_for_value.setTextColor(Color.parseColor("#3a3737"));

            ll_cost_asker.addView(ask_for_value);


            layout_destination.addView(ll_cost);
            layout_destination.addView(ll_cost_asker);

        }
        // The map is attached after the text views are filled; markers appear only once the map
        // reports ready.
        addMap();



    }

    public void addMap() {
        // Reuses a map fragment already in R.id.mapwhere; if none is found, a new
        // SupportMapFragment is created and committed into that container.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapwhere);

        if (mapFragment == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            fragmentTransaction.replace(R.id.mapwhere, mapFragment).commit();
        }

        if (mapFragment != null) {
            // getMapAsync hands over the map later on the main thread; everything that touches
            // mMap starts from this callback.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap gMap) {
                    if (gMap != null) {
                        gMap.getUiSettings().setAllGesturesEnabled(true);

                        // mMap must be assigned before centerMap, because the marker methods call
                        // mMap.addMarker.
                        mMap = gMap;
                        if (booking != null) {
                            Log.d(TAG, "zz have booking");
                        }
                        centerMap();
                        // Applied after setAllGesturesEnabled(true), so scroll and zoom stay on
                        // while rotate and tilt end up off.
                        mMap.getUiSettings().setRotateGesturesEnabled(false);
                        mMap.getUiSettings().setTiltGesturesEnabled(false);
                        mMap.getUiSettings().setMyLocationButtonEnabled(false);


                        // Returning false keeps the map's default handling, and the button is
                        // disabled just above.
                        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                            @Override
                            public boolean onMyLocationButtonClick() {
                                return false;
                            }
                        });

                        // The camera listeners only log.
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
            });
        }
    }

    /**
     * The setters reached from updateMarkers each refit the camera as markers appear; this last
     * boundMarkers call applies the fit to the final set.
     */
    public void centerMap() {

        Log.d(TAG, "zz in centerMap");

        updateMarkers();
        boundMarkers();
    }

    public void boundMarkers() {

        Log.d(TAG, "zz in boundMarkers");

        // Left and right padding are 14 each, through Utils.toPixels; top and bottom come from the
        // stored view heights.
        int offset = Utils.toPixels(14, this);

        mMap.setPadding(offset, Utils.toPixels(currentTopViewHeght, this), offset,
                Utils.toPixels(currentBottonViewHeght, this));

        // No markers, or only a destination, leaves the camera where it is. Only the address, or
        // only the vehicle, centres on that point without changing zoom. Any two or more fall to
        // the bounds fit below.
        if ((destinationFixedMarker == null) && (vehicleMarker == null) && (addressFixedMarker == null)) {
            Log.d(TAG, "zz in bound 1");
        } else if ((destinationFixedMarker == null) && (vehicleMarker == null)
            && (addressFixedMarker != null)) {
            Log.d(TAG, "zz in bound 2");
            mMap.moveCamera(CameraUpdateFactory.newLatLng(addressFixedMarker.getPosition()));
        } else if ((destinationFixedMarker == null) && (vehicleMarker != null)
            && (addressFixedMarker == null)) {
            Log.d(TAG, "zz in bound 3");
            mMap.moveCamera(CameraUpdateFactory.newLatLng(vehicleMarker.getPosition()));
        } else if ((destinationFixedMarker != null) && (vehicleMarker == null)
            && (addressFixedMarker == null)) {
            Log.d(TAG, "zz in bound 4");
        } else {
            Log.d(TAG, "zz in bound 5");
            // Example: pickup and destination set, vehicle null, so the bounds hold both points.
            // At least two markers exist in this branch and at least one is always included, which
            // build() requires.
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            if (addressFixedMarker != null) {
                Log.d(TAG, "zz in bound 6");
                b.include(addressFixedMarker.getPosition());
            }
            if (destinationFixedMarker != null) {
                Log.d(TAG, "zz in bound 7");
                if (booking != null) {
                    b.include(destinationFixedMarker.getPosition());
                }
            }

            if (vehicleMarker != null) {
                Log.d(TAG, "zz in bound 8");
                b.include(vehicleMarker.getPosition());
            }

            Log.d(TAG, "zz 10");
            // Bounds padding is 0 here; the margin comes from setPadding above.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 0));

        }
    }

    /**
     * Only the last destination gets a marker: with three stops it goes on the third. An empty
     * list leaves any existing destination marker as it is.
     */
    public void updateDestinationFixedMarker() {

        if (booking != null) {
            if (booking._destination_addresses.size() > 0)
                setDestinationMarker(booking._destination_addresses.get(booking._destination_addresses.size() - 1).getLatLng());
        }
    }

    /**
     * Removes any earlier destination marker so at most one exists, then refits the camera.
     */
    public void setDestinationMarker(LatLng position) {

        if (destinationFixedMarker != null) {
            destinationFixedMarker.remove();
        }

        int height = Utils.toPixels(50, this);
        int width = Utils.toPixels(31, this);
        Drawable mDrawable;
        BitmapDrawable bitmapdraw;
        Bitmap b;

        mDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.home_destination,
            null);
        bitmapdraw = (BitmapDrawable) mDrawable;
        b = bitmapdraw.getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, width, height, false);

        destinationFixedMarker =
            mMap.addMarker(
                new MarkerOptions().position(position).icon(
                    BitmapDescriptorFactory.fromBitmap(Utils
                        .getDestinationMarkerImage(this))));
        boundMarkers();
    }

    /**
     * Creates the vehicle marker on the first call and afterwards only moves it to the taxi's
     * position. booking.getTaxi() must be non-null, and the camera is not refit.
     */
    public void updateVehicleFixedMarker() {

        if (booking != null) {
            if (vehicleMarker == null) {
                vehicleMarker = mMap.addMarker(new MarkerOptions()
                    .position(booking.getTaxi()
                        .getLatLon())
                    .icon(BitmapDescriptorFactory.fromBitmap(
                        Utils.getTaxiMarkerImage(BookingDetailActivity.this))));
            }
            vehicleMarker.setPosition(booking.getTaxi().getLatLon());
        }
    }

    /**
     * Order matters for the camera. The address marker goes first, so the camera centres on it.
     * The vehicle marker is then removed, and the destination marker refits to pickup and
     * destination, so the vehicle is never part of this fit.
     */
    public void updateMarkers() {
        Log.d(TAG, "zz in updateMarkers");
        if (booking != null) {
            updateAddressFixedMarker();
            removeVehicleFixedMarker();
            updateDestinationFixedMarker();
        }
    }

    /**
     * Nulling the field, not only removing the marker, is what makes boundMarkers treat the
     * destination as absent.
     */
    public void removeDestinationFixedMarker() {
        if (destinationFixedMarker != null) {
            destinationFixedMarker.remove();
        }
        destinationFixedMarker = null;
    }

    /**
     * The pickup marker goes at the booking's own position.
     */
    public void updateAddressFixedMarker() {

        if (booking != null) {
            setAddressMarker(booking.getLatLng());
        }
    }

    public void removeAddressFixedMarker() {
        if (addressFixedMarker != null) {
            addressFixedMarker.remove();
        }
        addressFixedMarker = null;
    }

    /**
     * Hides the movable address image so only the fixed marker shows, replaces any previous
     * address marker, then refits the camera.
     */
    public void setAddressMarker(LatLng position) {

        movableAddressMarker.setVisibility(View.GONE);
        if (addressFixedMarker != null) {
            addressFixedMarker.remove();
        }

        addressFixedMarker = mMap.addMarker(
            new MarkerOptions().position(position).icon(
                BitmapDescriptorFactory.fromBitmap(Utils
                    .getAddressMarkerImage(BookingDetailActivity.this))));

        boundMarkers();
    }

    /**
     * After this, updateVehicleFixedMarker creates a fresh marker instead of moving the old one.
     */
    public void removeVehicleFixedMarker() {
        if (vehicleMarker != null) {
            vehicleMarker.remove();
        }
        vehicleMarker = null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }


}
