/*
 * Three result types implement this interface, one per outcome of an unlock submission. Accepted
 * has no data and a single shared instance. Rejected holds a message and an optional numeric code.
 * Uncertain holds only a message. Each type compares by its own fields, so two results with the
 * same type and content are equal. Results of different types are never equal.
 */
package com.dorvaria.yitu.data.datasource.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface UnlockSubmissionResult {

    public static final class Accepted implements UnlockSubmissionResult {
        public static final int $stable = 0;

        /**
         * The private constructor leaves this as the only instance created here.
         */
        public static final Accepted INSTANCE = new Accepted();

        private Accepted() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any Accepted equals any other, which is consistent with the constant hash below.
            if (other instanceof Accepted) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A constant is used because every Accepted is equal.
            return 350590273;
        }

        @Override
        public String toString() {
            return "Accepted";
        }
    }

    public static final class Rejected implements UnlockSubmissionResult {
        public static final int $stable = 0;

        private final Integer code;

        private final String message;

        public Rejected(String message, Integer num) {
            this.message = message;
            this.code = num;
        }

        /**
         * Mask bit 2 marks the code as omitted. For example, mask 2 with code 5 stores null, and
         * mask 0 keeps 5.
         */
        public Rejected(String message, Integer num, int mask, DefaultConstructorMarker marker) {
            this(message, (mask & 2) != 0 ? null : num);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Rejected)) {
                return false;
            }
            Rejected rejected = (Rejected) other;
            if (!Intrinsics.areEqual(this.message, rejected.message) || !Intrinsics.areEqual(this.code, rejected.code)) {
                return false;
            }
            return true;
        }

        public final Integer getCode() {
            return this.code;
        }

        public final String getMessage() {
            return this.message;
        }

        @Override
        public int hashCode() {
            // The hash is the message hash times 31 plus the code hash, where a null code adds 0.
            // For example, with a null code the result is message.hashCode() times 31.
            int hashCode = this.message.hashCode() * 31;
            Integer num = this.code;
            return hashCode + (num == null ? 0 : num.hashCode());
        }

        @Override
        public String toString() {
            return "Rejected(message=" + this.message + ", code=" + this.code + ")";
        }
    }

    public static final class Uncertain implements UnlockSubmissionResult {
        public static final int $stable = 0;

        private final String message;

        public Uncertain(String message) {
            this.message = message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Uncertain)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, ((Uncertain) other).message)) {
                return false;
            }
            return true;
        }

        public final String getMessage() {
            return this.message;
        }

        @Override
        public int hashCode() {
            String message = this.message;
            // A null message hashes to 0, matching equals, which treats two nulls as equal.
            if (message == null) {
                return 0;
            }
            return message.hashCode();
        }

        @Override
        public String toString() {
            return "Uncertain(message=" + this.message + ")";
        }
    }
}
