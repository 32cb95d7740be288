package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The session cipher of the card SDK's traffic: AES-128/CBC/PKCS5 under a random 16-character key
 * that travels RSA-encrypted beside the message, the IV taken from the message's time header.
 */
public final class SessionCipher {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private SessionCipher() {}

    public static String randomKey() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return key.toString();
    }

    /** The IV for a message sent at time (its build-time header): its 16 first bytes, '0'-padded. */
    public static byte[] ivFrom(String time) {
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) '0');
        byte[] t = time.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(t, 0, iv, 0, Math.min(16, t.length));
        return iv;
    }

    /** Base64 of the encrypted UTF-8 text. */
    public static String encrypt(String text, String key, byte[] iv) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, key, iv, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String base64, String key, byte[] iv) {
        return new String(run(Cipher.DECRYPT_MODE, key, iv, Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String key, byte[] iv, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
