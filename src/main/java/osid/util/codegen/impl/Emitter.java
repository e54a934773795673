package osid.util.codegen.impl;

import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import osid.OsidException;
import osid.OsidLoader;
import osid.OsidManager;
import osid.dictionary.Dictionary;
import osid.dictionary.DictionaryException;
import osid.dictionary.DictionaryManager;
import osid.util.codegen.CodeGeneratorException;

/**
 * Generates Java source files from Settings through a chain of block emitters. It also fills a
 * default-locale dictionary and a reversi-locale dictionary with the texts of localized widgets.
 * Each emit call resets the output list. The record of generated exceptions lasts for the life of
 * the instance.
 */
public class Emitter implements osid.util.codegen.Emitter {

	// vector containing lines of code being build for a class, interface body
	private Vector codeVector = null;
	// vector containing the collection of code classes, interfaces and their bodies
	private Vector emittedCodeVector = null;
	private StringUtil stringUtil = new StringUtil();
	private DictionaryManager dictionaryManager = null;
	private Dictionary dictionary = null;
	private Dictionary reversiDictionary = null;
	private Locale reversiLocale = new Locale("reversi","US");
	private osid.util.codegen.CodeGeneratorManager codeGeneratorManager = null;

	// used to keep track of exceptions we generate so we don't
	// either generate duplicates or loop forever generating the same
	// exception classes
	private Vector generatedExceptionsVector = new Vector();

	// used for printing missages to System.out
	private boolean verbose = true;

	// see setters/getters for definition
	private String delimiter = null;

	/**
	 * Sets the verbose flag. If the verbose
	 * flag is set to tru, then messages in code are written to the
	 * system console using System.println() method that is indicative of
	 * wher ein the code we are now.
	 * @param value a boolean value that tells wether or not to write messages
	 * 				to the console
	 */
	public void setVerbose( boolean value ) throws CodeGeneratorException {
		verbose = value;
	}
	
	/**
	 * Sets the delimiter property. This is used for any of the types that
	 * are composite. Table and List are the primary ones. This is the string
	 * that is used in between the different pieces of the types. Make sure that
	 * it is unique enough to not occur anywhere else.
	 * @param delimiter The string that is used to tell where fields end and new fields begin
	 */
	public void setDelimiter( String delimiter ) throws CodeGeneratorException {
		this.delimiter = delimiter;
	}
	
	/**
	 * Gets the status of the verbose flag.
	 * @return boolean that tells you if the verbose is set to on or not
	 */
	public boolean isVerbose() throws CodeGeneratorException {
		return verbose;
	}
	
	/**
	 * Gets the current value of the delimiter string.
	 * @return currently set value of the delimiter string
	 */
	public String getDelimiter() throws CodeGeneratorException {
		return delimiter;
	}
	
	public Emitter( osid.util.codegen.CodeGeneratorManager codeGeneratorManager ) throws CodeGeneratorException {
		this.codeGeneratorManager = codeGeneratorManager;

		// get an instance of the DictionaryManager
		try {
			// The owner is taken from the code generator manager, so the manager passed in must
			// also be an OsidManager, or this cast throws ClassCastException.
			dictionaryManager = (DictionaryManager)OsidLoader.getManager("osid.dictionary.DictionaryManager",
							"osid.dictionary.impl",
							((OsidManager)codeGeneratorManager).getOwner());
		} catch (OsidException ex ){
			throw new CodeGeneratorException( ex.getMessage() );
		}

		// get the dictionary file for the default locale by opening once and
		// catching the exception if it does not yet exist. If it does not yet
		// exist, then create it
		try {
			// A DictionaryException from the lookup is treated as "not there yet" and leads to a
			// create. If the create also fails, only its message is carried into the
			// CodeGeneratorException.
			dictionary = dictionaryManager.getDictionary("mit.dictionary", Locale.US);
		} catch ( DictionaryException dex ) {
			try {
				dictionary = dictionaryManager.createDictionary("mit.dictionary", " ", Locale.US);
			} catch ( DictionaryException createDex ) {
				throw new CodeGeneratorException( createDex.getMessage() );
			}
		}

		// do the same for the reversi (test) dictionary
		try {
			// Both dictionaries share the same name and differ only by locale, so every key added
			// below is written to both with matching tags.
			reversiDictionary = dictionaryManager.getDictionary("mit.dictionary", reversiLocale );
		} catch ( DictionaryException dex ) {
			try {
				reversiDictionary = dictionaryManager.createDictionary("mit.dictionary", " ", reversiLocale );
			} catch ( DictionaryException createDex ) {
				throw new CodeGeneratorException( createDex.getMessage() );
			}
		}
	}	// end of constructor


