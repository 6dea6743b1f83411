/*
 * Implements a navigation key with no fields and the serializer that encodes it as, and decodes it
 * from, an empty structure. The typed serialize opens a structure on the shared descriptor, runs
 * write$Self (which adds nothing), and closes it. deserialize opens the same descriptor, accepts
 * only the end-of-elements signal, and creates a new instance through the marker constructor, the
 * only constructor declared here. The single serializer object is reached through the static
 * Companion field.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * As it has no fields, every instance yields the same empty encoding.
 */
@Serializable
public final class WorkCenterKey implements com.dorvaria.yitu.navigation.NoArgAppNavKey {
    public static final com.dorvaria.yitu.navigation.WorkCenterKey.Companion Companion = new com.dorvaria.yitu.navigation.WorkCenterKey.Companion(null);
    
    /**
     * The only constructor here; deserialize supplies 0 and null, and both are ignored.
     */
    public WorkCenterKey(int seen, SerializationConstructorMarker marker) {
        super();
    }
    
    // The key has no properties, so nothing is written.
    public static final void write$Self(@org.jetbrains.annotations.NotNull()
    com.dorvaria.yitu.navigation.WorkCenterKey $this, @org.jetbrains.annotations.NotNull()
    CompositeEncoder output, @org.jetbrains.annotations.NotNull()
    kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
    }
    
    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        @org.jetbrains.annotations.NotNull()
        public static final com.dorvaria.yitu.navigation.WorkCenterKey.$serializer INSTANCE = new com.dorvaria.yitu.navigation.WorkCenterKey.$serializer();
        /**
         * Declaration order decides static initialization, so INSTANCE must sit above this field,
         * or the descriptor would get null. The element count 0 fits the empty childSerializers
         * array. The serial name is a literal, so renaming or moving the class leaves it unchanged
         * unless the string is changed as well.
         */
        private static final SerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.WorkCenterKey",
                com.dorvaria.yitu.navigation.WorkCenterKey.$serializer.INSTANCE, 0);
        public static final int $stable = 8;
        
        /**
         * Untyped overload the library calls; a value of any other type makes the cast throw
         * ClassCastException before delegation.
         */
        @java.lang.Override()
        public void serialize(kotlinx.serialization.encoding.Encoder encoder, java.lang.Object value) {
            serialize(encoder, (com.dorvaria.yitu.navigation.WorkCenterKey) value);
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public kotlinx.serialization.KSerializer[] childSerializers() {
            return new KSerializer[0];
        }
        
        /**
         * Returns a new object each time, so the decoded key is never the same reference as one
         * already in use.
         */
        @java.lang.Override()
        public com.dorvaria.yitu.navigation.WorkCenterKey deserialize(@org.jetbrains.annotations.NotNull()
        kotlinx.serialization.encoding.Decoder decoder) {
            SerialDescriptor desc = com.dorvaria.yitu.navigation.WorkCenterKey.$serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Ordered decoding has zero elements to deliver, so the index read is skipped.
            if (!input.decodeSequentially()) {
                // Without properties, any index other than -1 (done) is unknown.
                int index = input.decodeElementIndex(desc);
                // A field present in the input, say at index 0, is refused here instead of being
                // dropped.
                if (index != -1) {
                    throw new UnknownFieldException(index);
                }
            }
            // Executed only when nothing above threw; it closes what beginStructure opened so the
            // decoder advances past the structure.
            input.endStructure(desc);
            return new com.dorvaria.yitu.navigation.WorkCenterKey(0, null);
        }
        
        /**
         * The output is an empty structure no matter the value; in JSON it is an empty object.
         */
        public final void serialize(@org.jetbrains.annotations.NotNull()
        kotlinx.serialization.encoding.Encoder encoder, @org.jetbrains.annotations.NotNull()
        com.dorvaria.yitu.navigation.WorkCenterKey value) {
            SerialDescriptor desc = com.dorvaria.yitu.navigation.WorkCenterKey.$serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            com.dorvaria.yitu.navigation.WorkCenterKey.write$Self(value, output, desc);
            output.endStructure(desc);
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        private $serializer() {
            super();
        }
    }
    
    /**
     * Provides serializer(), the accessor callers use for this key type's serializer.
     */
    public static final class Companion {
        
        @org.jetbrains.annotations.NotNull()
        public final kotlinx.serialization.KSerializer serializer() {
            return com.dorvaria.yitu.navigation.WorkCenterKey.$serializer.INSTANCE;
        }
        
        public Companion() {
            super();
        }
        
        /**
         * The marker goes unused; this overload lets the static Companion field create the
         * companion with a null argument.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
