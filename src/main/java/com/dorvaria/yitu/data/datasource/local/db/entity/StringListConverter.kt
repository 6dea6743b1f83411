/*
 * Converts List<String> columns to and from JSON text with Gson so that Room can store them.
 */
package com.dorvaria.yitu.data.datasource.local.db.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 字符串列表转换器，用于Room存储
 */
class StringListConverter {
    
    @TypeConverter
    fun fromStringList(value: List<String>): String {
        return Gson().toJson(value)
    }
    
    @TypeConverter
    fun toStringList(value: String): List<String> {
        val type = object : TypeToken<List<String>>() {}.type
        // A stored JSON null parses to null, and the elvis turns it into an empty list.
        return Gson().fromJson(value, type) ?: emptyList()
    }
}