	/**
	 * Returns the files in the order they were produced. For each setting, its exceptions and
	 * supporting event and raiser files come first and its own class or interface comes last. An
	 * empty settings array yields an empty result.
	 */
	public osid.util.codegen.EmittedCode[] emit( osid.util.codegen.Settings[] settings  )
									throws CodeGeneratorException {

		// this array contains the references to all of the java classes and
		// interfaces we build during the processing
		emittedCodeVector = new Vector();

		// Exception names generated for an earlier setting, or in an earlier call to emit, are
		// skipped, because generatedExceptionsVector is never cleared.
		for ( int i = 0; i < settings.length; i++ ) {
			if ( verbose ) System.out.println( "emitting code for setting " + i );

			// first make certain that all of the exceptions are generated
			generateAnyExceptionFiles( settings[i] );

			// generate the raiser and event for any other types
			// part of this project
			if ( settings[i].isMakingScrollableList() ) generateAnyScrollableListFiles( settings[i] );
			if ( settings[i].isMakingLabeledTextField() ) generateAnyLabeledTextFieldFiles( settings[i] );
			if ( settings[i].isMakingCheckBox() ) generateAnyCheckBoxFiles( settings[i] );
			if ( settings[i].isMakingTable() ) generateAnyTableFiles( settings[i] );

			// if the user specifically asked for an event and raiser, then do
			// that
			if ( settings[i].isMakingEventAndRaiser() ) generateRaiserForEvent( settings[i] );

			// the supporting files above are generated before the main
			// class or interface of this setting
			emittedCodeVector.addElement( generate( settings[i] ) );
		}

		// cast as an array of EmittedCode and return it
		osid.util.codegen.EmittedCode[] emittedCode = codeGeneratorManager.createEmittedCode( emittedCodeVector.size() );
		// The manager creates the typed array, so the elements are copied over one by one instead
		// of using Vector.toArray.
		for ( int i = 0; i < emittedCodeVector.size(); i++ ) {
			emittedCode[i] = (osid.util.codegen.EmittedCode)emittedCodeVector.elementAt(i);
		}

		return emittedCode;
	}	// end of emit( )



	/**
	 * Generates the code of a single class or interface from the given settings
	 * and updates the dictionaries when localizing.
	 */
	private osid.util.codegen.EmittedCode generate( osid.util.codegen.Settings settings  )
										throws CodeGeneratorException {

		// codeVector is a field that is replaced on every call. Nested calls would therefore
		// overwrite each other's lines. The helpers in emit all call generate before the main
		// generate for a setting starts, never during it.
		osid.util.codegen.EmittedCode emittedCode = codeGeneratorManager.createEmittedCode();

		// vector containing the code to be emitted for this class
		codeVector = new Vector();

		// The prefix is used only when API and implementation are both being made. With class name
		// "Foo", that gives "API_Foo.java" for the API and "IMPL_Foo.java" for an implementation
		// or factory implementation. Otherwise the name stays "Foo.java".
		String prefix = "";
		if ( settings.isMakingAPIandImpl() ) {
			if ( settings.isMakingAPI() ) prefix = "API_";
			else if ( settings.isMakingFactoryImpl() || settings.isMakingImpl() ) prefix = "IMPL_";
		}

		// getting and formatting the class/interface declaration
		if (settings.isMakingClass() ) {
			emitBlock( new ClassDeclarationEmitter(), settings );

			String classname = "";
			// Falls back to the abstract class name when no class name is set.
			if ( settings.getClassName() != null ) classname = settings.getClassName();
			else classname = settings.getAbstractClassName();

			emittedCode.setName( prefix + classname + ".java" );
		} else {
			emitBlock( new InterfaceDeclarationEmitter(), settings );
			emittedCode.setName( prefix + settings.getInterfaceName() + ".java" );
		}

		// The order of these blocks is the order of the sections in the generated file.
		// CloseEmitter must stay last.
		emitBlock( new GlobalDeclarationsEmitter(), settings );
		emitBlock( new ConstructorEmitter(), settings );
		emitBlock( new AddNotifyMethodEmitter( codeGeneratorManager ), settings );
		emitBlock( new EventRaisedMethodEmitter(), settings );
		emitBlock( new HandleEventMethodsEmitter(), settings );
		emitBlock( new SetGetMethodsEmitter(), settings );
		emitBlock( new ListsEmitter(), settings );
		emitBlock( new TablesEmitter(), settings );
		emitBlock( new VectorsEmitter(), settings );
		emitBlock( new HierarchiesEmitter(), settings );
		emitBlock( new LocalizeMethodEmitter(), settings );
		emitBlock( new EventConstructorEmitter(), settings );
		emitBlock( new MethodEmitter(), settings );
		emitBlock( new MenuBarActionPerformedEmitter(), settings );
		emitBlock( new ScrollableListMethodsEmitter(), settings );
		emitBlock( new MainMethodEmitter(), settings );
		emitBlock( new CloseEmitter(), settings );

		// update any and all dictionaries that need to be touched
		if ( settings.isLocalizing() && settings.isMakingButton() ) {
			// The localize methods check isLocalizing again themselves, so they stay correct if
			// called from elsewhere.
			localizeButton( settings );
		}
		if ( settings.isLocalizing() && settings.isMakingCheckBox() ) {
			localizeCheckBox( settings );
		}
		if ( settings.isLocalizing() && settings.isMakingMenuItem() ) {
			localizeMenuItem( settings );
		}
		if ( settings.isLocalizing() && settings.isMakingMenuBar() ) {
			localizeMenuBar( settings );
		}

		// Copied only after every block has run, so the content holds the complete file.
		String[] ecode = new String[codeVector.size()];
		for ( int j = 0; j < codeVector.size(); j++ ) ecode[j] = (String)codeVector.elementAt(j);
		emittedCode.setContent( ecode );
		return emittedCode;
	}	// end of generate( osid.util.codegen.Settings )



