/*
 * Defines Coil Extras keys with default values, plus typed accessors that read those keys from an
 * ImageRequest or Options. When a key is unset, the accessor falls back to that key's default.
 * setPrecision and withSizePrecision write into a builder's extras, and the getters read the
 * values back by casting the stored Object to the expected type.
 */
package unnamed;

import coil3.request.ImageRequest;
import coil3.request.Options;
import coil3.transition.CrossfadeTransition;
import coil3.transition.Transition;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import androidx.lifecycle.Lifecycle;

import coil3.Extras;
import coil3.ExtrasKt;
import coil3.util.Utils_androidKt;

public abstract class CoilRequestKeys {
    /**
     * Stores a Transition.Factory; setPrecision writes it and getPrecision reads it. A request
     * that never set it reads Transition.Factory.NONE.
     */
    public static final Extras.Key sizeKey = new Extras.Key(Transition.Factory.NONE);
    public static final Extras.Key bitmapConfigKey = new Extras.Key(Utils_androidKt.getDEFAULT_BITMAP_CONFIG());
    public static final Extras.Key colorSpaceKey = new Extras.Key(Utils_androidKt.getNULL_COLOR_SPACE());
    public static final Extras.Key allowInexactKey = new Extras.Key(Boolean.TRUE);
    /**
     * The default is null, so getLifecycle returns null for requests that never set a lifecycle.
     */
    public static final Extras.Key lifecycleKey = new Extras.Key((Object) null);
    public static final Extras.Key allowConversionKey = new Extras.Key(Boolean.TRUE);
    /**
     * Hardware bitmaps default to disallowed, while the other two Boolean keys default to TRUE.
     */
    public static final Extras.Key allowHardwareKey = new Extras.Key(Boolean.FALSE);

    /**
     * Converts the int through precisionFromSize and stores the result, mutating and returning the
     * same builder.
     */
    public static final ImageRequest.Builder withSizePrecision(ImageRequest.Builder builder, int i) {
        return setPrecision(builder, precisionFromSize(i));
    }

    /**
     * Unboxes the stored Boolean, so any non-Boolean value stored under this key fails the cast.
     */
    public static final boolean getAllowConversion(ImageRequest request) {
        return ((Boolean) ExtrasKt.getExtra(request, allowConversionKey)).booleanValue();
    }

    /**
     * The companion argument is ignored and the shared static key is returned.
     */
    public static final Extras.Key defaultAllowHardware(Extras.Key.Companion companion) {
        return allowHardwareKey;
    }

    public static final boolean getAllowHardware(ImageRequest request) {
        return ((Boolean) ExtrasKt.getExtra(request, allowHardwareKey)).booleanValue();
    }

    public static final boolean getAllowHardware(Options options) {
        return ((Boolean) ExtrasKt.getExtra(options, allowHardwareKey)).booleanValue();
    }

    public static final Bitmap.Config getBitmapConfig(ImageRequest request) {
        return (Bitmap.Config) ExtrasKt.getExtra(request, bitmapConfigKey);
    }

    public static final Bitmap.Config getBitmapConfig(Options options) {
        return (Bitmap.Config) ExtrasKt.getExtra(options, bitmapConfigKey);
    }

    public static final Extras.Key defaultBitmapConfig(Extras.Key.Companion companion) {
        return bitmapConfigKey;
    }

    public static final ColorSpace getColorSpace(Options options) {
        return (ColorSpace) ExtrasKt.getExtra(options, colorSpaceKey);
    }

    public static final Lifecycle getLifecycle(ImageRequest request) {
        return (Lifecycle) ExtrasKt.getExtra(request, lifecycleKey);
    }

    public static final boolean getAllowInexactSize(Options options) {
        return ((Boolean) ExtrasKt.getExtra(options, allowInexactKey)).booleanValue();
    }

    public static final Transition.Factory getPrecision(ImageRequest request) {
        return (Transition.Factory) ExtrasKt.getExtra(request, sizeKey);
    }

    public static final Transition.Factory precisionFromSize(int i) {
        // A positive value becomes a crossfade lasting that many milliseconds, e.g. 300 gives
        // CrossfadeTransition.Factory(300). Zero or a negative value gives NONE.
        return i > 0 ? new CrossfadeTransition.Factory(i) : Transition.Factory.NONE;
    }

    public static final ImageRequest.Builder setPrecision(ImageRequest.Builder builder, Transition.Factory precision) {
        // Overwrites any earlier value for sizeKey in this builder's extras.
        builder.getExtras().set(sizeKey, precision);
        return builder;
    }
}
