/*
 * Logging facade whose methods all have empty bodies, so every message is discarded. DEBUG_ENABLE
 * is constantly false.
 */
package com.qq.e.comm.util;

public class GDTLogger {
  public static final boolean DEBUG_ENABLE = false;

  public static void e(String message, Throwable throwable) {
  }

  public static void w(String message, Throwable throwable) {
  }

  public static void i(String message) {
  }

  public static void w(String message) {
  }

  public static void d(String message) {
  }

  public static void e(String message) {
  }
}
