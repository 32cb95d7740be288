/*
 * Creates, stores and caches a client RSA key pair as Base64 strings. It also stores values sent
 * by the server (a public key, a timeout and a time interval) and a secret, all in one MMKV store
 * used through the SharedPreferences interface. The cached getters read the static keyCache map,
 * which either generateKeyPair or their first call fills; getPublicKey and getPrivateKey read
 * storage directly. Every write uses apply, so it is visible in memory at once. An MD5 hex helper
 * sits alongside.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class RsaKeyStore {
    private static final String SECRET_KEY = "SECRET_KEY";
    private static final String CLIENT_PRIVATE_KEY_ALIAS = "CLIENT_R";
    private static final String CLIENT_PUBLIC_KEY_ALIAS = "CLIENT_P";
    private static final String SERVER_PUBLIC_KEY = "SERVER_PUBLIC_KEY";
    private static final String SERVER_PUBLIC_KEY_TIME_OUT = "SERVER_PUBLIC_KEY_TIME_OUT";
    private static final String SYSTEM_TIME_INTERVAL = "SYSTEM_TIME_INTERVAL";

    /**
     * This is null until the first load or generation, and it is shared by all callers with no
     * locking.
     */
    public static Map<String, String> keyCache = null;

    public static Map<String, String> loadKeyMap(Context context) throws Exception {
        // A new map replaces any earlier one, and keys absent from storage are stored as null
        // values.
        keyCache = new HashMap<>(2);
        keyCache.put("publicKey", getPublicKey(context));
        keyCache.put("privateKey", getPrivateKey(context));
        return keyCache;
    }

    /**
     * Makes a 2048-bit RSA pair and stores the Base64 of each key's encoded form. The cache is set
     * before the keys are persisted, so getCached* returns the new pair at once.
     */
    public static Map<String, String> generateKeyPair(Context context) throws Exception {
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        keyGen.initialize(2048);
        KeyPair keyPair = keyGen.genKeyPair();
        keyCache = new HashMap<>(2);
        // getEncoded yields X.509 bytes for the public key and PKCS#8 bytes for the private key
        // before Base64 encoding.
        String publicKey = Base64Encoder.encode(keyPair.getPublic().getEncoded());
        String privateKey = Base64Encoder.encode(keyPair.getPrivate().getEncoded());
        keyCache.put("publicKey", publicKey);
        keyCache.put("privateKey", privateKey);
        saveKeyPair(context, publicKey, privateKey);
        return keyCache;
    }

    public static void saveKeyPair(Context context, String publicKey, String privateKey) {
        savePublicKey(context, publicKey);
        savePrivateKey(context, privateKey);
    }

    /**
     * Each value is saved through its own editor and apply, so the three writes are not one atomic
     * commit.
     */
    public static void saveServerConfig(Context context, String serverPublicKey, long publicKeyTimeOut, long systemTimeInterval) {
        saveServerPublicKey(context, serverPublicKey);
        saveServerPublicKeyTimeOut(context, publicKeyTimeOut);
        saveSystemTimeInterval(context, systemTimeInterval);
    }

    public static void saveSecret(Context context, String secret) {
        storeSecretKey(context, secret);
    }

    public static String getPrivateKey(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // This returns null when no private key has been stored.
        String privateKey = prefs.getString(CLIENT_PRIVATE_KEY_ALIAS, null);
        return privateKey;
    }

    public static String getPublicKey(Context context) {
        SharedPreferences prefs = getPrefs(context);
        String publicKey = prefs.getString(CLIENT_PUBLIC_KEY_ALIAS, null);
        return publicKey;
    }

    public static SharedPreferences getPrefs(Context context) {
        // The context is not used; every call opens the same MMKV instance by its id.
        SharedPreferences sharedPreferences = MMKV.mmkvWithID("crypt_bano");
        return sharedPreferences;
    }

    public static void savePublicKey(Context context, String publicKey) {
        SharedPreferences prefs = getPrefs(context);
        // apply updates the in-memory store immediately, but keyCache is not touched, so cached
        // getters keep any earlier key.
        prefs.edit().putString(CLIENT_PUBLIC_KEY_ALIAS, publicKey).apply();
    }

    public static String getCachedPrivateKey(Context context) throws Exception {
        // keyCache is loaded only once: if the stored keys were null at that moment, null keeps
        // being returned until generateKeyPair or loadKeyMap runs again.
        if (keyCache == null) {
            loadKeyMap(context);
        }
        return keyCache.get("privateKey");
    }

    public static String getCachedPublicKey(Context context) throws Exception {
        if (keyCache == null) {
            loadKeyMap(context);
        }
        return keyCache.get("publicKey");
    }

    public static void savePrivateKey(Context context, String privateKey) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(CLIENT_PRIVATE_KEY_ALIAS, privateKey).apply();
    }

    /**
     * The input string is hashed as UTF-8 bytes and returned as 32 lowercase hex characters.
     */
    public static String md5Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(input.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // toHexString sign-extends negative bytes, so -100 gives "ffffff9c" and keeps its
                // last two characters, "9c"; 10 gives "a", which becomes "0a".
                String hex = Integer.toHexString(b);
                if (hex.length() == 1) {
                    sb.append('0');
                    sb.append(hex.charAt(hex.length() - 1));
                } else {
                    sb.append(hex.substring(hex.length() - 2));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked failures, such as the digest or the encoding being unavailable, are rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    public static long getServerPublicKeyTimeOut(Context context) {
        // The default is 0 when no timeout has been saved.
        return getPrefs(context).getLong(SERVER_PUBLIC_KEY_TIME_OUT, 0L);
    }

    public static void saveServerPublicKey(Context context, String serverPublicKey) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(SERVER_PUBLIC_KEY, serverPublicKey).apply();
    }

    public static void saveServerPublicKeyTimeOut(Context context, long serverPublicKeyTimeOut) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putLong(SERVER_PUBLIC_KEY_TIME_OUT, serverPublicKeyTimeOut).apply();
    }

    public static void storeSecretKey(Context context, String secretKey) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(SECRET_KEY, secretKey).apply();
    }

    public static void saveSystemTimeInterval(Context context, long systemTimeInterval) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putLong(SYSTEM_TIME_INTERVAL, systemTimeInterval).apply();
    }
}
