/*
 * Builds osmdroid tile URLs for Google map layers. The array passed to the constructor selects the
 * layer, getBaseUrl takes one host template from it, and getTileURLString fills that template with
 * the tile's column, row, zoom and the device language.
 */
package com.selrivio.tracking.m.ui.tileprovider;

import java.util.Locale;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

public class GoogleMapProvider extends XYTileSource {

    /**
     * Each array lists interchangeable hosts for one layer; osmdroid's getBaseUrl picks one of them
     * when a URL is built.
     */
    public static String[] STANDARD = {"http://mt0.google.com/vt/lyrs=m&x={x}&y={y}&z={z}&hl={lang}",
                                       "http://mt1.google.com/vt/lyrs=m&x={x}&y={y}&z={z}&hl={lang}"};

    public static String[] SATELLITE = {"http://mt0.google.com/vt/lyrs=s&x={x}&y={y}&z={z}&hl={lang}",
                                        "http://mt1.google.com/vt/lyrs=s&x={x}&y={y}&z={z}&hl={lang}"};

    public static String[] HYBRID = {"http://mt0.google.com/vt/lyrs=y&x={x}&y={y}&z={z}&hl={lang}",
                                     "http://mt1.google.com/vt/lyrs=y&x={x}&y={y}&z={z}&hl={lang}"};

    /** Traffic alone, drawn as an overlay above the base map. */
    public static String[] TRAFFIC = {"http://mt0.google.com/vt/lyrs=h,traffic&x={x}&y={y}&z={z}&hl={lang}",
                                      "http://mt1.google.com/vt/lyrs=h,traffic&x={x}&y={y}&z={z}&hl={lang}"};

    /**
     * Covers zoom levels 0 to 21 with 256-pixel tiles. The "png" ending never reaches the URL,
     * which comes whole from the template.
     */
    public GoogleMapProvider(String name, String[] urlStrings) {
        super(name, 0, 21, 256, "png", urlStrings);
    }

    @Override
    public String getTileURLString(long aTileIndex) {
        // Each placeholder is replaced literally: tile x=3, y=5 at zoom 4 with an English locale
        // gives ...x=3&y=5&z=4&hl=en. The language is read on every call, so a locale change shows
        // in the next URLs.
        return getBaseUrl().replace("{x}", Integer.toString(MapTileIndex.getX(aTileIndex)))
                .replace("{y}", Integer.toString(MapTileIndex.getY(aTileIndex)))
                .replace("{z}", Integer.toString(MapTileIndex.getZoom(aTileIndex)))
                .replace("{lang}", Locale.getDefault().getLanguage());
    }
}