	/**
	 * Emits a block of code and appends the resulting lines to the code vector.
	 * @param blockEmitter the block emitter object to use to create the block
	 * @param settings the settings the block is emitted from
	 */
	private void emitBlock( osid.util.codegen.BlockEmitter blockEmitter, osid.util.codegen.Settings settings )
		throws CodeGeneratorException {

		// pass in some of the utilities we have running
		blockEmitter.setVerbose( verbose );
		// Every block gets the current delimiter, which is still null if setDelimiter was never
		// called. Menu bar, labeled text field and table handling call indexOf with it, and
		// String.indexOf(null) throws NullPointerException. The delimiter must therefore be set
		// before emit whenever those are used.
		blockEmitter.setDelimiter( delimiter );
		String[] result = blockEmitter.emit( settings );
		for ( int j = 0; j < result.length; j++ ) {
			codeVector.addElement( result[j] );
		}
	}


	/**
	 * Updates the dictionaries to contain the text that matches this button. This updates
	 * the reverse test locale dictionary as well as the default locale dictionary
	 * @param settings the settings holding the button to bind to the resource
	 * @exception CodeGeneratorException if a dictionary entry cannot be added
	 */

	private void localizeButton( osid.util.codegen.Settings settings )
		throws CodeGeneratorException {

		// Returns without touching either dictionary when no button name is set.
		String buttonName = settings.getButtonName();

		if ( ! settings.isLocalizing() || buttonName == null ) return;

		try {
			// will be of the format <[ButtonText]ButtonText> and <[ButtonText]ButtonMnemonic>
			if ( settings.getLocalizingFilename() != null ) dictionary.updateDisplayName( settings.getLocalizingFilename() );
			// The button text, when present, replaces the name in both the keys and the values.
			// With text "Open" this gives "OpenButtonText" = "Open" and "OpenButtonMnemonic" =
			// "O".
			if ( settings.getButtonText() != null ) buttonName = settings.getButtonText();
			String text = buttonName + "ButtonText";
			String mnemonic = buttonName + "ButtonMnemonic";
			dictionary.addEntry( text, buttonName );
			reversiDictionary.addEntry( text, stringUtil.reverse(buttonName) );
			// The mnemonic is the first character, so an empty name makes substring throw
			// StringIndexOutOfBoundsException. The reversi mnemonic is the first character of the
			// reversed text, that is the last one.
			dictionary.addEntry( mnemonic, buttonName.substring(0,1) );
			reversiDictionary.addEntry( mnemonic, buttonName.substring(buttonName.length()-1) );
		} catch ( DictionaryException dex ) {
			throw new CodeGeneratorException( dex.getMessage() );
		}
	}	// end of localizeButton



	/**
	 * Updates the dictionaries to contain the text that matches this check box. This updates
	 * the reverse test locale dictionary as well as the default locale dictionary
	 * @param settings the settings holding the check box to bind to the resource
	 * @exception CodeGeneratorException if a dictionary entry cannot be added
	 */

