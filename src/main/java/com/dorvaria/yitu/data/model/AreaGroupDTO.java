/*
 * Immutable group of area items sharing an id and a pinyin initial, any field of which may be
 * null. Equality and hashing compare id, initial and item list in that order, with the list
 * compared by its own equals. The no-argument constructor routes through the mask constructor so
 * all three fields start as null.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AreaGroupDTO {
    public static final int $stable = 8;
    /**
     * Holds the reference handed to the constructor; getData returns that same reference.
     */
    private final List<AreaItemDTO> data;
    private final Integer id;
    private final String pinyinInitial;

    public AreaGroupDTO(final Integer id, final String pinyinInitial, final List<AreaItemDTO> data) {
        this.id = id;
        this.pinyinInitial = pinyinInitial;
        this.data = data;
    }

    public final List<AreaItemDTO> getData() {
        return this.data;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getPinyinInitial() {
        return this.pinyinInitial;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AreaGroupDTO)) {
            return false;
        }
        final AreaGroupDTO areaGroupDTO = (AreaGroupDTO) o;
        if (!Intrinsics.areEqual(this.id, areaGroupDTO.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pinyinInitial, areaGroupDTO.pinyinInitial)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, areaGroupDTO.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer id = this.id;
        int result = (id == null ? 0 : id.hashCode()) * 31;
        String pinyinInitial = this.pinyinInitial;
        // Each step adds the next field's hash, using 0 for null, and multiplies by 31; with all
        // fields null the result is 0.
        int combined = (result + (pinyinInitial == null ? 0 : pinyinInitial.hashCode())) * 31;
        List<AreaItemDTO> data = this.data;
        return combined + (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
        final Integer id = this.id;
        final String pinyinInitial = this.pinyinInitial;
        final List<AreaItemDTO> data = this.data;
        return "AreaGroupDTO(id=" + id + ", pinyinInitial=" + pinyinInitial + ", data=" + data + ")";
    }

    public AreaGroupDTO() {
        // Mask 7 is binary 111, setting the bits for all three parameters, so each field takes its
        // default of null.
        this(null, null, null, 7, null);
    }

    // Bits of mask mark the parameters that take their default value
    public AreaGroupDTO(Integer id, String pinyinInitial, List data, int mask, DefaultConstructorMarker marker) {
        // With mask 2, for example, id and data keep the given values while pinyinInitial becomes
        // null.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : pinyinInitial, (mask & 4) != 0 ? null : data);
    }
}
