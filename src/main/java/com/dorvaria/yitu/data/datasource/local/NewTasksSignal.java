/*
 * Immutable value pairing a new-tasks flag with a long generation number; two signals are equal
 * only when both the flag and the generation match, so the same flag with a different generation
 * is a distinct value.
 */
package com.dorvaria.yitu.data.datasource.local;

/**
 * Signal telling whether new tasks are available, tagged with a generation number
 */

public final class NewTasksSignal {
    public static final int $stable = 0;
    private final long generation;
    private final boolean hasNewTasks;

    public NewTasksSignal(boolean hasNewTasks, long generation) {
        this.hasNewTasks = hasNewTasks;
        this.generation = generation;
    }

    public final long getGeneration() {
        return this.generation;
    }

    public final boolean getHasNewTasks() {
        return this.hasNewTasks;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewTasksSignal)) {
            return false;
        }
        final NewTasksSignal signal = (NewTasksSignal) other;
        if (this.hasNewTasks != signal.hasNewTasks) {
            return false;
        }
        return this.generation == signal.generation;
    }

    @Override
    public int hashCode() {
        // The flag's hash is multiplied by 31 and the generation's hash is added; for true and
        // generation 0 this gives 1231 * 31 + 0 = 38161.
        return Boolean.hashCode(this.hasNewTasks) * 31 + Long.hashCode(this.generation);
    }

    @Override
    public String toString() {
        return "NewTasksSignal(hasNewTasks=" + this.hasNewTasks + ", generation=" + this.generation + ")";
    }
}
