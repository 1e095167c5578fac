package app.util.regex;

import io.michaelrocks.libphonenumber.android.Phonemetadata.PhoneNumberDesc;

/**
 * Defines a contract to match a regex to a string of character
 */
public interface TextMatcher {

    /**
     * Determines if the specified character sequence matches a regex
     *
     * @param src           The character sequence to be matched
     * @param pattern       The regex pattern
     * @param allowPrefixes Whether prefix matches should be allowed
     * @return boolean      Boolean indicating the result of the pattern matching
     */
    boolean matches(CharSequence src, PhoneNumberDesc pattern, boolean allowPrefixes);

}
