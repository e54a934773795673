/*
 * Turns preprocessed directive lines into Settings objects, one for each named class, abstract
 * class or interface. Each line goes through one shared DirectiveParser, and its opcode, argument
 * and stand-alone type are read right after each isDirective call. From these, read decides
 * whether to hold the line as a comment, close the current Settings and open a new one, or attach
 * held comments. It then hands the directive to apply, which maps the opcode to a single Settings
 * call. Session-wide directives are recorded in two parallel vectors and replayed onto every
 * Settings opened later.
 */
package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Reads the preprocessed lines of a settings file into one Settings for each CLASS,
 * ABSTRACT_CLASS or INTERFACE block. Session-wide directives (the ALWAYS_ ones) apply to the block
 * they are read in and again to every later block. Comment lines are held until the next
 * directive: before a class or interface they become its class comment, before any other
 * directive they are stored under that directive's tag for the block emitters to find.
 */
public class Reader
    implements osid.util.codegen.Reader
{

    /**
     * Source of the parser and of every Settings and Settings array this reader returns.
     */
    private osid.util.codegen.CodeGeneratorManager manager = null;
    /**
     * One parser for all lines; isDirective overwrites the opcode, argument and type it reports,
     * so they must be read before the next isDirective call.
     */
    private osid.util.codegen.DirectiveParser directiveParser = null;
    private boolean verbose = true;

    public Reader (osid.util.codegen.CodeGeneratorManager manager)
        throws CodeGeneratorException
    {
	this.manager = manager;
	// The parser is created once here and reused for every call to read.
	directiveParser = manager.createDirectiveParser();
	// the PreProcessor leaves one space between the keyword and its argument
	directiveParser.setDelimiter( " " );
	directiveParser.setValues( "osid/util/codegen/impl/directives.properties" );
    }

    ////////////////////////////////////////////////////////////////////////
    // Standard Mutator Methods
    ////////////////////////////////////////////////////////////////////////

    public void setVerbose (boolean verbose)
        throws CodeGeneratorException
    { 
	this.verbose = verbose;
    }

    ////////////////////////////////////////////////////////////////////////
    // Standard Accessor Methods
    ////////////////////////////////////////////////////////////////////////

    public boolean isVerbose ()
        throws CodeGeneratorException
    {
	return verbose;
    }

    ////////////////////////////////////////////////////////////////////////
    // Reader Methods
    ////////////////////////////////////////////////////////////////////////

    public osid.util.codegen.Settings[] read (String[] content)
        throws CodeGeneratorException
    {
	// Finished blocks, in the order their class or interface directives appeared.
	Vector settingsVector = new Vector();
	// session-wide directives read so far, as parallel vectors of opcode and argument
	Vector sessionOpcodeVector = new Vector();
	Vector sessionArgumentVector = new Vector();
	// Comment lines held until the next directive that is not a comment; a directive clears them
	// whether or not it used them.
	Vector commentVector = new Vector();
	// Created before the loop, so directives that come before the first class-start land in the
	// block that the first class-start then names.
	osid.util.codegen.Settings settings = manager.createSettings();

	for( int i = 0; i < content.length; i++ ) {
	    if( verbose ) {
		System.out.println( "Reader is reading..." + content[i] );
	    }
	    if( !directiveParser.isDirective( content[i] ) ) {
		throw new CodeGeneratorException( "unrecognized directive at line " + ( i + 1 ) + ": " + content[i] );
	    }
	    int opcode = directiveParser.getOpcode();
	    String argument = directiveParser.getArgument();
	    int standAloneType = directiveParser.getStandAloneType();

	    if( opcode == 1 ) {
		// "always_comment */" holds "*/", so the PreProcessor made it a comment line
		if( argument == null || !directiveParser.isDirective( argument ) || directiveParser.getOpcode() != 100 ) {
		    commentVector.addElement( argument == null ? "" : argument );
		    continue;
		}
		// Re-reads the parser state left by the isDirective call on the argument, so the wrapped
		// always_comment replaces the comment line.
		opcode = directiveParser.getOpcode();
		argument = directiveParser.getArgument();
		standAloneType = directiveParser.getStandAloneType();
	    }

	    // Type 1 marks the start of a class, abstract class or interface.
	    if( standAloneType == 1 ) {
		// a class or interface starts; the one before it, if named, is finished
		if( settings.isMakingClass() || settings.isMakingInterface() ) {
		    settingsVector.addElement( settings );
		    settings = manager.createSettings();
		    // Replay happens before the new class directive and its comments are applied, so
		    // session values come first in each new block's lists.
		    for( int j = 0; j < sessionOpcodeVector.size(); j++ ) {
			apply( settings, ( ( Integer ) sessionOpcodeVector.elementAt( j ) ).intValue(),
			       ( String ) sessionArgumentVector.elementAt( j ) );
		    }
		}
		for( int j = 0; j < commentVector.size(); j++ ) {
		    settings.addClassComment( ( String ) commentVector.elementAt( j ) );
		}
	    }
	    else if( commentVector.size() > 0 ) {
		// the layout BlockEmittersUtil.getAssociatedComments reads: tag, lines, "000"
		settings.addComment( opcode + ( argument == null ? "" : argument ) );
		// Example: comment lines before directive 220 with argument "open" are stored as the tag
		// "220open", then each held line, then "000".
		for( int j = 0; j < commentVector.size(); j++ ) {
		    settings.addComment( ( String ) commentVector.elementAt( j ) );
		}
		settings.addComment( "000" );
	    }
	    commentVector.removeAllElements();

	    // Applied after any new Settings is opened, so a class-start directive names the new block
	    // and not the one just closed.
	    apply( settings, opcode, argument );
	    // Type 2 directives are applied to the current block now and recorded so that each later
	    // block gets them once.
	    if( standAloneType == 2 ) {
		sessionOpcodeVector.addElement( new Integer( opcode ) );
		sessionArgumentVector.addElement( argument );
	    }
	}
	// Closes the last block only if it was named. An unnamed tail, or content with no class-start
	// at all, adds nothing, and comments left after the last directive are dropped.
	if( settings.isMakingClass() || settings.isMakingInterface() ) {
	    settingsVector.addElement( settings );
	}

	// The array is sized to the number of closed blocks and may be empty.
	osid.util.codegen.Settings[] result = manager.createSettings( settingsVector.size() );
	for( int i = 0; i < settingsVector.size(); i++ ) {
	    result[i] = ( osid.util.codegen.Settings ) settingsVector.elementAt( i );
	}
	return result;
    }

    /**
     * Applies one directive, by its opcode in directives.properties, to the settings.
     */
    private void apply (osid.util.codegen.Settings settings, int opcode, String argument)
        throws CodeGeneratorException
    {
	// An opcode not listed here changes nothing. Flag directives ignore the argument, and some
	// directives set two things at once, such as 231, which adds both a set and a get for one
	// argument.
	switch( opcode ) {
	case 100: settings.addAlwaysComment( argument ); break;
	case 101: settings.addAlwaysThrowsException( argument ); break;
	case 102: settings.setAlwaysTryCatchException( argument ); break;
	case 103: settings.setAlwaysMergeFrom( argument ); break;
	case 104: settings.setAlwaysIncludeTryCatch( true ); break;
	case 105: settings.setAlwaysPrintStackTrace( true ); break;
	case 106: settings.setAlwaysIncludeDefaultReturn( true ); break;
	case 110: settings.setClassName( argument ); break;
	case 111: settings.setAbstractClassName( argument ); break;
	case 112: settings.setInterfaceName( argument ); break;
	case 120: settings.setPackageName( argument ); break;
	case 121: settings.setExtendsName( argument ); break;
	case 122: settings.addImplementsInterface( argument ); break;
	case 123: settings.addCopyright( argument ); break;
	case 124: settings.setMakingAPI( true ); break;
	case 125: settings.setMakingImpl( true ); break;
	case 126: settings.setMakingAPIandImpl( true ); break;
	case 127: settings.setMakingFactoryImpl( true ); break;
	case 130: settings.addThrowsException( argument ); break;
	case 131: settings.setThrowsNothing( true ); break;
	case 132: settings.addMethodThrowsNothing( argument ); break;
	case 133: settings.setTryCatchException( argument ); break;
	case 134: settings.setIncludeTryCatch( true ); break;
	case 135: settings.setPrintStackTrace( true ); break;
	case 136: settings.setIncludeDefaultReturn( true ); break;
	case 137: settings.setMergeFrom( argument ); break;
	case 138: settings.setAuthorizingFactory( argument ); break;
	case 139: settings.setAuthorizingException( argument ); break;
	// Turns the constructor on and records its arguments in one step.
	case 200: settings.setIncludeConstructor( true ); settings.setConstructorArgs( argument ); break;
	case 201: settings.addConstructorLine( argument ); break;
	case 220: settings.addMethod( argument ); break;
	case 230: settings.addGet( argument ); break;
	case 231: settings.addSet( argument ); settings.addGet( argument ); break;
	case 232: settings.addSet( argument ); break;
	case 233: settings.addGet( argument ); settings.addUpdate( argument ); break;
	case 234: settings.addUpdate( argument ); break;
	case 240: settings.addList( argument ); break;
	case 241: settings.addVector( argument ); break;
	case 242: settings.addHierarchy( argument ); break;
	case 250: settings.setIncludeMain( true ); break;
	// The event name is stored after StringUtil.trim has been applied with "Event".
	case 300: settings.setEvent( StringUtil.trim( argument, "Event" ) ); break;
	case 301: settings.setEventPackageName( argument ); break;
	case 302: settings.setMakingEventAndRaiser( true ); break;
	case 303: settings.addListener( argument ); break;
	case 304: settings.addRaiser( argument ); break;
	case 305: settings.addContains( argument ); break;
	case 306: settings.addExcludesExternal( argument ); break;
	case 307: settings.addExcludesInternal( argument ); break;
	case 400: settings.setButtonName( argument ); break;
	case 401: settings.setButtonText( argument ); break;
	case 402: settings.setRadioButtonName( argument ); break;
	case 403: settings.setRadioButtonText( argument ); break;
	case 404: settings.setRadioButtonGroup( argument ); break;
	case 405: settings.setCheckBox( argument ); break;
	case 406: settings.setLabeledTextField( argument ); break;
	case 407: settings.setMenuItem( argument ); break;
	case 408: settings.addMenu( argument ); break;
	case 409: settings.setScrollableList( argument ); break;
	case 410: settings.setScrollableListWidth( argument ); break;
	case 411: settings.setTable( argument ); break;
	case 412: settings.setTextArea( argument ); break;
	case 413: settings.setMessageBoxText( argument ); break;
	case 420: settings.setBorderSetting( argument ); break;
	case 421: settings.setOpaqueSetting( argument ); break;
	case 422: settings.setLayout( argument ); break;
	case 423: settings.setUsingGridBagLayout( true ); break;
	case 424: settings.setPreferredSize( argument ); break;
	case 425: settings.setVisible( true ); break;
	case 426: settings.addAdd( argument ); break;
	case 427: settings.addProperty( argument ); break;
	case 428: settings.addAddNotifyLine( argument ); break;
	case 430: settings.setLocalizing( true ); break;
	case 431: settings.setLocalizingFilename( argument ); break;
	}
    }

}
