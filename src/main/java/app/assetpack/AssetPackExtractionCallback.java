/*
 * Callback that receives an AssetPackExtractionService to act on.
 */
package app.assetpack;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

public interface AssetPackExtractionCallback {
	void extract(AssetPackExtractionService extractionService);
}
