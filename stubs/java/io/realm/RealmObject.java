/*
 * Stand-in for Realm (io.realm), which is Android-native and cannot run here: the base class of
 * the objects the stand-in Realm stores. It holds no state; the Realm keeps copies of its
 * subclasses' fields.
 */
package io.realm;

public abstract class RealmObject {
}
