/*
 * Empty final class for color resource identifiers; it declares no fields.
 */
package com.dorvaria.yitu;

public final class R$color {
}
