// Stand-in for Google Play services Maps' TileOverlay (play-services-maps is not available here): a layer of
// tiles from a TileProvider over a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.HashMap;
import java.util.Map;

public final class TileOverlay {

    private final TileProvider tileProvider;
    private final Map<String, Tile> tiles = new HashMap<>();

    public TileOverlay(TileOverlayOptions options) {
        this.tileProvider = options.getTileProvider();
    }

    /** The tile at x, y and zoom, asked from the provider once and then kept until clearTileCache. */
    public Tile getTile(int x, int y, int zoom) {
        String key = zoom + "/" + x + "/" + y;
        Tile tile = tiles.get(key);
        if (tile == null) {
            tile = tileProvider.getTile(x, y, zoom);
            tiles.put(key, tile);
        }
        return tile;
    }

    public void clearTileCache() {
        tiles.clear();
    }
}
