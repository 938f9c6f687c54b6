/*
 * Supplies codecs to the JsonRequester base. Requests are encoded with a single RsaEncryptor
 * created per instance, while getResponseCodec returns null, so responses get no codec from this
 * class.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StoreHolder<T> extends JsonRequester<T> {

    /**
     * Created once per holder and returned by every getRequestCodec call, so all requests from
     * this instance share it.
     */
    private Encryptor store = new RsaEncryptor();

  	/*
   * 获取response解码器
   */

    @Override
    protected Encryptor getResponseCodec() {
        long startTime = System.currentTimeMillis();
        
        
        
        
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610402L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
        return null;
    }

   	/*
   	 * 获取request编码器
   	 */

    @Override
    protected Encryptor getRequestCodec() {
        long startTime = System.currentTimeMillis();
        
        Encryptor tempStorageEncryptor = store;
        
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610402L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
        return tempStorageEncryptor;
    }

}
