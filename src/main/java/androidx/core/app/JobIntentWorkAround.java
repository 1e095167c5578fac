package androidx.core.app;

/**
 * Base of the app's job services (SyncService, RegistrationIntentService): a JobIntentService
 * whose subclasses handle their work in onHandleWork.
 */
public abstract class JobIntentWorkAround extends JobIntentService {
}
