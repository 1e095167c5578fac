package app.sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmailValidatorTest {

    @Test
    public void emails() {
        assertTrue(EmailValidator.isValidEmail("ann.lee+trips@mail.example.com"));
        assertTrue(EmailValidator.isValid(new StringBuilder(" ann@mail.example ")));
        assertFalse(EmailValidator.isValidEmail("ann@mail"));
        assertFalse(EmailValidator.isValidEmail("ann mail.example"));
        assertFalse(EmailValidator.isEmailAddress(null));
    }

    @Test
    public void phones() {
        assertTrue(EmailValidator.isValidPhone("112"));
        assertTrue(EmailValidator.isValidPhoneNumber("6591234567"));
        assertTrue(EmailValidator.isValidPhone("1-800-555-0100"));
        assertFalse(EmailValidator.isValidPhone("12"));
        assertFalse(EmailValidator.isValidPhone("65 9123"));
        assertFalse(EmailValidator.isValidPhone("1234567890123456"));
    }
}
