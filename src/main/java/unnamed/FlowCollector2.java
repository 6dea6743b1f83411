package unnamed;

import kotlin.Unit;
import kotlin.sequences.Sequence;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class FlowCollector2 {
  public FlowCollector2() {
  }

  public final Object collect(Sequence source, Continuation continuation) {
    Object result = this.emitAll(source.iterator(), continuation);
    // The suspension marker is passed up unchanged so the coroutine can resume; any completed
    // result becomes Unit.INSTANCE.
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }

  public abstract Object emit(Object value, Continuation continuation);

  public abstract Object emitAll(Iterator iterator, Continuation continuation);
}
