// Stand-in for Google Play services Maps' Tile (play-services-maps is not available here): one map tile image
// as encoded bytes (android-maps-utils' HeatmapTileProvider makes these).
package com.google.android.gms.maps.model;

public final class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
