package app.util.regex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Represents a cache implementation containing pre-compiled regular expression
 * {@link java.util.regex.Pattern} objects
 */
public class PatternCache {
    private LruCache<String, java.util.regex.Pattern> cache;

    /**
     * Creates a new cache with a max capacity of the specified number of elements.
     *
     * @param capacity the max number of elements this cache can contain before being kicked out
     */
    public PatternCache(int capacity) {
        cache = new LruCache<>(capacity);
    }

    /**
     * Returns an instance of {@link java.util.regex.Pattern} compiled with the specified regex.
     * This method will use a pre-compiled instance, if available, or compile a new regex on demand.
     *
     * @param sourceRegex the raw regex used to compile or get an instance of {@link java.util.regex.Pattern}
     * @return a compiled instance of {@link java.util.regex.Pattern}
     */
    public java.util.regex.Pattern getPattern(String sourceRegex) {
        // Lookup and insert are separate locked calls, so concurrent misses may each compile the
        // same regex; the later put replaces the earlier.
        java.util.regex.Pattern pattern = cache.get(sourceRegex);
        if (pattern == null) {
            pattern = java.util.regex.Pattern.compile(sourceRegex);
            cache.put(sourceRegex, pattern);
        }
        return pattern;
    }

    // Helper data structure
    private static class LruCache<K, V> {
        private int capacity;
        private LinkedHashMap<K, V> map;

        public LruCache(int capacity) {
            this.capacity = capacity;
            // Access order moves each read entry to the end, so eviction drops the least recently
            // used. Initial size for 100 is 134, keeping 100 entries under the 0.75 load factor
            // without a resize.
            this.map = new LinkedHashMap<K, V>((capacity * 4 / 3) + 1, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    // Evicts after an insert pushes the size past capacity, so the map never holds
                    // more than capacity entries.
                    return size() > LruCache.this.capacity;
                }
            };
        }

        /**
         * Reads are synchronized too, because an access-ordered get reorders the map.
         */
        public synchronized V get(K key) {
            return map.get(key);
        }

        public synchronized void put(K key, V value) {
            map.put(key, value);
        }
    }
}
