/*
 * Stand-in for the outside OSID framework: only the members this project calls.
 */
package osid;

/**
 * Loads the implementation of an OSID manager interface from an implementation package.
 */
public class OsidLoader {

    /**
     * Loads implPackageName + "." + the simple name of the interface, checks that it implements
     * the named interface, instantiates it and gives it the owner.
     */
    public static OsidManager getManager(String osidInterfaceName, String implPackageName, OsidOwner owner)
        throws OsidException {
        String simpleName = osidInterfaceName.substring(osidInterfaceName.lastIndexOf('.') + 1);
        String className = implPackageName + "." + simpleName;
        OsidManager manager = null;
        try {
            Class osidInterface = Class.forName(osidInterfaceName);
            Class implementation = Class.forName(className);
            if (!osidInterface.isAssignableFrom(implementation)) {
                throw new OsidException(className + " does not implement " + osidInterfaceName);
            }
            manager = (OsidManager) implementation.newInstance();
        } catch (OsidException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new OsidException("could not load " + className + ": " + ex);
        }
        manager.updateOwner(owner);
        return manager;
    }
}
