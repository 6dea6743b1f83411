/*
 * Describes one task on a shop order as an immutable value: a numeric task id, status text,
 * remaining seconds, progress and a list of output image strings. Only the id is a primitive;
 * hashCode null-checks the other four, so any of them may be absent. equals, hashCode and toString
 * follow constructor order, with taskId first.
 */
package com.dorvaria.yitu.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShopOrderTaskItemDTO {
    public static final int $stable = 8;
    private final List<String> outputImages;
    /**
     * Boxed, so a missing progress is null rather than 0.0. Equality goes through Double.equals
     * via Intrinsics.areEqual, which treats NaN as equal to NaN and keeps 0.0 and -0.0 apart.
     */
    private final Double progress;
    private final Integer remainingSeconds;
    private final String statusText;
    private final long taskId;

    public ShopOrderTaskItemDTO(long taskId, String statusText, Integer remainingSeconds, Double progress, List<String> outputImages) {
        this.taskId = taskId;
        this.statusText = statusText;
        this.remainingSeconds = remainingSeconds;
        this.progress = progress;
        this.outputImages = outputImages;
    }

    public final List getOutputImages() {
        return this.outputImages;
    }

    public final Double getProgress() {
        return this.progress;
    }

    public final Integer getRemainingSeconds() {
        return this.remainingSeconds;
    }

    public final String getStatusText() {
        return this.statusText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopOrderTaskItemDTO)) {
            return false;
        }
        ShopOrderTaskItemDTO shopOrderTaskItemDTO = (ShopOrderTaskItemDTO) obj;
        // taskId, a primitive long, is compared first with !=. The remaining fields use
        // Intrinsics.areEqual, which accepts null on either side.
        if (this.taskId != shopOrderTaskItemDTO.taskId || !Intrinsics.areEqual(this.statusText, shopOrderTaskItemDTO.statusText) || !Intrinsics.areEqual(this.remainingSeconds, shopOrderTaskItemDTO.remainingSeconds) || !Intrinsics.areEqual(this.progress, shopOrderTaskItemDTO.progress) || !Intrinsics.areEqual(this.outputImages, shopOrderTaskItemDTO.outputImages)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones. For taskId 5 with every other
        // field null, the steps give 155, 4805, 148955 and 4617605, and the null list adds 0.
        int result = Long.hashCode(this.taskId) * 31;
        String statusText = this.statusText;
        int lastHash = 0;
        result = (result + (statusText == null ? 0 : statusText.hashCode())) * 31;
        Integer remainingSeconds = this.remainingSeconds;
        result = (result + (remainingSeconds == null ? 0 : remainingSeconds.hashCode())) * 31;
        Double progress = this.progress;
        result = (result + (progress == null ? 0 : progress.hashCode())) * 31;
        List<String> outputImages = this.outputImages;
        if (outputImages != null) {
            lastHash = outputImages.hashCode();
        }
        return result + lastHash;
    }

    public String toString() {
        long taskId = this.taskId;
        String statusText = this.statusText;
        Integer remainingSeconds = this.remainingSeconds;
        Double progress = this.progress;
        List<String> outputImages = this.outputImages;
        return "ShopOrderTaskItemDTO(taskId=" + taskId + ", statusText=" + statusText + ", remainingSeconds=" + remainingSeconds + ", progress=" + progress + ", outputImages=" + outputImages + ")";
    }
}
