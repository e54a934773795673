/*
 * Implements the block emitter interface by storing only its verbose and delimiter settings. Its
 * emit produces null instead of any source lines.
 */
package osid.util.codegen.impl;

import osid.util.codegen.CodeGeneratorException;

/**
 * This is a class that emits method bodies
**/

public class BlockEmitter
    implements osid.util.codegen.BlockEmitter {

    private boolean verbose = false;
    private String delimiter = null;

    public void setVerbose(boolean verbose)
        throws CodeGeneratorException {
        this.verbose = verbose;
    }

    public void setDelimiter(String delimiter)
        throws CodeGeneratorException {
        this.delimiter = delimiter;
    }

    public boolean isVerbose()
        throws CodeGeneratorException {
        return this.verbose;
    }

    public String getDelimiter()
        throws CodeGeneratorException {
        return this.delimiter;
    }

    public String[] emit( osid.util.codegen.Settings settings )
        throws CodeGeneratorException {
        // Returns null, not an empty array, whatever settings are passed in.
        return null;
    }



}
