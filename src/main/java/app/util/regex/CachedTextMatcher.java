/*
 * Checks a character sequence against the national-number regex of a libphonenumber
 * PhoneNumberDesc. Each regex is compiled once and kept in a PatternCache holding up to 100
 * patterns.
 */
package app.util.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.michaelrocks.libphonenumber.android.Phonemetadata.PhoneNumberDesc;

/**
 * A {@link TextMatcher} implementation that internally caches pre-compiled regular expression
 * {@link java.util.regex.Pattern} objects.
 */
public final class CachedTextMatcher implements TextMatcher {
    private final PatternCache patternCache;

    private CachedTextMatcher() {
        this.patternCache = new PatternCache(100);
    }

    public static TextMatcher create() {
        return new CachedTextMatcher();
    }

    private static boolean matchPattern(CharSequence src, java.util.regex.Pattern pattern, boolean allowPrefixes) {
        Matcher matcher = pattern.matcher(src);
        if (!matcher.lookingAt()){
            return false;
        }

        // lookingAt requires a match at the start of the sequence. A full match always passes,
        // while a prefix-only match passes only when allowPrefixes is true. For example, "\\d{3}"
        // against "12345" returns allowPrefixes.
        return matcher.matches() || allowPrefixes;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean matches(CharSequence src, PhoneNumberDesc pattern, boolean allowPrefixes) {
        String regex = pattern.getNationalNumberPattern();
        // An empty regex never matches and is never compiled or cached.
        if (regex.length() == 0) return false;
        java.util.regex.Pattern compiled = this.patternCache.getPattern(regex);
        return matchPattern(src, compiled, allowPrefixes);
    }

}
