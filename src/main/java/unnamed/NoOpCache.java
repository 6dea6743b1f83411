/*
 * Overflow cache that stores nothing: put discards, get returns null and containsKey returns
 * false.
 */
package unnamed;

import java.util.Map;

public final class NoOpCache implements OverflowCache {
   @Override
   public CacheModel.Value get(CacheModel.Key key) {
      return null;
   }

   @Override
   public void put(CacheModel.Key key, CacheBody value, Map extras, long size) {
   }

   @Override
   public void clear() {
   }

   @Override
   public boolean containsKey(CacheModel.Key key) {
      return false;
   }
}
