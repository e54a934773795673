/*
 * Stand-in for the outside OSID framework's dictionary implementation: it keeps each dictionary
 * in a properties file, so that the entries the code generator writes can be read back.
 */
package osid.dictionary.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import osid.dictionary.DictionaryException;

/**
 * Each entry is added to what the file holds now and the file is written back, so two
 * dictionaries on one file keep each other's entries. The display name is the file's header.
 */
public class Dictionary implements osid.dictionary.Dictionary {

    private File file;
    private String displayName;

    Dictionary(File file, String displayName) {
        this.file = file;
        this.displayName = displayName;
    }

    public void addEntry(String key, String value) throws DictionaryException {
        Properties entries = new Properties();
        try {
            if (file.exists()) {
                InputStream in = new FileInputStream(file);
                try {
                    entries.load(in);
                } finally {
                    in.close();
                }
            }
            entries.setProperty(key, value);
            OutputStream out = new FileOutputStream(file);
            try {
                entries.store(out, displayName);
            } finally {
                out.close();
            }
        } catch (IOException ex) {
            throw new DictionaryException("could not write " + file.getPath() + ": " + ex.getMessage());
        }
    }

    public void updateDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
