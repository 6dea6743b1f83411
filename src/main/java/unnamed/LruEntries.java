/*
 * Adapts an untyped size-bounded LRU store to hold LruMemoryCache entries. Each removed entry's
 * body, headers and stored size are written into the owning cache's delegate.
 */
package unnamed;

public final class LruEntries extends LruStore {
   public final LruMemoryCache cache;

   public LruEntries(long maxSize, LruMemoryCache cache) {
      super(maxSize);
      this.cache = cache;
   }

   @Override
   public void entryRemoved(Object key, Object oldValue, Object newValue) {
      this.notifyRemoved((CacheModel.Key)key, (LruMemoryCache.Entry)oldValue, (LruMemoryCache.Entry)newValue);
   }

   @Override
   public long sizeOf(Object key, Object value) {
      return this.entrySize((CacheModel.Key)key, (LruMemoryCache.Entry)value);
   }

   // Hands an evicted entry over to the owner's delegate cache.
   public void notifyRemoved(CacheModel.Key key, LruMemoryCache.Entry oldValue, LruMemoryCache.Entry newValue) {
      LruMemoryCache owner = this.cache;
      // The entry's stored long is passed as the size argument, so the delegate receives the same
      // figure the store counted.
      LruMemoryCache.access$getDelegate$p(owner).put(key, oldValue.getBody(), oldValue.getHeaders(), oldValue.getTimestamp());
   }

   /**
    * Each entry weighs its stored long, which is the size given to LruMemoryCache.put; for
    * example, an entry put with size 40 uses 40 of maxSize.
    */
   public long entrySize(CacheModel.Key key, LruMemoryCache.Entry value) {
      return value.getTimestamp();
   }
}
