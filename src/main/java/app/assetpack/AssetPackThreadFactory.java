/*
 * Shared factory that gives every thread it creates the same name, AssetPackBackgroundExecutor;
 * the private constructor leaves INSTANCE as the only instance.
 */
package app.assetpack;

import java.util.concurrent.ThreadFactory;

public final class AssetPackThreadFactory implements ThreadFactory {
	public static final AssetPackThreadFactory INSTANCE = new AssetPackThreadFactory();

	private AssetPackThreadFactory() {
	}

	@Override // java.util.concurrent.ThreadFactory
	public final Thread newThread(Runnable runnable) {
		return new Thread(runnable, "AssetPackBackgroundExecutor");
	}
}
