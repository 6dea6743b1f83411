/*
 * Pairs a long style id with a required style name. There are no getters, so outside code sees the
 * two values only through equals, hashCode and toString, all of which use both.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class StyleInfo {
    private final long styleId;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String styleName;
    public static final int $stable = 0;
    
    public StyleInfo(long styleId, @org.jetbrains.annotations.NotNull()
    java.lang.String styleName) {
        super();
        this.styleId = styleId;
        this.styleName = styleName;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StyleInfo)) {
            return false;
        }
        StyleInfo info = (StyleInfo) other;
        // The id is checked first with == on the primitive, and the name only when the ids match.
        if (styleId != info.styleId) {
            return false;
        }
        if (!Intrinsics.areEqual(styleName, info.styleName)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Example: styleId 1 and name "a" give Long.hashCode(1) = 1 and "a".hashCode() = 97, so 1
        // * 31 + 97 = 128. A null name would throw here, since the field is dereferenced directly.
        return java.lang.Long.hashCode(styleId) * 31 + styleName.hashCode();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "StyleInfo(styleId=" + styleId + ", styleName=" + styleName + ")";
    }
}
