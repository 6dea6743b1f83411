/*
 * Empty abstract class in this package; it declares no members.
 */
package com.norvenex.camposer.state;

public abstract class c {
}
