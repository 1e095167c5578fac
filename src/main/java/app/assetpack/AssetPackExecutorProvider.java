/*
 * Supplies an executor with one thread, named by AssetPackThreadFactory, so asset-pack tasks run
 * one at a time in submission order; each get call builds a new executor.
 */
package app.assetpack;

import inject.InstanceProvider;
import inject.ProviderChecks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AssetPackExecutorProvider implements InstanceProvider {
	@Override // inject.InstanceProvider
	public final Object get() {
		ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(AssetPackThreadFactory.INSTANCE);
		ProviderChecks.requireProvided(newSingleThreadExecutor);
		return newSingleThreadExecutor;
	}
}
