/*
 * Returns a new map on each call, setting both Accept-Language and App-Language to zh-Hans.
 */
package com.dorvaria.yitu.data.datasource.api;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class DomesticLocaleHeadersKt {

    public static final Map<String, String> localeHeaders() {
        return MapsKt.mapOf(TuplesKt.to("Accept-Language", "zh-Hans"), TuplesKt.to("App-Language", "zh-Hans"));
    }
}
