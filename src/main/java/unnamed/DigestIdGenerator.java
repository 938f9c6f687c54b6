/*
 * Turns an arbitrary string into a file name by hashing its bytes with a MessageDigest and
 * printing the result in base 36. computeDigest obtains the digest by algorithm name and returns
 * null after logging if the algorithm is unavailable; generate feeds it the string's
 * default-charset bytes and converts the digest to a non-negative BigInteger.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.L;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestIdGenerator implements FileNameGenerator {
   private static final String algorithm = "";
   /**
    * Base 36 uses the digits 0-9 and letters a-z, giving short names.
    */
   private static final int radix = 36;

   private byte[] computeDigest(byte[] input) {
      byte[] digest;
      try {
         MessageDigest messageDigest = MessageDigest.getInstance("");
         messageDigest.update(input);
         digest = messageDigest.digest();
      } catch (NoSuchAlgorithmException e) {
         L.e(e);
         digest = null;
      }

      return digest;
   }

   @Override
   public String generate(String value) {
      byte[] digest = this.computeDigest(value.getBytes());
      // The digest bytes are read as a signed two's-complement number, so abs keeps names free of
      // a minus sign; for example bytes {0x01, 0x00} give 256, printed as "74" (7*36+4). Leading
      // zero bytes vanish, so name length can vary.
      return new BigInteger(digest).abs().toString(36);
   }
}
