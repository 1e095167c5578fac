/*
 * Stand-in for the TiffBitmapFactory library's interface
 * org.beyka.tiffbitmapfactory.IProgressListener, written from this app's calls, because no
 * registry serves TiffBitmapFactory. The stand-in TiffConverter reports its progress to it.
 */
package org.beyka.tiffbitmapfactory;

/**
 * Receives the progress of a conversion, in pixels.
 */
public interface IProgressListener {

    void reportProgress(long processedPixels, long totalPixels);
}
