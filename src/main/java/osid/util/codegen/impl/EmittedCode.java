/*
 * Holds one named piece of generated output, a name and its lines, set and read through plain
 * accessors with no checks, so either stays null until set.
 */
package osid.util.codegen.impl;

import osid.util.codegen.CodeGeneratorException;

public class EmittedCode 
    implements osid.util.codegen.EmittedCode
{

    private String name = null;
    /**
     * Stored by reference as passed, so later changes the caller makes to the array show through
     * getContent.
     */
    private String[] content = null;

    ////////////////////////////////////////////////////////////////////////
    // Standard Mutator Methods
    ////////////////////////////////////////////////////////////////////////

    public void setName (String name)
        throws CodeGeneratorException
    { 
	this.name = name;
    }
    
    public void setContent (String[] content)
        throws CodeGeneratorException
    { 
	this.content = content;
    }
    
    ////////////////////////////////////////////////////////////////////////
    // Standard Accessor Methods
    ////////////////////////////////////////////////////////////////////////

    public String getName ()
        throws CodeGeneratorException
    {
	return name;
    }
    
    public String[] getContent ()
        throws CodeGeneratorException
    { 
	return content;
    }

}