	private void localizeCheckBox( osid.util.codegen.Settings settings )
		throws CodeGeneratorException {
		String checkBox = settings.getCheckBox();

		if ( ! settings.isLocalizing() ) return;

		try {
			if ( settings.getLocalizingFilename() != null ) dictionary.updateDisplayName( settings.getLocalizingFilename() );
			String text = checkBox + "Text";
			dictionary.addEntry( text, checkBox );
			reversiDictionary.addEntry( text, stringUtil.reverse(checkBox) );
		} catch ( DictionaryException dex ) {
			throw new CodeGeneratorException( dex.getMessage() );
		}
	}	// end of localizeCheckBox



	/**
	 * Updates the dictionaries to contain the text that matches this menu item. This updates
	 * the reverse test locale dictionary as well as the default locale dictionary
	 * @param settings the settings holding the menuItem to bind to the resource
	 * @exception CodeGeneratorException if something goes wrong, it is thrown as CodeGeneratorException
	 */
	private void localizeMenuItem( osid.util.codegen.Settings settings ) throws CodeGeneratorException {
		String menuItem;

		if ( ! settings.isLocalizing() ) return;

		if ( (menuItem = settings.getMenuItem()) == null ) return;

		try {
			if ( settings.getLocalizingFilename() != null ) dictionary.updateDisplayName( settings.getLocalizingFilename() );

			// will be of the format <[menuItem]MenuItemText> and <[menuItem]MenuItemMnemonic>
			StringTokenizer st;
			// menuItem itself is reassigned to the trimmed string, and the tags below are built
			// from that whole trimmed string, delimited parts included.
			st = new StringTokenizer( menuItem = stringUtil.trimPackagePrefix(menuItem), delimiter );
			int tokenCount = 0;
			String text = null;
			String mnemonic = null;
			while ( st.hasMoreTokens() ) {
				String nextToken = st.nextToken();
				// StringTokenizer never returns empty tokens, so repeated delimiters collapse. A
				// lone space token is skipped here without being counted, so it takes up no
				// position.
				if ( nextToken == null || nextToken.length() == 0 || nextToken.equals(" ")) continue;
				// The first counted token is the text and the second is the mnemonic. A third
				// counted token replaces the text.
				if ( tokenCount == 0 ) {
					text = nextToken;
				} else if ( tokenCount == 1 ) {
					mnemonic = nextToken;
				} else if ( tokenCount == 2 ) {
					text = nextToken;
				}

				tokenCount++;
			}
			String textTag = "";
			if ( text != null ) {
				textTag = menuItem + "MenuItemText";
				dictionary.addEntry( textTag, text );
				reversiDictionary.addEntry( textTag, stringUtil.reverse(text) );
			}
			if ( mnemonic != null ) {
				String mnemonicTag = menuItem + "MenuItemMnemonic";
				dictionary.addEntry( mnemonicTag, mnemonic );
				// The mnemonic is stored unchanged in the reversi dictionary. Only the text is
				// reversed.
				reversiDictionary.addEntry( mnemonicTag, mnemonic );
			}
		} catch ( DictionaryException dex ) {
			throw new CodeGeneratorException( dex.getMessage() );
		}
	}	// end of localizeMenuItem


	/**
	 * Updates the dictionaries to contain the text that matches this menu bar. This updates
	 * the reverse test locale dictionary as well as the default locale dictionary.
	 * We are storing only the menu text itself in the dictionary and not looking at the menu items
	 * in this method.
	 * @param settings the settings holding the menus
	 * @throws CodeGeneratorException if something goes wrong, it is thrown as CodeGeneratorException
	 */
	private void localizeMenuBar( osid.util.codegen.Settings settings ) throws CodeGeneratorException {

		if ( ! settings.isLocalizing() || ! settings.isMakingMenuBar() ) return;

		try {
			if ( settings.getLocalizingFilename() != null ) dictionary.updateDisplayName( settings.getLocalizingFilename() );

			// will be of the format <[menuName]MenuText>
			String[] menu = settings.getMenu();
			// Only the title before the first delimiter is stored. With delimiter "|",
			// "File|Open|Save" becomes the key "FileMenuText" with the value "File".
			for ( int i = 0; i < menu.length; i++ ) {
				String menuName = menu[i];
				
				// only the menu title is localized, so strip the second and
				// subsequent delimited parts of the string
				if ( menuName.indexOf(delimiter) != -1 ) {
					menuName = menuName.substring(0,menuName.indexOf(delimiter));
				}
				// Menu items are not handled here. localizeMenuItem covers them separately.
				dictionary.addEntry( menuName + "MenuText", menuName );
				reversiDictionary.addEntry( menuName + "MenuText", stringUtil.reverse(menuName) );
			}
		} catch ( DictionaryException dex ) {
			throw new CodeGeneratorException( dex.getMessage() );
		}
	}	// end of localizeMenuBar



