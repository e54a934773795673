/*
 * Recognizes directive lines in template text by matching each trimmed line against a table of
 * keywords, where every entry carries an opcode, a minimum and maximum argument count and a
 * stand-alone type. Either setValues overload fills that table, one from a properties resource
 * whose keys encode the numbers and one from parallel arrays; until then isDirective finds nothing
 * and returns false. A single-line isDirective call leaves its match in the opcode, argument,
 * keyword and standAloneType fields, which the plain getters then read. The array form runs the
 * single-line form per element and copies those fields into parallel arrays. The delimiter must be
 * set before a line is tested against any entry that takes an argument.
 */
package osid.util.codegen.impl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

public class DirectiveParser
    implements osid.util.codegen.DirectiveParser
{


    /**
     * Per-line results of the most recent array call to isDirective, index-aligned with its input;
     * null until that call and replaced wholesale by each later one.
     */
    private int[] opcodeArray = null;
    private String[] argumentArray = null;
    private String[] keywordArray = null;
    private int[] standAloneTypeArray = null;

    /**
     * Parallel lists that make up the directive table: index i in all five lists describes one
     * entry. Both setValues methods append to all five together, which keeps them the same length
     * as isDirective requires.
     */
    private Vector opcodeVector = new Vector();
    private Vector directiveVector = new Vector();
    private Vector minArgVector = new Vector();
    private Vector maxArgVector = new Vector();
    private Vector standAloneTypeVector = new Vector();

    /**
     * The delimiter splits keyword from argument in isDirective; argumentDelimiter is only stored
     * and returned here.
     */
    private String delimiter = null;
    private String argumentDelimiter = null;
    /**
     * When true, the text before the delimiter is upper-cased before comparison, so table keywords
     * must be upper case to match; zero-argument entries are compared exactly either way.
     */
    private boolean matchUpperCase = true;
    private boolean verbose = true;

    /**
     * Result of the most recent single-line isDirective; each call first resets them, so after a
     * miss opcode and standAloneType are 0 and keyword and argument null.
     */
    private int opcode = 0;

    private String argument = null;

    private String keyword = null;

    private int standAloneType = 0;

    ////////////////////////////////////////////////////////////////////////
    // Standard Mutator Methods
    ////////////////////////////////////////////////////////////////////////

    public void setDelimiter (String delimiter)
        throws CodeGeneratorException
    { 
	this.delimiter = delimiter;
    }
    
    public void setArgumentDelimiter (String argumentDelimiter)
        throws CodeGeneratorException
    { 
	this.argumentDelimiter = argumentDelimiter;
    }
    
    public void setMatchUpperCase (boolean matchUpperCase)
        throws CodeGeneratorException
    { 
	this.matchUpperCase = matchUpperCase;
    }
    
    public void setVerbose (boolean verbose)
        throws CodeGeneratorException
    { 
	this.verbose = verbose;
    }

    ////////////////////////////////////////////////////////////////////////
    // Standard Accessor Methods
    ////////////////////////////////////////////////////////////////////////

    public int getOpcode ()
        throws CodeGeneratorException
    {
	return opcode;
    }

    public int[] getOpcodes ()
        throws CodeGeneratorException
    { 
	return opcodeArray;
    }

    public String getArgument ()
        throws CodeGeneratorException
    {
	return argument;
    }

    public String[] getArguments ()
        throws CodeGeneratorException
    { 
	return argumentArray;
    }

    public String getKeyword ()
        throws CodeGeneratorException
    {
	return keyword;
    }

    public String[] getKeywords ()
        throws CodeGeneratorException
    { 
	return keywordArray;
    }

    public int getStandAloneType ()
        throws CodeGeneratorException
    { 
	return standAloneType;
    }

    public int[] getStandAloneTypes ()
        throws CodeGeneratorException
    { 
	return standAloneTypeArray;
    }

    public String getDelimiter ()
        throws CodeGeneratorException
    {
	return delimiter;
    }

    public String getArgumentDelimiter ()
        throws CodeGeneratorException
    {
	return argumentDelimiter;
    }

    public boolean isMatchUpperCase ()
        throws CodeGeneratorException
    {
	return matchUpperCase;
    }

    public boolean isVerbose ()
        throws CodeGeneratorException
    {
	return verbose;
    }

    ////////////////////////////////////////////////////////////////////////
    // DirectiveParser Methods
    ////////////////////////////////////////////////////////////////////////

    public boolean isDirective (String directiveCandidate)
        throws CodeGeneratorException
    { 
	// defaults
	opcode = 0;
	argument = null;
	keyword = null;
	standAloneType = 0;

	// Entries are tried in table order and the first match wins; an entry whose min/max pair is
	// not 0/0, 1/1 or 0/1 can never match.
	for( int i = 0; i < directiveVector.size(); i++ ) {
	    String nextDirective = ( String ) directiveVector.elementAt( i );
	    int minArg = ( ( Integer ) minArgVector.elementAt( i ) ).intValue();
	    int maxArg = ( ( Integer ) maxArgVector.elementAt( i ) ).intValue();
	    String nextLine = directiveCandidate.trim();

	    // A zero-argument entry must equal the whole trimmed line, case included.
	    if( minArg == 0 && maxArg == 0 ) {
		if( nextLine.equals( nextDirective ) ) {
		    opcode = ( ( Integer ) opcodeVector.elementAt( i ) ).intValue();
		    argument = null;
		    keyword = nextDirective;
		    standAloneType = ( ( Integer ) standAloneTypeVector.elementAt( i ) ).intValue();
		    return true;
		}
	    }
	    else if( minArg == 1 && maxArg == 1 ) {
		int delimiterPosition = nextLine.indexOf( delimiter );
		// The delimiter must be present and not the last character; with ":" the line "INCLUDE:
		// foo.txt" gives position 7, keyword "INCLUDE" and argument "foo.txt", while "INCLUDE:"
		// fails here.
		if( delimiterPosition != -1 && delimiterPosition < nextLine.length() - 1 ) {
		    String candidateDirective = nextLine.substring( 0, delimiterPosition );
		    String candidateArgument = "";
		    // Arguments of ALWAYS_COMMENT keep the whitespace after the delimiter, so comment
		    // indentation survives; every other required argument is trimmed. This test ignores
		    // case whatever matchUpperCase says.
		    if( candidateDirective.toUpperCase().equals( "ALWAYS_COMMENT" ) ) {
			candidateArgument = nextLine.substring( delimiterPosition + 1 );
		    }
		    else {
			candidateArgument = nextLine.substring( delimiterPosition + 1 ).trim();
		    }
		    if ( matchUpperCase ) {
			candidateDirective = candidateDirective.toUpperCase();
		    }
		    candidateDirective = candidateDirective.trim();
		    if( candidateDirective.equals( nextDirective ) && candidateArgument.length() >= 1 ) {
			opcode = ( ( Integer ) opcodeVector.elementAt( i ) ).intValue();
			argument = candidateArgument;
			keyword = nextDirective;
			standAloneType = ( ( Integer ) standAloneTypeVector.elementAt( i ) ).intValue();
			return true;
		    }
		}
	    }
	    else if( minArg == 0 && maxArg == 1 ) {
		// An optional-argument entry matches the bare keyword or keyword plus delimiter; "END"
		// leaves argument null, while "END: note" gives argument " note", which is not trimmed.
		int  delimiterPosition = nextLine.indexOf( delimiter );
		String candidateDirective = "";
		if( delimiterPosition == -1 ) {
		    candidateDirective = nextLine;
		}
		else {
		    candidateDirective = nextLine.substring( 0, delimiterPosition );
		}
		if ( matchUpperCase ) {
		    candidateDirective = candidateDirective.toUpperCase();
		}
		candidateDirective = candidateDirective.trim();
		if( candidateDirective.equals( nextDirective ) ) {
		    opcode = ( ( Integer ) opcodeVector.elementAt( i ) ).intValue();
		    keyword = nextDirective;
		    argument = null;
		    standAloneType = ( ( Integer ) standAloneTypeVector.elementAt( i ) ).intValue();
		    if( delimiterPosition != -1 && delimiterPosition < nextLine.length() - 1 ) {
			String candidateArgument = nextLine.substring( delimiterPosition + 1 );
			if( candidateArgument.length() >= 1 ) {
			    argument = candidateArgument;
			}
		    }
		    return true;
		}
	    }
	}

	return false;
    }

    /**
     * Each element is tested in order, so afterwards the single-line getters describe only the
     * last element.
     */
    public boolean[] isDirective (String[] directiveCandidates)
        throws CodeGeneratorException
    { 
	int len = directiveCandidates.length;
	boolean[] result = new boolean[ len ];
	opcodeArray = new int[ len ];
	argumentArray = new String[ len ];
	keywordArray = new String[ len ];
	standAloneTypeArray = new int[ len ];

	for( int i = 0; i < len; i++ ) {
	    result[i] = isDirective( directiveCandidates[i] );
	    opcodeArray[i] = getOpcode();
	    argumentArray[i] = getArgument();
	    keywordArray[i] = getKeyword();
	    standAloneTypeArray[i] = getStandAloneType();
	}

	return result;
    }

    /**
     * Reads keys of the form "opcode_" followed by single digits at fixed positions, such as
     * "opcode_1_1_0_42", which gives min 1, max 1, stand-alone type 0 and opcode 42; the key's
     * value, trimmed, is the keyword.
     */
    public void setValues (String propertiesFilename)
        throws CodeGeneratorException
    { 
	Properties properties = new Properties();
	InputStream is = null;
	try {
	    // Looked up through the system class loader, so the name is a classpath resource path; a
	    // missing resource adds nothing and raises no error.
	    URL resource = ClassLoader.getSystemResource(propertiesFilename);
	    if(null != resource) {
		URLConnection urlc = resource.openConnection();
		if(null != urlc) {
		    is = urlc.getInputStream();
		}
	    }
	    if(null != is) {
		properties.load( is );
		is.close();
		// Properties enumeration order is unspecified, so the order in the file does not decide
		// which of two overlapping entries isDirective tries first.
		for( Enumeration enumeration = properties.propertyNames(); 
		     enumeration.hasMoreElements(); ) {
		    String nextKey = ( String ) enumeration.nextElement();
		    if( nextKey.startsWith( "opcode_" ) ) {
			// The characters at positions 8, 10 and 12 are skipped unchecked; a key shorter than
			// 13 characters throws StringIndexOutOfBoundsException here, which neither catch
			// handles.
			String nextMinArgNum = nextKey.substring( 7, 8 );
			String nextMaxArgNum = nextKey.substring( 9, 10 );
			String nextStandAloneType = nextKey.substring( 11, 12 );
			String nextOpcodeString = nextKey.substring( 13 );
			try {
			    int minArgNum = new Integer( nextMinArgNum ).intValue();
			    int maxArgNum = new Integer( nextMaxArgNum ).intValue();
			    int standAloneType = new Integer( nextStandAloneType ).intValue();
			    int nextOpcode = new Integer( nextOpcodeString ).intValue();
			    String nextDirective = properties.getProperty( nextKey ).trim();
			    opcodeVector.addElement( new Integer( nextOpcode ) );
			    directiveVector.addElement( nextDirective );
			    minArgVector.addElement( new Integer( minArgNum ) );
			    maxArgVector.addElement( new Integer( maxArgNum ) );
			    standAloneTypeVector.addElement( new Integer( standAloneType ) );
			}
			catch( NumberFormatException  nfex ) {
			    // A non-numeric field, like an I/O failure below, prints the stack trace and ends
			    // the JVM with status 1 instead of throwing CodeGeneratorException.
			    nfex.printStackTrace();
			    System.exit( 1 );
			}
		    }
		}
	    }
	}
	catch( IOException ioex ) {
	    ioex.printStackTrace();
	    System.exit( 1 );
	}

    }

    /**
     * Appends to any existing table rather than replacing it. The four comparisons together tie
     * all five lengths to opcode.length, and keywords are stored untrimmed, unlike the properties
     * path.
     */
    public void setValues (int[] opcode, String[] directive, int[] minArg, int[] maxArg, int[] standAloneType)
        throws CodeGeneratorException
    { 
	if( opcode.length != directive.length || 
	    minArg.length != maxArg.length || 
	    opcode.length != minArg.length || 
	    opcode.length != standAloneType.length ) {
	    throw new CodeGeneratorException( "arrays must all have the same length" );
	}
	for( int i = 0; i < opcode.length; i++ ) {
	    opcodeVector.addElement( new Integer( opcode[i] ) );
	    directiveVector.addElement( directive[i] );
	    minArgVector.addElement( new Integer( minArg[i] ) );
	    maxArgVector.addElement( new Integer( maxArg[i] ) );
	    standAloneTypeVector.addElement( new Integer( standAloneType[i] ) );
	}
    }

}
