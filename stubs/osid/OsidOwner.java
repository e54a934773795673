/*
 * Stand-in for the outside OSID framework: only the members this project calls.
 */
package osid;

/**
 * The owner a manager acts for; handed from one manager to the managers it loads.
 */
public class OsidOwner {

    public OsidOwner() {}
}
