/*
 * Singleton that holds one shared String-keyed map; reset() clears every entry, and the map object
 * itself is never replaced.
 */
package app.framework.core.base.widget.cache;

import java.util.HashMap;

/**
 * Weex 页面内的临时缓存，页面隐藏时清空
 */
public class WeexCache {
    private static final WeexCache INSTANCE = new WeexCache();
    public final CacheStore cacheStore = new CacheStore();

    public static WeexCache getInstance() {
        return INSTANCE;
    }

    public static class CacheStore extends HashMap<String, Object> {
        public void reset() {
            clear();
        }
    }
}
