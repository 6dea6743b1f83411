/*
 * Empty final class for mipmap resource identifiers; it declares no fields.
 */
package com.dorvaria.yitu;

public final class R$mipmap {
}
