/*
 * Reads and writes strings, booleans and ints in one private SharedPreferences file, which each
 * call fetches again from AppContextHolder.context, so that context must be set before any use.
 * Each put writes one key and applies it asynchronously. Gets made later in the same process
 * already see the new value.
 */
package lib.tools.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import shared.app.base.util.AppContextHolder;

/**
 * App-wide key-value store, kept in the application's SharedPreferences.
 */
public class KeyValueStore {

    public static class Holder {
        public static final KeyValueStore INSTANCE = new KeyValueStore();
    }

    private SharedPreferences preferences() {
        return AppContextHolder.context.getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    /**
     * The Boolean default is unboxed for getBoolean, so a null default throws; the Integer
     * overload works the same way. A key stored with another type makes the read throw a
     * ClassCastException.
     */
    public Boolean get(String key, Boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public Integer get(String key, Integer defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
