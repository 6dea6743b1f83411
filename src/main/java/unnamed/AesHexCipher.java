/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and carries the ciphertext as uppercase
 * hexadecimal text. encryptToHex encrypts the text's bytes with the key from getKey and the IV
 * from getIv, then hex-encodes the result. decryptFromHex parses the hex, decrypts with the same
 * key and IV, and rebuilds a String. Both entry points return null instead of throwing when any
 * step fails, and the key and IV are rebuilt on every call.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesHexCipher {

   public static String encryptToHex(String plainText) {
      byte[] encrypted = null;

      try {
         // getBytes here and new String in decryptFromHex both use the platform default charset,
         // so text round-trips only when both sides share it; a null plainText throws inside the
         // try and yields null.
         encrypted = aesEncrypt(getKey(), plainText.getBytes());
      } catch (Exception ignored) {
      }

      return encrypted != null ? toHex(encrypted) : null;
   }

   public static String toHex(byte[] bytes) {
      if (bytes == null) {
         return "";
      } else {
         // Two hex characters per byte, so 3 bytes need a capacity of 6; a null array gives ""
         // rather than null.
         StringBuffer buffer = new StringBuffer(bytes.length * 2);

         for(int i = 0; i < bytes.length; ++i) {
            appendHexByte(buffer, bytes[i]);
         }

         return buffer.toString();
      }
   }

   public static void appendHexByte(StringBuffer buffer, byte value) {
      // The byte is sign-extended before shifting, so masking with 15 keeps only the high nibble:
      // -1 (0xFF) becomes 'F' then 'F', and 0x3A becomes '3' then 'A'.
      buffer.append("0123456789ABCDEF".charAt(value >> 4 & 15));
      buffer.append("0123456789ABCDEF".charAt(value & 15));
   }

   public static byte[] getKey() {
      // The fixed 16-byte array is passed through ByteMask.unmask to build the key on each call.
      byte[] keyBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
      return ByteMask.unmask(keyBytes);
   }

   public static byte[] aesEncrypt(byte[] key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      // Mode 1 is Cipher.ENCRYPT_MODE; the same IV from getIv is used for every message.
      cipher.init(1, keySpec, new IvParameterSpec(getIv()));
      return cipher.doFinal(data);
   }

   public static byte[] getIv() {
      try {
         // The constant is decoded by ByteDecoder with argument 2 and then unmasked; a null result
         // or any exception falls through to the fallback.
         byte[] decoded = ByteDecoder.decode("IUQSvE6r1TfFPdPEjfklLw==".getBytes("UTF-8"), 2);
         if (decoded != null) {
            return ByteMask.unmask(decoded);
         }
      } catch (Exception e) {
      }

      // Sixteen bytes match the AES block size that IvParameterSpec needs for CBC.
      return new byte[16];
   }

   public static byte[] hexToBytes(String hex) {
      // An odd-length string drops its last character; "0AFF" gives {10, -1}, and a non-hex pair
      // throws NumberFormatException.
      int length = hex.length() / 2;
      byte[] data = new byte[length];

      for(int i = 0; i < length; ++i) {
         int index = i * 2;
         int value = Integer.valueOf(hex.substring(index, index + 2), 16);
         data[i] = (byte)value;
      }

      return data;
   }

   public static byte[] aesDecrypt(byte[] key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      // Mode 2 is Cipher.DECRYPT_MODE, with the same IV as encryption.
      cipher.init(2, keySpec, new IvParameterSpec(getIv()));
      return cipher.doFinal(data);
   }

   public static String decryptFromHex(String hex) {
      try {
         // Bad hex, a wrong key or IV, and bad padding all end in the catch, which returns null.
         byte[] decrypted = aesDecrypt(getKey(), hexToBytes(hex));
         return new String(decrypted);
      } catch (Exception e) {
         return null;
      }
   }
}
