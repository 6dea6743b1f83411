package unnamed;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class FlowCollector2 {
  public FlowCollector2() {
  }

  public final Object collect(ElementSource source, Continuation continuation) {
    Object result = this.emitAll(source.iterator(), continuation);
    // The suspension marker is passed up unchanged so the coroutine can resume; any completed
    // result becomes p20.INSTANCE.
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : p20.INSTANCE;
  }

  public abstract Object emit(Object value, Continuation continuation);

  public abstract Object emitAll(Iterator iterator, Continuation continuation);
}
