/*
 * Stateless singleton that decides from a session snapshot whether exit is allowed.
 */
package com.dorvaria.yitu.data.datasource.local;

/**
 * Pure exit eligibility policy
 */

public final class SessionExitPolicy {
    public static final int $stable = 0;
    public static final SessionExitPolicy INSTANCE = new SessionExitPolicy();

    private SessionExitPolicy() {
    }

    /**
     * True only when both token and user id are non-blank and the snapshot is marked as a Google
     * identity.
     */
    public final boolean canExit(final SessionSnapshot snapshot) {
        return snapshot.hasCredentials() && snapshot.isGoogleIdentity();
    }
}
