/*
 * Accepts only .apk file names that begin with the prefix followed by a hyphen.
 */
package app.assetpack;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkFilenameFilter implements FilenameFilter {
	public final String prefix;

	public ApkFilenameFilter(String str) {
		this.prefix = str;
	}

	@Override // java.io.FilenameFilter
	public final boolean accept(File file, String str) {
		// With prefix "base", "base-hi.apk" is accepted and "base.apk" is rejected; a null prefix
		// is matched as the text "null-".
		return str.startsWith(String.valueOf(prefix).concat("-")) && str.endsWith(".apk");
	}
}
