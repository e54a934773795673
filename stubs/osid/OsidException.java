/*
 * Stand-in for the outside OSID framework: only the members this project calls.
 */
package osid;

/**
 * The root of the OSID exceptions.
 */
public class OsidException extends Exception {

    public OsidException(String message) {
        super(message);
    }
}
