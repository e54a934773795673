/*
 * Produces an eventRaised(mit.event.Event) method that dispatches on the runtime type of the
 * event, using the listener names in the settings. The first listener opens an if and each later
 * one adds an else-if, and every branch casts the event and calls a Handle...Event method. The
 * lines are collected in a Vector and returned as an array, which is empty when there are no
 * listeners. When verbose is set each line is echoed to standard output.
 */
package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

public class EventRaisedMethodEmitter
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

	// emit eventRaised method
	try {
	    String[] listener = settings.getListener();
	    // A null listener array throws NullPointerException here, which the catch below turns into
	    // CodeGeneratorException.
	    if( listener.length > 0 ) {
		// The blank first line separates the method from whatever the caller placed before it.
		blockVector.addElement( "" );
		String nextListener = listener[0];
		StringUtil stringUtil = new StringUtil();
		// The handler name uses the prefix-trimmed name, while the instanceof test and the cast
		// use the full listener name. For a.b.Foo trimmed to Foo, the lines read "if( e instanceof
		// a.b.FooEvent )" and "HandleFooEvent( ( a.b.FooEvent ) e ) ;".
		String event = stringUtil.trimPackagePrefix( nextListener );
		blockVector.addElement( "    public void eventRaised( mit.event.Event e )" );
		blockVector.addElement( "    {" );
		blockVector.addElement( "        if( e instanceof " + nextListener + "Event )" );
		blockVector.addElement( "        {" );
		blockVector.addElement( "            Handle" + event + "Event( ( " + nextListener + "Event ) e ) ;" );
		blockVector.addElement( "        }" );
		// Branches follow listener order, and because they are chained with else, only the first
		// matching type's handler runs.
		for( int i = 1; i < listener.length; i++ ) {
		    nextListener = listener[i];
		    event = stringUtil.trimPackagePrefix( nextListener );
		    blockVector.addElement( "        else if( e instanceof " + nextListener + "Event )" );
		    blockVector.addElement( "        {" );
		    blockVector.addElement( "            Handle" + event + "Event( ( " + nextListener + "Event ) e ) ;" );
		    blockVector.addElement( "        }" );
		}
		blockVector.addElement( "    }" );
	    }
	}
	catch( Exception ex ) {
	    // Any failure is reported with this fixed message, and the original exception is dropped.
	    throw new CodeGeneratorException( "error emitting Event Raised Method block" );
	}

	//allocate array of the correct size
	int size = blockVector.size();
	result = new String[size];

	// copy contents of block vector to array
	for(int i = 0; i < size; i++) {
          result[i] = (String)blockVector.elementAt( i );
          if (verbose) {
             System.out.println("Event Raised Method Block is emitting..." + 
			    blockVector.elementAt(i));                  
    	  }
        } // end for loop	

	return result;

    }

}
