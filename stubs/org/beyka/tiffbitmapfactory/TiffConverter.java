/*
 * Stand-in for the TiffBitmapFactory library's class org.beyka.tiffbitmapfactory.TiffConverter,
 * written from this app's calls, because no registry serves TiffBitmapFactory (its TIFF codec is
 * native code). It decodes the file with the platform's BitmapFactory, which reads the image
 * formats Android reads, and writes the picture as a JPEG.
 */
package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Converts an image file to a JPEG file.
 */
public class TiffConverter {

    /**
     * Writes the image at inPath to outPath as a JPEG and reports the pixels written to listener.
     * Returns false, and writes nothing, when the platform cannot decode the file or the JPEG
     * cannot be written.
     */
    public static boolean convertTiffJpg(String inPath, String outPath, ConverterOptions options,
                                         IProgressListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(inPath);
        if (bitmap == null) {
            return false;
        }
        long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
        listener.reportProgress(0, pixels);
        boolean written;
        try {
            OutputStream out = new FileOutputStream(outPath);
            try {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            written = false;
        } finally {
            bitmap.recycle();
        }
        if (written) {
            listener.reportProgress(pixels, pixels);
        }
        return written;
    }

    /**
     * Options of a conversion, as the callers set them. This stand-in reads the first image the
     * platform decodes whatever directory is asked for, sets no memory cap, and reports failure by
     * its return value, so it reads none of them.
     */
    public static class ConverterOptions {

        /** Memory the library's decoder may use, in bytes. */
        public long availableMemory;

        /** Whether the library throws on a failed conversion. */
        public boolean throwExceptions;

        /** The directory (page) of the TIFF file the library converts. */
        public int readTiffDirectory;
    }
}
