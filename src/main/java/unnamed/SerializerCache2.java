/*
 * Memoizes a compute function's results per class and list of types in two concurrent map levels.
 * The outer map takes a Java class to an FJ entry; the inner map, obtained through FJ.a, takes the
 * wrapped type list to a boxed Result. compute runs only when the inner lookup misses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class SerializerCache2 implements ViewModelFactory {
    public final Function2 compute;

    public final ConcurrentHashMap cache;

    public SerializerCache2(Function2 compute) {
        Intrinsics.checkNotNullParameter(compute, "compute");
        this.compute = compute;
        this.cache = new ConcurrentHashMap();
    }

    @Override
    public Object create(KClass key, List types) {
        Object result;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(types, "types");
        Class jClass = JvmClassMappingKt.getJavaClass(key);
        ConcurrentHashMap concurrentHashMap = cache;
        // putIfAbsent keeps the first entry stored for a class, so threads racing on the same
        // class all share one FJ.
        Object entryObj = concurrentHashMap.get(jClass);
        if (entryObj == null) {
            entryObj = new FJ();
            Object previousEntry = concurrentHashMap.putIfAbsent(jClass, entryObj);
            if (previousEntry != null) {
                entryObj = previousEntry;
            }
        }
        FJ cacheEntry = (FJ) entryObj;
        Iterable typeIterable = types;
        Collection wrappedTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeIterable, 10));
        Iterator it = typeIterable.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            KType type = (KType) item;
            wrappedTypes.add(new Px(type));
        }
        ConcurrentHashMap concurrentHashMap2 = FJ.a(cacheEntry);
        Object cached = concurrentHashMap2.get(wrappedTypes);
        if (cached == null) {
            // A thrown exception becomes a failure Result and is cached like a success, so a
            // failing compute is not rerun for that key. unbox_impl then returns the stored
            // failure rather than throwing it.
            try {
                Result.Companion companion = Result.Companion;
                result = Result.constructor_impl(this.compute.invoke(key, types));
            } catch (Throwable th2) {
                Result.Companion companion = Result.Companion;
                result = Result.constructor_impl(ResultKt.createFailure(th2));
            }
            Object boxed = Result.box_impl(result);
            // Two threads can both run compute on a miss; putIfAbsent keeps the first result
            // stored, and both threads return it.
            Object previous = concurrentHashMap2.putIfAbsent(wrappedTypes, boxed);
            if (previous != null) {
                boxed = previous;
            }
            cached = boxed;
        }
        Intrinsics.checkNotNullExpressionValue(cached, "getOrPut(...)");
        return ((Result) cached).unbox_impl();
    }
}
