/*
 * Describes the home screen as Loading, Ready, or Error with a message, where the two data-free
 * states are shared through INSTANCE. The base class stores nothing; its marker constructor, which
 * subclasses call with null, delegates to the no-argument constructor.
 */
package com.dorvaria.yitu.features.home;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HomeState {

    public static final class Loading extends HomeState {
        public static final Loading INSTANCE = new Loading();

        /**
         * Loading and Ready inherit identity equality, so a newly constructed Loading would not
         * equal INSTANCE.
         */
        public Loading() { super(null); }
    }

    public static final class Ready extends HomeState {
        public static final Ready INSTANCE = new Ready();

        public Ready() { super(null); }
    }

    public static final class Error extends HomeState {

        public final String message;

        public Error(String message) {
            super(null);
            // A null message fails this check, so every Error has text for toString, hashCode and
            // equals.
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
            return message.equals(that.message);
        }
    }

    public HomeState(DefaultConstructorMarker marker) {
        this();
    }

    public HomeState() {
    }
}
