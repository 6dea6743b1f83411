/*
 * Reports a fetch's paths, whether it completed, and its data source.
 */
package unnamed;

import java.util.List;

public interface FetchResult {
   List getPaths();

   boolean isComplete();

   DataSource2 getDataSource();
}
