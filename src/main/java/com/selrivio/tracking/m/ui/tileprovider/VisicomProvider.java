/*
 * An osmdroid tile source with a single Visicom host for zoom levels 1 to 19, whose URLs carry the
 * zoom, column and flipped row in the path.
 */
package com.selrivio.tracking.m.ui.tileprovider;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

public class VisicomProvider extends XYTileSource {

    public VisicomProvider() {
        super("VisicomProvider", 1, 19, 256, ".png",
                new String[] {"http://tms.visicom.ua/2.0.0/planet3/base_ru/{z}/{x}/{y}.png"});
    }

    @Override
    public String getTileURLString(long aTileIndex) {
        // Visicom counts tile rows from the bottom (TMS scheme)
        int y = (1 << MapTileIndex.getZoom(aTileIndex)) - MapTileIndex.getY(aTileIndex) - 1;
        // At zoom 2 there are 4 rows, so osmdroid row 0 becomes 3 and row 3 becomes 0; the column
        // is unchanged.
        return getBaseUrl().replace("{z}", Integer.toString(MapTileIndex.getZoom(aTileIndex)))
                .replace("{x}", Integer.toString(MapTileIndex.getX(aTileIndex)))
                .replace("{y}", Integer.toString(y));
    }
}
