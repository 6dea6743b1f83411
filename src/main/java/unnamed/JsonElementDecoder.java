/*
 * Combines the kotlinx Decoder and CompositeDecoder with access to the Json instance and a method
 * that decodes a JsonElement.
 */
package unnamed;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonElement;

public interface JsonElementDecoder extends Decoder, CompositeDecoder {
    Json getSerializer();

    JsonElement decodeJsonElement();
}
