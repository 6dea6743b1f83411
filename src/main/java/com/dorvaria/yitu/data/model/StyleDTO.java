/*
 * Immutable value describing one style entry: a required numeric id followed by eleven optional
 * fields for titles, image URLs, points, aspect ratio, flags, a tag and unlock costs. The full
 * constructor stores all twelve values. The mask constructor substitutes defaults for chosen
 * trailing fields and delegates to it, giving 0 rather than null for the two integer flags.
 * Equality, hashing and the text form all cover the twelve fields in declaration order.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StyleDTO {
    /**
     * A primitive long, so every instance has an id. Nothing checks its range, so 0 or negative
     * values are accepted.
     */
    private final long styleId;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String title;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String coverUrl;
    /**
     * Stored as given without copying. Null and an empty list are different values for equals and
     * hashCode.
     */
    @org.jetbrains.annotations.Nullable()
    private final java.util.List<java.lang.String> displayUrls;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.Integer points;
    /**
     * A boxed Float, so an absent ratio is null. Equality goes through Float.equals, which treats
     * NaN as equal to itself and 0.0f as distinct from -0.0f.
     */
    @org.jetbrains.annotations.Nullable()
    private final java.lang.Float aspectRatio;
    /**
     * These are Integers, not booleans. The mask constructor defaults them to 0, while the full
     * constructor accepts null, so both 0 and null can occur. Nothing here interprets the values.
     */
    @org.jetbrains.annotations.Nullable()
    private final java.lang.Integer supportsRatio;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.Integer isVip;
    @org.jetbrains.annotations.Nullable()
    private final com.dorvaria.yitu.data.model.TagDTO tag;
    /**
     * The costs are independent nullable values. Nothing here relates one to the other or checks
     * their sign.
     */
    @org.jetbrains.annotations.Nullable()
    private final java.lang.Integer unlockPassCost;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.Integer vipUnlockPassCost;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String unlockPassText;
    public static final int $stable = 8;
    
    public StyleDTO(long styleId, @org.jetbrains.annotations.Nullable()
    java.lang.String title, @org.jetbrains.annotations.Nullable()
    java.lang.String coverUrl, @org.jetbrains.annotations.Nullable()
    java.util.List<java.lang.String> displayUrls, @org.jetbrains.annotations.Nullable()
    java.lang.Integer points, @org.jetbrains.annotations.Nullable()
    java.lang.Float aspectRatio, @org.jetbrains.annotations.Nullable()
    java.lang.Integer supportsRatio, @org.jetbrains.annotations.Nullable()
    java.lang.Integer isVip, @org.jetbrains.annotations.Nullable()
    com.dorvaria.yitu.data.model.TagDTO tag, @org.jetbrains.annotations.Nullable()
    java.lang.Integer unlockPassCost, @org.jetbrains.annotations.Nullable()
    java.lang.Integer vipUnlockPassCost, @org.jetbrains.annotations.Nullable()
    java.lang.String unlockPassText) {
        super();
        this.styleId = styleId;
        this.title = title;
        this.coverUrl = coverUrl;
        this.displayUrls = displayUrls;
        this.points = points;
        this.aspectRatio = aspectRatio;
        this.supportsRatio = supportsRatio;
        this.isVip = isVip;
        this.tag = tag;
        this.unlockPassCost = unlockPassCost;
        this.vipUnlockPassCost = vipUnlockPassCost;
        this.unlockPassText = unlockPassText;
    }
    
    // Replaces the parameters flagged in defaultsMask with their defaults (0 for supportsRatio and isVip, else null).
    public StyleDTO(long styleId, java.lang.String title, java.lang.String coverUrl,
    java.util.List<java.lang.String> displayUrls, java.lang.Integer points, java.lang.Float aspectRatio,
    java.lang.Integer supportsRatio, java.lang.Integer isVip, com.dorvaria.yitu.data.model.TagDTO tag,
    java.lang.Integer unlockPassCost, java.lang.Integer vipUnlockPassCost, java.lang.String unlockPassText,
    int defaultsMask, DefaultConstructorMarker marker) {
        // Bits below 0x40 are not read, so styleId through aspectRatio always pass through. Bits
        // 0x40 and 0x80 map to supportsRatio and isVip, each replaced by Integer 0. Bits 0x100 to
        // 0x800 map to tag, unlockPassCost, vipUnlockPassCost and unlockPassText, each replaced by
        // null. Example: a mask of 0x480 sets isVip to 0 and vipUnlockPassCost to null.
        this(styleId, title, coverUrl, displayUrls, points, aspectRatio,
                (defaultsMask & 0x40) != 0 ? java.lang.Integer.valueOf(0) : supportsRatio,
                (defaultsMask & 0x80) != 0 ? java.lang.Integer.valueOf(0) : isVip,
                (defaultsMask & 0x100) != 0 ? null : tag, (defaultsMask & 0x200) != 0 ? null : unlockPassCost,
                (defaultsMask & 0x400) != 0 ? null : vipUnlockPassCost,
                (defaultsMask & 0x800) != 0 ? null : unlockPassText);
    }
    
    public final long getStyleId() {
        return styleId;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getTitle() {
        return title;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getCoverUrl() {
        return coverUrl;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.util.List<java.lang.String> getDisplayUrls() {
        return displayUrls;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer getPoints() {
        return points;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Float getAspectRatio() {
        return aspectRatio;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer getSupportsRatio() {
        return supportsRatio;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.dorvaria.yitu.data.model.TagDTO getTag() {
        return tag;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer getUnlockPassCost() {
        return unlockPassCost;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getUnlockPassText() {
        return unlockPassText;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer getVipUnlockPassCost() {
        return vipUnlockPassCost;
    }
    
    /**
     * Unlike the other accessors this one drops the get prefix, yet it still returns the boxed
     * Integer field, which may be null.
     */
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer isVip() {
        return isVip;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StyleDTO)) {
            return false;
        }
        StyleDTO dto = (StyleDTO) other;
        // The id is compared with == on the primitive long before the nullable fields are checked
        // with areEqual.
        if (styleId != dto.styleId) {
            return false;
        }
        if (!Intrinsics.areEqual(title, dto.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(coverUrl, dto.coverUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(displayUrls, dto.displayUrls)) {
            return false;
        }
        if (!Intrinsics.areEqual(points, dto.points)) {
            return false;
        }
        if (!Intrinsics.areEqual(aspectRatio, dto.aspectRatio)) {
            return false;
        }
        if (!Intrinsics.areEqual(supportsRatio, dto.supportsRatio)) {
            return false;
        }
        if (!Intrinsics.areEqual(isVip, dto.isVip)) {
            return false;
        }
        if (!Intrinsics.areEqual(tag, dto.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(unlockPassCost, dto.unlockPassCost)) {
            return false;
        }
        if (!Intrinsics.areEqual(vipUnlockPassCost, dto.vipUnlockPassCost)) {
            return false;
        }
        if (!Intrinsics.areEqual(unlockPassText, dto.unlockPassText)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Long.hashCode(v) is (int)(v ^ (v >>> 32)), so a small id such as 5 contributes 5. Each
        // later field folds in as result * 31 + hash, with 0 for null, and int overflow simply
        // wraps.
        int result = java.lang.Long.hashCode(styleId) * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + (coverUrl == null ? 0 : coverUrl.hashCode())) * 31;
        result = (result + (displayUrls == null ? 0 : displayUrls.hashCode())) * 31;
        result = (result + (points == null ? 0 : points.hashCode())) * 31;
        result = (result + (aspectRatio == null ? 0 : aspectRatio.hashCode())) * 31;
        result = (result + (supportsRatio == null ? 0 : supportsRatio.hashCode())) * 31;
        result = (result + (isVip == null ? 0 : isVip.hashCode())) * 31;
        result = (result + (tag == null ? 0 : tag.hashCode())) * 31;
        result = (result + (unlockPassCost == null ? 0 : unlockPassCost.hashCode())) * 31;
        result = (result + (vipUnlockPassCost == null ? 0 : vipUnlockPassCost.hashCode())) * 31;
        return result + (unlockPassText != null ? unlockPassText.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Null fields print as "null", and displayUrls prints through the list's own toString.
        return "StyleDTO(styleId=" + styleId + ", title=" + title + ", coverUrl=" + coverUrl + ", displayUrls="
                + displayUrls + ", points=" + points + ", aspectRatio=" + aspectRatio + ", supportsRatio="
                + supportsRatio + ", isVip=" + isVip + ", tag=" + tag + ", unlockPassCost=" + unlockPassCost
                + ", vipUnlockPassCost=" + vipUnlockPassCost + ", unlockPassText=" + unlockPassText + ")";
    }
}
