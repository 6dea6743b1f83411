/*
 * Immutable pair of a decoded coil Image and an isSampled flag, with value-based equality.
 */
package unnamed;

import coil3.Image;
import kotlin.jvm.internal.Intrinsics;

/**
 * The result of decoding an image.
 */
public final class DecodeResult {
    public final Image image;
    public final boolean isSampled;
    public DecodeResult(Image image, boolean isSampled) {
        this.image = image;
        this.isSampled = isSampled;
    }
    public final Image getImage() {
        return image;
    }
    public final boolean isSampled() {
        return isSampled;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DecodeResult)) return false;
        DecodeResult that = (DecodeResult) other;
        // Compares the images with equals through a null-tolerant helper, then the flags; both
        // must match.
        if (!Intrinsics.areEqual(this.image, that.image)) return false;
        return this.isSampled == that.isSampled;
    }
    @Override
    public int hashCode() {
        int result = image.hashCode();
        // Folds the flag into the image hash with multiplier 31, so objects that are equal under
        // equals share a hash.
        result = result * 31 + Boolean.hashCode(isSampled);
        return result;
    }
    @Override
    public String toString() {
        return "DecodeResult(image=" + this.image + ", isSampled=" + this.isSampled + ")";
    }
}
