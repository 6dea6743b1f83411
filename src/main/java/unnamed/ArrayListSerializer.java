/*
 * Serializes lists element by element with a given element serializer, using an ArrayList as the
 * working builder while decoding and as the final result. The descriptor wraps the element's
 * descriptor. Each override casts its Object argument to ArrayList or List and forwards to a typed
 * helper that does the work.
 */
package unnamed;

import kotlinx.serialization.internal.ArrayListClassDesc;
import kotlinx.serialization.internal.CollectionSerializer;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListSerializer extends CollectionSerializer {
    public final SerialDescriptor descriptor;

    public ArrayListSerializer(KSerializer element) {
        super(element);
        // Java requires super(element) first, so this null check runs only after the base class
        // has already received the element serializer.
        Intrinsics.checkNotNullParameter(element, "element");
        this.descriptor = new ArrayListClassDesc(element.getDescriptor());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public ArrayList builder() {
        return new ArrayList<>();
    }

    @Override
    public int builderSize(Object builder) {
        return sizeOf((ArrayList) builder);
    }

    @Override
    public void checkCapacity(Object builder, int size) {
        ensureCapacityOf((ArrayList) builder, size);
    }

    @Override
    public Object toBuilder(Object collection) {
        return toArrayList((List) collection);
    }

    @Override
    public Object toResult(Object builder) {
        return toList((ArrayList) builder);
    }

    public int sizeOf(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        return arrayList.size();
    }

    @Override
    public void insert(Object builder, int i, Object element) {
        insert((ArrayList) builder, i, element);
    }

    public void insert(ArrayList<Object> arrayList, int i, Object element) {
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        // add(i, element) inserts and shifts later items right, so i must lie between 0 and the
        // current size or IndexOutOfBoundsException is thrown.
        arrayList.add(i, element);
    }

    public void ensureCapacityOf(ArrayList arrayList, int i) {
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        // ensureCapacity only pre-sizes the backing storage; the list's size stays the same.
        arrayList.ensureCapacity(i);
    }

    public ArrayList toArrayList(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = null;
        // An incoming ArrayList is reused as the builder rather than copied; any other List, for
        // example an immutable one, is first copied into a new ArrayList.
        if (list instanceof ArrayList) {
            arrayList = (ArrayList) list;
        }
        return arrayList == null ? new ArrayList<>(list) : arrayList;
    }

    public List toList(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        return arrayList;
    }
}
