package app.sync;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvilio.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * JavaScript-callable hook (registered as "AndroidFunction2") that receives a blob download of
 * the web page as a base64 data url, stores it in Downloads and offers to share it.
 */
public class WebAppFunctionBridge {

    private final Context context;

    public WebAppFunctionBridge(Context context) {
        this.context = context;
    }

    /**
     * Script that reads the blob behind blobUrl in the page and hands it, as a data url, to
     * getBase64FromBlobData of this bridge.
     */
    public static String convertBlobUrl(String blobUrl) {
        return "javascript: var xhr = new XMLHttpRequest();"
                + "xhr.open('GET', '" + blobUrl + "', true);"
                + "xhr.responseType = 'blob';"
                + "xhr.onload = function(e) {"
                + "  if (this.status == 200) {"
                + "    var reader = new FileReader();"
                + "    reader.readAsDataURL(this.response);"
                + "    reader.onloadend = function() {"
                + "      AndroidFunction2.getBase64FromBlobData(reader.result);"
                + "    };"
                + "  }"
                + "};"
                + "xhr.send();";
    }

    /**
     * Stores the data url's bytes in the public Downloads folder, named after its mime type, and
     * opens the share chooser for the file.
     */
    @JavascriptInterface
    public void getBase64FromBlobData(String dataUrl) {
        int comma = dataUrl.indexOf(',');
        String header = comma > 0 ? dataUrl.substring(0, comma) : "";
        String mimeType = header.startsWith("data:") ? header.substring(5).split(";")[0] : "";
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        byte[] bytes = Base64.decode(dataUrl.substring(comma + 1), Base64.DEFAULT);

        String fileName = "download_" + System.currentTimeMillis() + (extension != null ? "." + extension : "");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(context, context.getString(R.string.download_complete), Toast.LENGTH_SHORT).show();

        Uri uri = FileProvider.getUriForFile(context, "com.selvilio.app.provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType.isEmpty() ? "*/*" : mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_using)));
    }
}
