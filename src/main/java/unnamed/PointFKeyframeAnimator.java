/*
 * Blends a keyframe's start and end points, with separate progress allowed for x and y, and writes
 * the result into one reused PointF.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeAnimator extends Tx {
   /**
    * Each successful call returns this same object, so callers that keep a result must copy it
    * before the next call.
    */
   public final PointF pointCache = new PointF();

   public PointFKeyframeAnimator(List keyframes) {
      super(keyframes);
   }

   @Override
   public PointF i(Sx keyframe, float progress) {
      return this.j(keyframe, progress, progress, progress);
   }

   @Override
   public PointF j(Sx keyframe, float progress, float xProgress, float yProgress) {
      // A keyframe missing either endpoint is rejected with IllegalStateException.
      if (keyframe.b != null) {
         if (keyframe.c != null) {
            PointF startPoint = (PointF)keyframe.b;
            PointF endPoint = (PointF)keyframe.c;
            PointF point = this.pointCache;
            float startX = startPoint.x;
            float endX = endPoint.x;
            float startY = startPoint.y;
            // Linear blend per axis: start x 10, end x 30 and xProgress 0.25 give x = 15.
            point.set(startX + xProgress * (endX - startX), startY + yProgress * (endPoint.y - startY));
            return this.pointCache;
         } else {
            throw new IllegalStateException("Missing values for keyframe.");
         }
      } else {
         throw new IllegalStateException("Missing values for keyframe.");
      }
   }
}
