/*
 * Snaps a RecyclerView so that, after a scroll or fling, a chosen child lines up with the list's
 * padded start, and caps fling distance at about one screen. LinearSnapHelper calls findSnapView
 * to pick the target child, calculateDistanceToFinalSnap to get its pixel offset,
 * calculateScrollDistance for flings and createScroller for the animation. The RecyclerView stored
 * by attachToRecyclerView is read by several of these methods. Horizontal and vertical
 * OrientationHelpers are cached in fields and shared across methods, and getOrientationHelper
 * picks the vertical one whenever the layout manager can scroll vertically.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.android.car.ui.recyclerview.CarUiSmoothScroller;

import java.util.Objects;

public class CarUiPagerSnapHelper extends LinearSnapHelper {
   public final Context context;
   public RecyclerView recyclerView;
   /**
    * Cached helpers; their getters rebuild them whenever a different layout manager is passed in.
    */
   public OrientationHelper verticalHelper;
   public OrientationHelper horizontalHelper;

   public CarUiPagerSnapHelper(Context context) {
      this.context = context;
   }

   @Override
   public void attachToRecyclerView(RecyclerView recyclerView) {
      // Set first: the super call snaps the laid-out list at once, which reads this field.
      this.recyclerView = recyclerView;
      super.attachToRecyclerView(recyclerView);
   }

   @Override
   public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
      int[] distances = new int[]{0, 0};
      // Needs attachToRecyclerView to have run, since recyclerView is read directly. Outside touch
      // mode both offsets stay 0, so no snap move is made.
      if (this.recyclerView.isInTouchMode()) {
         if (layoutManager.canScrollHorizontally()) {
            // Positive when the view starts below the padded start, so scrolling by this amount
            // brings it to the start; negative when it starts above.
            distances[0] = distanceToStart(view, this.getHorizontalHelper(layoutManager));
         }

         if (layoutManager.canScrollVertically()) {
            distances[1] = distanceToStart(view, this.getVerticalHelper(layoutManager));
         }
      }

      return distances;
   }

   @Override
   public int[] calculateScrollDistance(int velocityX, int velocityY) {
      // The superclass turns the fling velocity into a raw distance; the code below only shrinks
      // it.
      int[] distances = super.calculateScrollDistance(velocityX, velocityY);
      if (this.recyclerView == null) {
         return distances;
      } else {
         LayoutManager layoutManager = this.recyclerView.getLayoutManager();
         if (layoutManager != null && layoutManager.getChildCount() != 0) {
            // When the list is already at its end, the first attached child is the edge to
            // measure; otherwise the last one is. A null child throws.
            View edgeChild = Objects.requireNonNull(layoutManager.getChildAt(this.isAtEnd(layoutManager) ? 0 : layoutManager.getChildCount() - 1));
            float visibleFraction = getVisibleFraction(edgeChild, this.getOrientationHelper(layoutManager));
            // The limit is the layout's height in both axes, reduced by the edge child's height
            // when part of that child is showing. For example, a height of 800 with a partly shown
            // 200px child gives 600, so 1500 clamps to 600 and -2000 to -600.
            int limit = layoutManager.getHeight();
            if (visibleFraction > 0.0F) {
               limit -= layoutManager.getDecoratedMeasuredHeight(edgeChild);
            }

            // Keep a fling from scrolling more than about one page
            distances[0] = clamp(distances[0], -limit, limit);
            distances[1] = clamp(distances[1], -limit, limit);
            return distances;
         } else {
            return distances;
         }
      }
   }

   @Override
   public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
      return new CarUiSmoothScroller(this.context);
   }

   @Override
   public View findSnapView(LayoutManager layoutManager) {
      int childCount = layoutManager.getChildCount();
      // With no children there is nothing to snap to; a single child is a target only if it fits
      // in the padded space.
      if (childCount == 0) {
         return null;
      } else {
         OrientationHelper orientationHelper = this.getOrientationHelper(layoutManager);
         if (childCount == 1) {
            View onlyChild = layoutManager.getChildAt(0);
            return fitsInView(onlyChild, orientationHelper) ? onlyChild : null;
         } else if (this.recyclerView == null) {
            return null;
         } else {
            // Does not snap while a tall first item still fills much of the screen. With a 1000px
            // list and a 1500px first item starting at -200, its end at 1300 is past 300 (30% of
            // the height), so null is returned. Starting at -1300, its end at 200 lets snapping go
            // on.
            View firstChild = this.recyclerView.getChildAt(0);
            // Do not snap while a tall first item is still mostly on screen
            if (firstChild.getHeight() > this.recyclerView.getHeight()) {
               if (orientationHelper.getDecoratedStart(firstChild) < 0) {
                  if (orientationHelper.getDecoratedEnd(firstChild) > this.recyclerView.getHeight() * 0.3F) {
                     return null;
                  }
               }
            }

            View bestView = null;
            float bestFraction = 0.0F;
            View lastChild = Objects.requireNonNull(layoutManager.getChildAt(childCount - 1));
            // The last attached child competes only when it is the adapter's final item;
            // lastFraction holds how much of it is visible.
            boolean isLastItem = layoutManager.getPosition(lastChild) == layoutManager.getItemCount() - 1;
            float lastFraction = isLastItem ? getVisibleFraction(lastChild, orientationHelper) : 0.0F;

            // A child wins only if its start is nearer the top than the current best, more than
            // half of it is visible, and it is more visible than the best so far. closestStart
            // changes only when the best changes.
            int closestStart = Integer.MAX_VALUE;

            for(int i = 0; i < childCount; ++i) {
               View child = layoutManager.getChildAt(i);
               int childStart = orientationHelper.getDecoratedStart(child);
               if (Math.abs(childStart) < closestStart) {
                  float fraction = getVisibleFraction(child, orientationHelper);
                  if (fraction > 0.5F && fraction > bestFraction) {
                     bestFraction = fraction;
                     closestStart = childStart;
                     bestView = child;
                  }
               }
            }

            // The default target is the last child. bestView replaces it unless the final item is
            // showing and is more visible, so a best at 0.8 loses to a fully shown final item at
            // 1.0.
            if (bestView != null && (!isLastItem || !(lastFraction > bestFraction))) {
               lastChild = bestView;
            }

            // A target taller than the padded space is never snapped to.
            return fitsInView(lastChild, orientationHelper) ? lastChild : null;
         }
      }
   }

   public int computeItemsToScroll(LayoutManager layoutManager, int delta) {
      float averageItemSize = this.getAverageItemSize(layoutManager);
      // Rounds the delta over the average size, so a delta of 450 with items averaging 100 gives
      // 5. A non-positive average gives 0.
      return averageItemSize <= 0.0F ? 0 : Math.round((float)delta / averageItemSize);
   }

   public boolean isAtStart(LayoutManager layoutManager) {
      // Having no layout manager or no children counts as being at the start. Otherwise the first
      // child must be adapter position 0 and must not begin above the padded start.
      if (layoutManager != null && layoutManager.getChildCount() != 0) {
         View firstChild = Objects.requireNonNull(layoutManager.getChildAt(0));
         OrientationHelper orientationHelper = this.getOrientationHelper(layoutManager);
         return orientationHelper.getDecoratedStart(firstChild) >= orientationHelper.getStartAfterPadding() && layoutManager.getPosition(firstChild) == 0;
      } else {
         return true;
      }
   }

   public boolean isAtEnd(LayoutManager layoutManager) {
      // Having no layout manager or no children counts as being at the end. Otherwise the last
      // child must be the adapter's final item and its decorated bottom must lie within the padded
      // end, whatever the orientation.
      if (layoutManager != null && layoutManager.getChildCount() != 0) {
         int childCount = layoutManager.getChildCount();
         OrientationHelper orientationHelper = this.getOrientationHelper(layoutManager);
         View lastChild = Objects.requireNonNull(layoutManager.getChildAt(childCount - 1));
         return layoutManager.getPosition(lastChild) == layoutManager.getItemCount() - 1 && layoutManager.getDecoratedBottom(lastChild) <= orientationHelper.getEndAfterPadding();
      } else {
         return true;
      }
   }

   /**
    * Estimates item size from the span of the attached children with the lowest and highest
    * adapter positions. Positions 3 to 7 spanning 0 to 500 give 500 / 5 = 100. Returns 1 when
    * there are no children or no valid positions, and 0 when the span is empty.
    */
   public final float getAverageItemSize(LayoutManager layoutManager) {
      int childCount = layoutManager.getChildCount();
      if (childCount == 0) {
         return 1.0F;
      } else {
         View minPositionView = null;
         View maxPositionView = null;
         int minPosition = Integer.MAX_VALUE;
         int maxPosition = Integer.MIN_VALUE;

         for(int i = 0; i < childCount; ++i) {
            View child = layoutManager.getChildAt(i);
            int position = layoutManager.getPosition(child);
            // -1 is RecyclerView.NO_POSITION, used by views that are not bound to an adapter
            // position, so they are skipped.
            if (position != -1) {
               if (position < minPosition) {
                  minPosition = position;
                  minPositionView = child;
               }

               if (position > maxPosition) {
                  maxPosition = position;
                  maxPositionView = child;
               }
            }
         }

         if (minPositionView != null && maxPositionView != null) {
            OrientationHelper orientationHelper = this.getOrientationHelper(layoutManager);
            int start = Math.min(orientationHelper.getDecoratedStart(minPositionView), orientationHelper.getDecoratedStart(maxPositionView));
            int end = Math.max(orientationHelper.getDecoratedEnd(minPositionView), orientationHelper.getDecoratedEnd(maxPositionView));
            int distance = end - start;
            if (distance == 0) {
               return 0.0F;
            } else {
               int itemCount = maxPosition - minPosition + 1;
               float averageSize = (float)distance / (float)itemCount;
               return averageSize;
            }
         } else {
            return 1.0F;
         }
      }
   }

   public static int distanceToStart(View view, OrientationHelper helper) {
      return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
   }

   /**
    * Returns the share of the view that lies inside the padded viewport, from 0 to 1. A view that
    * covers the whole viewport gets viewport size over its own size. A view clipped at the end
    * gets its shown part over its size: with a viewport of 0 to 1000 and a 400px view at 800 to
    * 1200, this gives 200 / 400 = 0.5.
    */
   public static float getVisibleFraction(View view, OrientationHelper helper) {
      int start = helper.getStartAfterPadding();
      int end = helper.getEndAfterPadding();
      int viewStart = helper.getDecoratedStart(view);
      int viewEnd = helper.getDecoratedEnd(view);
      if (viewStart >= start && viewEnd <= end) {
         return 1.0F;
      } else if (viewEnd <= start) {
         return 0.0F;
      } else if (viewStart >= end) {
         return 0.0F;
      } else if (viewStart <= start && viewEnd >= end) {
         return (float)(end - start) / (float)helper.getDecoratedMeasurement(view);
      } else if (viewStart >= start) {
         return (float)(end - viewStart) / (float)helper.getDecoratedMeasurement(view);
      } else {
         // The view starts above the viewport and ends inside it, so the part from the viewport
         // start to its end is shown.
         return viewEnd <= end ? (float)(viewEnd - start) / (float)helper.getDecoratedMeasurement(view) : 0.0F;
      }
   }

   public static boolean fitsInView(View view, OrientationHelper helper) {
      // Compares the decorated size with the padded space along the scroll axis.
      return helper.getDecoratedMeasurement(view) <= helper.getTotalSpace();
   }

   public static int clamp(int value, int min, int max) {
      // Pins value into [min, max]; clamp(1500, -600, 600) is 600.
      return Math.max(min, Math.min(max, value));
   }

   public final OrientationHelper getOrientationHelper(LayoutManager layoutManager) {
      return layoutManager.canScrollVertically() ? this.getVerticalHelper(layoutManager) : this.getHorizontalHelper(layoutManager);
   }

   public final OrientationHelper getHorizontalHelper(LayoutManager layoutManager) {
      if (this.horizontalHelper == null || this.horizontalHelper.getLayoutManager() != layoutManager) {
         this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
      }

      return this.horizontalHelper;
   }

   public final OrientationHelper getVerticalHelper(LayoutManager layoutManager) {
      if (this.verticalHelper == null || this.verticalHelper.getLayoutManager() != layoutManager) {
         this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
      }

      return this.verticalHelper;
   }
}
