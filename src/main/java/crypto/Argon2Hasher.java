package crypto;

import android.util.Base64;

import org.bouncycastle.crypto.generators.Argon2BytesGenerator;
import org.bouncycastle.crypto.params.Argon2Parameters;

import java.security.MessageDigest;

/**
 * Checks a password against an Argon2 hash in the usual encoded form
 * "$argon2id$v=19$m=65536,t=3,p=4$SALT$HASH" (salt and hash in Base64 without padding). The hash
 * is computed again with BouncyCastle from the encoded parameters and compared in constant time.
 */
public class Argon2Hasher {

    /**
     * True only when encoded is a well-formed hash of the given algorithm and password hashes to
     * it. A null, malformed or other-algorithm hash never matches.
     */
    public boolean verify(HashAlgorithm algorithm, String encoded, byte[] password) {
        if (algorithm == null || encoded == null || password == null) {
            return false;
        }
        try {
            // "$argon2id$v=19$m=..,t=..,p=..$salt$hash" splits into "", type, version, params,
            // salt and hash; the version part is missing in hashes of Argon2 1.0.
            String[] parts = encoded.split("\\$");
            if (parts.length < 5 || !parts[0].isEmpty() || !algorithm.encodedName.equals(parts[1])) {
                return false;
            }
            int index = 2;
            int version = Argon2Parameters.ARGON2_VERSION_10;
            if (parts[index].startsWith("v=")) {
                version = Integer.parseInt(parts[index].substring(2));
                index++;
            }
            if (parts.length != index + 3) {
                return false;
            }
            int memory = -1;
            int iterations = -1;
            int parallelism = -1;
            for (String param : parts[index].split(",")) {
                String[] pair = param.split("=", 2);
                if (pair.length != 2) {
                    return false;
                }
                int value = Integer.parseInt(pair[1]);
                switch (pair[0]) {
                    case "m":
                        memory = value;
                        break;
                    case "t":
                        iterations = value;
                        break;
                    case "p":
                        parallelism = value;
                        break;
                    default:
                        return false;
                }
            }
            if (memory <= 0 || iterations <= 0 || parallelism <= 0) {
                return false;
            }
            byte[] salt = Base64.decode(parts[index + 1], Base64.NO_WRAP);
            byte[] expected = Base64.decode(parts[index + 2], Base64.NO_WRAP);
            if (salt.length == 0 || expected.length == 0) {
                return false;
            }

            Argon2Parameters params = new Argon2Parameters.Builder(algorithm.argon2Type)
                    .withVersion(version)
                    .withMemoryAsKB(memory)
                    .withIterations(iterations)
                    .withParallelism(parallelism)
                    .withSalt(salt)
                    .build();
            Argon2BytesGenerator generator = new Argon2BytesGenerator();
            generator.init(params);
            byte[] actual = new byte[expected.length];
            generator.generateBytes(password, actual);
            return MessageDigest.isEqual(actual, expected);
        } catch (IllegalArgumentException e) {
            // Bad numbers, bad Base64 or parameters the generator refuses.
            return false;
        }
    }
}
