/*
 * An osmdroid tile source whose URL templates are chosen by the caller, for example one of the
 * five public arrays below. Each tile URL is built by filling in the tile column, row and zoom, a
 * timestamp and the default locale. When an array holds several hosts, osmdroid's getBaseUrl picks
 * among them, so requests spread across those hosts.
 */
package com.selrivio.tracking.m.ui.tileprovider;

import java.util.Locale;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

public class YandexMapProvider extends XYTileSource {

    /**
     * Four templates that differ only in the host number; SATELLITE, HYBRID and PEOPLE follow the
     * same pattern.
     */
    public static String[] STANDARD = {"http://vec04.maps.yandex.net/tiles?l=map&v=2.28.0&x={x}&y={y}&z={z}&lang={lang}",
                                    "http://vec03.maps.yandex.net/tiles?l=map&v=2.28.0&x={x}&y={y}&z={z}&lang={lang}",
                                    "http://vec02.maps.yandex.net/tiles?l=map&v=2.28.0&x={x}&y={y}&z={z}&lang={lang}",
                                    "http://vec01.maps.yandex.net/tiles?l=map&v=2.28.0&x={x}&y={y}&z={z}&lang={lang}"};

    public static String[] SATELLITE = {"http://sat04.maps.yandex.net/tiles?l=sat&v=2.28.0&x={x}&y={y}&z={z}&lang={lang}",
                                    "http://sat03.maps.yandex.net/tiles?l=sat&v=2.28.0&x={x}&y={y}&z={z}&lang={lang}",
                                    "http://sat02.maps.yandex.net/tiles?l=sat&v=2.28.0&x={x}&y={y}&z={z}&lang={lang}",
                                    "http://sat01.maps.yandex.net/tiles?l=sat&v=2.28.0&x={x}&y={y}&z={z}&lang={lang}"};

    /**
     * This is the only template with a {tm} placeholder, which getTileURLString fills with the
     * current time in whole seconds.
     */
    public static String[] TRAFFIC = {"https://jgo.maps.yandex.net/1.1/tiles?l=trf&x={x}&y={y}&z={z}&scale=1&tm={tm}&lang={lang}"};

    public static String[] HYBRID = {"https://vec04.maps.yandex.net/tiles?l=skl&v=4.37.1&x={x}&y={y}&z={z}&scale=1&lang={lang}",
                                     "https://vec03.maps.yandex.net/tiles?l=skl&v=4.37.1&x={x}&y={y}&z={z}&scale=1&lang={lang}",
                                     "https://vec02.maps.yandex.net/tiles?l=skl&v=4.37.1&x={x}&y={y}&z={z}&scale=1&lang={lang}",
                                     "https://vec01.maps.yandex.net/tiles?l=skl&v=4.37.1&x={x}&y={y}&z={z}&scale=1&lang={lang}"};

    public static String[] PEOPLE = {"https://04.pvec.maps.yandex.net/?l=pmap&v=1429650000&x={x}&y={y}&z={z}&scale=1&lang={lang}",
                                     "https://03.pvec.maps.yandex.net/?l=pmap&v=1429650000&x={x}&y={y}&z={z}&scale=1&lang={lang}",
                                     "https://02.pvec.maps.yandex.net/?l=pmap&v=1429650000&x={x}&y={y}&z={z}&scale=1&lang={lang}",
                                     "https://01.pvec.maps.yandex.net/?l=pmap&v=1429650000&x={x}&y={y}&z={z}&scale=1&lang={lang}"};

    public YandexMapProvider(String name, String[] urlStrings) {
        // The zoom range of 0 to 23 and the 256-pixel tile size apply to whichever template array
        // is passed in.
        super(name, 0, 23, 256, "png", urlStrings);
    }

    @Override
    public String getTileURLString(long aTileIndex) {
        // String.replace leaves a template unchanged where a placeholder is absent, so this one
        // method serves every array. The lang value joins the default locale's language and
        // country, so an English locale for the United States yields en_US. Because tm changes
        // every second, the same traffic tile gets a new URL from one second to the next.
        return getBaseUrl().replace("{x}", Integer.toString(MapTileIndex.getX(aTileIndex)))
                .replace("{y}", Integer.toString(MapTileIndex.getY(aTileIndex)))
                .replace("{z}", Integer.toString(MapTileIndex.getZoom(aTileIndex)))
                .replace("{tm}", Long.toString(System.currentTimeMillis() / 1000))
                .replace("{lang}", String.format("%s_%s", Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()));
    }
}
