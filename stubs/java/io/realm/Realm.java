/*
 * Stand-in for Realm (io.realm), which is Android-native and cannot run here: the default Realm
 * of the app, keeping the objects of each RealmObject class in insertion order and persisting them
 * as JSON (Gson) in <files dir>/default.realm.json, so they survive a restart of the app.
 * Writes (copyToRealm, delete) must happen between beginTransaction() and commitTransaction(),
 * which writes the file, as in Realm.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final String FILE_NAME = "default.realm.json";
    private static Realm defaultInstance;

    private final File file;
    private final Gson gson = new Gson();
    /** Class name to its stored objects, each as Gson's JSON tree. */
    private final JsonObject tables;
    private boolean inTransaction;

    private Realm(File file) {
        this.file = file;
        this.tables = load(file);
    }

    /**
     * Opens the default Realm in the context's files dir. Calling it again is harmless; it opens
     * the file anew only when the files dir has changed.
     */
    public static synchronized void init(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (defaultInstance == null || !defaultInstance.file.equals(file)) {
            defaultInstance = new Realm(file);
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return defaultInstance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    /** True when no object of any class is stored. */
    public synchronized boolean isEmpty() {
        for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
            if (table.getValue().getAsJsonArray().size() > 0) {
                return false;
            }
        }
        return true;
    }

    public synchronized void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    /** Ends the write transaction and saves every stored object to the file. */
    public synchronized void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        save();
    }

    /**
     * Stores a copy of the object after the ones already stored, and returns that copy; later
     * changes to the given object are not stored.
     */
    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        JsonElement tree = gson.toJsonTree(object);
        table(object.getClass().getName()).add(tree);
        return (E) gson.fromJson(tree, object.getClass());
    }

    /** Removes every stored object of the class. */
    public synchronized void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        tables.remove(clazz.getName());
    }

    synchronized <E extends RealmObject> List<E> readAll(Class<E> clazz) {
        List<E> objects = new ArrayList<E>();
        for (JsonElement tree : table(clazz.getName())) {
            objects.add(gson.fromJson(tree, clazz));
        }
        return objects;
    }

    private JsonArray table(String className) {
        if (!tables.has(className)) {
            tables.add(className, new JsonArray());
        }
        return tables.getAsJsonArray(className);
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private JsonObject load(File file) {
        if (!file.exists()) {
            return new JsonObject();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void save() {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(tables, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