	/**
	 * Generates an exception class derived from <code>osid.shared.OsidException</code> for
	 * every thrown exception name without a package that has not been generated yet.
	 */
	private void generateAnyExceptionFiles( osid.util.codegen.Settings settings ) throws CodeGeneratorException {


		// The always-thrown and the regular thrown exception lists get identical handling and
		// share one record of generated names. A name listed in both, or in several settings, is
		// generated once.
		String[] throwsException = settings.getAlwaysThrowsException();
		if ( throwsException.length > 0  ){
			for ( int i = 0; i < throwsException.length; i++ ) {
				// assume that if the string does not contain a '.', then we
				// are going to generate the exception
				String exceptionName = throwsException[i];
				// A name with no '.' is taken to be a new exception in this setting's package. A
				// qualified name is left alone and expected to exist already.
				if ( exceptionName.indexOf(".") == -1 && ! generatedExceptionsVector.contains(exceptionName) ) {

					// keeping track of the exceptions we have generated so we only
					// do it once and to protect against looping forever
					generatedExceptionsVector.addElement(exceptionName);

					osid.util.codegen.Settings newSettings = codeGeneratorManager.createSettings();
					newSettings.setClassName( exceptionName );
					String packageName = settings.getPackageName();
					// With no package on the source setting, the exception is generated without a
					// package.
					if ( packageName != null ) newSettings.setPackageName( packageName );
					newSettings.setExtendsName( "osid.shared.OsidException" );
					newSettings.setIncludeConstructor( true );
					newSettings.setConstructorArgs( "String message" );
					newSettings.addConstructorLine( "super( message );" );

					// merely use the generate() method to emit the class, as this
					// is a small, simple class we've got to create and no additional
					// settings need done
					emittedCodeVector.addElement( generate( newSettings ) );
				}
			}
		}

		// now, do the same again for the regular throwsException member
		throwsException = settings.getThrowsException();
		if ( throwsException.length > 0  ){
			for ( int i = 0; i < throwsException.length; i++ ) {
				// assume that if the string does not contain a '.', then we
				// are going to generate the exception
				String exceptionName = throwsException[i];
				// Same rule as the always-thrown list above: unqualified names not yet generated
				// get a class of their own.
				if ( exceptionName.indexOf(".") == -1 && ! generatedExceptionsVector.contains(exceptionName) ) {

					// keeping track of the exceptions we have generated so we only
					// do it once and to protect against looping forever
					generatedExceptionsVector.addElement(exceptionName);

					osid.util.codegen.Settings newSettings = codeGeneratorManager.createSettings();
					newSettings.setClassName( exceptionName );
					String packageName = settings.getPackageName();
					if ( packageName != null ) newSettings.setPackageName( packageName );
					newSettings.setExtendsName( "osid.shared.OsidException" );
					newSettings.setIncludeConstructor( true );
					newSettings.setConstructorArgs( "String message" );
					newSettings.addConstructorLine( "super( message );" );

					// merely use the generate() method to emit the class, as this
					// is a small, simple class we've got to create and no additional
					// settings need done
					emittedCodeVector.addElement( generate( newSettings ) );
				}
			}
			
		}

	}	// end of generateAnyExceptionFiles



