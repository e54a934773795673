/*
 * Stand-in for the outside OSID framework: only the members this project calls.
 */
package osid;

/**
 * A manager that OsidLoader can load and hand an owner to.
 */
public interface OsidManager {

    public OsidOwner getOwner() throws OsidException;

    public void updateOwner(OsidOwner owner) throws OsidException;
}
