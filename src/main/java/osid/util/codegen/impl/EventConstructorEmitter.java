/*
 * Produces the source lines of an event class constructor from the event name in the settings.
 * emit reduces that name with StringUtil, writes a constructor that takes a matching Raiser source
 * and passes it to super, and returns the lines as an array. When no event is set the array is
 * empty. When verbose is set each line is also echoed to standard output; the delimiter is only
 * stored.
 */
package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

public class EventConstructorEmitter
    implements osid.util.codegen.BlockEmitter
{

    private boolean verbose = true;
    private String delimiter = null;

    ////////////////////////////////////////////////////////////////////////
    // Standard Mutator Methods
    ////////////////////////////////////////////////////////////////////////

    public void setVerbose (boolean verbose)
        throws CodeGeneratorException
    { 
	this.verbose = verbose;
    }
    
    public void setDelimiter (String delimiter)
        throws CodeGeneratorException
    { 
	this.delimiter = delimiter;
    }
    
    ////////////////////////////////////////////////////////////////////////
    // Standard Accessor Methods
    ////////////////////////////////////////////////////////////////////////

    public boolean isVerbose ()
        throws CodeGeneratorException
    {
	return verbose;
    }
    
    public String getDelimiter ()
        throws CodeGeneratorException
    {
	return delimiter;
    }

    ////////////////////////////////////////////////////////////////////////
    // BlockEmitter Methods
    ////////////////////////////////////////////////////////////////////////

    public String[] emit (osid.util.codegen.Settings settings)
        throws CodeGeneratorException
    {
	String[] result = null;
	Vector blockVector = new Vector();
	StringUtil stringUtil = new StringUtil();

	 // emit constructor
	try {
	    String eventName = settings.getEvent();
	    if( eventName != null ) {
		// The name is reduced with StringUtil.trim for "Event" and then "Raiser", because both
		// words are appended again when the signature is built.
		eventName = stringUtil.trim( eventName, "Event" );
		eventName = stringUtil.trim( eventName, "Raiser" );
		String packageName = settings.getPackageName();
		if( packageName != null ) {
		    // For a base name Foo and package a.b this gives "    public FooEvent( a.b.FooRaiser
		    // source )"; without a package the Raiser type is left unqualified.
		    blockVector.addElement( "    public " + eventName + "Event( " + packageName + "." + eventName + "Raiser source )" );
		}
		else {
		    blockVector.addElement( "    public " + eventName + "Event( " + eventName + "Raiser source )" );
		}
		blockVector.addElement( "    {" );
		blockVector.addElement( "        super( source );" );
		blockVector.addElement( "    }" );
	    }
	}
	catch( Exception ex ) {
	    // Any exception, including one thrown by the settings, becomes this fixed-message
	    // exception, and its cause is not kept.
	    throw new CodeGeneratorException( "error emitting Event constructor block" );
	}

	//allocate array of the correct size
	int size = blockVector.size();
	// The array size matches the collected lines, so it is 0 when no event name was set.
	result = new String[size];

	// copy contents of block vector to array
	for(int i = 0; i < size; i++) {
          result[i] = (String)blockVector.elementAt( i );
          if (verbose) {
             System.out.println("Event Constructor Block is emitting..." + 
			    blockVector.elementAt(i));                  
    	  }
        } // end for loop	

	return result;

    }

}
