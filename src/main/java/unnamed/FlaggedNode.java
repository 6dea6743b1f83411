package unnamed;

public abstract class FlaggedNode extends L5 {
   /**
    * Defaults to false and has no other side effects.
    */
   public boolean enabled;

   public boolean getEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
