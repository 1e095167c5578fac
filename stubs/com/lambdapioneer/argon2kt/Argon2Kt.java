/*
 * Stand-in for the Argon2Kt library's class com.lambdapioneer.argon2kt.Argon2Kt, written from this
 * app's calls, because no registry serves Argon2Kt (its hashing is native code). It checks a
 * password against an encoded Argon2 hash with Bouncy Castle's Argon2 (bcprov, pure Java).
 */
package com.lambdapioneer.argon2kt;

import java.security.MessageDigest;

import org.bouncycastle.crypto.generators.Argon2BytesGenerator;
import org.bouncycastle.crypto.params.Argon2Parameters;
import org.bouncycastle.util.encoders.Base64;

/**
 * Verifies passwords against Argon2 hashes in the encoded form
 * $argon2id$v=19$m=MEMORY_KB,t=ITERATIONS,p=PARALLELISM$SALT$HASH (salt and hash in unpadded
 * Base64; a hash without the v= part is version 1.0).
 */
public class Argon2Kt {

    /**
     * Returns whether password hashes, with the salt and cost of encoded, to encoded's hash.
     * Throws IllegalArgumentException when encoded is not an Argon2 hash of the given mode.
     */
    public boolean verify(Argon2Mode mode, String encoded, byte[] password) {
        String[] parts = encoded.split("\\$");
        if (!(parts.length == 5 || parts.length == 6) || !parts[0].isEmpty() || !parts[1].equals(mode.encodedName)) {
            throw new IllegalArgumentException("Not an " + mode.encodedName + " hash");
        }
        int version = Argon2Parameters.ARGON2_VERSION_10;
        int next = 2;
        if (parts.length == 6) {
            version = Integer.parseInt(value(parts[2], "v"));
            next = 3;
        }
        String[] cost = parts[next].split(",");
        if (cost.length != 3) {
            throw new IllegalArgumentException("Malformed Argon2 parameters: " + parts[next]);
        }
        byte[] salt = decode(parts[next + 1]);
        byte[] hash = decode(parts[next + 2]);

        Argon2Parameters parameters = new Argon2Parameters.Builder(mode.type)
                .withVersion(version)
                .withMemoryAsKB(Integer.parseInt(value(cost[0], "m")))
                .withIterations(Integer.parseInt(value(cost[1], "t")))
                .withParallelism(Integer.parseInt(value(cost[2], "p")))
                .withSalt(salt)
                .build();
        Argon2BytesGenerator generator = new Argon2BytesGenerator();
        generator.init(parameters);
        byte[] computed = new byte[hash.length];
        generator.generateBytes(password, computed);
        return MessageDigest.isEqual(computed, hash);
    }

    /** The value of a "key=value" part of the encoded hash. */
    private static String value(String part, String key) {
        if (!part.startsWith(key + "=")) {
            throw new IllegalArgumentException("Expected " + key + "= in " + part);
        }
        return part.substring(key.length() + 1);
    }

    /** Decodes unpadded Base64. */
    private static byte[] decode(String text) {
        StringBuilder padded = new StringBuilder(text);
        while (padded.length() % 4 != 0) {
            padded.append('=');
        }
        return Base64.decode(padded.toString());
    }
}
