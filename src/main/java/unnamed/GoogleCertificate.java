/*
 * Base for a certificate compared by its raw bytes, both locally and against a RemoteSession. The
 * constructor requires an array of exactly 25 bytes and caches its Arrays.hashCode. That hash
 * serves as hashCode, as the version reported by getVersion and as a quick filter in equals. Only
 * after the hash matches are the remote session's bytes unwrapped and compared with the subclass's
 * getCertificateBytes.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class GoogleCertificate extends RemoteSessionStub {
   public final int hash;

   public GoogleCertificate(byte[] certificate) {
      boolean validLength;
      if (certificate.length == 25) {
         validLength = true;
      } else {
         validLength = false;
      }

      Checks.checkArgument(validLength);
      this.hash = Arrays.hashCode(certificate);
   }

   public static byte[] stringToBytes(String value) {
      try {
         // ISO-8859-1 maps each char to one byte, with characters above 255 becoming '?'; the JVM
         // must support this charset, so the catch is not expected to run.
         return value.getBytes("ISO-8859-1");
      } catch (UnsupportedEncodingException e) {
         throw new AssertionError(e);
      }
   }

   @Override
   public final int getVersion() {
      return this.hash;
   }

   @Override
   public final Session getSession() {
      return SessionWrappers.wrap(this.getCertificateBytes());
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (other != null && other instanceof RemoteSession) {
         try {
            if (false) {
               throw (RemoteException) null;
            }

            RemoteSession remote = (RemoteSession)other;
            // A different hash rules out equality without fetching the remote session.
            if (remote.getVersion() != this.hash) {
               return false;
            }

            Session session = remote.getSession();
            if (session == null) {
               return false;
            }

            // The unwrapped session object is cast to a byte array and compared element by
            // element.
            byte[] bytes = (byte[])SessionWrappers.unwrap(session);
            return Arrays.equals(this.getCertificateBytes(), bytes);
         } catch (RemoteException e) {
            // A remote failure is logged and treated as not equal.
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
         }
      }

      return false;
   }

   public abstract byte[] getCertificateBytes();

   @Override
   public final int hashCode() {
      return this.hash;
   }
}
