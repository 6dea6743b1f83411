/*
 * Tracks the loading of a detail view with three states. Loading and Success carry nothing and are
 * shared through INSTANCE, while Error carries a non-null message. The base class keeps no fields;
 * its marker constructor, called with null by each subclass, just delegates to the no-argument
 * one.
 */
package com.dorvaria.yitu.features.creation.detail;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DetailState {

    public static final class Loading extends DetailState {
        public static final Loading INSTANCE = new Loading();

        /**
         * Public constructors allow extra instances, so equality is decided by type rather than
         * identity, with a constant hashCode to match.
         */
        public Loading() { super(null); }
        @Override public boolean equals(Object other) { return this == other || other instanceof Loading; }
        @Override public int hashCode() { return -1060137238; }
        @Override public String toString() { return "Loading"; }
    }

    public static final class Success extends DetailState {
        public static final Success INSTANCE = new Success();

        public Success() { super(null); }
        @Override public boolean equals(Object other) { return this == other || other instanceof Success; }
        @Override public int hashCode() { return 1031009713; }
        @Override public String toString() { return "Success"; }
    }

    public static final class Error extends DetailState {

        public final String message;

        public Error(String message) {
            super(null);
            // Null is refused before storing, which lets toString, hashCode and equals use message
            // directly.
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public Error copy(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            return new Error(message);
        }

        @Override
        public String toString() {
            return "Error(message=" + message + ")";
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Error)) return false;
            Error that = (Error) other;
            // Equality is by message text, so Error("a") and another Error("a") compare equal.
            return message.equals(that.message);
        }
    }

    public DetailState(DefaultConstructorMarker marker) {
        this();
    }

    public DetailState() {
    }
}
