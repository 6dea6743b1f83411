/*
 * In-memory cache tier that keeps entries in an LruEntries store bounded by maxSize and passes
 * what it cannot hold to an OverflowCache delegate. put keeps entries whose size fits; larger ones
 * are dropped from memory and written straight to the delegate. Entries the store removes are also
 * handed to the delegate through LruEntries. get and containsKey look only at the in-memory store,
 * so they miss entries held only by the delegate.
 */
package unnamed;

import java.util.Map;

public final class LruMemoryCache implements SizedCache {
   public final OverflowCache delegate;
   public final LruEntries entries;

   public LruMemoryCache(long maxSize, OverflowCache delegate) {
      this.delegate = delegate;
      // Passing this lets LruEntries reach the delegate through access$getDelegate$p when it
      // removes entries.
      this.entries = new LruEntries(maxSize, this);
   }

   public static final OverflowCache access$getDelegate$p(LruMemoryCache cache) {
      return cache.delegate;
   }

   @Override
   public CacheModel.Value get(CacheModel.Key key) {
      LruMemoryCache.Entry entry = (LruMemoryCache.Entry)this.entries.get(key);
      CacheModel.Value value;
      if (entry != null) {
         // A fresh Value is built on each hit from the body and headers; the stored size is not
         // exposed.
         value = new CacheModel.Value(entry.getBody(), entry.getHeaders());
      } else {
         value = null;
      }

      return value;
   }

   // Entries larger than the maximum size go straight to the delegate.
   @Override
   public void put(CacheModel.Key key, CacheBody value, Map extras, long size) {
      // With maxSize 100, an entry of size 100 stays in memory while one of size 101 goes to the
      // delegate.
      if (size <= this.maxSize()) {
         this.entries.put(key, new LruMemoryCache.Entry(value, extras, size));
      } else {
         // Removing the key keeps get from returning an older in-memory copy after the new value
         // went to the delegate.
         this.entries.remove(key);
         this.delegate.put(key, value, extras, size);
      }
   }

   @Override
   public void trimToSize(long size) {
      this.entries.trimToSize(size);
   }

   @Override
   public void clear() {
      this.entries.clear();
   }

   @Override
   public boolean containsKey(CacheModel.Key key) {
      boolean removed;
      // True only for keys held in memory.
      if (this.entries.get(key) != null) {
         removed = true;
      } else {
         removed = false;
      }

      return removed;
   }

   public long maxSize() {
      return this.entries.maxSize();
   }

   @Override
   public long getSize() {
      return this.entries.size();
   }

   /**
    * The long passed to the constructor as timestamp is the size argument from put, not a time.
    */
   public static final class Entry {
      public final CacheBody body;
      public final Map headers;
      public final long timestamp;

      public Entry(CacheBody body, Map headers, long timestamp) {
         this.body = body;
         this.headers = headers;
         this.timestamp = timestamp;
      }

      public final Map getHeaders() {
         return this.headers;
      }

      public final CacheBody getBody() {
         return this.body;
      }

      public final long getTimestamp() {
         return this.timestamp;
      }
   }
}
