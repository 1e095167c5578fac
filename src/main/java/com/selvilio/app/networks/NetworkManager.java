package com.selvilio.app.networks;

import app.sync.AppPrefs;

/**
 * The API client for NetworkService, whose calls return Retrofit Calls. It uses the same base URL
 * setting, session header and timeouts as NetworkManagerRx.
 */
public class NetworkManager {

    public static NetworkService getInstance() {
        return NetworkManagerRx.create(AppPrefs.getBaseUrl(), NetworkManagerRx.apiClient(),
                NetworkService.class);
    }
}
