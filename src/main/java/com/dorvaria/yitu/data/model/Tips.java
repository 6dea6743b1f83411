/*
 * Holds three optional strings: vipTip, commonTip and buttonText. It can be built with explicit
 * values, with no arguments for an all-null instance, or through the mask constructor, which nulls
 * chosen values before delegating. Equality, hashing and the text form cover all three.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Tips {
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String vipTip;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String commonTip;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String buttonText;
    public static final int $stable = 0;
    
    public Tips(@org.jetbrains.annotations.Nullable()
    java.lang.String vipTip, @org.jetbrains.annotations.Nullable()
    java.lang.String commonTip, @org.jetbrains.annotations.Nullable()
    java.lang.String buttonText) {
        super();
        this.vipTip = vipTip;
        this.commonTip = commonTip;
        this.buttonText = buttonText;
    }
    
    public Tips() {
        // 7 sets bits 1, 2 and 4, one per parameter, so all three values come out null.
        this(null, null, null, 7, null);
    }
    
    // Replaces the parameters flagged in defaultsMask with their default value (null).
    public Tips(java.lang.String vipTip, java.lang.String commonTip, java.lang.String buttonText, int defaultsMask,
    DefaultConstructorMarker marker) {
        // Bit 1 maps to vipTip, 2 to commonTip and 4 to buttonText. Higher bits and the marker are
        // ignored.
        this((defaultsMask & 1) != 0 ? null : vipTip, (defaultsMask & 2) != 0 ? null : commonTip,
                (defaultsMask & 4) != 0 ? null : buttonText);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getVipTip() {
        return vipTip;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getCommonTip() {
        return commonTip;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getButtonText() {
        return buttonText;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Tips)) {
            return false;
        }
        Tips tips = (Tips) other;
        // A null-safe comparison, so one no-argument Tips equals another and also equals a Tips
        // built from three explicit nulls.
        if (!Intrinsics.areEqual(vipTip, tips.vipTip)) {
            return false;
        }
        if (!Intrinsics.areEqual(commonTip, tips.commonTip)) {
            return false;
        }
        if (!Intrinsics.areEqual(buttonText, tips.buttonText)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Example: with only buttonText set to "a", the result is (0 * 31 + 0) * 31 + 97 = 97.
        // With all three null it is 0.
        int result = (vipTip == null ? 0 : vipTip.hashCode()) * 31;
        result = (result + (commonTip == null ? 0 : commonTip.hashCode())) * 31;
        return result + (buttonText != null ? buttonText.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Absent values print as the text "null" through string concatenation.
        return "Tips(vipTip=" + vipTip + ", commonTip=" + commonTip + ", buttonText=" + buttonText + ")";
    }
}
