package bundles;

import android.os.Bundle;

/**
 * Told by BundleSaver when a screen's state is saved and restored. onSave may write the target's
 * state into the bundle; onRestore gets the same bundle back.
 */
public interface BundleCallback {

    void onSave(Object target, Bundle bundle);

    void onRestore(Object target, Bundle bundle);
}
