/*
 * Shared factory that names every thread it creates UpdateListenerExecutor; the private
 * constructor leaves INSTANCE as the only instance.
 */
package app.assetpack;

import java.util.concurrent.ThreadFactory;

public final class UpdateListenerThreadFactory implements ThreadFactory {
	public static final UpdateListenerThreadFactory INSTANCE = new UpdateListenerThreadFactory();

	private UpdateListenerThreadFactory() {
	}

	@Override // java.util.concurrent.ThreadFactory
	public final Thread newThread(Runnable runnable) {
		return new Thread(runnable, "UpdateListenerExecutor");
	}
}
