package crypto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Argon2HasherTest {

    // Argon2id test vector of the reference implementation: "password", salt "somesalt".
    private static final String HASH =
            "$argon2id$v=19$m=65536,t=2,p=1$c29tZXNhbHQ$CTFhFdXPJO1aFaMaO6Mm5c8y7cJHAph8ArZWb2GRPPc";

    private final Argon2Hasher hasher = new Argon2Hasher();

    @Test
    public void verify() {
        assertTrue(hasher.verify(HashAlgorithm.ARGON2_ID, HASH, "password".getBytes()));
        assertFalse(hasher.verify(HashAlgorithm.ARGON2_ID, HASH, "passwore".getBytes()));
        // Another algorithm's name, another cost, a changed hash or no hash never match.
        assertFalse(hasher.verify(HashAlgorithm.ARGON2_ID, HASH.replace("argon2id", "argon2i"), "password".getBytes()));
        assertFalse(hasher.verify(HashAlgorithm.ARGON2_ID, HASH.replace("t=2", "t=1"), "password".getBytes()));
        assertFalse(hasher.verify(HashAlgorithm.ARGON2_ID, HASH.replace("CTFh", "CTFi"), "password".getBytes()));
        assertFalse(hasher.verify(HashAlgorithm.ARGON2_ID, "$argon2id$v=19$m=x,t=2,p=1$c29tZXNhbHQ$CTFh", "password".getBytes()));
        assertFalse(hasher.verify(HashAlgorithm.ARGON2_ID, "", "password".getBytes()));
        assertFalse(hasher.verify(HashAlgorithm.ARGON2_ID, null, "password".getBytes()));
    }
}
