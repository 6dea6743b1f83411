/*
 * Empty final class for raw resource identifiers; it declares no fields.
 */
package com.dorvaria.yitu;

public final class R$raw {
}
