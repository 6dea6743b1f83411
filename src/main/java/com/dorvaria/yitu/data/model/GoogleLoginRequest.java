/*
 * Immutable request holding an identity token and a nonce. No getters expose them, and equality
 * and hashing cover both.
 */
package com.dorvaria.yitu.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleLoginRequest {
    public static final int $stable = 0;
    private final String identityToken;
    private final String nonce;

    public GoogleLoginRequest(final String identityToken, final String nonce) {
        this.identityToken = identityToken;
        this.nonce = nonce;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoogleLoginRequest)) {
            return false;
        }
        final GoogleLoginRequest googleLoginRequest = (GoogleLoginRequest) o;
        // Both strings use a null-safe comparison; two requests are equal only when token and
        // nonce both match.
        if (!Intrinsics.areEqual(this.identityToken, googleLoginRequest.identityToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nonce, googleLoginRequest.nonce)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The token's hash is multiplied by 31 and the nonce's hash is added, following the same
        // field order as equals.
        return this.nonce.hashCode() + (this.identityToken.hashCode() * 31);
    }

    @Override
    public String toString() {
        final String identityToken = this.identityToken;
        final String nonce = this.nonce;
        return "GoogleLoginRequest(identityToken=" + identityToken + ", nonce=" + nonce + ")";
    }
}
