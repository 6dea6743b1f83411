package com.dorvaria.yitu.navigation

import kotlinx.serialization.Serializable

/** A typed navigation key (the Key classes of this package). */
interface AppNavKey

/** A key whose destination takes no arguments. */
interface NoArgAppNavKey : AppNavKey

/** The step LoginKey runs after login; NONE is its default. */
@Serializable
enum class LoginAfterAuth { NONE }
