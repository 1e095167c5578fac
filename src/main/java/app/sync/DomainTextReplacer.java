package app.sync;

import android.widget.TextView;

public class DomainTextReplacer {

    public static String replaceDomain(String text) {
        String customDomain = AppPrefs.getCustomDomain();

        // The text is rewritten only when a custom domain differs from the default. Every
        // occurrence is replaced.
        if (!customDomain.equals("mainsite.example")) {
            // Replace all occurrences of the default domain with customDomain
            return text.replace("mainsite.example", customDomain);
        }
        return text;
    }

    public static void replaceDomainInView(TextView textView) {
        String customDomain = AppPrefs.getCustomDomain();
        if (!customDomain.equals("mainsite.example")) {
            // Replace all occurrences of the default domain with customDomain in the TextView
            String text = textView.getText().toString();
            text = text.replace("mainsite.example", customDomain);
            textView.setText(text);
        }
    }
}
