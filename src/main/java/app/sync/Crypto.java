/*
 * Encrypts and decrypts short strings with AES in CBC mode, using a 256-bit key that PBKDF2
 * derives from two values in AppPrefs. The encrypted form is the unpadded Base64 IV followed by
 * the Base64 ciphertext. decrypt splits it after ivLength characters, which is the IV length
 * recorded by the last encrypt call, or 22 by default.
 */
package app.sync;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    /**
     * Shared across all calls; 22 is the unpadded Base64 length of a 16-byte IV, that is 24
     * characters minus the two '=' signs.
     */
    private static int ivLength = 0;

    public static String decrypt(String ciphertext) throws Exception {

        if(ciphertext == null)
            return "";

        // An empty string and "0" pass through unchanged in both directions, and decrypt turns
        // null into an empty string.
        if(ciphertext.equals("") || ciphertext.equals("0"))
            return ciphertext;

        if(ivLength == 0)
            ivLength = 22;

        // Adds back the two '=' signs that were removed when the IV was encoded.
        String ivStr = ciphertext.substring(0, ivLength) + "==";

        // encodeToString without NO_WRAP ends its output with a newline, and dropping the last
        // character here removes it.
        byte[] input = Base64.decode(ciphertext.substring(ivLength, ciphertext.length() - 1), Base64.NO_PADDING);

        SecretKeySpec skeySpec = new SecretKeySpec(deriveKey(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(Base64.decode(ivStr, Base64.NO_PADDING)));
        byte[] plainText = cipher.doFinal(input);

        return new String(plainText, "UTF-8");

    }

    public static String encrypt(String plain_text) throws Exception {

        if(plain_text == null || plain_text.equals("") || plain_text.equals("0"))
            return plain_text;

        // Removes any '=' and the trailing newline that Base64 adds without NO_WRAP, which leaves
        // 22 characters for a 16-byte IV.
        String ivStr = (generateRandomIv().replace("=", "")).replace("\n", "");

        ivLength = ivStr.length();

        SecretKeySpec skeySpec = new SecretKeySpec(deriveKey(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(Base64.decode(ivStr, Base64.NO_PADDING)));
        byte[] ciphertext = cipher.doFinal(plain_text.getBytes());

        return ivStr + Base64.encodeToString(ciphertext, Base64.NO_PADDING);

    }

    private static String generateRandomIv() {
        SecureRandom random = new SecureRandom();
        byte[] ivBytes = new byte[16];
        random.nextBytes(ivBytes);

        return Base64.encodeToString(ivBytes, Base64.NO_PADDING);
    }

    /**
     * Returns 16 random bytes as unpadded Base64: 22 characters plus a trailing newline.
     */
    public static String generateRandomSalt() {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[16];
        random.nextBytes(salt);

        return Base64.encodeToString(salt, Base64.NO_PADDING);
    }

    /**
     * Returns 32 random bytes as unpadded Base64, which is the size of an AES-256 key.
     */
    public static String generateRandomKey(){
        SecureRandom r = new SecureRandom();
        byte[] key = new byte[32];
        r.nextBytes(key);

        return Base64.encodeToString(key, Base64.NO_PADDING);
    }

    private static byte[] deriveKey()
    {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // With 1024 iterations and a 256-bit length the result is 32 key bytes, so the cipher
            // runs as AES-256.
            KeySpec spec = new PBEKeySpec(AppPrefs.getOpener().toCharArray(), AppPrefs.getSeason().getBytes(), 1024, 256);
            SecretKey secret = factory.generateSecret(spec);

            return secret.getEncoded();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // On failure the key is empty, and the SecretKeySpec constructor then throws
        // IllegalArgumentException.
        return new byte[0];
    }
}
