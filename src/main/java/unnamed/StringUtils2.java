/*
 * Static helpers for null-tolerant string checks, map lookups, stack-trace text, SHA-1 hex
 * digests, gzip-then-Base64 encoding and reading Android system properties. The hashing,
 * compression and property helpers catch every exception and return a fallback of null, an empty
 * string or the given default.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public abstract class StringUtils2 {
    public static String stackTraceToString(Throwable t) {
        if (t == null){
            // A null throwable yields an empty string rather than "null".
            return "";
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static String getOrDefault(Map map,String key,String defaultValue){
        if(map != null){
            // Values are cast to String, so a non-string value throws ClassCastException; a key
            // mapped to null gets the default, like a missing key.
            String s = (String) map.get(key);
            if(s != null){
                return s;
            }
        }
        return defaultValue;
    }
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        if (length == 0) {
            return true;
        }

        for (int i = 0; i < length; i++) {
            //noinspection ConstantConditions
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsNullSafe(String s1, String s2) {
        // Two nulls are equal; a null and a non-null are not.
        if (s1 == null) return s2 == null;
        return s1.equals(s2);
    }
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isPrintableAscii(String str){
        if(str != null){
            byte[] b = str.getBytes();
            for(byte t:b){
                // Uses the default charset; bytes are signed, so any byte of 0x80 or above from a
                // non-ASCII character is negative and fails the lower bound. A null string passes.
                if (t < 32 || t >= 127){
                    return false;
                }
            }
        }
        return true;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str ;
    }

    /**
     * Returns the hex encoding of the SHA-1 hash of the input's UTF-8 bytes.
     *
     * @param input a `String`.
     * @return hex string representation of the SHA1 hash, or null when the input is blank or hashing fails.
     */
    public static String sha1Hex(String input) {
        try {
            if (isBlank(input)) {
                return null;
            }
            final MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // Hashes the UTF-8 bytes; each of the 20 digest bytes becomes two lowercase hex
            // digits, giving 40 characters, so byte -1 becomes ff.
            digest.update(input.getBytes("UTF-8"));
            final byte[] hashBytes = digest.digest();
            final StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < hashBytes.length; i++) {
                //noinspection DefaultLocale
                stringBuilder.append(String.format("%02x", hashBytes[i]));
            }
            return stringBuilder.toString();
        } catch (Exception ex) {
            return null;
        }
    }

    public static String compressToBase64WithLength(String data){
        try {
            // The prefix is data.length() in UTF-16 chars, not the UTF-8 byte count, stored low
            // byte first, so "abc" gives 03 00 00 00.
            byte[] l = ByteBuffer.allocate(4)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(data.length())
                    .array();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length());
            GZIPOutputStream gos = new GZIPOutputStream(bos);
            gos.write(data.getBytes("UTF-8"));
            // Closing the gzip stream writes its trailer, so it must happen before the bytes are
            // read out.
            gos.close();
            bos.close();

            // The result is the 4-byte length prefix followed by the gzip bytes.
            byte[] output = new byte[bos.toByteArray().length + 4];
            System.arraycopy(l, 0, output, 0, 4);
            System.arraycopy(bos.toByteArray(), 0, output, 4, bos.toByteArray().length);

            return android.util.Base64.encodeToString(output, 8);

        }catch (Exception e){
            // A null data also ends up here, through the NullPointerException from data.length(),
            // and returns "".
            return "";
        }
    }

    public static String compressToBase64(String data) {
        // Blank input, null included, returns "" without compressing.
        if(isBlank(data)){
            return "";
        }
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data.getBytes("utf-8"));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);

            byte[] buffer = new byte[1024];
            int offset = -1;
            // Copies in 1024-byte chunks; read returns -1 at the end of input.
            while ((offset = byteArrayInputStream.read(buffer, 0, buffer.length)) != -1) {
                gzipOutputStream.write(buffer, 0, offset);
            }
            gzipOutputStream.flush();
            gzipOutputStream.close();

            // Read out only after close, so the gzip trailer is included.
            byte[] bytes = byteArrayOutputStream.toByteArray();

            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            byteArrayInputStream.close();
            // NO_WRAP keeps the Base64 text on one line.
            return new String(android.util.Base64.encode(bytes, Base64.NO_WRAP));

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Get a system property value by looking up a system property.
     * @param key      The name of the system property.
     * @param defValue The value to return if the system property doesn't exist.
     * @return The value of the system property.
     */
    public static String getSystemProperty(String key, String defValue) {
        try {
            Class<?> spClass = Class.forName("android.os.SystemProperties");
            Method method = spClass.getMethod("get", new Class[]{String.class, String.class});
            Object[] params = new Object[]{key, defValue};
            // SystemProperties is a hidden platform class, so it is reached by reflection; get is
            // static, hence the null receiver.
            return (String) method.invoke(null, params);
        } catch (Exception e) {
            return defValue;
        }
    }
}
