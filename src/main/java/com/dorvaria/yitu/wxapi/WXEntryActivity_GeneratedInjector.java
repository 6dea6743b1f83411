package com.dorvaria.yitu.wxapi;

/**
 * Implemented by the activity component (HiltComponents), which injects WXEntryActivity.
 */
public interface WXEntryActivity_GeneratedInjector {
    void injectWXEntryActivity(WXEntryActivity activity);
}
