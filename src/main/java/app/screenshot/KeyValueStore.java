/*
 * Contract for a named store of string values that can be put, read and removed.
 */
package app.screenshot;

/** 轻量键值存储的抽象。 */
public interface KeyValueStore {
    void putString(String key, String value);

    String getString(String key);

    void remove(String key);

    String getName();
}
