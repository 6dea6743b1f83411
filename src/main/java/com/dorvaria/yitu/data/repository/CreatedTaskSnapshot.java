/*
 * Reconciles tasks the app created locally with the task list the backend returns. It uses
 * stateless rules on one shared instance. filterRecentUniqueTasks trims the stored
 * PendingCreatedTask records by age and by ID. mergeTaskLists lets a backend Task take the place
 * of each record the backend already knows, and keeps the other backend tasks apart from those.
 * mergeTask reconciles one local Task with one backend Task. positiveOrDefault keeps the aspect
 * ratios these methods produce finite and positive, with 1 as the last resort.
 */
package com.dorvaria.yitu.data.repository;

import com.dorvaria.yitu.domain.model.Task;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.b11;
import unnamed.c35;
import unnamed.d11;
import unnamed.fb8;
import unnamed.mb8;
import unnamed.vx6;
import unnamed.w01;

/**
 * 创建后暂存任务的合并规则。
 *
 * 后端返回同一个任务时，用远端数据接管本地暂存的任务，避免同一任务出现两次。
 */
public final class CreatedTaskSnapshot {
    public static final int $stable = 0;
    public static final CreatedTaskSnapshot INSTANCE = new CreatedTaskSnapshot();

    private CreatedTaskSnapshot() {
    }

    // 只保留 30 分钟内创建的有效任务，按任务 ID 去重，最多 100 条。
    public final List<PendingCreatedTask> filterRecentUniqueTasks(List<PendingCreatedTask> pendingTasks, long now) {
        List<PendingCreatedTask> recentTasks = new ArrayList<>();
        for (PendingCreatedTask task : pendingTasks) {
            // The limit is 30 × 60 × 1000 = 1,800,000 ms, and the test is inclusive. With now at
            // 2,000,000, a createdAt of 200,000 is kept and 199,999 is dropped. A createdAt later
            // than now gives a negative age, so it passes.
            if (task.getTaskId() > 0L && now - task.getCreatedAt() <= 30L * 60L * 1_000L) {
                recentTasks.add(task);
            }
        }
        Set<Long> seenIds = new HashSet<>();
        List<PendingCreatedTask> uniqueTasks = new ArrayList<>();
        for (PendingCreatedTask task : recentTasks) {
            // This runs after the age filter, so the first recent record for an ID wins and an
            // expired copy with the same ID cannot shadow it.
            if (seenIds.add(task.getTaskId())) {
                uniqueTasks.add(task);
            }
        }
        return d11.F0(uniqueTasks, 100);
    }

    // 暂存任务排在前面，后端已返回的用远端数据替换；其余远端任务按 ID 去重。
    public final List<Task> mergeTaskLists(List<Task> tasks, List<PendingCreatedTask> pendingTasks) {
        // put overwrites, so when the backend repeats an ID the lookup yields its last occurrence,
        // while the tail pass below keeps the first occurrence.
        Map<Long, Task> tasksById = new LinkedHashMap<>(vx6.e(c35.e(w01.y(tasks, 10)), 16));
        for (Task task : tasks) {
            tasksById.put(task.getTaskId(), task);
        }
        List<Long> pendingIdList = new ArrayList<>(w01.y(pendingTasks, 10));
        for (PendingCreatedTask task : pendingTasks) {
            pendingIdList.add(task.getTaskId());
        }
        Set<Long> pendingIds = d11.Q0(pendingIdList);
        Iterable<PendingCreatedTask> orderedPendingTasks = b11.R(pendingTasks);
        List<Task> pendingResults = new ArrayList<>(w01.y(orderedPendingTasks, 10));
        for (PendingCreatedTask task : orderedPendingTasks) {
            // A backend task found by ID takes the pending record's slot. Only a record the
            // backend has not returned yet is turned into a Task through toTask.
            Task remoteTask = tasksById.get(task.getTaskId());
            if (remoteTask == null) {
                remoteTask = task.toTask();
            }
            pendingResults.add(remoteTask);
        }
        List<Task> remainingTasks = new ArrayList<>();
        for (Task task : tasks) {
            // Leaving out the pending IDs means a matched backend task appears only in
            // pendingResults. Example: backend [5, 7, 5] and pending [7, 9] give pendingResults
            // holding the backend 7 and a Task built from 9, and a tail holding 5 once.
            if (!pendingIds.contains(task.getTaskId())) {
                remainingTasks.add(task);
            }
        }
        Set<Long> seenIds = new HashSet<>();
        List<Task> uniqueRemainingTasks = new ArrayList<>();
        for (Task task : remainingTasks) {
            if (seenIds.add(task.getTaskId())) {
                uniqueRemainingTasks.add(task);
            }
        }
        return d11.w0(pendingResults, uniqueRemainingTasks);
    }

