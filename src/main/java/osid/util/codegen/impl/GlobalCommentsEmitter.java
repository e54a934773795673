package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

public class GlobalCommentsEmitter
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

	try {
	    String[] sessionComments = settings.getAlwaysComment();
	    String[] classComments = settings.getClassComment();
	if( sessionComments.length > 0 ) {
	    boolean joinCommentBlocks = false;
	    if( sessionComments[0].indexOf( "/**" ) != -1 && classComments.length > 0 && 
		classComments[0].indexOf( "/**" ) != -1 ) {
		joinCommentBlocks = true;
	    }
	    for( int i = 0; i < sessionComments.length; i++ ) {
		if( joinCommentBlocks && i >= sessionComments.length - 1 ) {
		    blockVector.addElement( "<P>" );
		}
		else {
		    blockVector.addElement( sessionComments[i] );
		}
	    }
	    if( classComments.length > 0 ) {
		for( int i = 0; i < classComments.length; i++ ) {
		    if( !joinCommentBlocks || i > 0 ) {
			blockVector.addElement( classComments[i] );
		    }
		}
	    }
	}
	else if( classComments.length > 0 ) {
	    for( int i = 0; i < classComments.length; i++ ) {
		blockVector.addElement( classComments[i] );
	    }
	}
	}
	catch( Exception ex ) {
	    // Null comment arrays end up here as this fixed-message exception, and the cause is not
	    // kept.
	    throw new CodeGeneratorException( "error emitting global comments" );
	}

	//allocate array of the correct size
	int size = blockVector.size();
	result = new String[size];

	// copy contents of block vector to array
	for(int i = 0; i < size; i++) {
          result[i] = (String)blockVector.elementAt( i );
          if (verbose) {
             System.out.println("Global Comments Emitter is emitting..." + 
			    blockVector.elementAt(i));                  
    	  }
        } // end for loop	

	return result;

    }

}
