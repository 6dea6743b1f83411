/*
 * Interpolates keyframes whose values are float pairs, lerping each component from start to end by
 * the progress. The result goes into one reused FloatPair, so each call overwrites what the
 * previous call returned.
 */
package unnamed;

import java.util.List;

public class GR extends KeyframeInterpolator {
   public final FloatPair result = new FloatPair();

   public GR(List list) {
      super(list);
   }

   @Override
   public FloatPair interpolate(KeyframeValues keyframe, float keyframeProgress) {
      Object obj = keyframe.start;
      if (obj != null) {
         obj = keyframe.end;
         if (obj != null) {
            FloatPair start = (FloatPair)keyframe.start;
            FloatPair end = (FloatPair)keyframe.end;
            this.result.set(MathHelper.lerp(start.getFirst(), end.getFirst(), keyframeProgress), MathHelper.lerp(start.getSecond(), end.getSecond(), keyframeProgress));
            return this.result;
         }
      }

      // Reached when either the start or the end value of the keyframe is null.
      throw new IllegalStateException("Missing values for keyframe.");
   }
}
