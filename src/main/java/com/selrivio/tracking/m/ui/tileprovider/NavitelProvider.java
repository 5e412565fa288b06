/*
 * An osmdroid tile source for zoom levels 3 to 18 whose URLs carry the tile column, the flipped
 * row and the zoom as zero-padded numbers.
 */
package com.selrivio.tracking.m.ui.tileprovider;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

public class NavitelProvider extends XYTileSource {

    public NavitelProvider() {
        super("NavitelProvider", 3, 18, 256, null,
                new String[] {"http://maps.navitel.su/2.0/navitms.fcgi?t={x},{y},{z}"});
    }

    @Override
    public String getTileURLString(long aTileIndex) {
        // Navitel counts tile rows from the bottom (TMS scheme)
        int y = (int)Math.pow(2, MapTileIndex.getZoom(aTileIndex)) - MapTileIndex.getY(aTileIndex) - 1;
        // Zoom is padded to two digits and x and y to eight, so for z=3, x=5 and row 2 the flipped
        // row is 8-2-1=5 and the placeholders become 03, 00000005 and 00000005.
        return getBaseUrl().replace("{z}", String.format("%02d", MapTileIndex.getZoom(aTileIndex)))
                .replace("{x}", String.format("%08d", MapTileIndex.getX(aTileIndex)))
                .replace("{y}", String.format("%08d", y));
    }
}
