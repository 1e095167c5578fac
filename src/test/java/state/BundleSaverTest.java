package state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import bundles.BundleCallback;
import bundles.BundleSaverConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BundleSaverTest {

    static class Screen {
        String title;
    }

    @Test
    public void saveRestoreRelease() {
        BundleSaver.register(RuntimeEnvironment.getApplication(), new BundleCallback() {
            @Override
            public void onSave(Object target, Bundle bundle) {
                bundle.putString("title", ((Screen) target).title);
            }

            @Override
            public void onRestore(Object target, Bundle bundle) {
                ((Screen) target).title = bundle.getString("title");
            }
        }, new BundleSaverConfig() {
        });

        Screen before = new Screen();
        before.title = "Trip to Rome";
        Bundle outState = new Bundle();
        BundleSaver.save(before, outState);
        // The screens clear the system's bundle; the state comes back from the saver.
        outState.clear();

        Screen recreated = new Screen();
        BundleSaver.restore(recreated, outState);
        assertEquals("Trip to Rome", recreated.title);

        // Gone for good: nothing is restored any more.
        BundleSaver.release(recreated);
        Screen later = new Screen();
        BundleSaver.restore(later, new Bundle());
        assertNull(later.title);

        // A fresh start (no saved state) restores nothing and drops what was kept.
        BundleSaver.save(before, new Bundle());
        Screen fresh = new Screen();
        BundleSaver.restore(fresh, null);
        assertNull(fresh.title);
        BundleSaver.restore(fresh, new Bundle());
        assertNull(fresh.title);
    }
}
