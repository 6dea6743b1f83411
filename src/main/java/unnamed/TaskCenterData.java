/*
 * Immutable snapshot of a points and tasks screen: the point balance, the nearest expiring points
 * and their date, recent invite figures, the daily task list and a promotion code. Task state is
 * derived, not stored: each can- and hasPointsFromSource method looks up the first task with a
 * given source type and checks whether it carries positive points. equals, hashCode, toString and
 * copy cover all seven fields in declaration order.
 */
package unnamed;

import com.dorvaria.yitu.data.model.DailyTaskItem;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TaskCenterData {
    /**
     * 总积分
     */
    public final int remainingPoints;
    /**
     * 最近到期积分
     */
    public final int nextExpiryPoints;
    /**
     * 最近到期时间
     */
    public final String nextExpiryDate;
    /**
     * 最近邀请人数
     */
    public final int recentInviteCount;
    /**
     * 最近邀请积分
     */
    public final int recentInvitePoints;
    /**
     * 每日任务列表
     */
    public final List dailyTasks;
    /**
     * 推广码
     */
    public final String promotionCode;

    public TaskCenterData(int remainingPoints, int nextExpiryPoints, String nextExpiryDate, int recentInviteCount,
            int recentInvitePoints, List dailyTasks, String promotionCode) {
        // The three reference fields reject null; the ints accept any value, negatives included.
        Intrinsics.checkNotNullParameter(nextExpiryDate, "nextExpiryDate");
        Intrinsics.checkNotNullParameter(dailyTasks, "dailyTasks");
        Intrinsics.checkNotNullParameter(promotionCode, "promotionCode");
        this.remainingPoints = remainingPoints;
        this.nextExpiryPoints = nextExpiryPoints;
        this.nextExpiryDate = nextExpiryDate;
        this.recentInviteCount = recentInviteCount;
        this.recentInvitePoints = recentInvitePoints;
        // The list is stored as given, not copied, so later changes by the caller show through
        // here.
        this.dailyTasks = dailyTasks;
        this.promotionCode = promotionCode;
    }

    /**
     * 指定来源类型的任务是否有积分
     */
    public final boolean hasPointsFromSource(int sourceType) {
        DailyTaskItem item = findTaskBySourceType(sourceType);
        // A missing task counts as 0 points; a source-4 task with 10 points gives true, while one
        // with 0 or -5 points, or no such task, gives false.
        return (item != null ? item.getPoints() : 0) > 0;
    }

    public final boolean hasPointsFromSource4() {
        return hasPointsFromSource(4);
    }

    public final boolean hasPointsFromSource3() {
        return hasPointsFromSource(3);
    }

    public final TaskCenterData copy(int remainingPoints, int nextExpiryPoints, String nextExpiryDate,
            int recentInviteCount, int recentInvitePoints, List<DailyTaskItem> dailyTasks, String promotionCode) {
        Intrinsics.checkNotNullParameter(nextExpiryDate, "nextExpiryDate");
        Intrinsics.checkNotNullParameter(dailyTasks, "dailyTasks");
        Intrinsics.checkNotNullParameter(promotionCode, "promotionCode");
        // Takes every field explicitly and applies the same null checks as the constructor.
        return new TaskCenterData(remainingPoints, nextExpiryPoints, nextExpiryDate, recentInviteCount,
                recentInvitePoints, dailyTasks, promotionCode);
    }

    public final boolean hasPointsFromSource15() {
        return hasPointsFromSource(15);
    }

    public final boolean hasPointsFromSource5() {
        return hasPointsFromSource(5);
    }

    // A task counts as done once the server reports points from its source today.
    public final boolean canCheckIn() {
        // With a source-4 task worth 10 points, this returns false; with no such task, true.
        return !hasPointsFromSource4();
    }

    public final boolean canShare() {
        // Sharing is tied to source type 6, passed directly rather than through a named helper.
        return !hasPointsFromSource(6);
    }

    public final boolean canWatchAd() {
        return !hasPointsFromSource5();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TaskCenterData)) {
            return false;
        }
        TaskCenterData that = (TaskCenterData) other;
        if (remainingPoints != that.remainingPoints) {
            return false;
        }
        if (nextExpiryPoints != that.nextExpiryPoints) {
            return false;
        }
        if (!Intrinsics.areEqual(nextExpiryDate, that.nextExpiryDate)) {
            return false;
        }
        if (recentInviteCount != that.recentInviteCount) {
            return false;
        }
        if (recentInvitePoints != that.recentInvitePoints) {
            return false;
        }
        // List equality compares tasks pairwise in order, so the same tasks in a different order
        // are unequal.
        if (!Intrinsics.areEqual(dailyTasks, that.dailyTasks)) {
            return false;
        }
        return Intrinsics.areEqual(promotionCode, that.promotionCode);
    }

    public final List getDailyTasks() {
        return dailyTasks;
    }

    public final String getNextExpiryDate() {
        return nextExpiryDate;
    }

    public final int getNextExpiryPoints() {
        return nextExpiryPoints;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 before adding each next field's hash in declaration order, matching the
        // fields that equals compares.
        return (((((Integer.hashCode(remainingPoints) * 31 + Integer.hashCode(nextExpiryPoints)) * 31
                + nextExpiryDate.hashCode()) * 31 + Integer.hashCode(recentInviteCount)) * 31
                + Integer.hashCode(recentInvitePoints)) * 31 + dailyTasks.hashCode()) * 31 + promotionCode.hashCode();
    }

    public final String getPromotionCode() {
        return promotionCode;
    }

    public final int getRecentInviteCount() {
        return recentInviteCount;
    }

    public final int getRecentInvitePoints() {
        return recentInvitePoints;
    }

    public final int getRemainingPoints() {
        return remainingPoints;
    }

    /**
     * 查找指定类型的任务
     */
    public final DailyTaskItem findTaskBySourceType(int sourceType) {
        Iterator iterator = dailyTasks.iterator();
        while (iterator.hasNext()) {
            // Each element is cast to DailyTaskItem, so a list holding anything else throws
            // ClassCastException.
            DailyTaskItem item = (DailyTaskItem) iterator.next();
            // Linear scan: the first task with the type wins, later duplicates are ignored, and an
            // empty list yields null.
            if (item.getSourceType() == sourceType) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "TaskCenterData(remainingPoints=" + remainingPoints + ", nextExpiryPoints=" + nextExpiryPoints
                + ", nextExpiryDate=" + nextExpiryDate + ", recentInviteCount=" + recentInviteCount
                + ", recentInvitePoints=" + recentInvitePoints + ", dailyTasks=" + dailyTasks + ", promotionCode="
                + promotionCode + ")";
    }
}
