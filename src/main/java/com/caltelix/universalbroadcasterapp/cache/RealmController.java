package com.caltelix.universalbroadcasterapp.cache;

import android.content.Context;

import io.realm.Realm;

/**
 * Hands out the app's one Realm, the cache of the fetched API status.
 */
public class RealmController {

    private static RealmController instance;
    private final Realm realm;

    private RealmController(Realm realm) {
        this.realm = realm;
    }

    /**
     * Opens the default Realm in the context's files dir if need be (an Activity will do) and
     * returns the controller over it.
     */
    public static RealmController with(Context context) {
        Realm.init(context.getApplicationContext());
        Realm realm = Realm.getDefaultInstance();
        if (instance == null || instance.realm != realm) {
            instance = new RealmController(realm);
        }
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }
}
