/*
 * Immutable area entry with an id, a name and a pinyin initial, each of which may be null.
 * Equality and hashing cover the three fields in that order. The no-argument constructor passes a
 * full mask to the mask constructor, yielding an instance with every field null.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AreaItemDTO {
    public static final int $stable = 0;
    private final Integer id;
    private final String name;
    private final String pinyinInitial;

    public AreaItemDTO(final Integer id, final String name, final String pinyinInitial) {
        this.id = id;
        this.name = name;
        this.pinyinInitial = pinyinInitial;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPinyinInitial() {
        return this.pinyinInitial;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AreaItemDTO)) {
            return false;
        }
        final AreaItemDTO areaItemDTO = (AreaItemDTO) o;
        // Integer ids are compared by value through the null-safe check, not by reference.
        if (!Intrinsics.areEqual(this.id, areaItemDTO.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, areaItemDTO.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pinyinInitial, areaItemDTO.pinyinInitial)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer id = this.id;
        int result = (id == null ? 0 : id.hashCode()) * 31;
        String name = this.name;
        // A null field adds 0; id 1 with name and initial null gives ((1 * 31) + 0) * 31 + 0 =
        // 961.
        int combined = (result + (name == null ? 0 : name.hashCode())) * 31;
        String pinyinInitial = this.pinyinInitial;
        return combined + (pinyinInitial != null ? pinyinInitial.hashCode() : 0);
    }

    @Override
    public String toString() {
        final Integer id = this.id;
        final String name = this.name;
        final String pinyinInitial = this.pinyinInitial;
        return "AreaItemDTO(id=" + id + ", name=" + name + ", pinyinInitial=" + pinyinInitial + ")";
    }

    public AreaItemDTO() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments are replaced by null.
        this(null, null, null, 7, null);
    }

    // Bits of mask mark the parameters that take their default value
    public AreaItemDTO(Integer id, String name, String pinyinInitial, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects id, bit 2 name and bit 4 pinyinInitial; the marker argument is ignored.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : pinyinInitial);
    }
}