	/**
	 * Generates the event classes derived from <code>mit.event.Event</code> and
	 * the raiser interfaces that will define when the events get raised. We go ahead and define
	 * the class names and interface names ourselves so that we can pass the names to the event
	 * handlers so that they have to do fewer searches to get their methods created and put into
	 * the event raising methods we have inside.
	 * @param settings the setings object for the entire system
	 */
	private void generateAnyRaiserEventFiles( osid.util.codegen.Settings settings ) throws CodeGeneratorException {

		// for all of the events in the array we are supposed to create code for, go through and
		// build the class for the event and the raiser
		String[] raiser = settings.getRaiser();
		for ( int i = 0; i < raiser.length; i++ ) {
			osid.util.codegen.Settings newSettings = codeGeneratorManager.createSettings();

			// pull off the last part of its fully-qualified classname and keep
			// the raiser's package for the generated files
			String nextRaiser = stringUtil.trimPackagePrefix(raiser[i]) + "Raising";
			String raiserPackageName = stringUtil.getPackagePrefix(raiser[i]);
			if ( raiserPackageName.length() > 0 ) newSettings.setPackageName( raiserPackageName );

			// generate enabling and disabling events and raisers

			// create an "Enable" class
			newSettings.setEvent( "Enable" + nextRaiser );
			newSettings.setClassName( "Enable" + nextRaiser + "Event" );
			newSettings.setExtendsName( "mit.event.Event" );
			newSettings.setMakingEvent( true );
			emittedCodeVector.addElement( generate( newSettings ) );

			// create a "Disable" class
			newSettings.setEvent( "Disable" + nextRaiser );
			newSettings.setClassName( "Disable" + nextRaiser + "Event" );
			emittedCodeVector.addElement( generate( newSettings ) );

			// now to generate the raiser interfaces themselves,
			// create an "Enable" interface
			newSettings.setEvent( null );
			newSettings.setMakingEvent( false );
			newSettings.setClassName( null );
			newSettings.setInterfaceName( "Enable" + nextRaiser + "Raiser" );
			newSettings.setExtendsName( "mit.event.Raiser" );
			emittedCodeVector.addElement( generate( newSettings ) );

			// create a "Disable" interface
			newSettings.setInterfaceName( "Disable" + nextRaiser + "Raiser" );
			emittedCodeVector.addElement( generate( newSettings ) );
		}
	}	// end of generateAnyRaiserEventFiles


	/**
	 * This method generates only the raiser for a given <code>mit.event.Event</code>.
	 * The event itself is not generated here.
	 *
	 * @param settings the settings object that has the packageName and the event to use
	 */
	private void generateRaiserForEvent( osid.util.codegen.Settings settings ) throws CodeGeneratorException {
		osid.util.codegen.Settings newSettings = codeGeneratorManager.createSettings();
		// The raiser is placed in the setting's package as given, with no ".ui" to ".event"
		// rewrite.
		newSettings.setPackageName( settings.getPackageName() );

		String eventName = settings.getEvent();
		if ( eventName != null ) newSettings.setInterfaceName( eventName + "Raiser" );
		newSettings.setExtendsName( "mit.event.Raiser" );
		emittedCodeVector.addElement( generate( newSettings ) );
	}	// end of generateRaiserForEvent




	/**
	 * Generates the <code>[list]SelectionEvent</code> class and its raiser interface,
	 * keeping the same package structure among all of the events.
	 * @param settings the setings object for the entire system
	 * @throws CodeGeneratorException when something bad happens, we wrap it in a CodeGeneratorException
	 */
	private void generateAnyScrollableListFiles( osid.util.codegen.Settings settings )
				throws CodeGeneratorException {
		osid.util.codegen.Settings newSettings = codeGeneratorManager.createSettings();

		String packageName = settings.getPackageName();
		if ( packageName != null ) {
			newSettings.setPackageName( packageName );

			// if the event is in the ui class hierarchy, get the parent and append the ".event"
			// as the package for all the events
			int suffixStart = packageName.indexOf( ".ui" );
			if ( suffixStart != -1 ) {
				newSettings.setPackageName( packageName.substring(0,suffixStart) + ".event" );
			}
		}

		// generate an event that is derived from mit.event.Event,
		// this is the event that will be thrown when one of the list
		// items has been selected.
		String list = settings.getScrollableList();
		// With list "Results" this yields "ResultsSelectionEvent" and the raiser
		// "ResultsSelectionRaiser".
		String eventName = list + "SelectionEvent";
		newSettings.setClassName( eventName );
		newSettings.setEvent( eventName );
		newSettings.setExtendsName( "mit.event.Event" );
		emittedCodeVector.addElement( generate( newSettings ) );

		// create a raiser interface that the selection data is read from
		newSettings.setEvent( null );
		newSettings.setClassName( null );
		newSettings.setInterfaceName( list + "SelectionRaiser" );
		newSettings.setExtendsName( "mit.event.Raiser" );
		newSettings.addMethod( "public int getSelectedIndex()" );
		newSettings.addMethod( "public int[] getSelectedIndices()" );
		newSettings.addMethod( "public Object getSelectedValue();" );
		newSettings.addMethod( "public Object[] getSelectedValues();" );
		emittedCodeVector.addElement( generate( newSettings ) );

		if ( settings.isLocalizing() ) {
			try {
				if ( settings.getLocalizingFilename() != null ) dictionary.updateDisplayName( settings.getLocalizingFilename() );
				// The list title is stored under "[list]ListTitle". This is the only localization
				// this method adds.
				dictionary.addEntry( list + "ListTitle", list );
				reversiDictionary.addEntry( list + "ListTitle", stringUtil.reverse(list) );
			} catch ( DictionaryException dex ) {
				throw new CodeGeneratorException( dex.getMessage() );
			}
		}
	}	// end of generateAnyScrollableListFiles


