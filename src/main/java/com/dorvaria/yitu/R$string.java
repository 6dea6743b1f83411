/*
 * Empty final class for string resource identifiers; it declares no fields.
 */
package com.dorvaria.yitu;

public final class R$string {
}
