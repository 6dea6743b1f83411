/*
 * Formats tagged messages as "[tag][message]" and turns throwables into stack-trace text, then
 * passes every result to log. Formatting and stack-trace work still run on every call.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class LogUtil {

   // Logging is disabled; messages are discarded
   public static void log(String message) {
   }

   public static String formatTag(String tag, String message) {
      // A null tag or message becomes empty, so formatTag(null, "x") gives "[][x]".
      return String.format("[%s][%s]", tag == null ? "" : tag, message == null ? "" : message);
   }

   public static void logVerbose(String tag, String message) {
      log(formatTag(tag, message));
   }

   public static void logDebug(String tag, String message) {
      log(formatTag(tag, message));
   }

   public static void logInfo(String tag, String message) {
      log(formatTag(tag, message));
   }

   public static void logWarning(String tag, String message) {
      log(formatTag(tag, message));
   }

   public static void logError(String tag, String message, Throwable throwable) {
      // A null throwable throws here, unlike logThrowable.
      log(formatTag(tag, message) + " " + stackTraceToString(throwable));
   }

   public static void logThrowable(Throwable throwable) {
      // Ignores null, and any Throwable raised while formatting is swallowed.
      try {
         if (throwable != null) {
            String stackTrace = stackTraceToString(throwable);
            log(stackTrace);
         }
      } catch (Throwable ignored) {
      }
   }

   public static String stackTraceToString(Throwable throwable) {
      StringWriter writer = new StringWriter();
      // Prints the full trace, including causes, into an in-memory StringWriter.
      throwable.printStackTrace(new PrintWriter(writer));
      return writer.toString();
   }
}
