/*
 * Opens the uCrop screen for an image passed either as a picker result intent or as a Uri. Each
 * start method stores the MIME type and a matching file extension in static fields, creates an
 * empty "tb_" output file through FileUtils, and passes the request through prepareCrop and then
 * configureCrop before starting it. These static fields are shared by every caller and keep the
 * values from the most recent start call. getOutputPath later reads the cropped file's path from
 * the result intent that uCrop returns.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.selvilio.app.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

/**
 * Helper class for UCrop operations
 * Handles configuration and execution of image cropping
 */
public class ImageCropHelper {

    /**
     * Only read for logging in startCropFromIntent; nothing in this class assigns it.
     */
    public static String orientation = "";

    /**
     * Set from the MIME type by each start method. An unrecognised type leaves the previous call's
     * value, or "" if there was none.
     */
    public static String imageExtension = "";

    public static String mimeType = "";

    /**
     * Configures UCrop options (title, colors, controls)
     */
    public static UCrop configureCrop(UCrop cropRequest, Context context, int fileSizeSrcKb) {
        // Create builder for UCrop options
        UCrop.Options builder = new UCrop.Options();

        // Configure basic options
        builder.setFreeStyleCropEnabled(true);

        builder.setToolbarTitle(context.getString(R.string.pageSetWallpaper_title));

        builder.setHideBottomControls(false);
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.menu_bar));
        builder.setStatusBarColor(ContextCompat.getColor(context, R.color.menu_bar));

        // Apply builder to request
        return cropRequest.withOptions(builder);
    }

    /**
     * Makes the crop request use the source image aspect ratio
     */
    public static UCrop prepareCrop(UCrop cropRequest, Activity act) {
        // The crop frame opens at the source image's own width-to-height ratio, and free-style
        // cropping still lets the user change it.
        return cropRequest.useSourceImageAspectRatio();
    }

    /**
     * Gets output path from UCrop result intent
     * @return String path or null if no result
     */
    public static String getOutputPath(Intent data, Activity act) {
        String resultPath = null;
        // Returns null when the intent carries no output Uri, so the method returns null. Because
        // the output was created with Uri.fromFile, getPath gives the local file path.
        Uri resultUri = UCrop.getOutput(data);

        if (resultUri != null) {
            resultPath = resultUri.getPath();
        }

        return resultPath;
    }

    public static String getMimeType(){
        // Holds the type from the most recent start call, so read it after starting a crop and
        // before another start call replaces it.
        return mimeType;
    }

    /**
     * Starts UCrop activity with given intent data
     */
    public static void startCropFromIntent(Intent data, String MimeTypeData, Activity act) {
        // A null MimeTypeData ends in a NullPointerException before any crop is built.
        mimeType = MimeTypeData;
        Log.e("mimeTypemimeTypemimeType: ", mimeType);
        // Only JPEG, PNG and GIF map to an extension. For example, "image/png" gives ".png", while
        // "image/webp" keeps the previous extension.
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
            // If creating the output file throws, crop stays null and the prepareCrop call below
            // fails inside the second try, so the exception is reported there.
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
            // With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth and
            // outHeight, or sets them to -1 if the file cannot be decoded. These values are only
            // logged.
            bmOptions.inJustDecodeBounds = true;
            File picturePath = new File(FileUtils.getPathFromUri(act, contentUri));

            BitmapFactory.decodeFile(picturePath.getAbsolutePath(), bmOptions);
            int width = bmOptions.outWidth;
            int height = bmOptions.outHeight;

            Log.e("case a width", String.valueOf(width));
            Log.e("case a height", String.valueOf(height));
            Log.e("case a orientation", orientation);

            UCrop crop1 = prepareCrop(crop,act);
            UCrop cropFinal = configureCrop(crop1,act.getApplicationContext(), (int) (imageFile.length()/1024));
            Log.e("act.getClass().getSimpleName(): ", act.getClass().getSimpleName());
            Log.e("getSimpleName().equal: ", String.valueOf(!act.getClass().getSimpleName().equals("DialogQuickExpenseWithReport")));
            // DialogQuickExpenseWithReport receives request code 15, and every other activity gets
            // uCrop's default request code.
            if (!act.getClass().getSimpleName().equals("DialogQuickExpenseWithReport")) {
                cropFinal.start(act);
            }else{
                cropFinal.start(act, 15);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Any failure from path resolution through the start call is printed and reported, and
            // no crop screen opens.
            AppUtils.reportException(act.getApplicationContext(), e);
        }

    }

    /**
     * Follows the same steps as startCropFromIntent, but skips the bounds decode and returns
     * without reporting when the output file cannot be created or the Uri cannot be resolved to a
     * path.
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
        UCrop crop1 = prepareCrop(crop,act);
        UCrop cropFinal = configureCrop(crop1,act.getApplicationContext(),(int)(imageFile.length()/1024));

        if (!act.getClass().getSimpleName().equals("DialogQuickExpenseWithReport")) {
            cropFinal.start(act);
        }else{
            cropFinal.start(act, 15);
        }

    }

}
