/*
 * Stand-in for the outside OSID framework: only the members this project calls.
 */
package osid.dictionary;

/**
 * Thrown when a dictionary cannot be found, read or written.
 */
public class DictionaryException extends osid.OsidException {

    public DictionaryException(String message) {
        super(message);
    }
}
