/*
 * Holds the values for one class or interface, kept as three kinds of field. String fields keep
 * the last value set, Vector fields collect every added value in order, and boolean fields start
 * false. Reader fills it through apply while reading directives, and the emitters later read it
 * through the getters. No method checks call order or validates a value. The derived isMaking...
 * and isAuthorizing methods compute their answer from the stored names and lists each time they
 * are called, so replacing or clearing a name changes their result at once.
 */
package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Holds what one settings block asks for. The Reader fills it from the directives; the Emitter and
 * the block emitters read it. Every array getter returns a fresh array, empty when nothing was
 * added. The isMaking... flags of the widgets, the class and the interface are derived from the
 * names and texts that are set, so a setting never claims a widget it has no text for.
 */
public class Settings 
    implements osid.util.codegen.Settings
{
    /**
     * Single-valued settings. Null means the directive was not given. Setters overwrite, so when a
     * directive repeats within one block the last value wins.
     */
    private String abstractClassName = null;
    private String alwaysMergeFrom = null;
    private String alwaysTryCatchException = null;
    private String authorizingException = null;
    private String authorizingFactory = null;
    private String borderSetting = null;
    private String buttonName = null;
    private String buttonText = null;
    private String checkBox = null;
    /**
     * Read by isMakingClass, by MainMethodEmitter for the frame title and constructor call, and by
     * LocalizeMethodEmitter as the key prefix of the labeled text field and the titled border.
     */
    private String className = null;
    private String constructorArgs = null;
    private String event = null;
    private String eventPackageName = null;
    private String extendsName = null;
    private String interfaceName = null;
    /**
     * Delimited tokens. LocalizeMethodEmitter uses positions one to four for label, text, columns
     * and tool tip, and skips blank tokens without shifting the later positions.
     */
    private String labeledTextField = null;
    private String layout = null;
    private String localizingFilename = null;
    /**
     * Delimited tokens. LocalizeMethodEmitter emits text for one counted token and adds a mnemonic
     * when there are two or more.
     */
    private String menuItem = null;
    private String mergeFrom = null;
    private String messageBoxText = null;
    private String opaqueSetting = null;
    private String packageName = null;
    private String preferredSize = null;
    private String radioButtonGroup = null;
    private String radioButtonName = null;
    private String radioButtonText = null;
    private String scrollableList = null;
    private String scrollableListWidth = null;
    private String table = null;
    private String textArea = null;
    private String tryCatchException = null;
    /**
     * Multi-valued settings. Each Vector is created once per Settings and never replaced. Adders
     * append in call order and keep duplicates.
     */
    private Vector add = new Vector();
    private Vector addNotifyLine = new Vector();
    private Vector alwaysComment = new Vector();
    private Vector alwaysThrowsException = new Vector();
    /**
     * Filled only with the comment lines Reader held just before a class-start directive.
     */
    private Vector classComment = new Vector();
    /**
     * One flat list holding, for each commented directive, a tag, its comment lines and a closing
     * "000".
     */
    private Vector comment = new Vector();
    private Vector constructorLine = new Vector();
    private Vector contains = new Vector();
    private Vector copyright = new Vector();
    private Vector excludesExternal = new Vector();
    private Vector excludesInternal = new Vector();
    private Vector get = new Vector();
    private Vector hierarchy = new Vector();
    private Vector implementsInterface = new Vector();
    private Vector list = new Vector();
    private Vector listener = new Vector();
    /**
     * Order matters: LocalizeMethodEmitter names the menus menu_0, menu_1 and so on by their index
     * here, and takes each title from the text before the first delimiter.
     */
    private Vector menu = new Vector();
    private Vector method = new Vector();
    private Vector methodThrowsNothing = new Vector();
    private Vector property = new Vector();
    private Vector raiser = new Vector();
    private Vector set = new Vector();
    private Vector throwsException = new Vector();
    private Vector update = new Vector();
    private Vector vector = new Vector();
    /**
     * Flags start false. Reader's apply only ever sets them to true, so within one block a flag
     * cannot be turned off again.
     */
    private boolean alwaysIncludeDefaultReturn = false;
    private boolean alwaysIncludeTryCatch = false;
    private boolean alwaysPrintStackTrace = false;
    private boolean includeConstructor = false;
    private boolean includeDefaultReturn = false;
    private boolean includeMain = false;
    private boolean includeTryCatch = false;
    private boolean localizing = false;
    private boolean makingAPI = false;
    private boolean makingAPIandImpl = false;
    private boolean makingEventAndRaiser = false;
    private boolean makingFactoryImpl = false;
    private boolean makingImpl = false;
    private boolean printStackTrace = false;
    private boolean throwsNothing = false;
    private boolean usingGridBagLayout = false;
    private boolean visible = false;
    private boolean makingEvent = false;

    ////////////////////////////////////////////////////////////////////////
    // Standard Mutator Methods
    ////////////////////////////////////////////////////////////////////////

    public void setAbstractClassName (String abstractClassName)
        throws CodeGeneratorException
    { 
	// A non-null value alone makes isMakingClass true, even with no class name.
	this.abstractClassName = abstractClassName;
    }

    public void setAlwaysMergeFrom (String alwaysMergeFrom)
        throws CodeGeneratorException
    { 
	// Set by a session directive, so Reader replays it into each later block. A repeated directive
	// in one block overwrites the replayed value.
	this.alwaysMergeFrom = alwaysMergeFrom;
    }

    public void setAlwaysTryCatchException (String alwaysTryCatchException)
        throws CodeGeneratorException
    { 
	this.alwaysTryCatchException = alwaysTryCatchException;
    }

    public void setAuthorizingException (String authorizingException)
        throws CodeGeneratorException
    { 
	this.authorizingException = authorizingException;
    }

    public void setAuthorizingFactory (String authorizingFactory)
        throws CodeGeneratorException
    { 
	// The only field isMakingAuthorizing... rather isAuthorizing consults; setting the authorizing
	// exception alone does not make it true.
	this.authorizingFactory = authorizingFactory;
    }

    public void setBorderSetting (String borderSetting)
        throws CodeGeneratorException
    { 
	// LocalizeMethodEmitter reads a titled border only when this text contains
	// javax.swing.border.TitledBorder and at least two double quotes.
	this.borderSetting = borderSetting;
    }

    public void setButtonName (String buttonName)
        throws CodeGeneratorException
    { 
	// Makes isMakingButton true. LocalizeMethodEmitter builds the button keys from buttonText
	// instead when that is also set.
	this.buttonName = buttonName;
    }

    public void setButtonText (String buttonText)
        throws CodeGeneratorException
    { 
	this.buttonText = buttonText;
    }

    public void setCheckBox (String checkBox)
        throws CodeGeneratorException
    { 
	this.checkBox = checkBox;
    }

    public void setClassName (String className)
        throws CodeGeneratorException
    { 
	// Passing null makes isMakingClass false again unless an abstract class name is set, and
	// Reader would then not close this block at the next class-start.
	this.className = className;
    }

    public void setConstructorArgs (String constructorArgs)
        throws CodeGeneratorException
    { 
	// Reader sets this in the same step as includeConstructor.
	this.constructorArgs = constructorArgs;
    }

    public void setEvent (String event)
        throws CodeGeneratorException
    { 
	this.event = event;
    }

    public void setEventPackageName (String eventPackageName)
        throws CodeGeneratorException
    { 
	this.eventPackageName = eventPackageName;
    }

    public void setExtendsName (String extendsName)
        throws CodeGeneratorException
    { 
	this.extendsName = extendsName;
    }

    public void setInterfaceName (String interfaceName)
        throws CodeGeneratorException
    { 
	// The only field isMakingInterface depends on.
	this.interfaceName = interfaceName;
    }

    public void setLabeledTextField (String labeledTextField)
        throws CodeGeneratorException
    { 
	this.labeledTextField = labeledTextField;
    }

    public void setLayout (String layout)
        throws CodeGeneratorException
    { 
	this.layout = layout;
    }

    public void setLocalizingFilename (String localizingFilename)
        throws CodeGeneratorException
    { 
	this.localizingFilename = localizingFilename;
    }

    public void setMenuItem (String menuItem)
        throws CodeGeneratorException
    { 
	this.menuItem = menuItem;
    }

    public void setMergeFrom (String mergeFrom)
        throws CodeGeneratorException
    { 
	this.mergeFrom = mergeFrom;
    }

    public void setMessageBoxText (String messageBoxText)
        throws CodeGeneratorException
    { 
	this.messageBoxText = messageBoxText;
    }

    public void setOpaqueSetting (String opaqueSetting)
        throws CodeGeneratorException
    { 
	this.opaqueSetting = opaqueSetting;
    }

    public void setPackageName (String packageName)
        throws CodeGeneratorException
    { 
	this.packageName = packageName;
    }

    public void setPreferredSize (String preferredSize)
        throws CodeGeneratorException
    { 
	this.preferredSize = preferredSize;
    }

    public void setRadioButtonGroup (String radioButtonGroup)
        throws CodeGeneratorException
    { 
	this.radioButtonGroup = radioButtonGroup;
    }

    public void setRadioButtonName (String radioButtonName)
        throws CodeGeneratorException
    { 
	this.radioButtonName = radioButtonName;
    }

    public void setRadioButtonText (String radioButtonText)
        throws CodeGeneratorException
    { 
	this.radioButtonText = radioButtonText;
    }

    public void setScrollableList (String scrollableList)
        throws CodeGeneratorException
    { 
	// Its non-null value also makes isMakingScrollableList true and forms the list title key in
	// LocalizeMethodEmitter.
	this.scrollableList = scrollableList;
    }

    public void setScrollableListWidth (String scrollableListWidth)
        throws CodeGeneratorException
    { 
	this.scrollableListWidth = scrollableListWidth;
    }

    public void setTable (String table)
        throws CodeGeneratorException
    { 
	this.table = table;
    }

    public void setTextArea (String textArea)
        throws CodeGeneratorException
    { 
	this.textArea = textArea;
    }

    public void setTryCatchException (String tryCatchException)
        throws CodeGeneratorException
    { 
	this.tryCatchException = tryCatchException;
    }

    public void setAlwaysIncludeDefaultReturn (boolean alwaysIncludeDefaultReturn)
        throws CodeGeneratorException
    { 
	this.alwaysIncludeDefaultReturn = alwaysIncludeDefaultReturn;
    }

    public void setAlwaysIncludeTryCatch (boolean alwaysIncludeTryCatch)
        throws CodeGeneratorException
    { 
	this.alwaysIncludeTryCatch = alwaysIncludeTryCatch;
    }

    public void setAlwaysPrintStackTrace (boolean alwaysPrintStackTrace)
        throws CodeGeneratorException
    { 
	this.alwaysPrintStackTrace = alwaysPrintStackTrace;
    }

    public void setIncludeConstructor (boolean includeConstructor)
        throws CodeGeneratorException
    { 
	this.includeConstructor = includeConstructor;
    }

    public void setIncludeDefaultReturn (boolean includeDefaultReturn)
        throws CodeGeneratorException
    { 
	this.includeDefaultReturn = includeDefaultReturn;
    }

    public void setIncludeMain (boolean includeMain)
        throws CodeGeneratorException
    { 
	// MainMethodEmitter also needs getClassName to be non-null, so a block with only an abstract
	// class name gets no main method.
	this.includeMain = includeMain;
    }

    public void setIncludeTryCatch (boolean includeTryCatch)
        throws CodeGeneratorException
    { 
	this.includeTryCatch = includeTryCatch;
    }

    public void setLocalizing (boolean localizing)
        throws CodeGeneratorException
    { 
	// LocalizeMethodEmitter emits its method only when this flag is set and isMakingClass is true.
	this.localizing = localizing;
    }

    public void setMakingAPI (boolean makingAPI)
        throws CodeGeneratorException
    { 
	this.makingAPI = makingAPI;
    }

    public void setMakingAPIandImpl (boolean makingAPIandImpl)
        throws CodeGeneratorException
    { 
	this.makingAPIandImpl = makingAPIandImpl;
    }

    public void setMakingEventAndRaiser (boolean makingEventAndRaiser)
        throws CodeGeneratorException
    { 
	this.makingEventAndRaiser = makingEventAndRaiser;
    }

    public void setMakingFactoryImpl (boolean makingFactoryImpl)
        throws CodeGeneratorException
    { 
	this.makingFactoryImpl = makingFactoryImpl;
    }

    public void setMakingImpl (boolean makingImpl)
        throws CodeGeneratorException
    { 
	this.makingImpl = makingImpl;
    }

    public void setPrintStackTrace (boolean printStackTrace)
        throws CodeGeneratorException
    { 
	this.printStackTrace = printStackTrace;
    }

    public void setThrowsNothing (boolean throwsNothing)
        throws CodeGeneratorException
    { 
	this.throwsNothing = throwsNothing;
    }

    public void setUsingGridBagLayout (boolean usingGridBagLayout)
        throws CodeGeneratorException
    { 
	this.usingGridBagLayout = usingGridBagLayout;
    }

    public void setVisible (boolean visible)
        throws CodeGeneratorException
    { 
	this.visible = visible;
    }

    public void setMakingEvent (boolean makingEvent)
        throws CodeGeneratorException
    { 
	this.makingEvent = makingEvent;
    }

    public void addAdd (String add)
        throws CodeGeneratorException
    { 
	this.add.addElement( add );
    }

    public void addAddNotifyLine (String addNotifyLine)
        throws CodeGeneratorException
    { 
	this.addNotifyLine.addElement( addNotifyLine );
    }

    public void addAlwaysComment (String alwaysComment)
        throws CodeGeneratorException
    { 
	// A session list: Reader replays each value into every later block, so each always comment
	// appears once per block and not cumulatively.
	this.alwaysComment.addElement( alwaysComment );
    }

    public void addAlwaysThrowsException (String alwaysThrowsException)
        throws CodeGeneratorException
    { 
	// Also replayed per block, in the order the always directives were read.
	this.alwaysThrowsException.addElement( alwaysThrowsException );
    }

    public void addClassComment (String classComment)
        throws CodeGeneratorException
    { 
	// Appended in the order the lines appeared before the class-start.
	this.classComment.addElement( classComment );
    }

    public void addComment (String comment)
        throws CodeGeneratorException
    { 
	// Callers must keep the tag, lines and "000" grouping, because the list has no other
	// structure.
	this.comment.addElement( comment );
    }

    public void addConstructorLine (String constructorLine)
        throws CodeGeneratorException
    { 
	this.constructorLine.addElement( constructorLine );
    }

    public void addContains (String contains)
        throws CodeGeneratorException
    { 
	this.contains.addElement( contains );
    }

    public void addCopyright (String copyright)
        throws CodeGeneratorException
    { 
	this.copyright.addElement( copyright );
    }

    public void addExcludesExternal (String excludesExternal)
        throws CodeGeneratorException
    { 
	this.excludesExternal.addElement( excludesExternal );
    }

    public void addExcludesInternal (String excludesInternal)
        throws CodeGeneratorException
    { 
	this.excludesInternal.addElement( excludesInternal );
    }

    public void addGet (String get)
        throws CodeGeneratorException
    { 
	this.get.addElement( get );
    }

    public void addHierarchy (String hierarchy)
        throws CodeGeneratorException
    { 
	this.hierarchy.addElement( hierarchy );
    }

    public void addImplementsInterface (String implementsInterface)
        throws CodeGeneratorException
    { 
	this.implementsInterface.addElement( implementsInterface );
    }

    public void addList (String list)
        throws CodeGeneratorException
    { 
	this.list.addElement( list );
    }

    public void addListener (String listener)
        throws CodeGeneratorException
    { 
	this.listener.addElement( listener );
    }

    public void addMenu (String menu)
        throws CodeGeneratorException
    { 
	// Each call adds one menu; isMakingMenu becomes true after the first.
	this.menu.addElement( menu );
    }

    public void addMethod (String method)
        throws CodeGeneratorException
    { 
	this.method.addElement( method );
    }

    public void addMethodThrowsNothing (String methodThrowsNothing)
        throws CodeGeneratorException
    { 
	this.methodThrowsNothing.addElement( methodThrowsNothing );
    }

    public void addProperty (String property)
        throws CodeGeneratorException
    { 
	this.property.addElement( property );
    }

    public void addRaiser (String raiser)
        throws CodeGeneratorException
    { 
	this.raiser.addElement( raiser );
    }

    public void addSet (String set)
        throws CodeGeneratorException
    { 
	this.set.addElement( set );
    }

    public void addThrowsException (String throwsException)
        throws CodeGeneratorException
    { 
	this.throwsException.addElement( throwsException );
    }

    public void addUpdate (String update)
        throws CodeGeneratorException
    { 
	this.update.addElement( update );
    }

    public void addVector (String vector)
        throws CodeGeneratorException
    { 
	this.vector.addElement( vector );
    }

    ////////////////////////////////////////////////////////////////////////
    // Standard Accessor Methods
    ////////////////////////////////////////////////////////////////////////

    public String getAbstractClassName ()
        throws CodeGeneratorException
    { 
	return abstractClassName;
    }

    public String getAlwaysMergeFrom ()
        throws CodeGeneratorException
    { 
	return alwaysMergeFrom;
    }

    public String getAlwaysTryCatchException ()
        throws CodeGeneratorException
    { 
	return alwaysTryCatchException;
    }

    public String getAuthorizingException ()
        throws CodeGeneratorException
    { 
	return authorizingException;
    }

    public String getAuthorizingFactory ()
        throws CodeGeneratorException
    { 
	return authorizingFactory;
    }

    public String getBorderSetting ()
        throws CodeGeneratorException
    { 
	return borderSetting;
    }

    public String getButtonName ()
        throws CodeGeneratorException
    { 
	return buttonName;
    }

    public String getButtonText ()
        throws CodeGeneratorException
    { 
	return buttonText;
    }

    public String getCheckBox ()
        throws CodeGeneratorException
    { 
	return checkBox;
    }

    public String getClassName ()
        throws CodeGeneratorException
    { 
	return className;
    }

    public String getConstructorArgs ()
        throws CodeGeneratorException
    { 
	return constructorArgs;
    }

    public String getEvent ()
        throws CodeGeneratorException
    { 
	return event;
    }

    public String getEventPackageName ()
        throws CodeGeneratorException
    { 
	return eventPackageName;
    }

    public String getExtendsName ()
        throws CodeGeneratorException
    { 
	return extendsName;
    }

    public String getInterfaceName ()
        throws CodeGeneratorException
    { 
	return interfaceName;
    }

    public String getLabeledTextField ()
        throws CodeGeneratorException
    { 
	return labeledTextField;
    }

    public String getLayout ()
        throws CodeGeneratorException
    { 
	return layout;
    }

    public String getLocalizingFilename ()
        throws CodeGeneratorException
    { 
	return localizingFilename;
    }

    public String getMenuItem ()
        throws CodeGeneratorException
    { 
	return menuItem;
    }

    public String getMergeFrom ()
        throws CodeGeneratorException
    { 
	return mergeFrom;
    }

    public String getMessageBoxText ()
        throws CodeGeneratorException
    { 
	return messageBoxText;
    }

    public String getOpaqueSetting ()
        throws CodeGeneratorException
    { 
	return opaqueSetting;
    }

    public String getPackageName ()
        throws CodeGeneratorException
    { 
	return packageName;
    }

    public String getPreferredSize ()
        throws CodeGeneratorException
    { 
	return preferredSize;
    }

    public String getRadioButtonGroup ()
        throws CodeGeneratorException
    { 
	return radioButtonGroup;
    }

    public String getRadioButtonName ()
        throws CodeGeneratorException
    { 
	return radioButtonName;
    }

    public String getRadioButtonText ()
        throws CodeGeneratorException
    { 
	return radioButtonText;
    }

    public String getScrollableList ()
        throws CodeGeneratorException
    { 
	return scrollableList;
    }

    public String getScrollableListWidth ()
        throws CodeGeneratorException
    { 
	return scrollableListWidth;
    }

    public String getTable ()
        throws CodeGeneratorException
    { 
	return table;
    }

    public String getTextArea ()
        throws CodeGeneratorException
    { 
	return textArea;
    }

    public String getTryCatchException ()
        throws CodeGeneratorException
    { 
	return tryCatchException;
    }

    public String[] getAdd ()
        throws CodeGeneratorException
    { 
	// Each list getter returns a new array, so changing it has no effect on later calls.
	return toArray( add );
    }

    public String[] getAddNotifyLine ()
        throws CodeGeneratorException
    { 
	return toArray( addNotifyLine );
    }

    public String[] getAlwaysComment ()
        throws CodeGeneratorException
    { 
	return toArray( alwaysComment );
    }

    public String[] getAlwaysThrowsException ()
        throws CodeGeneratorException
    { 
	return toArray( alwaysThrowsException );
    }

    public String[] getClassComment ()
        throws CodeGeneratorException
    { 
	// Empty when no comment lines came before the class-start.
	return toArray( classComment );
    }

    public String[] getComment ()
        throws CodeGeneratorException
    { 
	return toArray( comment );
    }

    public String[] getConstructorLine ()
        throws CodeGeneratorException
    { 
	return toArray( constructorLine );
    }

    public String[] getContains ()
        throws CodeGeneratorException
    { 
	return toArray( contains );
    }

    public String[] getCopyright ()
        throws CodeGeneratorException
    { 
	return toArray( copyright );
    }

    public String[] getExcludesExternal ()
        throws CodeGeneratorException
    { 
	return toArray( excludesExternal );
    }

    public String[] getExcludesInternal ()
        throws CodeGeneratorException
    { 
	return toArray( excludesInternal );
    }

    public String[] getGet ()
        throws CodeGeneratorException
    { 
	return toArray( get );
    }

    public String[] getHierarchy ()
        throws CodeGeneratorException
    { 
	return toArray( hierarchy );
    }

    public String[] getImplementsInterface ()
        throws CodeGeneratorException
    { 
	return toArray( implementsInterface );
    }

    public String[] getList ()
        throws CodeGeneratorException
    { 
	return toArray( list );
    }

    public String[] getListener ()
        throws CodeGeneratorException
    { 
	return toArray( listener );
    }

    public String[] getMenu ()
        throws CodeGeneratorException
    { 
	// Same order as the addMenu calls, which matches the index LocalizeMethodEmitter uses for each
	// menu.
	return toArray( menu );
    }

    public String[] getMethod ()
        throws CodeGeneratorException
    { 
	return toArray( method );
    }

    public String[] getMethodThrowsNothing ()
        throws CodeGeneratorException
    { 
	return toArray( methodThrowsNothing );
    }

    public String[] getProperty ()
        throws CodeGeneratorException
    { 
	return toArray( property );
    }

    public String[] getRaiser ()
        throws CodeGeneratorException
    { 
	return toArray( raiser );
    }

    public String[] getSet ()
        throws CodeGeneratorException
    { 
	return toArray( set );
    }

    public String[] getThrowsException ()
        throws CodeGeneratorException
    { 
	return toArray( throwsException );
    }

    public String[] getUpdate ()
        throws CodeGeneratorException
    { 
	return toArray( update );
    }

    public String[] getVector ()
        throws CodeGeneratorException
    { 
	return toArray( vector );
    }

    public boolean isAlwaysIncludeDefaultReturn ()
        throws CodeGeneratorException
    { 
	return alwaysIncludeDefaultReturn;
    }

    public boolean isAlwaysIncludeTryCatch ()
        throws CodeGeneratorException
    { 
	return alwaysIncludeTryCatch;
    }

    public boolean isAlwaysPrintStackTrace ()
        throws CodeGeneratorException
    { 
	return alwaysPrintStackTrace;
    }

    public boolean isIncludeConstructor ()
        throws CodeGeneratorException
    { 
	return includeConstructor;
    }

    public boolean isIncludeDefaultReturn ()
        throws CodeGeneratorException
    { 
	return includeDefaultReturn;
    }

    public boolean isIncludeMain ()
        throws CodeGeneratorException
    { 
	return includeMain;
    }

    public boolean isIncludeTryCatch ()
        throws CodeGeneratorException
    { 
	return includeTryCatch;
    }

    public boolean isLocalizing ()
        throws CodeGeneratorException
    { 
	return localizing;
    }

    public boolean isMakingAPI ()
        throws CodeGeneratorException
    { 
	return makingAPI;
    }

    public boolean isMakingAPIandImpl ()
        throws CodeGeneratorException
    { 
	return makingAPIandImpl;
    }

    public boolean isMakingEventAndRaiser ()
        throws CodeGeneratorException
    { 
	return makingEventAndRaiser;
    }

    public boolean isMakingFactoryImpl ()
        throws CodeGeneratorException
    { 
	return makingFactoryImpl;
    }

    public boolean isMakingImpl ()
        throws CodeGeneratorException
    { 
	return makingImpl;
    }

    public boolean isPrintStackTrace ()
        throws CodeGeneratorException
    { 
	return printStackTrace;
    }

    public boolean isThrowsNothing ()
        throws CodeGeneratorException
    { 
	return throwsNothing;
    }

    public boolean isUsingGridBagLayout ()
        throws CodeGeneratorException
    { 
	return usingGridBagLayout;
    }

    public boolean isVisible ()
        throws CodeGeneratorException
    { 
	return visible;
    }

    ////////////////////////////////////////////////////////////////////////
    // Derived Accessor Methods
    ////////////////////////////////////////////////////////////////////////

    public boolean isMakingClass ()
        throws CodeGeneratorException
    { 
	// True when either name is set, so a block named only by an abstract class still counts as a
	// class.
	return ( className != null || abstractClassName != null );
    }

    public boolean isMakingInterface ()
        throws CodeGeneratorException
    { 
	return ( interfaceName != null );
    }

    public boolean isMakingButton ()
        throws CodeGeneratorException
    { 
	// Checks only the name; button text alone does not count.
	return ( buttonName != null );
    }

    public boolean isMakingRadioButton ()
        throws CodeGeneratorException
    { 
	return ( radioButtonName != null );
    }

    public boolean isMakingRadioButtonGroup ()
        throws CodeGeneratorException
    { 
	return ( radioButtonGroup != null );
    }

    public boolean isMakingCheckBox ()
        throws CodeGeneratorException
    { 
	return ( checkBox != null );
    }

    public boolean isMakingLabeledTextField ()
        throws CodeGeneratorException
    { 
	return ( labeledTextField != null );
    }

    public boolean isMakingMenuItem ()
        throws CodeGeneratorException
    { 
	return ( menuItem != null );
    }

    public boolean isMakingScrollableList ()
        throws CodeGeneratorException
    { 
	return ( scrollableList != null );
    }

    public boolean isMakingTable ()
        throws CodeGeneratorException
    { 
	return ( table != null );
    }

    public boolean isMakingTextArea ()
        throws CodeGeneratorException
    { 
	return ( textArea != null );
    }

    public boolean isMakingMessageBox ()
        throws CodeGeneratorException
    { 
	return ( messageBoxText != null );
    }

    public boolean isMakingMenuBar ()
        throws CodeGeneratorException
    { 
	// Same test as isMakingMenu: any added menu means a menu bar.
	return ( menu.size() > 0 );
    }

    public boolean isMakingMenu ()
        throws CodeGeneratorException
    { 
	return ( menu.size() > 0 );
    }

    public boolean isAuthorizing ()
        throws CodeGeneratorException
    { 
	// Depends only on the authorizing factory.
	return ( authorizingFactory != null );
    }

    /**
     * Copies the vector into a new array, so callers cannot change the settings through it.
     */
    private String[] toArray (Vector vector)
    {
	// Sized from the vector, so copyInto always fits. An empty vector gives a zero-length array,
	// never null, and any null element is kept as null.
	String[] result = new String[vector.size()];
	vector.copyInto( result );
	return result;
    }

}
