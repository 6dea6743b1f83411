/*
 * Stateless singleton that computes the next revision number and compares two revisions.
 */
package com.dorvaria.yitu.data.datasource.local;

/**
 * Pure revision policy
 */

public final class SessionRevisionPolicy {
    public static final int $stable = 0;
    public static final SessionRevisionPolicy INSTANCE = new SessionRevisionPolicy();

    private SessionRevisionPolicy() {
    }

    public final long nextRevision(final long currentRevision) {
        // At Long.MAX_VALUE the counter wraps to 0 instead of overflowing to Long.MIN_VALUE, so a
        // sequence started at zero or above stays non-negative.
        if (currentRevision == Long.MAX_VALUE) {
            return 0L;
        }
        return currentRevision + 1;
    }

    public final boolean isSameRevision(final long expectedRevision, final long currentRevision) {
        return expectedRevision == currentRevision;
    }
}
