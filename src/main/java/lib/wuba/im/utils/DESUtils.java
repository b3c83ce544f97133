package lib.wuba.im.utils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) for message bodies; the first 8 bytes of the key are used.
 */
public class DESUtils {

    /** The data encrypted with the key, in Base64. */
    public static String encrypt(byte[] data, String key) throws java.io.UnsupportedEncodingException {
        // DESKeySpec throws when the key has fewer than 8 UTF-8 bytes, and that surfaces as
        // IllegalStateException. Padding rounds up to whole 8-byte blocks: 5 bytes become 8, then
        // 12 Base64 characters.
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
            return Base64.encode(cipher.doFinal(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
