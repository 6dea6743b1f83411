/*
 * Encodes and decodes float arrays one element at a time, with a kn instance as the working
 * builder, through the base class pN's overrides e, h, k, s and q. Each override casts its Object
 * argument and forwards to a typed helper. The constructor passes G6.y(mn.INSTANCE) to pN, and
 * INSTANCE is a shared instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * A serializer for float arrays.
 */
public final class FloatArraySerializer extends pN implements KSerializer {
    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer();

    public FloatArraySerializer() {
        super(G6.y(mn.INSTANCE));
    }

    @Override
    public int e(Object array) {
        return sizeOf((float[]) array);
    }

    @Override
    public void h(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        readElement(decoder, index, (kn) builder, checkIndex);
    }

    @Override
    public Object k(Object array) {
        return toBuilder((float[]) array);
    }

    @Override
    public void s(CompositeEncoder encoder, Object content, int size) {
        writeContent(encoder, (float[]) content, size);
    }

    public int sizeOf(float[] $this$collectionSize) {
        Intrinsics.checkNotNullParameter($this$collectionSize, "<this>");
        return $this$collectionSize.length;
    }

    @Override
    public float[] q() {
        return new float[0];
    }

    public void readElement(CompositeDecoder decoder, int index, kn builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Each float is decoded at its own index under this serializer's descriptor and passed
        // straight to the builder's e.
        builder.e(decoder.decodeFloatElement(getDescriptor(), index));
    }

    public kn toBuilder(float[] $this$toBuilder) {
        Intrinsics.checkNotNullParameter($this$toBuilder, "<this>");
        return new kn($this$toBuilder);
    }

    public void writeContent(CompositeEncoder encoder, float[] content, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first size entries are written, each at its own index; a size above
        // content.length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size; ++i) {
            encoder.encodeFloatElement(getDescriptor(), i, content[i]);
        }
    }
}
