package app.sync;

import java.util.regex.Pattern;

/**
 * Checks email addresses and phone numbers typed or stored by the user. The email pattern is the
 * platform's (android.util.Patterns.EMAIL_ADDRESS): a local part, "@" and a domain with at least
 * one dot. A phone number is 3 to 15 digits, after dashes and brackets are dropped, so short
 * emergency numbers such as 112 pass.
 */
public class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    private static final Pattern PHONE = Pattern.compile("[0-9]{3,15}");

    public static boolean isValidEmail(CharSequence email) {
        return email != null && EMAIL.matcher(email.toString().trim()).matches();
    }

    public static boolean isValid(CharSequence email) {
        return isValidEmail(email);
    }

    public static boolean isEmailAddress(CharSequence email) {
        return isValidEmail(email);
    }

    public static boolean isValidPhone(CharSequence phone) {
        return phone != null && PHONE.matcher(phone.toString().replaceAll("[\\-()]", "")).matches();
    }

    public static boolean isValidPhoneNumber(CharSequence phone) {
        return isValidPhone(phone);
    }
}
