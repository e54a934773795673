/*
 * Stand-in for the outside OSID framework's dictionary implementation: it keeps each dictionary
 * in a properties file, so that the entries the code generator writes can be read back.
 */
package osid.dictionary.impl;

import java.io.File;
import java.util.Locale;

import osid.OsidOwner;
import osid.dictionary.DictionaryException;

/**
 * A dictionary is the file name_locale.properties in the folder named by the system property
 * osid.dictionary.dir, the working directory by default.
 */
public class DictionaryManager implements osid.dictionary.DictionaryManager {

    private OsidOwner owner = null;

    public OsidOwner getOwner() {
        return owner;
    }

    public void updateOwner(OsidOwner owner) {
        this.owner = owner;
    }

    public osid.dictionary.Dictionary getDictionary(String name, Locale locale) throws DictionaryException {
        File file = fileOf(name, locale);
        if (!file.exists()) {
            throw new DictionaryException("no dictionary " + file.getPath());
        }
        return new Dictionary(file, null);
    }

    /**
     * The file is written on the dictionary's first entry.
     */
    public osid.dictionary.Dictionary createDictionary(String name, String displayName, Locale locale)
        throws DictionaryException {
        return new Dictionary(fileOf(name, locale), displayName);
    }

    private File fileOf(String name, Locale locale) {
        return new File(System.getProperty("osid.dictionary.dir", "."), name + "_" + locale + ".properties");
    }
}
