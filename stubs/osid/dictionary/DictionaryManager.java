/*
 * Stand-in for the outside OSID framework: only the members this project calls.
 */
package osid.dictionary;

import java.util.Locale;

/**
 * Finds and creates dictionaries by name and locale.
 */
public interface DictionaryManager extends osid.OsidManager {

    public Dictionary getDictionary(String name, Locale locale) throws DictionaryException;

    public Dictionary createDictionary(String name, String displayName, Locale locale)
        throws DictionaryException;
}
