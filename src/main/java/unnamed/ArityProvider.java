package unnamed;

public interface ArityProvider extends FunctionMarker {
   /**
    * Reports the implementation's arity, and this interface enforces no range on it.
    */
   int getArity();
}
