/*
 * a(key, types) looks up the slot for the class in cache, filling an empty slot's reference with a
 * new FJ through CacheFactory. The type arguments, each wrapped in a Px, form the key into that
 * entry's ConcurrentHashMap. On a miss, compute runs with the class and the raw type list. Its
 * outcome is stored as a kotlin Result, so a thrown exception is cached as a failure and later
 * calls get it back instead of a rethrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import kotlinx.serialization.KSerializer;

// Caches computed serializers per class and per list of type arguments
public final class SerializerCache implements GJ {

    public final wp compute;

    public final Z9 cache;

    public SerializerCache(wp compute) {
        Jw.h(compute, "compute");
        this.compute = compute;
        this.cache = new Z9();
    }

    @Override
    public Object a(KClass key, List types) {
        Jw.h(key, "key");
        Jw.h(types, "types");
        Object cached = this.cache.get(Hx.a(key));
        Jw.g(cached, "get(...)");
        mE reference = (mE) cached;
        Object value = reference.a.get();
        FJ entry = (FJ) (value == null ? reference.a(new CacheFactory()) : value);
        // The wrapped list keeps the argument order, so the same types in another order map to a
        // different cache entry.
        Collection wrappedTypes = new ArrayList<>(Aa.x(types, 10));
        for (KType type : (List<KType>) types) {
            wrappedTypes.add(new Px(type));
        }
        ConcurrentHashMap serializers = FJ.a(entry);
        Object result = serializers.get(wrappedTypes);
        if (result == null) {
            Object computed;
            try {
                Result.Companion companion = Result.Companion;
                computed = Result.constructor_impl((KSerializer) this.compute.invoke(key, types));
            } catch (Throwable e) {
                Result.Companion companion = Result.Companion;
                computed = Result.constructor_impl(ResultKt.createFailure(e));
            }
            Result boxed = Result.box_impl(computed);
            // If two threads miss at once, compute can run twice. putIfAbsent keeps the first
            // stored Result, and both callers return that one.
            result = serializers.putIfAbsent(wrappedTypes, boxed);
            if (result == null) {
                result = boxed;
            }
        }
        Jw.g(result, "getOrPut(...)");
        // Unboxing returns the stored value, which is the failure holder when compute threw.
        return ((Result) result).unbox_impl();
    }
}
