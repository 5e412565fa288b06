/*
 * An osmdroid tile source for zoom levels 0 to 22 that spreads requests over numbered hosts,
 * choosing each tile's host from its column and row.
 */
package com.selrivio.tracking.m.ui.tileprovider;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

public class WikimapiaProvider extends XYTileSource {

    public WikimapiaProvider() {
        super("WikimapiaProvider", 0, 22, 256, ".png",
                new String[] {"http://i{s}.wikimapia.org/?x={x}&y={y}&zoom={z}&r=0&type=map&lng=1"});
    }

    @Override
    public String getTileURLString(long aTileIndex) {
        // For x=5 and y=6 the host number is 1 + 2 * 4 = 9. With non-negative indices it stays
        // within 0 to 15, and side-by-side tiles always get different hosts.
        int x = MapTileIndex.getX(aTileIndex);
        int y = MapTileIndex.getY(aTileIndex);
        // the tile's host number comes from its position: x % 4 + (y % 4) * 4
        return getBaseUrl().replace("{s}", Integer.toString(x % 4 + (y % 4) * 4))
                .replace("{x}", Integer.toString(x))
                .replace("{y}", Integer.toString(y))
                .replace("{z}", Integer.toString(MapTileIndex.getZoom(aTileIndex)));
    }
}
