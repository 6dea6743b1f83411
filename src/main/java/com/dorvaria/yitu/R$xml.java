/*
 * Empty final class for xml resource identifiers; it declares no fields.
 */
package com.dorvaria.yitu;

public final class R$xml {
}
