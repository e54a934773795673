/*
 * Stand-in for the outside OSID framework: only the members this project calls.
 */
package osid.dictionary;

/**
 * A named set of key and value entries for one locale.
 */
public interface Dictionary {

    public void addEntry(String key, String value) throws DictionaryException;

    public void updateDisplayName(String displayName) throws DictionaryException;
}
