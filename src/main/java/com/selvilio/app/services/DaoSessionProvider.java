package com.selvilio.app.services;

import com.selvilio.app.entity.DaoSession;

/**
 * Hands screens the one greenDAO session that DbService opens; both methods return the same
 * session.
 */
public class DaoSessionProvider {

    public static DaoSession getDaoSession() {
        return DbService.getSessionInstance();
    }

    public static DaoSession getSession() {
        return DbService.getSessionInstance();
    }
}
