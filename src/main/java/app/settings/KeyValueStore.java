/*
 * Declares string settings storage with defaults, removal, clearing and key alias lookup.
 */
package app.settings;

public interface KeyValueStore {

    String get(String key, String defValue);

    void put(String key, String oldKey, String value);

    void putDefault(String key, String value);

    void clear();

    void remove(String key);

    String getAlias(String key);
}
