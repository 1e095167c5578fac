package helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Flag pictures of countries by their two-letter ISO code ("DE", "fr"), taken from the flags the
 * country code picker library ships. Each flag is loaded once and then reused. Built by
 * Flags.FlagProviderBuilder.
 */
public class FlagProvider {

    private final Context context;
    private final Map<String, Bitmap> cache = new HashMap<>();

    public FlagProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The flag of the country, or null for a code the library does not know.
     */
    public BitmapDrawable getFlag(String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return null;
        }
        String code = countryCode.toLowerCase(Locale.ROOT);
        Bitmap bitmap = cache.get(code);
        if (bitmap == null) {
            bitmap = loadFlag(code);
            if (bitmap == null) {
                return null;
            }
            cache.put(code, bitmap);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Same as getFlag. */
    public BitmapDrawable getFlagDrawable(String countryCode) {
        return getFlag(countryCode);
    }

    private Bitmap loadFlag(String code) {
        CCPCountry country = CCPCountry.getCountryForNameCodeFromLibraryMasterList(
                context, CountryCodePicker.Language.ENGLISH, code);
        if (country == null) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, country.getFlagID());
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
