/*
 * Result type with two final variants: Error wraps a required Throwable and Success wraps a saved
 * Uri that may be null. Both give value semantics through equals, hashCode and toString built on
 * their single field, and copy returns a new instance rather than changing the old one.
 */
package com.norvenex.camposer.state;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public interface d {

    public final class Error implements d {
        public final Throwable throwable;

        /**
         * The throwable goes through Intrinsics.checkNotNullParameter with its field name before it is stored.
         */
        public Error(Throwable th) {
            Intrinsics.checkNotNullParameter(th, "throwable");
            this.throwable = th;
        }

        public final Throwable a() {
            return this.throwable;
        }

        /**
         * The argument is checked before constructing, so a null throwable fails here, naming the
         * parameter throwable.
         */
        public final Error copy(Throwable th) {
            Intrinsics.checkNotNullParameter(th, "throwable");
            return new Error(th);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            // Throwable does not override equals, so two Errors match only when they hold the very
            // same throwable object.
            return Intrinsics.areEqual(this.throwable, error.throwable);
        }

        @Override
        public int hashCode() {
            // Called directly because the constructor rejects a null throwable.
            return this.throwable.hashCode();
        }

        @Override
        public String toString() {
            return "Error(throwable=" + this.throwable + ")";
        }
    }

    public final class Success implements d {
        public final Uri savedUri;

        public Success(Uri uri) {
            this.savedUri = uri;
        }

        public final Uri a() {
            return this.savedUri;
        }

        public final Success copy(Uri uri) {
            return new Success(uri);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            return Intrinsics.areEqual(this.savedUri, success.savedUri);
        }

        @Override
        public int hashCode() {
            Uri uri = this.savedUri;
            // A null savedUri hashes to 0, and areEqual treats two nulls as equal, so all Success
            // instances with a null Uri are equal.
            if (uri == null) {
                return 0;
            }
            return uri.hashCode();
        }

        @Override
        public String toString() {
            return "Success(savedUri=" + this.savedUri + ")";
        }
    }
}
