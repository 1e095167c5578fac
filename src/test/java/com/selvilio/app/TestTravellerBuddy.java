package com.selvilio.app;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The host's part that Robolectric leaves out: a device installs the manifest's content providers
 * (Firebase, Facebook, Picasso, lifecycle, file provider) after attaching the application and
 * before its onCreate, in a process of its own. Robolectric uses this class in place of
 * TravellerBuddy (its "Test" prefix).
 */
public class TestTravellerBuddy extends TravellerBuddy {

    @Override
    public void onCreate() {
        try {
            // A device starts the app in a new process: the job schedulers JobIntentService keeps
            // from earlier tests' applications are not there.
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((Map<?, ?>) enqueuers.get(null)).clear();
            // Nor are the passkeys of earlier tests' devices.
            ShadowCredentials.reset();
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            List<ProviderInfo> ordered = new ArrayList<>(Arrays.asList(providers));
            ordered.sort((a, b) -> b.initOrder - a.initOrder);
            for (ProviderInfo info : ordered) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name)
                        .getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Installing the manifest's content providers failed", e);
        }
        super.onCreate();
    }
}
