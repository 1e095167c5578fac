/*
 * Runs uCrop for an image from a picker intent or a Uri, caps the result size, and hands the
 * cropped file back to the calling activity. A start method records the MIME type and extension in
 * static fields, creates a "tb_" output file, and passes the request through applyBasisSize and
 * configureCrop before starting it. When uCrop returns, the caller passes the result to
 * returnCroppedResult. That method resolves the output path and sets it on the activity's result
 * together with the stored MIME type. Because the static fields are shared, the MIME type returned
 * is the one from the latest start call.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.view.Display;

import androidx.core.content.ContextCompat;

import com.selvilio.app.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

/**
 * Helper class for UCrop operations
 * Handles configuration and execution of image cropping
 */
public class ImageCropHelperWithSize {

    /**
     * Callers set this flag and orientation before starting a crop. When it is false, the maximum
     * result size follows the display size.
     */
    public static boolean useFixedSize = false;
    /**
     * applyBasisSize recognises only "landscape" and "portrait". Any other value, including the
     * default "", falls through to the last fixed branch.
     */
    public static String orientation = "";

    public static String imageExtension = "";

    public static String mimeType = "";

    public static UCrop configureCrop(UCrop cropRequest, Context context, int fileSizeSrcKb) {
        // Create builder for UCrop options
        UCrop.Options builder = new UCrop.Options();

        // Configure basic options
        builder.setFreeStyleCropEnabled(true);

        builder.setToolbarTitle(context.getString(R.string.pageSetWallpaper_title));

        builder.setHideBottomControls(false);
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.menu_bar));
        builder.setStatusBarColor(ContextCompat.getColor(context, R.color.menu_bar));
        // Quality 100 asks uCrop to compress the output at the highest setting.
        builder.setCompressionQuality(100);

        // Apply builder to request
        return cropRequest.withOptions(builder);
    }

    /**
     * Applies basic configuration to crop request based on device dimensions
     */
    public static UCrop applyBasisSize(UCrop cropRequest, Activity act) {
        // The aspect ratio comes from the source image, and withMaxResultSize below only limits
        // the pixel size of the output.
        UCrop crop = cropRequest.useSourceImageAspectRatio();
        // Get device display dimensions
        Display display = act.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int width;
        int height;
        // For example, "landscape" caps the output at 1080 by 720 and "portrait" at 720 by 1080.
        // Any other value gives width 100 and height 1000.
        if (useFixedSize) {
            if (orientation.equals("landscape")){
                width = 1080;
                height = 720;
            }else if (orientation.equals("portrait")){
                height = 1080;
                width = 720;
            }else {
                height = 1000;
                width = 100;
            }
        } else {
            // Uses the display size in pixels, so on a 1080 by 2340 display the output is capped
            // at those values.
            width = size.x;
            height = size.y;
        }

        Log.e("uCrop", "basisConfig getting width and height ");
        Log.e("uCrop", "basisConfig.width: " + String.valueOf(width));
        Log.e("uCrop", "basisConfig.height: " + String.valueOf(height));

        return crop.withMaxResultSize(width, height);
    }

    /**
     * Gets output path from UCrop result intent
     * @return String path or null if no result
     */
    public static String getOutputPath(Intent data, Activity act) {
        String resultPath = null;
        // Returns null when the intent holds no output Uri, and otherwise returns the local file
        // path of the crop.
        Uri resultUri = UCrop.getOutput(data);

        if (resultUri != null) {
            resultPath = resultUri.getPath();
        }

        return resultPath;
    }

    public static String getMimeType(){
        // Returns the type from the latest start call, which returnCroppedResult also sends back.
        return mimeType;
    }
    /**
     * Process UCrop result and set up activity results
     */
    public static void returnCroppedResult(Intent result, Activity act) {
        // The result must carry an output Uri, because its path is read immediately. The size in
        // kilobytes uses integer division, so 1,500 bytes gives 1.
        Uri resultUri = UCrop.getOutput(result);
        File file = new File(resultUri.getPath());
        Long size = file.length()/1024;
        Log.e("uCrop", "result: " + String.valueOf(size));

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        // A header-only decode fills outWidth and outHeight without loading pixels, and these
        // values are only logged.
        BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
        int width = bmOptions.outWidth;
        int height = bmOptions.outHeight;

        Log.e("uCrop", "result width: " + String.valueOf(width));
        Log.e("uCrop", "result height: " + String.valueOf(height));
        Log.e("uCrop", "act: " + act.getClass().getSimpleName());
        Log.e("uCrop", "resultUri != null: " + String.valueOf(resultUri != null));
        Log.e("uCrop", "mimeType: " + mimeType);
        // The path is resolved again through FileUtils from the output Uri before it is placed in
        // the result.
        String filePath = FileUtils.getPathFromUri(act.getApplicationContext(),resultUri);

        Intent intent = new Intent();
        // Receivers read "pictPath" for the cropped file and "pictPathExt" for its MIME type.
        // Despite the key name, it holds a type such as "image/jpeg", not an extension.
        intent.putExtra("pictPath", filePath);
        intent.putExtra("pictPathExt", mimeType);
        act.setResult(Activity.RESULT_OK, intent);

        Log.e("uCrop", "act.getClass().getSimpleName(): " + act.getClass().getSimpleName());
        // The result is always set, but DialogQuickExpenseWithReport and PageProfile stay open,
        // and every other activity is finished so the result reaches its caller.
        if (!act.getClass().getSimpleName().equals("DialogQuickExpenseWithReport") && !act.getClass().getSimpleName().equals("PageProfile")) {
            act.finish();
        }
    }

    /**
     * Starts UCrop activity with given intent data
     */
    public static void startCropFromIntent(Intent data, String MimeTypeData, Activity act) {
        // The type is stored first, so returnCroppedResult can send it back later. A null value
        // ends in a NullPointerException before any crop is built.
        mimeType = MimeTypeData;
        Log.e("mimeTypemimeTypemimeType: ", mimeType);
        if(mimeType.equals("image/jpeg")){
            imageExtension = ".jpg";
        } else if(mimeType.equals("image/png")){
            imageExtension = ".png";
        } else if(mimeType.equals("image/gif")){
            imageExtension = ".gif";
        }
        // Create UCrop builder
        UCrop crop = null;

        // Log data for debugging
        Uri contentUri = data.getData();
        Log.i("InCropHelper", "URI: " + contentUri);

        try {
            // If creating the output file throws, crop stays null and the applyBasisSize call
            // below fails inside the second try, where the exception is reported.
            crop = UCrop.of(contentUri, Uri.fromFile(FileUtils.createImageFile(act.getApplicationContext(),imageExtension,"tb_")));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            Log.e("uri: ", String.valueOf(contentUri));
            Log.e("act: ", String.valueOf(act));
            File imageFile = new File(FileUtils.getPathFromUri(act, contentUri));
            Log.e("case a exists", String.valueOf(imageFile.exists()));
            Log.e("case a size ", String.valueOf(imageFile.length()/1024));

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            File picturePath = new File(FileUtils.getPathFromUri(act, contentUri));

            BitmapFactory.decodeFile(picturePath.getAbsolutePath(), bmOptions);
            int width = bmOptions.outWidth;
            int height = bmOptions.outHeight;

            Log.e("case a width", String.valueOf(width));
            Log.e("case a height", String.valueOf(height));
            Log.e("case a orientation", orientation);

            // The size cap is applied before the UI options, and both calls return the request
            // that the start call uses.
            UCrop crop1 = applyBasisSize(crop,act);
            UCrop cropFinal = configureCrop(crop1,act.getApplicationContext(), (int) (imageFile.length()/1024));
            Log.e("act.getClass().getSimpleName(): ", act.getClass().getSimpleName());
            Log.e("getSimpleName().equal: ", String.valueOf(!act.getClass().getSimpleName().equals("DialogQuickExpenseWithReport")));
            // DialogQuickExpenseWithReport receives request code 15, and other activities get
            // uCrop's default request code.
            if (!act.getClass().getSimpleName().equals("DialogQuickExpenseWithReport")) {
                cropFinal.start(act);
            }else{
                cropFinal.start(act, 15);
            }
        } catch (Exception e) {
            e.printStackTrace();

            AppUtils.reportException(act.getApplicationContext(), e);
        }

    }

    /**
     * Handles a Uri already in hand without the bounds decode. It returns without reporting if the
     * output file or the source path cannot be obtained.
     */
    public static void startCropFromUri(Uri imageUri, String MimeType,Activity act) {
        mimeType = MimeType;
        if(mimeType.equals("image/jpeg")){
            imageExtension = ".jpg";
        } else if(mimeType.equals("image/png")){
            imageExtension = ".png";
        } else if(mimeType.equals("image/gif")){
            imageExtension = ".gif";
        }
        // Create UCrop builder
        UCrop crop = null;

        try {
            crop = UCrop.of(imageUri, Uri.fromFile(FileUtils.createImageFile(act.getApplicationContext(),imageExtension,"tb_")));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Log.e("uCrop", "uri: " + imageUri);
        Log.e("uCrop", "act: " + act);
        File imageFile;
        try {
            imageFile = new File(FileUtils.getPathFromUri(act, imageUri));
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        Log.e("uCrop", "case b exists: " + String.valueOf(imageFile.exists()));
        Log.e("uCrop", "case b size: " + String.valueOf(imageFile.length() / 1024));
        UCrop crop1 = applyBasisSize(crop,act);
        UCrop cropFinal = configureCrop(crop1,act.getApplicationContext(),(int)(imageFile.length()/1024));

        if (!act.getClass().getSimpleName().equals("DialogQuickExpenseWithReport")) {
            cropFinal.start(act);
        }else{
            cropFinal.start(act, 15);
        }

    }

}
