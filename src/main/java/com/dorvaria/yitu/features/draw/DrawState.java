/*
 * Holds the result of a draw action as Idle, Done, or an Error with a message; Idle and Done carry
 * no data and are reached through their INSTANCE fields. Each subclass passes null to the base's
 * marker constructor, which only forwards to the no-argument one.
 */
package com.dorvaria.yitu.features.draw;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DrawState {

    public static final class Idle extends DrawState {
        public static final Idle INSTANCE = new Idle();

        public Idle() { super(null); }
    }

    public static final class Done extends DrawState {
        public static final Done INSTANCE = new Done();

        /**
         * Done keeps Object's equals, so only the same object matches; INSTANCE is the one to
         * compare against.
         */
        public Done() { super(null); }
    }

    public static final class Error extends DrawState {

        public final String message;

        public Error(String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns a new Error built only from the argument, leaving this one unchanged.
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
            return message.equals(that.message);
        }
    }

    public DrawState(DefaultConstructorMarker marker) {
        this();
    }

    public DrawState() {
    }
}
