/*
 * Models the outcome of a creation request as a closed set of states: Empty, Loading, NotLoggedIn
 * and Success carry no data, while Error carries a message. Each subclass calls the base's marker
 * constructor with null, which simply forwards to the no-argument constructor, so the base holds
 * no state of its own. The data-free states compare equal by type and share their INSTANCE object
 * for reuse.
 */
package com.dorvaria.yitu.features.creation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CreationState {

    public static final class Empty extends CreationState {

        public static final Empty INSTANCE = new Empty();

        /**
         * The constructor stays public, so a fresh Empty can exist alongside INSTANCE; equals
         * therefore checks the type rather than identity, and hashCode returns a fixed constant to
         * match.
         */
        public Empty() { super(null); }
        @Override public boolean equals(Object other) { return this == other || other instanceof Empty; }
        @Override public int hashCode() { return 1037098897; }
        @Override public String toString() { return "Empty"; }
    }

    public static final class Loading extends CreationState {
        public static final Loading INSTANCE = new Loading();

        public Loading() { super(null); }
        @Override public boolean equals(Object other) { return this == other || other instanceof Loading; }
        @Override public int hashCode() { return -2114864512; }
        @Override public String toString() { return "Loading"; }
    }

    public static final class NotLoggedIn extends CreationState {
        public static final NotLoggedIn INSTANCE = new NotLoggedIn();

        public NotLoggedIn() { super(null); }
        @Override public boolean equals(Object other) { return this == other || other instanceof NotLoggedIn; }
        @Override public int hashCode() { return 83151230; }
        @Override public String toString() { return "NotLoggedIn"; }
    }

    public static final class Success extends CreationState {
        public static final Success INSTANCE = new Success();

        public Success() { super(null); }
        @Override public boolean equals(Object other) { return this == other || other instanceof Success; }
        @Override public int hashCode() { return -23717561; }
        @Override public String toString() { return "Success"; }
    }

    public static final class Error extends CreationState {

        public final String message;

        public Error(String message) {
            super(null);
            // A null message is rejected here, so message, hashCode and equals below can use it
            // without null checks.
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Builds a new Error from the argument only; the current message is not carried over and
         * this instance is left unchanged.
         */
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
            // Two errors are equal when their texts match exactly, so Error("x") equals another
            // Error("x") even though they are distinct objects.
            return message.equals(that.message);
        }
    }

    public CreationState(DefaultConstructorMarker marker) {
        this();
    }

    public CreationState() {
    }
}
