/*
 * Immutable holder of an access token, a user id, a Google-identity flag and a revision number.
 * hasCredentials reports whether both strings carry non-whitespace text. Equality and hashing
 * cover all four fields, so two snapshots with the same credentials but different revisions are
 * unequal.
 */
package com.dorvaria.yitu.data.datasource.local;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Immutable authenticated session credentials
 */

public final class SessionSnapshot {
    public static final int $stable = 0;
    private final String accessToken;
    private final long revision;
    private final String userId;
    private final boolean isGoogleIdentity;

    public SessionSnapshot(
            final String accessToken,
            final String userId,
            final boolean isGoogleIdentity,
            final long revision
    ) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.isGoogleIdentity = isGoogleIdentity;
        this.revision = revision;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getRevision() {
        return this.revision;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean hasCredentials() {
        // isBlank is true for empty or whitespace-only text, so a token made only of spaces counts
        // as missing; both values must pass for the result to be true.
        return !StringsKt.isBlank(this.accessToken) && !StringsKt.isBlank(this.userId);
    }

    public final boolean isGoogleIdentity() {
        return this.isGoogleIdentity;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionSnapshot)) {
            return false;
        }
        final SessionSnapshot snapshot = (SessionSnapshot) other;
        // areEqual treats two nulls as equal and otherwise delegates to equals.
        if (!Intrinsics.areEqual(this.accessToken, snapshot.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, snapshot.userId)) {
            return false;
        }
        if (this.isGoogleIdentity != snapshot.isGoogleIdentity) {
            return false;
        }
        return this.revision == snapshot.revision;
    }

    @Override
    public int hashCode() {
        // Folds the token, user id, flag and revision hashes in that order, multiplying the
        // running total by 31 before each further field, consistent with the fields compared in
        // equals.
        return ((this.accessToken.hashCode() * 31 + this.userId.hashCode()) * 31 + Boolean.hashCode(
                this.isGoogleIdentity)) * 31 + Long.hashCode(this.revision);
    }

    @Override
    public String toString() {
        return "SessionSnapshot(accessToken=" + this.accessToken + ", userId=" + this.userId
                + ", isGoogleIdentity=" + this.isGoogleIdentity + ", revision=" + this.revision + ")";
    }
}
