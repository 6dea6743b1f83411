package com.dorvaria.yitu.data.datasource.local.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// 使用 DataStore 持久化数据
internal val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_storage")
