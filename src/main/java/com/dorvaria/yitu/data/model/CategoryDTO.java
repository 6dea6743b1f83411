/*
 * Immutable category with a numeric id, an optional name, an optional sort value and an optional
 * list of styles. Equality and hashing compare all four fields, including sort, which has no
 * getter. The mask constructor lets callers omit sort, which then defaults to 0, and styles, which
 * then defaults to null.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryDTO {
    public static final int $stable = 8;
    private final long categoryId;
    private final String categoryName;
    /**
     * No getter reads this; only equals, hashCode and toString use it.
     */
    private final Integer sort;
    private final List<StyleDTO> styles;

    public CategoryDTO(final long categoryId, final String categoryName, final Integer sort, final List<StyleDTO> styles) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.sort = sort;
        this.styles = styles;
    }

    public final long getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final List<StyleDTO> getStyles() {
        return this.styles;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategoryDTO)) {
            return false;
        }
        final CategoryDTO categoryDTO = (CategoryDTO) o;
        // The primitive id is compared directly, before the nullable fields.
        if (this.categoryId != categoryDTO.categoryId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryName, categoryDTO.categoryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sort, categoryDTO.sort)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.styles, categoryDTO.styles)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int; with id 5, null name, sort 0 and null
        // styles the result is ((5 * 31 + 0) * 31 + 0) * 31 + 0 = 148955.
        int hashCode = Long.hashCode(this.categoryId) * 31;
        String categoryName = this.categoryName;
        int withName = (hashCode + (categoryName == null ? 0 : categoryName.hashCode())) * 31;
        Integer sort = this.sort;
        int withSort = (withName + (sort == null ? 0 : sort.hashCode())) * 31;
        List<StyleDTO> styles = this.styles;
        return withSort + (styles != null ? styles.hashCode() : 0);
    }

    @Override
    public String toString() {
        final long categoryId = this.categoryId;
        final String categoryName = this.categoryName;
        final Integer sort = this.sort;
        final List<StyleDTO> styles = this.styles;
        return "CategoryDTO(categoryId=" + categoryId + ", categoryName=" + categoryName + ", sort=" + sort + ", styles=" + styles + ")";
    }

    // Bits of mask mark the parameters that take their default value
    public CategoryDTO(long categoryId, String categoryName, Integer sort, List styles, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 and 8 are tested, so categoryId and categoryName are always taken as given;
        // with mask 12 (binary 1100) sort becomes 0 and styles null.
        this(categoryId, categoryName, (mask & 4) != 0 ? Integer.valueOf(0) : sort, (mask & 8) != 0 ? null : styles);
    }
}
