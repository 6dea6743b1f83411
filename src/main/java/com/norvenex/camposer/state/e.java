/*
 * Result type with two final variants: Error carries a required message plus an optional
 * Throwable, and Success carries a saved Uri that may be null. Each variant compares, hashes and
 * prints by its fields, and copy builds a new instance from the given values.
 */
package com.norvenex.camposer.state;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public interface e {

    public final class Error implements e {
        public final String message;

        public final Throwable throwable;

        /**
         * Only message goes through Intrinsics.checkNotNullParameter. throwable is stored as given and may be null.
         */
        public Error(String str, Throwable th) {
            Intrinsics.checkNotNullParameter(str, "message");
            this.message = str;
            this.throwable = th;
        }

        public final String a() {
            return this.message;
        }

        public final Throwable b() {
            return this.throwable;
        }

        /**
         * The message check runs before construction; throwable may be null and is passed through
         * unchanged.
         */
        public final Error copy(String str, Throwable th) {
            Intrinsics.checkNotNullParameter(str, "message");
            return new Error(str, th);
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
            // Two Errors are equal only when their messages and their throwables both compare
            // equal through Intrinsics.areEqual.
            if (!Intrinsics.areEqual(this.message, error.message)) {
                return false;
            }
            // Throwable keeps identity equals, so matching messages are not enough when each Error
            // holds a different throwable object.
            return Intrinsics.areEqual(this.throwable, error.throwable);
        }

        @Override
        public int hashCode() {
            // message is never null after the constructor check, so it is hashed directly;
            // example: message x hashes to 120, times 31 is 3720, and a null throwable adds 0,
            // giving 3720.
            int hashCode = this.message.hashCode() * 31;
            Throwable th = this.throwable;
            return hashCode + (th == null ? 0 : th.hashCode());
        }

        @Override
        public String toString() {
            return "Error(message=" + this.message + ", throwable=" + this.throwable + ")";
        }
    }

    public final class Success implements e {
        /**
         * May be null; hashCode maps a null Uri to 0 and equals treats two null Uris as equal.
         */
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
