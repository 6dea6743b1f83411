/*
 * Gson adapter that accepts an image field as either a JSON array or a single string and returns a
 * list of strings.
 */
package com.dorvaria.yitu.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ImagesDeserializer : JsonDeserializer<List<String>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<String>? {
        if (json == null || json.isJsonNull) {
            return null
        }
        if (json.isJsonArray) {
            return json.asJsonArray.map { it.asString }
        }
        if (json.isJsonPrimitive && json.asJsonPrimitive.isString) {
            val raw = json.asString
            // Blank text such as "  " gives null, not a one-item list.
            if (raw.isBlank()) {
                return null
            }
            return listOf(raw)
        }
        // Numbers, booleans and objects fall through to null.
        return null
    }
}
