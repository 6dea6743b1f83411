/*
 * Callback contract for collecting serializers: contextual ones by class, polymorphic subclasses
 * under a base class, and provider functions registered per base class.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface SerializersModuleBuilder {
   void polymorphic(KClass baseClass, KClass actualClass, KSerializer actualSerializer);

   void contextual(KClass kClass, KSerializer serializer);

   void registerSerializer(KClass baseClass, Function1 provider);

   void registerDefault(KClass baseClass, Function1 provider);

   void registerFactory(KClass baseClass, Function1 provider);
}
