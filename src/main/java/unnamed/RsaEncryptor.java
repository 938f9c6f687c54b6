/*
 * Encrypts text through RSAUtils.encryptByPublic, using a key string produced by StringDecoder,
 * and returns the result. The timing check only prints and never alters the output.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaEncryptor implements Encryptor {

    @Override
    public String transform(String plainText) {
        long startTime = System.currentTimeMillis();
        String encryptedText = RSAUtils.encryptByPublic(plainText, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1697626610403L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encryptedText;
    }

}
