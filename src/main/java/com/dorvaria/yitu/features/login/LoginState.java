/*
 * Models login progress as Idle, Ready, Done, or Error carrying a message; the first three hold no
 * data and are exposed as INSTANCE singletons. Subclasses reach the base through its marker
 * constructor with null, which forwards to the no-argument constructor and leaves the base without
 * fields.
 */
package com.dorvaria.yitu.features.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginState {

    public static final class Idle extends LoginState {
        public static final Idle INSTANCE = new Idle();

        /**
         * None of the data-free states override equals, so each compares equal only to itself;
         * reuse INSTANCE when matching.
         */
        public Idle() { super(null); }
    }

    public static final class Ready extends LoginState {
        public static final Ready INSTANCE = new Ready();

        public Ready() { super(null); }
    }

    public static final class Done extends LoginState {
        public static final Done INSTANCE = new Done();

        public Done() { super(null); }
    }

    public static final class Error extends LoginState {

        public final String message;

        public Error(String message) {
            super(null);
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
            // Two errors match only when their message strings are equal, and hashCode uses the
            // same string, so the two methods agree.
            return message.equals(that.message);
        }
    }

    public LoginState(DefaultConstructorMarker marker) {
        this();
    }

    public LoginState() {
    }
}
