package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * AES-GCM cipher that is only usable when the BoringCrypto module is available.
 */
public final class AesGcmCipher implements AuthenticatedCipher {
   public static final FipsUtil.FipsCompatibility boringCryptoRequired =
         FipsUtil.FipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
   public final AesGcmPrimitive aead;

   /**
    * Creates a new instance.
    *
    * @param key the AES key
    * @throws GeneralSecurityException if the BoringCrypto module is not available
    */
   public AesGcmCipher(final byte[] key) throws GeneralSecurityException {
      if (!boringCryptoRequired.isCompatible()) {
         throw new GeneralSecurityException(
               "Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
      }

      this.aead = new AesGcmPrimitive(key, true);
   }

   @Override
   public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
         throws GeneralSecurityException {
      // fresh random 12-byte IV
      final byte[] iv = RandomBytes.next(12);
      return aead.encrypt(iv, plaintext,
            associatedData);
   }

   @Override
   public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
         throws GeneralSecurityException {
      // the IV is taken from the first 12 bytes of the ciphertext
      byte[] iv = Arrays.copyOf(
            ciphertext,
            12);
      return aead.decrypt(iv, ciphertext,
            associatedData);
   }
}
