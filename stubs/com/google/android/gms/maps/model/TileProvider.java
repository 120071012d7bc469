// Stand-in for Google Play services Maps' TileProvider (play-services-maps is not available here): gives the
// tile image at x, y and zoom (android-maps-utils' HeatmapTileProvider implements it).
package com.google.android.gms.maps.model;

public interface TileProvider {

    /** Returned when a tile has no image. */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
