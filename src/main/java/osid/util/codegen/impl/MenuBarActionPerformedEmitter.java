package osid.util.codegen.impl;

import java.util.StringTokenizer;
import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Produces a Java actionPerformed method for a menu
 * bar from a <a href="groups.html#menu" target="_top">menu</a> group.
 * For menu items "Copy" and "Delete" it produces the following:
 * <pre>
 * public void actionPerformed(java.awt.event.ActionEvent ae)
 * {
 *     if(ae.getActionCommand().equals("Copy"))
 *     {
 *         new CopyEvent( this ).raise();
 *     }
 *     else if(ae.getActionCommand().equals("Delete"))
 *     {
 *         new DeleteEvent( this ).raise();
 *     }
 * }
 * </pre>
 * where each event class name is prefixed with the event package.
 */
public class MenuBarActionPerformedEmitter implements osid.util.codegen.BlockEmitter
{
    private boolean  verbose = true;
    private String   delimiter = null;
    
    /**
    * set verbosity of the emit to the standard output
    *
    * @param verbose boolean values indicating whether or not the information should be
    *        printed to standard output as the settings are being emitted.
    */
    public void setVerbose (boolean verbose)
                 throws CodeGeneratorException
    {
        this.verbose = verbose;
    }

    /**
    * used for passing delimiter to emitters
    *
    * @param delimiter the tag delimiter
    */
    public void setDelimiter (String delimiter)
                 throws CodeGeneratorException
    {
        this.delimiter = delimiter;
    }

    /**
    * the current state of the verbosity level
    *
    * @return boolean values indicating whether or not the settings is to be
    *         displayed as it is being emitted.
    */
    public boolean isVerbose ()
              throws CodeGeneratorException
    {
        return verbose;
    }

    /**
    * get the delimiter
    *
    * @return String the tag delimiter
    */
    public String getDelimiter ()
           throws CodeGeneratorException
    {
        return delimiter;
    }

    /**
    *  perform the emit of a section of the generated Java class
    *
    * @param settings the osid.util.codegen.Settings class being used to define the settings
    * @return String[] array of generated lines of code for the emitter.
    */
    public String[] emit (osid.util.codegen.Settings settings)
                 throws CodeGeneratorException
    {
        // Returns an empty array rather than null when no menu bar is being made, so callers can
        // always iterate the result.
        if ( !(settings.isMakingMenuBar()) ) return new String[0];
        String[] result = null;
        Vector blockVector = new Vector();
        
        try {

            blockVector.addElement("");
            blockVector.addElement("    public void actionPerformed(java.awt.event.ActionEvent ae)");
            blockVector.addElement("    {");
            String[] menu = settings.getMenu();
            String prefix = "        if";
            String menuItemEventPackage = settings.getEventPackageName();
            // A null event package becomes "", which leaves the emitted event class names
            // unqualified.
            if ( (menuItemEventPackage) == null ) menuItemEventPackage = "" ;
            if ( (settings.getPackageName()) != null )
            {
                String packageName = settings.getPackageName();
                // A package name containing ".ui" after its first character replaces any
                // configured event package. For example, "a.b.ui.x" gives "a.b.event.", so "Copy"
                // becomes "a.b.event.CopyEvent".
                if ( (packageName.indexOf(".ui") ) > 0 )
                {
                    menuItemEventPackage = 
                        packageName.substring( 0, packageName.indexOf(".ui") ) + ".event." ;
                }
            }
            for ( int i = 0; i < menu.length; i++ )
            {
                // The delimiter must have been set. StringTokenizer accepts a null delimiter but
                // fails once it is used, and that failure surfaces here as a
                // CodeGeneratorException.
                StringTokenizer st = new StringTokenizer(menu[i], delimiter); 
                int tokenCount = 0;
                while ( st.hasMoreTokens() )
                {
                    String nextToken = st.nextToken();
                    // Blank and single-space tokens are skipped before counting, so they cannot be
                    // taken as the menu name or shift the items.
                    if ( nextToken == null || ( nextToken.length() == 0 ) ||
                         ( nextToken.equals(" ") ) )
                        continue;
                    // the first token names the menu, the rest are its items
                    if ( tokenCount > 0 ) 
                    {
                        String menuItem = nextToken;
                        blockVector.addElement(
                            prefix + "(ae.getActionCommand().equals(" + '"' + menuItem + '"' + "))"
                            );
                        blockVector.addElement("        {");
                        blockVector.addElement("            new " +
                                               menuItemEventPackage + menuItem + "Event( this ).raise();"
                                              );
                        blockVector.addElement("        }");
                        // The prefix is set before the loop over menus, so only the very first
                        // item of all menus gets "if" and every later item, in any menu, gets
                        // "else if". With no items the method body is empty.
                        prefix = "        else if";
                    }
                    tokenCount++ ;
                }
            }
            blockVector.addElement("    }");
        }
        catch (Exception ex)
        {
            // Any failure, including a null menu array, is reported with this one message.
            throw new CodeGeneratorException(
                "error emitting menu bar's action performed method");
        }

        // The lines are copied into the array in emit order; in verbose mode each one is also
        // echoed.
        int size = blockVector.size();
        result = new String[size];
        for ( int i = 0; i < size; i++ ) 
        {
            result[i] = (String)blockVector.elementAt(i);
            if ( verbose )
            {
                System.out.println(
                    "Menu Bar Action Performed Method Emitter is emitting..." +
                    blockVector.elementAt( i )
                    );
            }
        }
        return result;
    }
}
