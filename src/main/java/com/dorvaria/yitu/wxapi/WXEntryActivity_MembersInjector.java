/*
 * Assigns a WeChatShareManager to the activity's field directly, and the static method needs no
 * instance.
 */
package com.dorvaria.yitu.wxapi;

/**
 * Sets WXEntryActivity's injected member (HiltComponents.injectWXEntryActivityMembers).
 */
public final class WXEntryActivity_MembersInjector {
    public static void injectWeChatShareManager(WXEntryActivity instance, WeChatShareManager weChatShareManager) {
        instance.weChatShareManager = weChatShareManager;
    }
}
