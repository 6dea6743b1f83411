package unnamed;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

/**
 * Registration callbacks for a serializers module, each keyed by the base class it applies to.
 */
public interface SerializersModuleBuilder {
   void polymorphic(KClass baseClass, KClass actualClass, KSerializer actualSerializer);

   void contextual(KClass kClass, KSerializer serializer);

   void registerSerializer(KClass baseClass, sp provider);

   void registerDefault(KClass baseClass, sp provider);

   void registerFactory(KClass baseClass, sp provider);
}
