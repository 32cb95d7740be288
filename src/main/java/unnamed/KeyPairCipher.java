/*
 * RSA with PKCS#1 v1.5 padding for short strings. encrypt turns UTF-8 text into Base64 ciphertext
 * with a public key, and decrypt reverses it with the private key. Each key is first parsed from
 * Base64 by the two key helpers.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;

/** RSA (PKCS#1 padding) for the session keys, the keys given as Base64 of X.509 / PKCS#8. */
public final class KeyPairCipher {

    private KeyPairCipher() {}

    /**
     * Any crypto error, including bad Base64 in a key, surfaces as an unchecked
     * IllegalStateException that wraps the cause. Input is limited to the key size minus 11 bytes:
     * with a 2048-bit key that is at most 245 UTF-8 bytes, and anything longer fails the same way.
     */
    public static String encrypt(String text, String publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey(publicKey));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A wrong key or altered ciphertext fails the padding check in doFinal and also becomes
     * IllegalStateException.
     */
    public static String decrypt(String base64, String privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey(privateKey));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Expects DER SubjectPublicKeyInfo in basic Base64; line breaks are rejected with
     * IllegalArgumentException, which this method lets through.
     */
    public static PublicKey publicKey(String base64) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64)));
    }

    /**
     * The key must be PKCS#8 DER in basic Base64, not a bare PKCS#1 key.
     */
    public static PrivateKey privateKey(String base64) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
    }
}
