/*
 * Abstract commonmark block carrying a mutable enabled flag, false until set, with plain getter
 * and setter.
 */
package unnamed;

import org.commonmark.node.Block;

public abstract class FlaggedNode extends Block {
   public boolean enabled;

   public boolean getEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
