/*
 * Empty final class for style resource identifiers; it declares no fields.
 */
package com.dorvaria.yitu;

public final class R$style {
}
