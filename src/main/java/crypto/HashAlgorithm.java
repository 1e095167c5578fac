package crypto;

import org.bouncycastle.crypto.params.Argon2Parameters;

/**
 * The password hash algorithms Argon2Hasher checks, each with the name it carries in an encoded
 * hash ("$argon2id$...").
 */
public enum HashAlgorithm {
    ARGON2_ID("argon2id", Argon2Parameters.ARGON2_id);

    final String encodedName;
    final int argon2Type;

    HashAlgorithm(String encodedName, int argon2Type) {
        this.encodedName = encodedName;
        this.argon2Type = argon2Type;
    }
}
