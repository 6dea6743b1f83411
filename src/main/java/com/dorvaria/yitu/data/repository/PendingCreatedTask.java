/*
 * Records a locally created task as its ID, style ID, creation time in milliseconds and aspect
 * ratio. toTask builds a display Task from those four values. The nested $serializer, reached
 * through Companion.serializer, encodes the values as numbered elements. When decoding, taskId,
 * styleId and createdAt must be present, while a missing aspectRatio becomes 1. write$Self leaves
 * out a ratio of exactly 1, so that default survives a round trip.
 */
package com.dorvaria.yitu.data.repository;

import com.dorvaria.yitu.domain.model.Task;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.b53;
import unnamed.dl1;
import unnamed.el1;
import unnamed.kn2;
import unnamed.l05;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.sr7;
import unnamed.v01;
import unnamed.ve6;
import unnamed.vi3;
import unnamed.wb2;
import unnamed.wr7;
import unnamed.ze6;

/**
 * 本地暂存的已创建任务。
 *
 * 后端返回同一个任务后，由远端数据替换它，避免列表中出现重复任务。
 */
@sr7
public final class PendingCreatedTask {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);
    private final long taskId;
    private final long styleId;
    private final long createdAt;
    private final float aspectRatio;

    public PendingCreatedTask(long taskId, long styleId, long createdAt, float aspectRatio) {
        this.taskId = taskId;
        this.styleId = styleId;
        this.createdAt = createdAt;
        this.aspectRatio = aspectRatio;
    }

    /**
     * 把本地快照转成任务，其余字段使用默认值。
     */
    public final Task toTask() {
        // createdAt is formatted as "yyyy-MM-dd HH:mm:ss" in the JVM default time zone. Locale.US
        // keeps the digits ASCII. A new formatter is built on each call, since SimpleDateFormat
        // holds mutable state.
        return new Task(taskId, 1, false, "", 0.0, styleId, null, (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)).format(new Date(createdAt)), v01.n(), v01.n(), false, aspectRatio, null, 0, 0, false, null, null, null, 520192, null);
    }

    public final long getTaskId() {
        return this.taskId;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingCreatedTask)) {
            return false;
        }
        PendingCreatedTask task = (PendingCreatedTask) other;
        if (taskId != task.taskId) {
            return false;
        }
        if (styleId != task.styleId) {
            return false;
        }
        if (createdAt != task.createdAt) {
            return false;
        }
        // Unlike ==, Float.compare treats two NaN ratios as equal and treats 0.0 and -0.0 as
        // different, which matches Float.hashCode below.
        return Float.compare(aspectRatio, task.aspectRatio) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the four fields with the usual multiplier of 31. Every field compared in equals
        // is included, so equal records always hash alike.
        return ((Long.hashCode(taskId) * 31 + Long.hashCode(styleId)) * 31 + Long.hashCode(createdAt)) * 31
                + Float.hashCode(aspectRatio);
    }

    @Override
    public String toString() {
        return "PendingCreatedTask(taskId=" + taskId + ", styleId=" + styleId + ", createdAt=" + createdAt
                + ", aspectRatio=" + aspectRatio + ")";
    }

    @wb2
    public static final class $serializer implements vi3 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;

        private $serializer() {

        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Element indices 0 to 3 follow the order of these calls. The true flag is set only
            // for aspectRatio, the one element the decoding constructor gives a default.
            ze6 generatedDescriptor = new ze6("com.dorvaria.yitu.data.repository.PendingCreatedTask", serializer, 4);
            generatedDescriptor.o("taskId", false);
            generatedDescriptor.o("styleId", false);
            generatedDescriptor.o("createdAt", false);
            generatedDescriptor.o("aspectRatio", true);
            descriptor = generatedDescriptor;
        }

        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.serialize(encoder, (PendingCreatedTask) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            l05 longSerializer = l05.a;
            // Holds one serializer per element in descriptor order, with the same one shared by
            // the three long fields.
            return new KSerializer[]{longSerializer, longSerializer, longSerializer, b53.a};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final PendingCreatedTask deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            dl1 input = decoder.a(descriptor);
            long taskId;
            long styleId;
            long createdAt;
            int seenFields;
            float aspectRatio;
            // There are two paths. When input.p() is true, the four elements are read in fixed
            // order and all are marked seen (15). Otherwise indices come from input.o, in any
            // order, until -1.
            if (!input.p()) {
                taskId = 0L;
                styleId = 0L;
                createdAt = 0L;
                seenFields = 0;
                aspectRatio = 0.0F;

                while (true) {
                    int index = input.o(descriptor);
                    if (index == -1) {
                        break;
                    }

                    if (index == 0) {
                        taskId = input.f(descriptor, 0);
                        // Each index sets its own bit: 1, 2, 4 and 8 for indices 0 to 3. Example:
                        // input holding only taskId and createdAt gives 5.
                        seenFields |= 1;
                    } else if (index == 1) {
                        styleId = input.f(descriptor, 1);
                        seenFields |= 2;
                    } else if (index == 2) {
                        createdAt = input.f(descriptor, 2);
                        seenFields |= 4;
                    } else {
                        // Any index outside 0 to 3 is handed to kn2.a.
                        if (index != 3) {
                            kn2.a(index);
                            return null;
                        }

                        aspectRatio = input.u(descriptor, 3);
                        seenFields |= 8;
                    }
                }
            } else {
                taskId = input.f(descriptor, 0);
                styleId = input.f(descriptor, 1);
                createdAt = input.f(descriptor, 2);
                aspectRatio = input.u(descriptor, 3);
                seenFields = 15;
            }

            input.b(descriptor);
            // Presence is checked in the seenFields constructor, not here.
            return new PendingCreatedTask(seenFields, taskId, styleId, createdAt, aspectRatio, null);
        }

        public final void serialize(Encoder encoder, PendingCreatedTask value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            el1 output = encoder.a(descriptor);
            PendingCreatedTask.write$Self(value, output, descriptor);
            output.b(descriptor);
        }
    }

    public PendingCreatedTask(long taskId, long styleId, long createdAt, float aspectRatio, int mask, DefaultConstructorMarker marker) {
        // When bit 8 of mask is set, the passed aspectRatio is ignored and 1 is used, the same
        // default that decoding applies.
        this(taskId, styleId, createdAt, (mask & 8) != 0 ? 1.0F : aspectRatio);
    }

    public PendingCreatedTask(int seenFields, long taskId, long styleId, long createdAt, float aspectRatio, wr7 marker) {
        // Bits 1, 2 and 4 together (7) stand for the three required fields. Example: seenFields 5
        // lacks styleId, so ve6.a receives 5, 7 and the descriptor.
        if (7 != (seenFields & 7)) {
            ve6.a(seenFields, 7, PendingCreatedTask.$serializer.INSTANCE.getDescriptor());
        }
        this.taskId = taskId;
        this.styleId = styleId;
        this.createdAt = createdAt;
        // A clear bit 8 means the ratio was absent, so 1 is used. Example: seenFields 7 gives 1,
        // while seenFields 15 keeps the decoded value.
        if ((seenFields & 8) == 0) {
            this.aspectRatio = 1.0F;
        } else {
            this.aspectRatio = aspectRatio;
        }
    }

    public static final void write$Self(PendingCreatedTask self, el1 output, SerialDescriptor serialDesc) {
        output.F(serialDesc, 0, self.taskId);
        output.F(serialDesc, 1, self.styleId);
        output.F(serialDesc, 2, self.createdAt);
        // A ratio of exactly 1 is skipped unless output.B asks for it, and decoding then finds bit
        // 8 clear and restores 1. NaN compares unequal to 1, so it is written.
        if (output.B(serialDesc, 3) || Float.compare(self.aspectRatio, 1.0F) != 0) {
            output.s(serialDesc, 3, self.aspectRatio);
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<PendingCreatedTask> serializer() {
            // Returns the shared singleton, so every caller works with the same descriptor.
            return (KSerializer) PendingCreatedTask.$serializer.INSTANCE;
        }
    }
}
