/*
 * Encrypts text with an embedded RSA public key and hashes text to a lowercase hex SHA-256 string.
 * encrypt strips the PEM armor and whitespace, decodes the Base64 body into an X.509 key, encrypts
 * the UTF-8 bytes with PKCS#1 v1.5 padding and returns the ciphertext as Base64 without line
 * wraps. Both methods build their key, cipher or digest anew on each call and rethrow any failure
 * unchanged.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlin.text.Regex;

import okio.ByteString;

public final class RsaCrypto {
   public final String publicKeyPem = "-----BEGIN PUBLIC KEY-----\nMIGeMA0GCSqGSIb3DQEBAQUAA4GMADCBiAKBgGMy/pPy/81z3BVEn+KG1BqFuDm+\n+vTFxsP9hLm2onWizVY5g7P33Jqj67htvwkAmqFpAbuGikw5uRqsnkiiT/zMkww1\nAbG+w5au0mvghIbUPoJsx8vqavr643onLcobu+iXgtBpj9YO9LrOw3qPY0N78iB9\n5Ep05UcNJ0v25RxdAgMBAAE=\n-----END PUBLIC KEY-----";

   /**
    * %02x pads each byte to two hex digits, so 0x0a becomes 0a and -1 becomes ff.
    */
   public static final CharSequence toHexString(byte value) {
      String hex = String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
      Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
      return hex;
   }

   public final String encrypt(String data) {
      try {
         Intrinsics.checkNotNullParameter(data, "data");
         // Removing both armor lines and then all whitespace leaves only the Base64 body.
         String pem = this.publicKeyPem.replace("-----BEGIN PUBLIC KEY-----", "");
         pem = pem.replace("-----END PUBLIC KEY-----", "");
         Regex whitespace = new Regex("\\s");
         pem = whitespace.replace(pem, "");
         ByteString decoded = ByteString.Companion.decodeBase64(pem);
         // A body that fails Base64 decoding yields null here, and the key spec constructor then
         // throws.
         X509EncodedKeySpec spec = new X509EncodedKeySpec(decoded != null ? decoded.toByteArray() : null);
         PublicKey key = KeyFactory.getInstance("RSA").generatePublic(spec);
         Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
         cipher.init(1, key);
         // PKCS#1 v1.5 limits plaintext to the modulus length in bytes minus 11; longer UTF-8
         // input makes doFinal throw.
         byte[] bytes = data.getBytes(Charsets.UTF_8);
         Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
         String encoded = Base64.encodeToString(cipher.doFinal(bytes), 2);
         Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(...)");
         return encoded;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final String sha256Hex(String input) {
      try {
         Intrinsics.checkNotNullParameter(input, "input");
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         byte[] bytes = input.getBytes(Charsets.UTF_8);
         Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
         bytes = digest.digest(bytes);
         Intrinsics.checkNotNull(bytes);
         // Joins the 32 digest bytes with no separator and no limit, giving a 64-character string.
         return ArraysKt.joinToString(bytes, "", "", "", -1, "...", value -> toHexString(value));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
