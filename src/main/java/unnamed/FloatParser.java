/*
 * Stateless singleton that returns the value of Gx.g on the reader multiplied by the given scale,
 * boxed as a Float.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatParser implements U20 {
   public static final FloatParser INSTANCE = new FloatParser();

   @Override
   public Float a(JsonReader reader, float scale) throws IOException {
      return Gx.g(reader) * scale;
   }
}
