/*
 * An osmdroid tile source for zoom levels 0 to 18 that builds each tile's request URL by filling
 * the tile's zoom, column and row into its single template.
 */
package com.selrivio.tracking.m.ui.tileprovider;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

public class GoMapProvider extends XYTileSource {

    public GoMapProvider() {
        super("GoMap",
                0, 18, 256, null,
                new String[] {"https://tile.gomap.az/smoothtiles/maptile.do?guid=YOUR_GOMAP_GUID&lng=az&x={x}&y={y}&z={z}&f=png"});
    }

    @Override
    public String getTileURLString(long aTileIndex) {
        // num folds the tile position into the range 0 to 15 using x and y modulo 4; for x=5 and
        // y=6 it is 1 + 2*4 = 9.
        int num  = (MapTileIndex.getX(aTileIndex) % 4) + (MapTileIndex.getY(aTileIndex) % 4) * 4;
        return getBaseUrl()
                .replace("{z}", "" + MapTileIndex.getZoom(aTileIndex))
                .replace("{x}", "" + MapTileIndex.getX(aTileIndex))
                .replace("{y}", "" + MapTileIndex.getY(aTileIndex))
                .replace("{num}", "" + num);
    }
}
