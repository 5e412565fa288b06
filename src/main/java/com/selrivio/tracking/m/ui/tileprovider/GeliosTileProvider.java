/*
 * Holds one shared osmdroid tile source, built once when the class loads, serving 256-pixel PNG
 * tiles for zoom levels 0 to 19.
 */
package com.selrivio.tracking.m.ui.tileprovider;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

public class GeliosTileProvider {
    public static XYTileSource tile;
    static {
        tile = new XYTileSource("GeliosTileProvider", 0, 19, 256, ".png",
                new String[]{"https://tiles.tracking.example/hot/", "https://tiles.tracking.example/hot/", "https://tiles.tracking.example/hot/"});
    }
}
