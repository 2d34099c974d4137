/*
 * Stand-in for Realm (io.realm), which is Android-native and cannot run here: a query over one
 * stored class. Only findAll() is needed, so it carries no conditions.
 */
package io.realm;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * All stored objects of the class, oldest first; an empty result when there are none.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm.readAll(clazz));
    }
}
