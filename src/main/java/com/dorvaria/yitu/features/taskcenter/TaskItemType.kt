/*
 * Enumerates four task kinds: check-in, invite, ad watching and survey.
 */
package com.dorvaria.yitu.features.taskcenter

enum class TaskItemType {
    CHECK_IN,
    INVITE,
    WATCH_AD,
    SURVEY
}
