/*
 * Wraps the context's default SharedPreferences, reading strings and Gson-decoded lists, and
 * writing strings or Gson-encoded objects. Outside batching, each write opens its own editor and
 * applies at once. When the package-visible batching flag is set, writes go to the shared editor
 * field instead. Callers in the package must have set that editor and must apply it themselves.
 */
package core.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import core.MemoryUtils;

import java.util.List;

public class PrefStore {

    private SharedPreferences prefs;
    boolean batching;
    SharedPreferences.Editor editor;

    private PrefStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PrefStore open(Context context) {
        return new PrefStore(context);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * Returns null when the key is absent. Elements are read as clazz.
     */
    public <T> List<T> getList(String key, final Class<T> clazz) {
        String json = getString(key, null);
        if (json != null) {
            Gson gson = MemoryUtils.getGson();
            // TypeToken.getParameterized builds List of clazz at runtime, because erasure would
            // otherwise leave Gson to decode object elements as generic maps.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        }

        return null;
    }

    public PrefStore putString(String key, String value) {
        SharedPreferences.Editor target;
        // Reading batching once per branch means the same flag decides both the target editor and
        // whether apply runs.
        if (!batching) {
            target = prefs.edit();
        } else {
            target = editor;
        }

        target.putString(key, value);

        if (!batching) {
            target.apply();
        }

        return this;
    }

    /**
     * Encodes obj with the shared Gson and stores the JSON as a string, so it reads back through
     * getList or getString.
     */
    public PrefStore put(String key, Object obj) {
        Gson gson = MemoryUtils.getGson();
        String json = gson.toJson(obj);
        return putString(key, json);
    }


}
