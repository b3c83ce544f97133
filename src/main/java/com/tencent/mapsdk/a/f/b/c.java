/*
 * Returns a TileProvider for a tile source, creating one on the first request and caching it in a
 * static WeakHashMap keyed by the source. The int passed to a new provider is 2 when
 * mapContext.f().a() is greater than 1, and 1 otherwise.
 */
package com.tencent.mapsdk.a.f.b;

import com.tencent.mapsdk.a.f.a$a;
import com.tencent.mapsdk.raster.model.TileProvider;

import java.util.Map;
import java.util.WeakHashMap;

public final class c {
    private static Map<a$a, TileProvider> a = new WeakHashMap();

    public static TileProvider a(com.tencent.mapsdk.a.d.e mapContext, a$a tileSource) {
        int i;
        if (mapContext.f().a() > 1) {
            i = 2;
        } else {
            i = 1;
        }
        // The cache key is only the source, so a cached provider keeps the int it was built with,
        // even when a later call computes a different one.
        TileProvider tileProvider = (TileProvider) a.get(tileSource);
        if (tileProvider == null) {
            switch (tileSource) {
                case GOOGLE:
                    tileProvider = new b(i);
                    break;
                case SATELLITE:
                    tileProvider = new d(i);
                    break;
                case TENCENT:
                    tileProvider = new e(i);
                    break;
                case TRAFFIC:
                    tileProvider = new f(i);
                    break;
                default:
                    // A source with no case yields null, and nothing is cached for it.
                    return null;
            }
            a.put(tileSource, tileProvider);
        }
        return tileProvider;
    }
}
