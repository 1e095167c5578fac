package com.selvilio.app;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part that Robolectric leaves out: a device installs the manifest's content providers
 * (Firebase, Facebook, Picasso, lifecycle, file provider) after attaching the application and
 * before its onCreate. Robolectric uses this class in place of TravellerBuddy (its "Test" prefix).
 */
public class TestTravellerBuddy extends TravellerBuddy {

    @Override
    public void onCreate() {
        try {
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