    // 远端任务仍在处理而本地已有结果时，保留本地的状态、进度和结果。
    public final Task mergeTask(Task local, Task remote) {
        // The copy gets its ratio from positiveOrDefault: the backend's ratio if finite and
        // positive, else the local ratio, else 1. Example: backend 0 with local 0.75 gives 0.75,
        // and backend 0 with no local task gives 1.
        Task enriched = Task.copy$default(remote, 0L, 0, false, null, 0.0, 0L, null, null, null, null, false,
                positiveOrDefault(remote.getAspectRatio(), local != null ? local.getAspectRatio() : 1f), null, 0, 0, false,
                null, null, null, 522239, null);
        if (local != null
                && local.getStatus() == 3
                && !local.getResults().isEmpty()
                && remote.isProcessing()
                && local.getStyleId() == remote.getStyleId()) {
            // The copy is passed the local status, progress and results, plus the local ratio with
            // fallback 1. A NaN local ratio is therefore passed as 1.
            return Task.copy$default(enriched, 0L, local.getStatus(), false, null, local.getProgress(), 0L, null, null,
                    null, local.getResults(), false, positiveOrDefault$default(this, local.getAspectRatio(), 0.0F, 2, null),
                    null, 0, 0, false, null, null, null, 521709, null);
        }
        return enriched;
    }

    // 解析 "宽:高" 形式的比例，格式不对时返回 1。
    public final float parseAspectRatio(String ratio) {
        List<Float> parts = new ArrayList<>();
        // Pieces that fb8.s does not turn into a Float are skipped rather than causing a failure.
        for (String part : (Iterable<String>) mb8.L0(ratio, new char[]{':'}, false, 0, 6, null)) {
            Float value = fb8.s(part);
            if (value != null) {
                parts.add(value);
            }
        }
        // Example: parts 16 and 9 give about 1.78. Parts 16 and 0 divide to Infinity and parts 0
        // and 9 give 0, and both of those come back as 1.
        return parts.size() == 2 ? positiveOrDefault$default(this, parts.get(0) / parts.get(1), 0.0F, 2, null) : 1f;
    }

    /**
     * Boxing into Float gives access to isNaN and isInfinite. Example: (-2, 0.5) gives 0.5, and
     * (NaN, 0) gives 1.
     */
    public final float positiveOrDefault(float value, float fallback) {
        Float numberValue = value;
        if (!numberValue.isNaN() && !numberValue.isInfinite() && value > 0f) {
        } else {
            numberValue = null;
        }

        Float fallbackValue = fallback;
        if (!fallbackValue.isNaN() && !fallbackValue.isInfinite() && fallback > 0f) {
        } else {
            fallbackValue = null;
        }

        return numberValue != null ? numberValue : fallbackValue != null ? fallbackValue : 1f;
    }

    /**
     * Bit 2 of mask replaces the passed fallback with 1. The marker is ignored.
     */
    public static float positiveOrDefault$default(CreatedTaskSnapshot snapshot, float value, float fallback, int mask,
            Object marker) {
        return snapshot.positiveOrDefault(value, (mask & 2) != 0 ? 1.0F : fallback);
    }
}
