/*
 * An AEAD wrapper around XChaCha20Engine. encrypt draws a fresh random 24-byte nonce per call and
 * returns the nonce followed by the engine's output, which takes 16 bytes more than the plaintext.
 * decrypt splits the nonce off the front and hands the rest to the engine.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class XChaCha20Poly1305Aead implements Aead {
  public final XChaCha20Engine cipher;

  public XChaCha20Poly1305Aead(final byte[] key) throws GeneralSecurityException {
    cipher = new XChaCha20Engine(key);
  }

  @Override
  public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
      throws GeneralSecurityException {
    // This is sized for the nonce, the plaintext and a 16-byte tag. For example, 10 plaintext
    // bytes give a 50-byte result.
    ByteBuffer buffer = ByteBuffer.allocate(24 + plaintext.length + 16);
    byte[] nonce = SecureRandoms.randomBytes(24);
    buffer.put(nonce);
    cipher.encrypt(buffer, nonce, plaintext, associatedData);
    return buffer.array();
  }

  @Override
  public byte[] decrypt(final byte[] ciphertext,
      final byte[] associatedData) throws GeneralSecurityException {
    // Anything shorter than 40 bytes cannot hold a nonce and a tag, so it is rejected before the
    // engine is called.
    if (ciphertext.length < 24 + 16) {
      throw new GeneralSecurityException("ciphertext too short");
    }
    byte[] nonce = Arrays.copyOf(ciphertext, 24);
    // The wrapped buffer shares the input array and starts just after the nonce.
    ByteBuffer cipherText = ByteBuffer.wrap(ciphertext, 24,
        ciphertext.length - 24);
    return cipher.decrypt(cipherText, nonce, associatedData);
  }
}
