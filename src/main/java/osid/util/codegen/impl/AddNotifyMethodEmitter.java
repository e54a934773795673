/*
 * Generates the source lines of an addNotify() method for a generated Swing or AWT component
 * class, driven by the flags and strings in a Settings object. The constructor loads a dictionary
 * manager through OsidLoader and gets or creates two dictionaries under the same name, one for
 * Locale.US and one for a "reversi" locale. Those dictionaries receive a titled border's text when
 * localizing. emit first decides whether any setting needs an addNotify body. If one does, it
 * appends lines to a Vector in a fixed order and copies them into the returned array. The
 * delimiter must be set before emit, because several settings are split into tokens with it.
 */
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
 * This is a class that creates the addNotify() method.
**/

public class AddNotifyMethodEmitter
    implements osid.util.codegen.BlockEmitter {

    /**
     * Only the constructor uses the manager, passing its owner to OsidLoader.
     */
    private OsidManager manager = null;
    private DictionaryManager dictionaryManager = null;
    /**
     * Both dictionaries are opened under the name "mit.dictionary". The reversi one holds the
     * reversed form of each text stored in the Locale.US one.
     */
    private Dictionary dictionary = null;
    private Dictionary reversiDictionary = null;
    private Locale reversiLocale = new Locale("reversi", "US");

    private osid.util.codegen.CodeGeneratorManager codeGeneratorManager = null;
    private boolean verbose = false;
    /**
     * Separator used to split the radio button group, message box, text area, labeled text field,
     * menu item and menu settings into tokens.
     */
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


    /**
     * Each lookup falls back to createDictionary when getDictionary throws. A failure in loading
     * or creating becomes a CodeGeneratorException that carries only the message of the original
     * exception.
     */
    public AddNotifyMethodEmitter(OsidManager manager)
        throws CodeGeneratorException {
        this.manager = manager;
        try {
            dictionaryManager = (DictionaryManager)OsidLoader.getManager( "osid.dictionary.DictionaryManager",
                                                                          "osid.dictionary.impl",
                                                                          manager.getOwner() );
        }
        catch( OsidException ex ) {
            throw new CodeGeneratorException( ex.getMessage() );
        }

        try {
            dictionary = dictionaryManager.getDictionary("mit.dictionary", Locale.US);
        }
        catch (DictionaryException dex) {
            try {
                dictionary = dictionaryManager.createDictionary("mit.dictionary", " ", Locale.US);
            }
            catch (DictionaryException dex1) {
                throw new CodeGeneratorException( dex1.getMessage() );
            }
        }

        try {
            // The lookup is done again for the reversi locale, so a missing reversed dictionary is
            // created independently of the US one.
            reversiDictionary = dictionaryManager.getDictionary("mit.dictionary", reversiLocale);
        }
        catch (DictionaryException dex) {
            try {
                reversiDictionary = dictionaryManager.createDictionary("mit.dictionary", " ", reversiLocale);
            }
            catch (DictionaryException dex1) {
                throw new CodeGeneratorException( dex1.getMessage() );
            }
        }
    }


    /**
     * Returns an empty array when nothing needs an addNotify method; otherwise it returns the
     * whole method, one source line per element. Any exception raised while building becomes a
     * CodeGeneratorException with a fixed message.
     */
    public String[] emit( osid.util.codegen.Settings settings )
        throws CodeGeneratorException {

        String[] result = null;
        Vector blockVector = new Vector();

        try {
            // we'll turn this on if something needs to go in here
            boolean includeAddNotify = false;

            boolean isMakingMessageBox      = settings.isMakingMessageBox();
            boolean isMakingButton          = settings.isMakingButton();
            boolean isMakingRadioButton     = settings.isMakingRadioButton();
            boolean isMakingRadioButtonGroup= settings.isMakingRadioButtonGroup();
            boolean isMakingTextArea        = settings.isMakingTextArea();
            boolean isMakingTable           = settings.isMakingTable();
            boolean isMakingMenuItem        = settings.isMakingMenuItem();
            boolean isMakingMenuBar         = settings.isMakingMenuBar();
            boolean isMakingCheckBox        = settings.isMakingCheckBox();
            boolean isMakingScrollableList  = settings.isMakingScrollableList();
            boolean isLocalizing            = settings.isLocalizing();
            boolean isVisible               = settings.isVisible();
            boolean isUsingGridBagLayout    = settings.isUsingGridBagLayout();
            String opaqueSetting            = settings.getOpaqueSetting();
            String borderSetting            = settings.getBorderSetting();
            String layoutName               = settings.getLayout();
            String preferredSize            = settings.getPreferredSize();
            // The array settings below are dereferenced through .length with no null check. A null
            // array therefore ends in the generic CodeGeneratorException.
            String add[]                    = settings.getAdd();
            String property[]               = settings.getProperty();
            String addNotifyLine[]          = settings.getAddNotifyLine();
            String listener[]               = settings.getListener();
            String contain[]                = settings.getContains();
            String excludesExternal[]       = settings.getExcludesExternal();
            String excludesInternal[]       = settings.getExcludesInternal();

            // The method is needed if any feature flag is set, any of the string settings is
            // non-null, or any array is non-empty. The button, radio group, labeled text field,
            // check box and menu item strings read later are not part of this test. Their lines
            // appear only when some listed condition already holds.
            includeAddNotify = ((isMakingButton) ||
                                (isMakingMenuItem) ||
                                (isMakingMenuBar) ||
                                (isMakingCheckBox) ||
                                (isMakingScrollableList) ||
                                (isMakingRadioButton) ||
                                (isMakingMessageBox) ||
                                (opaqueSetting != null) ||
                                (borderSetting != null) ||
                                (isMakingRadioButtonGroup) ||
                                (isMakingTable) ||
                                (layoutName != null) ||
                                (isUsingGridBagLayout) ||
                                (preferredSize != null) ||
                                (isMakingTextArea) ||
                                (isVisible) ||
                                (add.length > 0) ||
                                (property.length > 0) ||
                                (addNotifyLine.length > 0) ||
                                (listener.length > 0) ||
                                (contain.length > 0) ||
                                (excludesExternal.length > 0)  ||
                                (excludesInternal.length > 0));

            // if it is localized, then it will have add notify method if it extends something
            if (isLocalizing && settings.isMakingClass()) {
                // The match is by substring, so an extends name such as "javax.swing.JPanel" turns
                // the method on even when no other setting does.
                if (settings.getExtendsName() != null) {
                    String extendsName = settings.getExtendsName();
                    if (extendsName.indexOf("awt") != -1 || extendsName.indexOf("swing") != -1) {
                        includeAddNotify = true;
                    }
                }
            }

            if (!includeAddNotify) {
                result = new String[0];
                return result;
            }

            // super.addNotify() is emitted first. Every later statement sits inside a generated
            // try, so the generated class catches its own runtime failures.
            blockVector.addElement( "" );
            blockVector.addElement( "    public void addNotify()" );
            blockVector.addElement( "    {" );
            blockVector.addElement( "        super.addNotify();" );
            blockVector.addElement( "" );
            blockVector.addElement( "        try" );
            blockVector.addElement( "        {" );

            //
            // if there's some properties, load them up
            //
            if (property.length > 0) {
                blockVector.addElement( "" );
                // Loads "<ClassName>.properties" and assigns each listed property to a field of
                // the same name. For example, "title" becomes title =
                // propertiesFile.getProperty("title"). The generated class must declare
                // propertiesFile and those fields.
                blockVector.addElement( "            propertiesFile.load(new java.io.FileInputStream(\"" +
                                        settings.getClassName() + ".properties" + '\"' + "));" );
                for (int i=0; i<property.length; i++) {
                    blockVector.addElement( "            " + property[i] + " = propertiesFile.getProperty(" + '\"' + property[i] + '\"' + ");" );
                }
            }

            //
            // If it is a button, then it's pretty easy.  All we have to do is set the text
            //
            String buttonName = settings.getButtonName();
            // Button text defaults to the button name, and the mnemonic is its first character.
            // For example, "Ok" gives setText("Ok") and setMnemonic('O'). An empty text makes
            // charAt throw.
            if (buttonName != null) {
                if (settings.getButtonText() != null) {
                    buttonName = settings.getButtonText();
                }
                blockVector.addElement( "            setText(\"" + buttonName + '\"' + " ) ;" );
                blockVector.addElement( "            setMnemonic('" + buttonName.charAt(0) + "'" + " ) ;" );
            }

            //
            // If it is a radio button, then it's pretty easy.  All we have to do is set the text
            //
            String radioButtonName = settings.getRadioButtonName();
            if (radioButtonName != null) {
                if (settings.getRadioButtonText() != null) {
                    radioButtonName = settings.getRadioButtonText();
                }
                blockVector.addElement( "            setText(\"" + radioButtonName + '\"' + " ) ;" );
            }

            // if the radio buttons need a group, then let's put in a button group thang
            String radioButtonGroup = settings.getRadioButtonGroup();
            // The group setting is tokenized as name, selected index, then button base names. For
            // example, "g|1|Red|Blue" with delimiter "|" skips "g", sets selectedPos to 1, creates
            // rb0 as RedRadioButton and rb1 as BlueRadioButton, and selects rb1. StringTokenizer
            // merges adjacent delimiters, so empty fields are not counted.
            if (radioButtonGroup != null) {
                blockVector.addElement( "            javax.swing.ButtonGroup bg = new javax.swing.ButtonGroup();" );
                int tokenCount = 0;
                int selectedPos = -1;
                StringTokenizer st = new StringTokenizer( radioButtonGroup, delimiter );
                while (st.hasMoreTokens()) {
                    String nextToken = st.nextToken();
                    // the first token is the group name and is skipped
                    if (tokenCount == 1) {
                        try {
                            // A non-numeric index is printed and leaves selectedPos at -1, so no
                            // button is preselected.
                            selectedPos = (new Integer( nextToken )).intValue();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    else if (tokenCount > 1) {
                        String nextRadioButton = nextToken + "RadioButton";
                        // Buttons are numbered from the third token onward, hence the offset of
                        // two.
                        String nextRB = "rb" + (tokenCount - 2);
                        blockVector.addElement( "            " + nextRadioButton + " " + nextRB + " = new " + nextRadioButton + "();" );
                        if (selectedPos == (tokenCount - 2)) {
                            blockVector.addElement( "            " + nextRB + ".setSelected(true);" );
                        }
                        blockVector.addElement( "            bg.add(" + nextRB + ");" );
                        blockVector.addElement( "            add(" + nextRB + ");" );
                    }
                    tokenCount++;
                }
            }

            //
            // If it is a message box, then can set up a message thingy
            //
            if (isMakingMessageBox) {
                try {
                    String messageBox = settings.getMessageBoxText();
                    // Everything after the first delimiter is emitted verbatim as a Java
                    // expression, with no quotes added, so the setting supplies its own. When the
                    // delimiter is absent, substring(0, -1) throws, the stack trace is printed and
                    // no message line is added.
                    int messageBoxPos = messageBox.indexOf(delimiter);
                    messageBox.substring(0, messageBoxPos);
                    String message = messageBox.substring(messageBoxPos+1);
                    blockVector.addElement( "            this.message = " + message + ";" );
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            //
            // If it is a text area, then set up its rows and columns and put it in a scroll pane
            //
            if (isMakingTextArea) {
                blockVector.addElement( "            this.textArea.setLineWrap(true);" );
                int tokenCount = 0;
                // Token 0 is ignored, token 1 gives the rows and token 2 the columns; for example,
                // "area|5|40" gives setRows(5) and setColumns(40). A parse failure stops reading
                // further tokens. The scroll pane lines after the try are still emitted.
                StringTokenizer st = new StringTokenizer( settings.getTextArea(), delimiter );
                try {
                    while (st.hasMoreTokens()) {
                        String nextToken = st.nextToken();
                        if (tokenCount == 1) {
                            int rows = (new Integer( nextToken )).intValue();
                            blockVector.addElement( "            this.textArea.setRows(" + rows + ");" );
                        }
                        else if (tokenCount == 2) {
                            int columns = (new Integer( nextToken )).intValue();
                            blockVector.addElement( "            this.textArea.setColumns(" + columns + ");" );
                        }
                        tokenCount++;
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                blockVector.addElement( "            javax.swing.JScrollPane jsp = new javax.swing.JScrollPane(this.textArea);" );
                blockVector.addElement( "            add(jsp);" );
            }

            //
            // If it is a table, then add its scroll pane
            //
            if (isMakingTable) {
                // The generated table class must already provide a scroll pane named jsp; only the
                // add call is emitted here.
                blockVector.addElement( "            add(jsp);" );
            }

            //
            // if a labeled text field, then it needs a label and text too
            //
            String labeledTextField = settings.getLabeledTextField();
            if (labeledTextField != null) {
                String fieldName = null;
                String fieldText = null;
                String fieldLabel = null;
                String fieldColumns = null;
                String fieldToolTipText = null;
                int tokenCount = 0;
                // Tokens 0 and 1 both assign fieldLabel, so a second token overrides the first. A
                // token that is a single space is skipped but still counted, because tokenCount
                // advances outside the check.
                StringTokenizer st = new StringTokenizer( labeledTextField, delimiter );
                while (st.hasMoreTokens()) {
                    String nextToken = st.nextToken();
                    if( (nextToken != null) && (nextToken.length() != 0) && !(nextToken.equals(" ")) ) {
                        if (tokenCount == 0) {
                            fieldLabel = nextToken;
                        }
                        else if (tokenCount == 1) {
                            fieldLabel = nextToken;
                        }
                        else if (tokenCount == 2) {
                            fieldText = nextToken;
                        }
                        else if (tokenCount == 3) {
                            fieldColumns = nextToken.trim();
                        }
                        else if (tokenCount == 4) {
                            fieldToolTipText = nextToken;
                        }
                    }
                    tokenCount++;
                }
                if (fieldLabel != null) {
                    blockVector.addElement( "            setLabel(\"" + fieldLabel + '\"' + ");" );
                }
                if (fieldText != null) {
                    blockVector.addElement( "            setText(\"" + fieldText + '\"' + ");" );
                }
                if (fieldColumns != null) {
                    // The columns value is inserted unquoted, so it must be a valid int
                    // expression.
                    blockVector.addElement( "            setColumns(" + fieldColumns + ");" );
                }
                if (fieldToolTipText != null) {
                    blockVector.addElement( "            setToolTipText(\"" + fieldToolTipText + '\"' + ");" );
                }
            }

            //
            // If it is a check box, then it's pretty easy too.  All we have to do is set the text
            //
            String checkBox = settings.getCheckBox();
            if (checkBox != null) {
                blockVector.addElement( "            setText(\"" + checkBox + '\"' + " ) ;" );
            }

            //
            // If it is a scrollable list, then set up the list and stuff
            //
            if (isMakingScrollableList) {
                // The generated class must declare selectionPanel, list, listModel and jsp. The
                // list width is inserted as given.
                blockVector.addElement( "            selectionPanel.setLayout(new java.awt.BorderLayout());" );
                blockVector.addElement( "            list.setModel(listModel);" );
                blockVector.addElement( "            list.setFixedCellWidth(" + settings.getScrollableListWidth() + ");" );
                blockVector.addElement( "            jsp = new javax.swing.JScrollPane(list);" );
                blockVector.addElement( "            selectionPanel.add(jsp,java.awt.BorderLayout.CENTER);" );
                blockVector.addElement( "            add(selectionPanel);" );
            }


            //
            // If it is a menu item, then set its action command, mnemonic and text
            //
            String menuItem = settings.getMenuItem();
            if (menuItem != null) {
                // The item string first goes through StringUtil.trimPackagePrefix before
                // tokenizing.
                menuItem = StringUtil.trimPackagePrefix(menuItem);
                int tokenCount = 0;
                String text = null;
                String mnemonic = null;
                String action = null;
                StringTokenizer st = new StringTokenizer( menuItem, delimiter );
                // Here tokenCount advances only for non-blank tokens, so a lone " " does not shift
                // positions. For example, "Open|O|Open File" emits setActionCommand("Open"),
                // setMnemonic('O') and setText("Open File"). When localizing, the mnemonic is left
                // out.
                while (st.hasMoreTokens()) {
                    String nextToken = st.nextToken();
                    if( (nextToken != null) && (nextToken.length() != 0) && !(nextToken.equals(" ")) ) {
                        if (tokenCount == 0) {
                            action = nextToken;
                            text = nextToken;
                            blockVector.addElement( "            setActionCommand(\"" + action + '\"' + ");" );
                        }
                        else if (tokenCount == 1) {
                            mnemonic = nextToken;
                            if (!settings.isLocalizing()) {
                                blockVector.addElement( "            setMnemonic('" + mnemonic.charAt(0) + "'" + " ) ;" );
                            }
                        }
                        else if (tokenCount == 2) {
                            text = nextToken;
                        }
                        tokenCount++;
                    }
                }
                if (text != null) {
                    blockVector.addElement( "            setText(\"" + text + '\"' + " ) ;" );
                }
            }

            //
            // If it is a menu bar
            //
            if (isMakingMenuBar) {
                // Each menu string is tokenized as the menu name, then item base names. For
                // example, menu[0] = "File|Open|Save" sets menu_0's text to "File" and creates
                // item_0_0 as an OpenMenuItem and item_0_1 as a SaveMenuItem, then adds menu_0.
                // The generated class must declare the menu_i fields and be usable as the items'
                // ActionListener.
                String menu[] = settings.getMenu();
                for (int i=0; i<menu.length; i++) {
                    int tokenCount = 0;
                    StringTokenizer st = new StringTokenizer( menu[i], delimiter );
                    while (st.hasMoreTokens()) {
                        String nextToken = st.nextToken();
                        // Unlike the menu item loop, tokenCount advances for blank tokens too, so
                        // a skipped " " still uses up an item number.
                        if( (nextToken != null) && (nextToken.length() != 0) && !(nextToken.equals(" ")) ) {
                            if (tokenCount == 0) {
                                String menuName = nextToken;
                                blockVector.addElement( "            menu_" + i + ".setText(" + '\"' + menuName + '\"' + ");" );
                            }
                            else {
                                String itemName = "item_" + i + "_" + (tokenCount-1);
                                blockVector.addElement( "" );
                                blockVector.addElement( "            " + nextToken + "MenuItem " + itemName + " = " +
                                                        "new " + nextToken + "MenuItem();" );
                                blockVector.addElement( "            menu_" + i + ".add(" + itemName + ");" );
                                blockVector.addElement( "            " + itemName + ".addActionListener(this);" );
                            }
                        }
                        tokenCount++;
                    }
                    blockVector.addElement( "" );
                    blockVector.addElement( "            add(menu_" + i + ");" );
                    blockVector.addElement( "" );
                }
            }

            //
            // If it has a border to set, then set it and localize a titled border's text
            //
            if (borderSetting != null) {
                // The border expression is emitted as given. Only a TitledBorder's text is
                // localized: the text between its first two double quotes.
                blockVector.addElement( "            setBorder(" + borderSetting + ");" );
                if (isLocalizing && (borderSetting.indexOf("javax.swing.border.TitledBorder") >= 0)) {
                    int startPos = borderSetting.indexOf('"');
                    int endPos = borderSetting.indexOf('"', startPos+1);
                    if ((startPos >= 0) && (endPos >= 0)) {
                        // For example, new javax.swing.border.TitledBorder("Name") stores "Name"
                        // under "<ClassName>TitledBorder". Its StringUtil.reverse form goes into
                        // the reversi dictionary. Without a closing quote, endPos is -1 and
                        // nothing is stored.
                        String localization = borderSetting.substring(startPos+1, endPos);

                        if (settings.getLocalizingFilename() != null) {
                            // The reversi dictionary's display name is updated with the localizing
                            // filename before its entry is added.
                            reversiDictionary.updateDisplayName(settings.getLocalizingFilename());
                        }

                        dictionary.addEntry( settings.getClassName() + "TitledBorder", localization );
                        reversiDictionary.addEntry( settings.getClassName() + "TitledBorder",
                                                    StringUtil.reverse(localization) );
                    }
                }
            }

            //
            // Now do layout managing and adding
            //
            if ((layoutName != null) && (!isUsingGridBagLayout)) {
                // A GridBag layout takes precedence over an explicit layout name.
                blockVector.addElement( "            setLayout(" + layoutName + ");" );
            }
            else if (isUsingGridBagLayout) {
                // gbConstraints is reused by the add lines emitted later, so this block must come
                // before them.
                blockVector.addElement( "            java.awt.GridBagLayout gbLayout = new java.awt.GridBagLayout();" );
                blockVector.addElement( "            java.awt.GridBagConstraints gbConstraints = new java.awt.GridBagConstraints();" );
                blockVector.addElement( "            gbConstraints.anchor = java.awt.GridBagConstraints.WEST;" );
                blockVector.addElement( "            gbConstraints.insets = new java.awt.Insets(2,2,2,2);" );
                blockVector.addElement( "            setLayout(gbLayout);" );
            }

            //
            // Put in whatever lines need to go into add notify
            //
            if (addNotifyLine.length > 0) {
                for (int i=0; i< addNotifyLine.length; i++) {
                    // Each line goes through StringUtil.trim with ";" and then gets a single
                    // trailing semicolon.
                    blockVector.addElement( "            " + StringUtil.trim(addNotifyLine[i], ";") + ";" );
                }
            }

            // The add calls follow the layout and extra lines, so they run under the layout
            // already set.
            if (add.length > 0) {
                if (isUsingGridBagLayout) {
                    // With GridBag, components stack in one column at gridx 0, one row per entry
                    // in the order given.
                    blockVector.addElement( "            gbConstraints.gridx = 0;" );
                    for (int i=0; i<add.length; i++) {
                        String nextAdd = add[i];
                        // An entry containing "new " but not ending in ")" gets "()" appended;
                        // "new FooPanel" becomes "new FooPanel()".
                        if (!nextAdd.endsWith(")") && (nextAdd.indexOf("new ") != -1)) {
                            nextAdd += "()";
                        }
                        blockVector.addElement( "            gbConstraints.gridy = " + i + ";" );
                        blockVector.addElement( "            add( " + nextAdd + " , gbConstraints );" );
                    }
                }
                else {
                    for (int i=0; i<add.length; i++) {
                        String nextAdd = add[i];
                        if (!nextAdd.endsWith(")") && (nextAdd.indexOf("new ") != -1)) {
                            nextAdd += "()";
                        }
                        blockVector.addElement( "            add( " + nextAdd + " );" );
                    }
                }
            }

            //
            // now set the preferred size of ourself if need be
            //
            if (preferredSize != null) {
                // preferredSize is inserted as Dimension constructor arguments, for example
                // "200,100". For a table it sizes the table's scrollable viewport instead of the
                // component itself.
                if (settings.isMakingTable()) {
                    blockVector.addElement( "            table.setPreferredScrollableViewportSize( new java.awt.Dimension(" +
                                            preferredSize + ") );" );
                }
                else {
                    blockVector.addElement( "            setPreferredSize( new java.awt.Dimension(" + preferredSize + ") );" );
                }
            }

            //
            // now set opaque or not if need be
            //
            if (opaqueSetting != null) {
                // The opaque value is inserted verbatim, so it must be a boolean expression.
                blockVector.addElement( "            setOpaque(" + opaqueSetting + ");" );
            }

            //
            // now set the setVisible method if need be
            //
            if (isVisible) {
                blockVector.addElement( "            setVisible(true);" );
            }

            // The blank line separating adapter registrations is added only when at least one
            // registration follows.
            if ((listener.length > 0) || (contain.length > 0) || (excludesExternal.length > 0) || (excludesInternal.length > 0)) {
                blockVector.addElement( "" );
            }

            //
            // now set up any listeners that need to be registered
            //
            if (listener.length > 0) {
                for (int i=0; i<listener.length; i++) {
                    // Each name goes through StringUtil.trim with "Event" before "Event.class" is
                    // appended. The generated class must provide getAdapter().
                    blockVector.addElement( "            getAdapter().addHandled( " + StringUtil.trim(listener[i], "Event") + "Event.class );" );
                }
            }

            //
            // now set up any listeners that we contain
            //
            if (contain.length > 0) {
                for (int i=0; i<contain.length; i++) {
                    // Contained event types use the same name handling as the handled ones above,
                    // with addContained on the adapter.
                    blockVector.addElement( "            getAdapter().addContained( " + StringUtil.trim(contain[i], "Event") + "Event.class );" );
                }
            }

            //
            // now set up any listeners that the external can't see
            //
            if (excludesExternal.length > 0) {
                for (int i=0; i<excludesExternal.length; i++) {
                    // Event types hidden from the outside are registered through
                    // addExcludeExternal, named the same way.
                    blockVector.addElement( "            getAdapter().addExcludeExternal( " + StringUtil.trim(excludesExternal[i], "Event") + "Event.class );" );
                }
            }

            //
            // now set up any listeners that internal can't see
            //
            if (excludesInternal.length > 0) {
                for (int i=0; i<excludesInternal.length; i++) {
                    // Event types hidden from the inside are registered through
                    // addExcludeInternal, named the same way.
                    blockVector.addElement( "            getAdapter().addExcludeInternal( " + StringUtil.trim(excludesInternal[i], "Event") + "Event.class );" );
                }
            }

            //
            // tie up the catch block and the entire method
            //
            blockVector.addElement( "        }" );
            // The generated catch prints the stack trace and does not rethrow, so addNotify in the
            // generated class completes even after a failure.
            blockVector.addElement( "        catch( Exception ex )" );
            blockVector.addElement( "        {" );
            blockVector.addElement( "            ex.printStackTrace();" );
            blockVector.addElement( "        }" );
            blockVector.addElement( "    }" );
        }
        catch (Exception ex) {
            // The original exception and its message are not carried into the new exception.
            throw new CodeGeneratorException( "error emitting add notify method" );
        }

        // The Vector holds only Strings, so each cast succeeds. In verbose mode, each line is also
        // echoed to standard output as it is copied.
        int size = blockVector.size();
        result = new String[ size ];
        for (int i = 0; i < size; i++) {
            result[i] = (String) blockVector.elementAt(i);
            if (verbose) {
                System.out.println("Add Notify Method Emitter is emitting..." + blockVector.elementAt(i));
            }
        }


        return result;
    }



}
