/*
 * Exposes stored key-value entries as Compose state backed by DataStoreManager. Each reader
 * creates a state holding the default, then launches a coroutine in the given scope that copies
 * every value the manager's flow emits into that state. Writes go only through the suspend
 * setters; a reader's state picks up the change when its flow emits.
 */
package com.dorvaria.yitu.data.datasource.local.datastore

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Exposes stored values as Compose state. Reads flow into the returned state, and writes go
 * through the suspend setters. Reads are collected in the given scope, so they end with it.
 */
class RememberStored(
    private val context: Context,
    private val scope: CoroutineScope
) {
    
    /**
     * 记忆字符串状态
     */
    fun string(key: String, default: String): MutableState<String> {
        val dataStoreManager = DataStoreManager(context)
        // Starts at the default so the caller has a value at once, e.g. int("k", 0) returns a
        // state reading 0 even if storage holds 5, then it changes to 5 once the flow emits.
        val state = mutableStateOf(default)
        
        // Each call starts its own collector, which runs until the scope is cancelled and updates
        // the state from the IO dispatcher.
        scope.launch(Dispatchers.IO) {
            dataStoreManager.getStringFlow(key, default).collect { value ->
                state.value = value
            }
        }
        
        // Returned before any stored value is read; assigning to this state does not write to
        // storage.
        return state
    }
    
    /**
     * 记忆整数状态
     */
    fun int(key: String, default: Int): MutableState<Int> {
        val dataStoreManager = DataStoreManager(context)
        val state = mutableStateOf(default)
        
        // Same read pattern as string, using the manager's Int flow.
        scope.launch(Dispatchers.IO) {
            dataStoreManager.getIntFlow(key, default).collect { value ->
                state.value = value
            }
        }
        
        return state
    }
    
    /**
     * 记忆长整数状态
     */
    fun long(key: String, default: Long): MutableState<Long> {
        val dataStoreManager = DataStoreManager(context)
        val state = mutableStateOf(default)
        
        scope.launch(Dispatchers.IO) {
            dataStoreManager.getLongFlow(key, default).collect { value ->
                state.value = value
            }
        }
        
        return state
    }
    
    /**
     * 记忆浮点数状态
     */
    fun float(key: String, default: Float): MutableState<Float> {
        val dataStoreManager = DataStoreManager(context)
        val state = mutableStateOf(default)
        
        scope.launch(Dispatchers.IO) {
            dataStoreManager.getFloatFlow(key, default).collect { value ->
                state.value = value
            }
        }
        
        return state
    }
    
    /**
     * 记忆布尔值状态
     */
    fun boolean(key: String, default: Boolean): MutableState<Boolean> {
        val dataStoreManager = DataStoreManager(context)
        val state = mutableStateOf(default)
        
        scope.launch(Dispatchers.IO) {
            dataStoreManager.getBooleanFlow(key, default).collect { value ->
                state.value = value
            }
        }
        
        return state
    }
    
    /**
     * 设置字符串值
     */
    suspend fun setString(key: String, value: String) {
        // Any state returned by string for the same key shows this value only after its flow emits
        // it.
        DataStoreManager(context).setString(key, value)
    }
    
    /**
     * 设置整数值
     */
    suspend fun setInt(key: String, value: Int) {
        DataStoreManager(context).setInt(key, value)
    }
    
    /**
     * 设置长整数值
     */
    suspend fun setLong(key: String, value: Long) {
        DataStoreManager(context).setLong(key, value)
    }
    
    /**
     * 设置浮点数值
     */
    suspend fun setFloat(key: String, value: Float) {
        DataStoreManager(context).setFloat(key, value)
    }
    
    /**
     * 设置布尔值
     */
    suspend fun setBoolean(key: String, value: Boolean) {
        // A fresh DataStoreManager is built per call, as in every reader and setter here.
        DataStoreManager(context).setBoolean(key, value)
    }
}