	/**
	 * Generates the <code>[fieldName]ChangedEvent</code> class and its raiser interface,
	 * keeping the same package structure among all of the events.
	 * @param settings the setings object for the entire system
	 * @throws CodeGeneratorException when something bad happens, we wrap it in a CodeGeneratorException
	 */
	private void generateAnyLabeledTextFieldFiles( osid.util.codegen.Settings settings )
				throws CodeGeneratorException {
		osid.util.codegen.Settings newSettings = codeGeneratorManager.createSettings();

		String packageName = settings.getPackageName();
		if ( packageName != null ) {
			newSettings.setPackageName( packageName );

			// if the event is in the ui class hierarchy, get the parent and append the ".event"
			// as the package for all the events
			int suffixStart = packageName.indexOf( ".ui" );
			if ( suffixStart != -1 ) {
				newSettings.setPackageName( packageName.substring(0,suffixStart) + ".event" );
			}
		}

		// generate an event that is derived from mit.event.Event,
		// this is the event that will be thrown when the text field changes.
		String fieldName = settings.getLabeledTextField();
		// Only the part before the first delimiter names the event and raiser. "Name|Your
		// name|Bob" gives "NameChangedEvent" and "NameChangedRaiser".
		if (fieldName.indexOf(delimiter) != -1) fieldName = fieldName.substring(0,fieldName.indexOf(delimiter));
		String eventName = fieldName + "ChangedEvent";
		newSettings.setClassName( eventName );
		newSettings.setEvent( eventName );
		newSettings.setExtendsName( "mit.event.Event" );
		emittedCodeVector.addElement( generate( newSettings ) );

		// create a raiser interface that the text is read from
		newSettings.setEvent( null );
		newSettings.setClassName( null );
		newSettings.setInterfaceName( fieldName + "ChangedRaiser" );
		newSettings.setExtendsName( "mit.event.Raiser" );
		newSettings.addMethod( "public String getText()" );
		emittedCodeVector.addElement( generate( newSettings ) );

		if ( settings.isLocalizing() ) {
			try {
				if ( settings.getLocalizingFilename() != null ) dictionary.updateDisplayName( settings.getLocalizingFilename() );

				// break out the tokens inside the string and use them as the individual items
				// to the properties we add

				String className = "";
				fieldName = null;
				String fieldText = null;
				String fieldLabel = null;
				String fieldColumns = null;
				String fieldToolTipText = null;
				StringTokenizer st;
				// The original setting string is tokenized again here, since fieldName was
				// shortened above and then reset to null.
				st = new StringTokenizer( settings.getLabeledTextField(), delimiter );
				int tokenCount = 0;
				while ( st.hasMoreTokens() ) {
					String nextToken = st.nextToken();
					// Unlike menu items, a lone space token is still counted here, so it holds its
					// position. With "Name| |Bob", the label stays null and "Bob" is taken as the
					// text.
					if ( nextToken == null || nextToken.length() == 0 || nextToken.equals(" ")) {
						;
					} else if ( tokenCount == 0 ) {
						className = nextToken;
					} else if ( tokenCount == 1 ) {
						fieldLabel = nextToken;
					} else if ( tokenCount == 2 ) {
						fieldText = nextToken;
					} else if ( tokenCount == 3 ) {
						// Positions are 0 class name, 1 label, 2 text, 3 columns (trimmed), 4
						// tooltip. Tokens beyond the fifth are ignored.
						fieldColumns = nextToken.trim();
					} else if ( tokenCount == 4 ) {
						fieldToolTipText = nextToken;
					}
					tokenCount++;
				}

				className = settings.getClassName();
				if ( fieldLabel != null ) {
					// The colon is appended after reversal in the reversi dictionary, so the label
					// still ends with ':' there.
					dictionary.addEntry( className + "Label", fieldLabel + ":" );
					reversiDictionary.addEntry( className + "Label", stringUtil.reverse(fieldLabel) + ":" );
				}
				if ( fieldText != null ) {
					dictionary.addEntry( className + "Text", fieldText );
					reversiDictionary.addEntry( className + "Text", stringUtil.reverse(fieldText) );
				}
				if ( fieldColumns != null ) {
					dictionary.addEntry( className + "Columns", fieldColumns );
					// The column count is stored unreversed in both dictionaries.
					reversiDictionary.addEntry( className + "Columns", fieldColumns );
				}
				if ( fieldToolTipText != null ) {
					dictionary.addEntry( className + "ToolTipText", fieldToolTipText );
					reversiDictionary.addEntry( className + "ToolTipText", stringUtil.reverse(fieldToolTipText) );
				}
			} catch ( DictionaryException dex ) {
				throw new CodeGeneratorException( dex.getMessage() );
			}
		}
	}	// end of generateAnyLabeledTextFieldFiles



