package app.sync;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.services.DbService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Files, uploads and downloads, countries and their localized names, localized array values,
 * number formats and small text helpers. Extensions are returned with their dot (".pdf"). Local
 * files live under the app's external files directory (getAppDir).
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /** Attachment file types as the server stores them (MIME types), and the row icon kinds. */
    public static final String FILE_TYPE_JPG = "image/jpg";
    public static final String FILE_TYPE_JPEG = "image/jpeg";
    public static final String FILE_TYPE_PNG = "image/png";
    public static final String FILE_TYPE_GIF = "image/gif";
    public static final String FILE_TYPE_PDF = "application/pdf";
    public static final String FILE_TYPE_IMAGE = "image";
    public static final String FILE_TYPE_OTHER = "other";

    public static final String IMAGE_FILE_TYPE = FILE_TYPE_JPG;
    public static final String PHOTO_FILE_TYPE = FILE_TYPE_JPEG;
    public static final String PICTURE_FILE_TYPE = FILE_TYPE_PNG;
    public static final String GRAPHIC_FILE_TYPE = FILE_TYPE_GIF;
    public static final String DOCUMENT_FILE_TYPE = FILE_TYPE_PDF;
    public static final String IMAGE_PICTURE_TYPE = FILE_TYPE_IMAGE;
    public static final String NO_PICTURE_TYPE = FILE_TYPE_OTHER;

    public static final String EXT_PDF = ".pdf";

    private static final long MB = 1024L * 1024L;

    /** Codes the covid test spinner stores, in the order of R.array.covid_test_array. */
    private static final String[] COVID_TEST_TYPES = {"pcr", "antigen", "antibody"};

    private static final List<String> EU_CODES = Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE");

    private static final List<String> COMMONWEALTH_CODES = Arrays.asList(
            "AG", "AU", "BS", "BD", "BB", "BZ", "BW", "BN", "CM", "CA", "CY", "DM", "SZ", "FJ", "GA",
            "GM", "GH", "GD", "GY", "IN", "JM", "KE", "KI", "LS", "MW", "MY", "MV", "MT", "MU", "MZ",
            "NA", "NR", "NZ", "NG", "PK", "PG", "RW", "KN", "LC", "VC", "WS", "SC", "SL", "SG", "SB",
            "ZA", "LK", "TG", "TO", "TT", "TV", "UG", "GB", "TZ", "VU", "ZM");

    /**
     * Told when a clickable part of a text is tapped. Callers implement one of the two methods.
     */
    public interface ClickCallback {
        default void onClick() {
        }

        default void onClick2() {
        }
    }

    /**
     * Told when a file write has finished, whether or not it succeeded.
     */
    public interface CompletionCallback {
        void onComplete();
    }

    //region Text

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isEmptyValue(String text) {
        return isEmpty(text);
    }

    public static boolean isNullOrZero(Float value) {
        return value == null || value == 0f;
    }

    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /**
     * Upper-cases the first character. Null and empty text come back unchanged.
     */
    public static String capitalize(String text) {
        if (isEmpty(text)) return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Upper-cases the first letter of every space-separated word and keeps the rest. Example:
     * "united kingdom" gives "United Kingdom".
     */
    public static String capitalizeWords(String text) {
        if (isEmpty(text)) return text;
        StringBuilder sb = new StringBuilder(text.length());
        boolean start = true;
        for (char c : text.toCharArray()) {
            sb.append(start ? Character.toUpperCase(c) : c);
            start = c == ' ';
        }
        return sb.toString();
    }

    /**
     * Every word upper-cased at its first letter and lower-cased after it. Example: "POLICY NO"
     * gives "Policy No".
     */
    public static String toTitleCase(String text) {
        if (isEmpty(text)) return text;
        return capitalizeWords(text.toLowerCase());
    }

    public static String formatLabel(String text) {
        return toTitleCase(text);
    }

    /**
     * Joins the non-empty parts with the separator. Example: ("A", "", "/") gives "A", ("A", "3",
     * "/") gives "A/3".
     */
    public static String joinWithSeparator(String first, String second, String separator) {
        boolean hasFirst = !isBlank(first), hasSecond = !isBlank(second);
        if (hasFirst && hasSecond) return first + separator + second;
        return hasFirst ? first : hasSecond ? second : "";
    }

    /**
     * Every character as "*". Example: "PARIS" gives "*****".
     */
    public static String maskAll(String text) {
        if (text == null) return "";
        return text.replaceAll(".", "*");
    }

    /**
     * Every character but spaces as "*". Example: "12 May 2024" gives "** *** ****".
     */
    public static String maskExceptSpaces(String text) {
        if (text == null) return "";
        return text.replaceAll("[^ ]", "*");
    }

    /**
     * Keeps the first and last characters and masks the rest. Example: "A1234567" gives
     * "A******7". Two characters or fewer are masked fully.
     */
    public static String maskInner(String text) {
        if (text == null) return "";
        if (text.length() <= 2) return maskAll(text);
        return text.charAt(0) + maskAll(text.substring(1, text.length() - 1)) + text.charAt(text.length() - 1);
    }

    /**
     * Masks all but the last two characters. Example: "XYZ123" gives "****23".
     */
    public static String maskExceptLast2(String text) {
        if (text == null) return "";
        if (text.length() <= 2) return text;
        return maskAll(text.substring(0, text.length() - 2)) + text.substring(text.length() - 2);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 digits.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A new array with "" in front. Example: {"A", "B"} gives {"", "A", "B"}.
     */
    public static String[] prependEmpty(String[] items) {
        String[] result = new String[items.length + 1];
        result[0] = "";
        System.arraycopy(items, 0, result, 1, items.length);
        return result;
    }

    /**
     * A modifiable copy, for adapters that must not change the resource array.
     */
    public static List<String> copyArray(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * The trip title itself when no trip has it yet, else the title with the first free number
     * appended. Example: "Paris" with "Paris" and "Paris (2)" stored gives "Paris (3)".
     */
    public static String getUniqueTripTitle(Context context, DaoSession session, String title) {
        TripsDataDao dao = session.getTripsDataDao();
        String candidate = title;
        int n = 2;
        while (dao.queryBuilder().where(TripsDataDao.Properties.Trip_title.eq(candidate)).count() > 0) {
            candidate = title + " (" + n++ + ")";
        }
        return candidate;
    }

    /**
     * Whether the title is one the app gives to the expense report of a trip ("Trip ..."), as
     * opposed to a monthly report.
     */
    public static boolean isTripExpenseTitle(String title) {
        return title != null && title.trim().toLowerCase().startsWith("trip");
    }

    //endregion

    //region Localized resources

    private static Resources getResources(Context context, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config).getResources();
    }

    /**
     * The string in the given language code, for example "de".
     */
    public static String getLocalizedString(Context context, int resId, String language) {
        return getResources(context, new Locale(language)).getString(resId);
    }

    private static String[] getEnglishArray(Context context, int arrayId) {
        return getResources(context, Locale.ENGLISH).getStringArray(arrayId);
    }

    /**
     * The English entry at a position of a spinner whose first entry is the blank that
     * prependEmpty adds, so values are stored in English whatever the display language. "" for
     * the blank and a position outside the array.
     */
    public static String getEnglishArrayItem(Context context, int arrayId, int position) {
        String[] english = getEnglishArray(context, arrayId);
        return position >= 1 && position <= english.length ? english[position - 1] : "";
    }

    public static String getEnglishArrayItemByValue(Context context, int arrayId, int position) {
        return getEnglishArrayItem(context, arrayId, position + 1);
    }

    /**
     * Position of a stored English value in such a spinner, ignoring case; 0 (the blank) when it
     * is not there.
     */
    public static int findLocalizedIndex(Context context, int arrayId, String englishValue) {
        return indexIn(getEnglishArray(context, arrayId), englishValue, true) + 1;
    }

    public static int findLocalizedIndexOrDefault(Context context, int arrayId, String englishValue) {
        return Math.max(findLocalizedIndex(context, arrayId, englishValue) - 1, 0);
    }

    /**
     * As findLocalizedIndexOrDefault, but the case must match too.
     */
    public static int findLocalizedIndexStrict(Context context, int arrayId, String englishValue) {
        int index = indexIn(getEnglishArray(context, arrayId), englishValue, false);
        return index < 0 ? 0 : index;
    }

    private static int indexIn(String[] items, String value, boolean ignoreCase) {
        if (value == null) return -1;
        for (int i = 0; i < items.length; i++) {
            if (ignoreCase ? items[i].equalsIgnoreCase(value) : items[i].equals(value)) return i;
        }
        return -1;
    }

    /**
     * The display-language label of a stored English value; the value itself when the array does
     * not hold it.
     */
    public static String getLocalizedStringByValue(Context context, int arrayId, String englishValue) {
        int index = indexIn(getEnglishArray(context, arrayId), englishValue, true);
        if (index < 0) return englishValue;
        return context.getResources().getStringArray(arrayId)[index];
    }

    public static String getArrayLabel(Context context, int arrayId, String englishValue) {
        return getLocalizedStringByValue(context, arrayId, englishValue);
    }

    public static String getLocalizedLabel(Context context, int arrayId, String englishValue) {
        return getLocalizedStringByValue(context, arrayId, englishValue);
    }

    /**
     * The code stored for a covid test spinner position; position 0 is the empty entry and gives
     * "".
     */
    public static String covidTypeFromIndex(int position) {
        return position >= 1 && position <= COVID_TEST_TYPES.length ? COVID_TEST_TYPES[position - 1] : "";
    }

    public static int covidTypeToIndex(String type) {
        int index = indexIn(COVID_TEST_TYPES, type, true);
        return index + 1;
    }

    //endregion

    //region Countries

    private static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    private static String localName(Country country, String language) {
        String name;
        switch (language) {
            case "de":
                name = country.getDe_name();
                break;
            case "fr":
                name = country.getFr_name();
                break;
            case "it":
                name = country.getIt_name();
                break;
            default:
                name = country.getName();
        }
        return isBlank(name) ? safeString(country.getName()) : name;
    }

    private static boolean matchesName(Country country, String name) {
        return name.equalsIgnoreCase(country.getName()) || name.equalsIgnoreCase(country.getDe_name())
                || name.equalsIgnoreCase(country.getFr_name()) || name.equalsIgnoreCase(country.getIt_name());
    }

    /**
     * Every stored country, in database order.
     */
    public static Country[] getCountries() {
        List<Country> list = DbService.getSessionInstance().getCountryDao().loadAll();
        return list.toArray(new Country[0]);
    }

    /**
     * The name of the country in the display language (de, fr or it), else its English name.
     */
    public static String getCountryDisplayName(Context context, Country country) {
        return country == null ? "" : localName(country, getLanguage(context));
    }

    public static String getCountryLocalName(Context context, Country country) {
        return getCountryDisplayName(context, country);
    }

    /**
     * A stored name in any of the four languages, ignoring case, gives the display-language name.
     * Any other text comes back unchanged.
     */
    public static String getCountryNameByLocale(Context context, DaoSession session, String name) {
        Country country = findCountryByName(context, session, name);
        return country == null ? name : getCountryDisplayName(context, country);
    }

    /**
     * The display-language name of the country with this code; "" when the code is unknown.
     */
    public static String getCountryNameByCode(Context context, DaoSession session, String code) {
        if (isBlank(code)) return "";
        Country country = session.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Code.eq(code.toUpperCase(Locale.ROOT))).limit(1).unique();
        return country == null ? "" : getCountryDisplayName(context, country);
    }

    /**
     * The name of the country with this code in the given language code.
     */
    public static String getCountryLocalizedByCode(Context context, DaoSession session, String code, String language) {
        if (isBlank(code)) return "";
        Country country = session.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Code.eq(code.toUpperCase(Locale.ROOT))).limit(1).unique();
        return country == null ? "" : localName(country, language);
    }

    /**
     * The country whose name in any of the four languages equals the text, ignoring case; null
     * when none does.
     */
    public static Country findCountryByName(Context context, DaoSession session, String name) {
        if (isBlank(name)) return null;
        String trimmed = name.trim();
        for (Country country : session.getCountryDao().loadAll()) {
            if (matchesName(country, trimmed)) return country;
        }
        return null;
    }

    /**
     * Sorted by display-language name, with the locale's collation.
     */
    public static Country[] sortCountries(Context context, Country[] countries) {
        final String language = getLanguage(context);
        final Collator collator = Collator.getInstance(new Locale(language));
        Country[] sorted = countries.clone();
        Arrays.sort(sorted, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return collator.compare(localName(a, language), localName(b, language));
            }
        });
        return sorted;
    }

    public static Country[] getLocalizedCountries(Context context, Country[] countries) {
        return sortCountries(context, countries);
    }

    /**
     * An empty country (all names "") in front of the given ones, for a spinner's blank entry.
     */
    public static Country[] withEmptyCountry(Country[] countries) {
        Country[] result = new Country[countries.length + 1];
        result[0] = new Country(null, "", "", "", "", "", "", "", "", "", "", "");
        System.arraycopy(countries, 0, result, 1, countries.length);
        return result;
    }

    public static Country[] sortCountriesWithEmpty(Context context, Country[] countries) {
        return withEmptyCountry(sortCountries(context, countries));
    }

    /**
     * The countries sorted by their display-language names, for a picker that shows each by that
     * name and hands back the Country picked.
     */
    public static Country[] getCountryNamesLocalized(Context context, Country[] countries) {
        return sortCountries(context, countries);
    }

    /**
     * English names of every stored country, sorted.
     */
    public static String[] getCountryNames() {
        List<String> names = new ArrayList<>();
        for (Country country : getCountries()) names.add(safeString(country.getName()));
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        return names.toArray(new String[0]);
    }

    /**
     * As getCountryNames, with the given name added (words capitalized) when it is not already
     * one of them.
     */
    public static String[] getCountryNamesWithInput(String input) {
        String[] names = getCountryNames();
        if (isBlank(input)) return names;
        for (String name : names) if (name.equalsIgnoreCase(input)) return names;
        List<String> list = new ArrayList<>(Arrays.asList(names));
        list.add(capitalizeWords(input));
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
        return list.toArray(new String[0]);
    }

    /**
     * Display-language country names offered while a trip name is typed.
     */
    public static List<String> getSuggestionList(Context context) {
        List<String> names = new ArrayList<>();
        for (Country country : sortCountries(context, getCountries())) names.add(getCountryDisplayName(context, country));
        return names;
    }

    public static boolean isEuCode(String code) {
        return code != null && EU_CODES.contains(code.toUpperCase(Locale.ROOT));
    }

    public static boolean isCommonwealthCode(String code) {
        return code != null && COMMONWEALTH_CODES.contains(code.toUpperCase(Locale.ROOT));
    }

    //endregion

    //region Numbers

    /**
     * Separators of the first locale that uses the currency, so an amount reads as it does in that
     * currency's country; the device's when no locale uses it. Example: "EUR" gives ',' as the
     * decimal separator.
     */
    public static DecimalFormatSymbols getDecimalFormatSymbols(Context context, String currencyCode) {
        if (!isBlank(currencyCode)) {
            for (Locale locale : Locale.getAvailableLocales()) {
                if (locale.getCountry().isEmpty()) continue;
                try {
                    Currency currency = Currency.getInstance(locale);
                    if (currency != null && currency.getCurrencyCode().equalsIgnoreCase(currencyCode.trim())) {
                        return DecimalFormatSymbols.getInstance(locale);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return DecimalFormatSymbols.getInstance(Locale.getDefault());
    }

    /**
     * Formats with the pattern of the given format and the separators of the currency.
     */
    public static String formatDoubleLocalized(Context context, DecimalFormat format, double value, String currencyCode) {
        DecimalFormat localized = (DecimalFormat) format.clone();
        localized.setDecimalFormatSymbols(getDecimalFormatSymbols(context, currencyCode));
        return localized.format(value);
    }

    public static String formatFloatLocalized(Context context, DecimalFormat format, float value, String currencyCode) {
        return formatDoubleLocalized(context, format, value, currencyCode);
    }

    public static String formatAmount(Context context, DecimalFormat format, double value, String currencyCode) {
        return formatDoubleLocalized(context, format, value, currencyCode);
    }

    public static String formatPrice(Context context, DecimalFormat format, double value, String currencyCode) {
        return formatDoubleLocalized(context, format, value, currencyCode);
    }

    //endregion

    //region Paths and names

    /**
     * The extension with its dot, lower-cased, from the last "." of the text. Example:
     * "photo.JPG" gives ".jpg"; text without a dot gives "".
     */
    public static String getExtension(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot < 0 || dot < slash) return "";
        return path.substring(dot).toLowerCase();
    }

    /**
     * As getExtension, after dropping a query string or fragment. Example:
     * "https://host/a.png?x=1" gives ".png".
     */
    public static String getExtensionNoQuery(String url) {
        if (url == null) return "";
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        return getExtension(path);
    }

    public static String getFileExtension(String url) {
        return getExtensionNoQuery(url);
    }

    /**
     * The part after the last "/". Example: "/a/b/report.pdf" gives "report.pdf".
     */
    public static String getFileNameFromPath(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileName(String path) {
        return getFileNameFromPath(path);
    }

    /**
     * The display name of a content or file uri.
     */
    public static String getFileName(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0 && cursor.moveToFirst()) return cursor.getString(index);
                } finally {
                    cursor.close();
                }
            }
        }
        return getFileNameFromPath(uri.getPath());
    }

    /**
     * A readable file path for the uri. A file uri gives its path; a content uri is looked up in
     * the media store and, when it has no path there, copied into the cache directory.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null && new File(cursor.getString(index)).canRead()) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "media store lookup failed: " + e);
        } finally {
            if (cursor != null) cursor.close();
        }
        try {
            File copy = new File(context.getCacheDir(), getFileNameFromPath(getFileName(context, uri)));
            InputStream in = context.getContentResolver().openInputStream(uri);
            writeStream(in, copy);
            return copy.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    /**
     * The MIME type from the file's extension; "application/octet-stream" when unknown.
     */
    public static String getMimeType(File file) {
        String ext = getExtension(file.getName());
        String type = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1));
        if (type == null && ext.equals(".jpg")) type = FILE_TYPE_JPEG;
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * True for a path on the device, false for an http(s) url.
     */
    public static boolean isLocalPath(String path) {
        if (isBlank(path)) return false;
        String lower = path.toLowerCase();
        return !lower.startsWith("http://") && !lower.startsWith("https://");
    }

    private static long sizeOf(String path) {
        if (path == null) return 0;
        return new File(path.replace("file://", "")).length();
    }

    /**
     * True when the local file is at most 2 MB (a missing file counts as 0 bytes).
     */
    public static boolean isUnder2Mb(String path) {
        return sizeOf(path) <= 2 * MB;
    }

    public static boolean isFileSizeValid(String path) {
        return isUnder2Mb(path);
    }

    public static boolean isSmallerThan20Mb(String path) {
        return sizeOf(path) < 20 * MB;
    }

    //endregion

    //region Directories

    /**
     * The app's external files directory, or its internal one when there is no external storage.
     */
    public static File getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getAppDir(Context context) {
        return getExternalFilesDir(context);
    }

    /**
     * Name of the folder under the external files directory that holds the app's own files.
     */
    public static String getAppFolderName() {
        return "TravellerBuddy";
    }

    public static void ensureDirectory(File directory) {
        if (!directory.exists() && !directory.mkdirs()) Log.w(TAG, "cannot create " + directory);
    }

    /**
     * Copies a file, or a directory with everything below it. A missing source copies nothing.
     */
    public static void copyRecursively(File source, File target) throws IOException {
        if (!source.exists()) return;
        if (source.isDirectory()) {
            ensureDirectory(target);
            String[] children = source.list();
            if (children == null) return;
            for (String child : children) copyRecursively(new File(source, child), new File(target, child));
        } else {
            ensureDirectory(target.getParentFile());
            writeStream(new FileInputStream(source), target);
        }
    }

    private static void deleteRecursively(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteRecursively(child);
        if (!file.delete()) Log.w(TAG, "cannot delete " + file);
    }

    /**
     * Deletes a local file; urls and blank paths are left alone.
     */
    public static void deleteFile(Context context, String path) {
        if (!isLocalPath(path)) return;
        File file = new File(path.replace("file://", ""));
        if (file.exists() && !file.delete()) Log.w(TAG, "cannot delete " + path);
    }

    public static void clearCacheFiles(Context context) {
        File[] children = context.getCacheDir().listFiles();
        if (children != null) for (File child : children) deleteRecursively(child);
    }

    public static void clearTripFiles(Context context) {
        deleteRecursively(new File(getAppDir(context), "trips"));
        deleteRecursively(new File(getAppDir(context), "sourcebox"));
    }

    public static void clearProfileFiles(Context context) {
        deleteRecursively(new File(getAppDir(context), "profile"));
    }

    public static void clearDocumentFiles(Context context) {
        deleteRecursively(new File(getAppDir(context), "documents"));
        deleteRecursively(new File(getAppDir(context), "notes"));
    }

    public static void clearExpenseFiles(Context context) {
        deleteRecursively(new File(getAppDir(context), "expenses"));
    }

    /**
     * Deletes the files kept for syncing: downloaded logos and icons.
     */
    public static void clearSyncData(Context context) {
        deleteRecursively(new File(getAppDir(context), "sync"));
    }

    /**
     * Deletes the temporary images made by createImageFile (names starting "tb_").
     */
    public static void clearTempImages(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) if (file.getName().startsWith("tb_")) deleteRecursively(file);
    }

    //endregion

    //region Writing files

    private static void writeStream(InputStream in, File target) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) out.write(buffer, 0, read);
        }
    }

    /**
     * Writes the body to the path; false when it fails.
     */
    public static boolean writeResponseToFile(ResponseBody body, String path) {
        try {
            File file = new File(path);
            ensureDirectory(file.getParentFile());
            writeStream(body.byteStream(), file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the body to the path, then tells the callback.
     */
    public static void writeResponseBodyToFile(ResponseBody body, String path, CompletionCallback callback) {
        writeResponseToFile(body, path);
        if (callback != null) callback.onComplete();
    }

    /**
     * A new empty file in the app's pictures directory, named prefix + time + extension.
     */
    public static File createImageFile(Context context, String extension, String prefix) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getFilesDir();
        ensureDirectory(dir);
        String ext = isBlank(extension) ? ".jpg" : extension.startsWith(".") ? extension : "." + extension;
        return File.createTempFile(prefix + System.currentTimeMillis() + "_", ext, dir);
    }

    /**
     * Writes the bitmap as a JPEG (quality 90) into the cache directory; null when it cannot be
     * written.
     */
    public static File saveBitmapToFile(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("cannot write " + file);
        } catch (IOException e) {
            e.printStackTrace();
            if (file.exists() && !file.delete()) Log.w(TAG, "cannot delete " + file);
            return null;
        }
        return file;
    }

    /**
     * A JPEG copy (quality 80) of the image at the path, in the cache directory.
     */
    public static File compressToJpeg(Context context, String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path.replace("file://", ""));
        if (bitmap == null) throw new IOException("not an image: " + path);
        File file = new File(context.getCacheDir(), "cmp_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /**
     * Copies the document at the path into the app's expenses directory and returns the copy.
     * A copy that fails throws UncheckedIOException.
     */
    public static File saveDocumentFile(Context context, String path, String extension) {
        File dir = new File(getAppDir(context), "expenses");
        ensureDirectory(dir);
        File target = new File(dir, "doc_" + System.currentTimeMillis() + (isBlank(extension) ? EXT_PDF : extension));
        try {
            writeStream(new FileInputStream(path), target);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return target;
    }

    /**
     * Degrees the image must be turned to stand upright, from its EXIF orientation.
     */
    public static int getExifRotation(String path) throws IOException {
        ExifInterface exif = new ExifInterface(path);
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Turns the JPEG at the path by the degrees and writes it back in place. 0 leaves it as is.
     */
    public static void saveRotatedJpeg(String path, int degrees) throws IOException {
        if (degrees == 0) return;
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) throw new IOException("not an image: " + path);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        try (OutputStream out = new FileOutputStream(path)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /**
     * A Base64 image, with or without a "data:image/...;base64," prefix; null when it cannot be
     * decoded.
     */
    public static Bitmap decodeBase64Image(String base64) {
        if (isBlank(base64)) return null;
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    //endregion

    //region Uploads

    private static MultipartBody.Part createPart(String field, String path) {
        File file = new File(path.replace("file://", ""));
        MediaType type = MediaType.parse(getMimeType(file));
        return MultipartBody.Part.createFormData(field, file.getName(), RequestBody.create(type, file));
    }

    /**
     * The file at the path as the multipart field "file", typed by its extension.
     */
    public static MultipartBody.Part createFilePart(Context context, String path) {
        return createPart("file", path);
    }

    public static MultipartBody.Part createFilePartSimple(Context context, String path) {
        return createPart("file", path);
    }

    public static MultipartBody.Part createImagePart(Context context, String path) {
        return createPart("image", path);
    }

    public static MultipartBody.Part createPhotoPart(Context context, String path) {
        return createPart("photo", path);
    }

    /**
     * The file as the field "files[index]", for uploads of several files in one request.
     */
    public static MultipartBody.Part createIndexedFilePart(Context context, String path, int index) {
        return createPart("files[" + index + "]", path);
    }

    //endregion

    //region Intents and clickable text

    /**
     * Opens the url in the app that handles it.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "no app opens " + url);
        }
    }

    public static void handlePendingText(Context context, String text) {
        openUrl(context, text);
    }

    /**
     * Starts the camera writing to a new image file (see createImageFile) and returns that file's
     * path, or null when the camera cannot be started. The path is also put in the intent under
     * the tag.
     */
    public static String openCameraIntent(Activity activity, int requestCode, String tag) {
        try {
            File photo = createImageFile(activity, ".jpg", "tb_");
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra(tag, photo.getPath());
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
            return photo.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lets the user pick several images or PDF files.
     */
    public static void openMultiFilePicker(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", FILE_TYPE_PDF});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A red error icon sized for TextView.setError.
     */
    public static Drawable getAlertIcon(Context context) {
        Drawable icon = ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_alert);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            icon.setTint(Color.RED);
        }
        return icon;
    }

    /**
     * Shows the text with its first occurrence of the link part made clickable (underlined, in the
     * link colour); a tap tells the callback. A text without the part is shown plain.
     */
    public static void linkifyText(String text, String linkPart, TextView textView, Context context, final ClickCallback callback) {
        SpannableString spannable = new SpannableString(text);
        int start = linkPart == null ? -1 : text.indexOf(linkPart);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onClick();
                        callback.onClick2();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            }, start, start + linkPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The text followed by the clickable part, for example a tooltip ending in "here".
     */
    public static void setClickableText(String text, String linkPart, TextView textView, Context context, ClickCallback callback) {
        linkifyText(text + linkPart, linkPart, textView, context, callback);
    }

    public static void showTooltip(String text, String linkPart, TextView textView, Context context, ClickCallback callback) {
        setClickableText(text, linkPart, textView, context, callback);
    }

    public static void showTravelDocPrompt(String text, String linkPart, TextView textView, Context context, ClickCallback callback) {
        linkifyText(text, linkPart, textView, context, callback);
    }

    /**
     * The "email sent" text with the email address inside it made clickable.
     */
    public static void setEmailSentText(String text, String email, TextView textView, Context context, ClickCallback callback) {
        linkifyText(text, email, textView, context, callback);
    }

    //endregion

    //region Background tasks

    private static File download(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            ensureDirectory(target.getParentFile());
            writeStream(connection.getInputStream(), target);
            return target;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Looks up the coordinates of an address with the platform geocoder and hands them on as
     * (latitude, longitude); (0, 0) when the address is not found.
     */
    public static class GeocodeTask extends AsyncTask<String, Void, Pair<Double, Double>> {

        public interface Callback {
            void onLocationFound(Pair<Double, Double> location);
        }

        public interface GeocodeCallback {
            void onResult(Pair<Double, Double> location);
        }

        private final Context context;
        private Callback callback;
        private GeocodeCallback geocodeCallback;

        public GeocodeTask(Context context, Callback callback) {
            this.context = context.getApplicationContext();
            this.callback = callback;
        }

        public GeocodeTask(Context context, GeocodeCallback callback) {
            this.context = context.getApplicationContext();
            this.geocodeCallback = callback;
        }

        @Override
        protected Pair<Double, Double> doInBackground(String... addresses) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocationName(addresses[0], 1);
                if (found != null && !found.isEmpty()) {
                    return new Pair<>(found.get(0).getLatitude(), found.get(0).getLongitude());
                }
            } catch (Exception e) {
                Log.w(TAG, "geocoding failed: " + e);
            }
            return new Pair<>(0.0, 0.0);
        }

        @Override
        protected void onPostExecute(Pair<Double, Double> location) {
            if (callback != null) callback.onLocationFound(location);
            if (geocodeCallback != null) geocodeCallback.onResult(location);
        }
    }

    /**
     * Downloads a profile image and points its ProfileImages row at the local copy. Arguments:
     * url, extension, image server id, "0", owner server id, owner type (for example
     * "ProfileCard"). The file goes to profile/&lt;owner type&gt;/&lt;image server id&gt;&lt;extension&gt;.
     */
    public static class ProfileImageTask extends AsyncTask<String, Void, String> {

        private final Context context;

        public ProfileImageTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected String doInBackground(String... args) {
            if (args.length < 6 || isLocalPath(args[0])) return null;
            try {
                File target = new File(new File(getAppDir(context), "profile/" + args[5]), args[2] + args[1]);
                download(args[0], target);
                DaoSession session = DbService.getSessionInstance();
                List<ProfileImages> rows = session.getProfileImagesDao().queryBuilder()
                        .where(ProfileImagesDao.Properties.Id_server.eq(args[2])).list();
                for (ProfileImages row : rows) row.setUrl(target.getPath());
                session.getProfileImagesDao().updateInTx(rows);
                return target.getPath();
            } catch (Exception e) {
                Log.w(TAG, "profile image download failed: " + e);
                return null;
            }
        }
    }

    /**
     * Downloads the source document of a trip item. Arguments: link, item server id, item type tag
     * (for example "flight"). The file goes to sourcebox/&lt;type&gt;_&lt;server id&gt;&lt;extension&gt;.
     */
    public static class SourceBoxDownloadTask extends AsyncTask<String, Void, String> {

        private final Context context;

        public SourceBoxDownloadTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                String ext = getExtensionNoQuery(args[0]);
                File target = new File(new File(getAppDir(context), "sourcebox"), args[2] + "_" + args[1] + (ext.isEmpty() ? EXT_PDF : ext));
                return download(args[0], target).getPath();
            } catch (Exception e) {
                Log.w(TAG, "source box download failed: " + e);
                return null;
            }
        }
    }

    /**
     * Downloads the attachments of a note. Arguments: file kind (for example "pdf"), note server
     * id, the attachments as a JSON list of NoteDocument. Files go to notes/&lt;note id&gt;/&lt;name&gt;;
     * the callback gets the list again as JSON with each downloaded file's local path.
     */
    public static class NotesDownloadTask extends AsyncTask<String, Void, String> {

        public interface NotesDownloadCallback {
            void onResult(String renamedDocs);
        }

        private final Context context;
        private final NotesDownloadCallback callback;

        public NotesDownloadTask(Context context, NotesDownloadCallback callback) {
            this.context = context.getApplicationContext();
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... args) {
            List<NoteDocument> docs = new Gson().fromJson(args[2], new TypeToken<List<NoteDocument>>() {
            }.getType());
            List<NoteDocument> result = new ArrayList<>();
            if (docs == null) return "[]";
            File dir = new File(getAppDir(context), "notes/" + args[1]);
            for (NoteDocument doc : docs) {
                String path = doc.getPath();
                try {
                    if (!isLocalPath(path) && !isBlank(doc.getUrl())) {
                        String name = isBlank(doc.getName()) ? getFileNameFromPath(doc.getUrl()) : doc.getName();
                        path = download(doc.getUrl(), new File(dir, name)).getPath();
                    }
                } catch (IOException e) {
                    Log.w(TAG, "note attachment download failed: " + e);
                }
                result.add(new NoteDocument(doc.getId(), doc.getUrl(), doc.getName(), path, doc.getCreated_at(), doc.getServId()));
            }
            return new Gson().toJson(result);
        }

        @Override
        protected void onPostExecute(String renamedDocs) {
            if (callback != null) callback.onResult(renamedDocs);
        }
    }

    //endregion

    /**
     * A plain-text multipart field holding text.
     */
    public static RequestBody createTextRequestBody(String text) {
        return RequestBody.create(okhttp3.MediaType.parse("text/plain"), text);
    }

    /**
     * Path of the picture last taken or picked for upload; "" when there is none.
     */
    private static String picturePath = "";

    public static void setPicturePath(String path) {
        picturePath = path;
    }

    /**
     * An empty country followed by every stored country sorted by English name: the entries of a
     * country spinner whose first entry means none.
     */
    public static Country[] loadCountries() {
        Country[] countries = getCountries();
        Arrays.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return safeString(a.getName()).compareToIgnoreCase(safeString(b.getName()));
            }
        });
        return withEmptyCountry(countries);
    }

    /**
     * English names of the given countries, in their order.
     */
    public static String[] getCountryNames(Country[] countries) {
        String[] names = new String[countries.length];
        for (int i = 0; i < countries.length; i++) names[i] = safeString(countries[i].getName());
        return names;
    }

    /**
     * The English name of the stored country with this code; text that is no stored code comes
     * back unchanged.
     */
    public static String getCountryName(String code) {
        Country country = DbService.getSessionInstance().getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Code.eq(code.toUpperCase(Locale.ROOT))).limit(1).unique();
        return country == null ? code : safeString(country.getName());
    }

    /**
     * Top and bottom padding of a dropdown row: 10 dp in pixels.
     */
    public static int getDropdownPadding(Context context) {
        return (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }
}
