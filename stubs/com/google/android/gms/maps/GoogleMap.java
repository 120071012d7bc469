// Stand-in for Google Play services Maps' GoogleMap (play-services-maps is not available here): the map shown
// by SupportMapFragment's plain view. It keeps its markers, polylines, tile overlays and camera (Web Mercator,
// 256 dp world width at zoom 0) and calls its listeners: camera moves, a click on the view, map loaded.
package com.google.android.gms.maps;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera is worked out with Web Mercator arithmetic from the view's size, density and padding,
 * with zoom held between 2 and 21, and no map is drawn. Dragging or pinching the view never moves
 * the camera, unlike the real map, so the camera changes only through moveCamera or animateCamera.
 */
public class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final double WORLD_DP = 256;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final Rect padding = new Rect();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private float touchX = Float.NaN;
    private float touchY = Float.NaN;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraMoveCanceledListener cameraMoveCanceledListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMapClickListener mapClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(View view) {
        this.view = view;
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
            }
            return false;
        });
        // A click without a touch (performClick) counts as a click in the middle of the padded area.
        view.setOnClickListener(v -> {
            if (mapClickListener != null) {
                mapClickListener.onMapClick(Float.isNaN(touchX) ? camera.target : toLatLng(touchX, touchY));
            }
            touchX = Float.NaN;
            touchY = Float.NaN;
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** The my-location layer: nothing here turns it on. */
    public boolean isMyLocationEnabled() {
        return false;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options, polylines);
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** Pixels on each side that the camera keeps clear; the target sits in the middle of the rest. */
    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }

    public void moveCamera(CameraUpdate update) {
        camera = apply(update);
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    /** Moves at once: there is no animation that could be cancelled. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        cameraMoveCanceledListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The plain map has nothing to render, so the callback comes with the next pass of the main looper. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            handler.post(callback::onMapLoaded);
        }
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        // The listener is stored but never called, because the plain view has no my-location
        // button; the real map calls it when the user taps that button.
        myLocationButtonClickListener = listener;
    }

    private CameraPosition apply(CameraUpdate update) {
        if (update.bounds == null) {
            return new CameraPosition(update.target, update.zoom != null ? clampZoom(update.zoom) : camera.zoom);
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("Map size can't be 0: the map view has not been laid out yet");
        }
        float density = view.getResources().getDisplayMetrics().density;
        double width = (view.getWidth() - padding.left - padding.right - 2 * update.padding) / density;
        double height = (view.getHeight() - padding.top - padding.bottom - 2 * update.padding) / density;
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("Map view too small once padding is taken off");
        }
        LatLngBounds bounds = update.bounds;
        double spanX = worldX(bounds.northeast.longitude) - worldX(bounds.southwest.longitude);
        double spanY = worldY(bounds.southwest.latitude) - worldY(bounds.northeast.latitude);
        double zoom = Math.min(Math.log(width / (WORLD_DP * spanX)), Math.log(height / (WORLD_DP * spanY))) / Math.log(2);
        LatLng center = fromWorld((worldX(bounds.southwest.longitude) + worldX(bounds.northeast.longitude)) / 2,
                (worldY(bounds.southwest.latitude) + worldY(bounds.northeast.latitude)) / 2);
        return new CameraPosition(center, clampZoom((float) zoom));
    }

    /** The point under view pixel (x, y) with the current camera. */
    private LatLng toLatLng(float x, float y) {
        float density = view.getResources().getDisplayMetrics().density;
        double scale = WORLD_DP * Math.pow(2, camera.zoom);
        double centerX = (padding.left + view.getWidth() - padding.right) / 2.0;
        double centerY = (padding.top + view.getHeight() - padding.bottom) / 2.0;
        return fromWorld(worldX(camera.target.longitude) + (x - centerX) / density / scale,
                worldY(camera.target.latitude) + (y - centerY) / density / scale);
    }

    private static float clampZoom(float zoom) {
        return Float.isNaN(zoom) ? MAX_ZOOM : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Web Mercator x of a longitude, 0 (west edge) to 1. */
    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator y of a latitude, 0 (north edge) to 1. */
    private static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng fromWorld(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }
}
