package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The client's RSA key pair for the card SDK's traffic ("publicKey" / "privateKey", Base64): the
 * server encrypts its answers' session keys to the public key, and the client signs its calls.
 */
public final class ClientKeys {

    public static Map<String, String> keyPair;

    private ClientKeys() {}

    public static synchronized void generate() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            Map<String, String> keys = new HashMap<>();
            keys.put("publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
            keys.put("privateKey", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
            keyPair = keys;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of the SHA256withRSA signature of text under the private key. */
    public static synchronized String sign(String text) {
        try {
            if (keyPair == null) generate();
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyPairCipher.privateKey(keyPair.get("privateKey")));
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