	/**
	 * Generates the <code>[checkBox]ChangedEvent</code> class and its raiser interface,
	 * keeping the same package structure among all of the events.
	 * @param settings the setings object for the entire system
	 * @throws CodeGeneratorException when something bad happens, we wrap it in a CodeGeneratorException
	 */
	private void generateAnyCheckBoxFiles( osid.util.codegen.Settings settings )
				throws CodeGeneratorException {
		osid.util.codegen.Settings newSettings = codeGeneratorManager.createSettings();

		String packageName = settings.getPackageName();
		if ( packageName != null ) {
			newSettings.setPackageName( packageName );

			// if the event is in the ui class hierarchy, get the parent and append the ".event"
			// as the package for all the events
			int suffixStart = packageName.indexOf( ".ui" );
			if ( suffixStart != -1 ) {
				newSettings.setPackageName( packageName.substring(0,suffixStart) + ".event" );
			}
		}

		// generate an event that is derived from mit.event.Event,
		// this is the event that will be thrown when the check box changes.
		String checkBox = settings.getCheckBox();
		// Check box texts are not added here. localizeCheckBox handles them from generate when
		// localizing.
		String eventName = checkBox + "ChangedEvent";
		newSettings.setClassName( eventName );
		newSettings.setEvent( eventName );
		newSettings.setExtendsName( "mit.event.Event" );
		emittedCodeVector.addElement( generate( newSettings ) );

		// create a raiser interface that the selection state is read from
		newSettings.setEvent( null );
		newSettings.setClassName( null );
		newSettings.setInterfaceName( checkBox + "ChangedRaiser" );
		newSettings.setExtendsName( "mit.event.Raiser" );
		// The raiser exposes only the selection state of the check box.
		newSettings.addMethod( "public boolean isSelected()" );
		emittedCodeVector.addElement( generate( newSettings ) );
	}	// end of generateAnyCheckBoxFiles






	/**
	 * Generates the <code>[table]SelectionEvent</code> class and its raiser interface,
	 * keeping the same package structure among all of the events.
	 * @param settings the setings object for the entire system
	 * @throws CodeGeneratorException when something bad happens, we wrap it in a CodeGeneratorException
	 */
	private void generateAnyTableFiles( osid.util.codegen.Settings settings )
				throws CodeGeneratorException {
		osid.util.codegen.Settings newSettings = codeGeneratorManager.createSettings();

		String packageName = settings.getPackageName();
		if ( packageName != null ) {
			newSettings.setPackageName( packageName );

			// if the event is in the ui class hierarchy, get the parent and append the ".event"
			// as the package for all the events
			int suffixStart = packageName.indexOf( ".ui" );
			if ( suffixStart != -1 ) {
				newSettings.setPackageName( packageName.substring(0,suffixStart) + ".event" );
			}
		}

		// generate an event that is derived from mit.event.Event,
		// this is the event that will be thrown when one of the table
		// rows has been selected.
		String table = settings.getTable();
		// Only the table name before the first delimiter is used. "Results|Col1|Col2" gives
		// "ResultsSelectionEvent" and "ResultsSelectionRaiser".
		if ( table.indexOf(delimiter) != -1 ) table = table.substring(0,table.indexOf(delimiter));
		String eventName = table + "SelectionEvent";
		newSettings.setClassName( eventName );
		newSettings.setEvent( eventName );
		newSettings.setExtendsName( "mit.event.Event" );
		emittedCodeVector.addElement( generate( newSettings ) );

		// create a raiser interface that the selection data is read from
		newSettings.setEvent( null );
		newSettings.setClassName( null );
		newSettings.setInterfaceName( table + "SelectionRaiser" );
		newSettings.setExtendsName( "mit.event.Raiser" );
		newSettings.addMethod( "public int getSelectedRow()" );
		newSettings.addMethod( "public int[] getSelectedRows()" );
		newSettings.addMethod( "public Object[] getSelectedRowValues()" );
		newSettings.addMethod( "public Object[][] getSelectedRowsValues()" );
		emittedCodeVector.addElement( generate( newSettings ) );
	}	// end of generateAnyTableFiles





	
}	// end of class
