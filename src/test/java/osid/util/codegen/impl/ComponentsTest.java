/*
 * Checks generated code for Swing components, mit.event events and raisers, and localization
 * through osid.dictionary. Most component directives add lines inside a generated addNotify
 * override. That override calls super.addNotify() and wraps the setup in a try block that prints
 * any exception. Several directives also emit separate event and raiser files, so tests compare
 * the set of file names as well as file contents. The localization tests also read back the en_US
 * and reversi_US dictionary files.
 */
package osid.util.codegen.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static osid.util.codegen.impl.Generator.assertHas;
import static osid.util.codegen.impl.Generator.lines;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Events and raisers, Swing components set up in addNotify, and localization. */
class ComponentsTest {

    @TempDir
    Path dir;

    /**
     * Joins one generated file's lines with newlines to compare against lines(...); a name missing
     * from the map makes String.join throw NullPointerException.
     */
    private static String text(Map<String, List<String>> files, String name) {
        return String.join("\n", files.get(name));
    }

    /**
     * Builds the expected addNotify method, with the body lines joined and placed between the try
     * braces. A "" body line gives a blank line.
     */
    private static String addNotify(String... body) {
        return lines("    public void addNotify()", "    {", "        super.addNotify();", "", "        try", "        {",
            lines(body), "        }", "        catch( Exception ex )", "        {", "            ex.printStackTrace();", "        }", "    }");
    }

    @Test
    void anEventGetsItsConstructorAndItsRaiserInterface() throws Exception {
        // event marks the class as an event, and event_and_raiser also asks for its raiser;
        // ChangedEvent gives ChangedRaiser.
        Map<String, List<String>> files = new Generator(dir).generate(lines(
            "package a.b", "class ChangedEvent", "extends mit.event.Event", "event ChangedEvent", "event_and_raiser"));
        // The constructor takes the raiser, qualified with the settings package, and passes it to
        // super as the source.
        assertEquals(lines("package a.b;", "", "public class ChangedEvent", "extends mit.event.Event", "{",
            "    public ChangedEvent( a.b.ChangedRaiser source )", "    {", "        super( source );", "    }", "}"),
            text(files, "ChangedEvent.java"));
        // The raiser of a plain event has no members of its own.
        assertEquals(lines("package a.b;", "", "public interface ChangedRaiser", "extends mit.event.Raiser", "{", "}"),
            text(files, "ChangedRaiser.java"));
    }

    @Test
    void listenersAreDispatchedToHandlersAndRegisteredWithTheAdapter() throws Exception {
        // Listener a.Done maps to a.DoneEvent, and Stop maps to StopEvent. Each is registered with
        // addHandled in addNotify, and eventRaised checks instanceof in directive order. Each
        // match calls an empty HandleXEvent method named from the simple event name.
        assertEquals(lines("public class Watcher", "implements mit.event.Listener", "{", "",
            addNotify("", "            getAdapter().addHandled( a.DoneEvent.class );",
                "            getAdapter().addHandled( StopEvent.class );"), "",
            "    public void eventRaised( mit.event.Event e )", "    {", "        if( e instanceof a.DoneEvent )", "        {",
            "            HandleDoneEvent( ( a.DoneEvent ) e ) ;", "        }", "        else if( e instanceof StopEvent )", "        {",
            "            HandleStopEvent( ( StopEvent ) e ) ;", "        }", "    }", "",
            "    public void HandleDoneEvent( a.DoneEvent e )", "    {", "    }", "",
            "    public void HandleStopEvent( StopEvent e )", "    {", "    }", "}"),
            new Generator(dir).file("class Watcher\nlistener a.Done\nlistener Stop", "Watcher.java"));
    }

    @Test
    void aButtonIsSetUpWithItsLayoutSizeBorderAdditionsAndAdapters() throws Exception {
        // property title adds a Properties field, loaded from the class-named Okay.properties, and
        // a String field read by key. button_name Ok gives the mnemonic 'O', its first letter.
        // "add new Foo" gains "()", while "add bar" is used as written. contains,
        // excludes_external and excludes_internal append the XEvent adapter calls after a blank
        // line.
        assertEquals(lines("public class Okay", "extends javax.swing.JButton", "{",
            "    private java.util.Properties propertiesFile = new java.util.Properties();", "    private String title;", "",
            addNotify("", "            propertiesFile.load(new java.io.FileInputStream(\"Okay.properties\"));",
                "            title = propertiesFile.getProperty(\"title\");", "            setText(\"Okay\" ) ;",
                "            setMnemonic('O' ) ;", "            setBorder(javax.swing.BorderFactory.createEtchedBorder());",
                "            setLayout(new java.awt.FlowLayout());", "            doThis();", "            add( new Foo() );",
                "            add( bar );", "            setPreferredSize( new java.awt.Dimension(200, 100) );",
                "            setOpaque(false);", "            setVisible(true);", "",
                "            getAdapter().addContained( a.InEvent.class );",
                "            getAdapter().addExcludeExternal( a.ExtEvent.class );",
                "            getAdapter().addExcludeInternal( a.IntEvent.class );"), "}"),
            new Generator(dir).file(lines("class Okay", "extends javax.swing.JButton", "button_name Ok", "button_text Okay",
                "border javax.swing.BorderFactory.createEtchedBorder()", "layout new java.awt.FlowLayout()",
                "preferred_size 200, 100", "opaque false", "visible", "add new Foo", "add bar", "property title",
                "add_notify_line doThis();", "contains a.In", "excludes_external a.Ext", "excludes_internal a.Int"), "Okay.java"));
    }

    @Test
    void radioButtonsAndTheirGroupGoIntoAGridBagLayout() throws Exception {
        // In sizes|1|Small|Large, the 1 picks the button that gets setSelected(true). Each name N
        // becomes an NRadioButton rb<i>, added to one ButtonGroup and to the component.
        Map<String, List<String>> files = new Generator(dir).generate(lines("class Choice", "radio_button_name Small",
            "radio_button_text Small size", "class Sizes", "radio_button_group sizes|1|Small|Large", "grid_bag_layout",
            "layout ignored", "add new Foo", "add bar"));
        // radio_button_text sets the text of the button named by radio_button_name.
        assertHas(text(files, "Choice.java"), "        {", "            setText(\"Small size\" ) ;", "        }");
        // grid_bag_layout anchors components west with 2-pixel insets. Each add item uses the
        // shared constraints at column 0, with gridy counting up from 0.
        assertHas(text(files, "Sizes.java"), "        {", "            javax.swing.ButtonGroup bg = new javax.swing.ButtonGroup();",
            "            SmallRadioButton rb0 = new SmallRadioButton();", "            bg.add(rb0);", "            add(rb0);",
            "            LargeRadioButton rb1 = new LargeRadioButton();", "            rb1.setSelected(true);",
            "            bg.add(rb1);", "            add(rb1);", "            java.awt.GridBagLayout gbLayout = new java.awt.GridBagLayout();",
            "            java.awt.GridBagConstraints gbConstraints = new java.awt.GridBagConstraints();",
            "            gbConstraints.anchor = java.awt.GridBagConstraints.WEST;",
            "            gbConstraints.insets = new java.awt.Insets(2,2,2,2);", "            setLayout(gbLayout);",
            "            gbConstraints.gridx = 0;", "            gbConstraints.gridy = 0;", "            add( new Foo() , gbConstraints );",
            "            gbConstraints.gridy = 1;", "            add( bar , gbConstraints );", "        }");
    }

    @Test
    void aCheckBoxTextAreaMessageBoxAndLabeledTextFieldGetTheirFieldsSetupEventsAndRaisers() throws Exception {
        // The directive values are: text_area name|rows|columns, message_box name|value and
        // labeled_text_field name|label|text|columns|tooltip. For example, notes|5|40 gives 5 rows
        // and 40 columns on the textArea field.
        Map<String, List<String>> files = new Generator(dir).generate(lines("package a.ui", "class Check",
            "check_box Agree", "text_area notes|5|40", "message_box Title|\"Hello\"", "labeled_text_field name|Name:|Bob|20|Your name"));
        // The check box and the labeled text field each add an XChangedEvent and an XChangedRaiser
        // file, named from Agree and from name.
        assertEquals("[AgreeChangedEvent.java, AgreeChangedRaiser.java, Check.java, nameChangedEvent.java, nameChangedRaiser.java]",
            files.keySet().toString());
        assertHas(text(files, "Check.java"), "{", "    private Object message;",
            "    private javax.swing.JTextArea textArea = new javax.swing.JTextArea();", "",
            addNotify("            this.message = \"Hello\";", "            this.textArea.setLineWrap(true);",
                "            this.textArea.setRows(5);", "            this.textArea.setColumns(40);",
                "            javax.swing.JScrollPane jsp = new javax.swing.JScrollPane(this.textArea);", "            add(jsp);",
                "            setLabel(\"Name:\");", "            setText(\"Bob\");", "            setColumns(20);",
                "            setToolTipText(\"Your name\");", "            setText(\"Agree\" ) ;"), "}");
        // The event files go to package a.event here, and to a.event from a.ui.menus in the menu
        // test. A check box raiser exposes isSelected.
        assertEquals(lines("package a.event;", "", "public interface AgreeChangedRaiser", "extends mit.event.Raiser", "{", "",
            "    public boolean isSelected();", "}"), text(files, "AgreeChangedRaiser.java"));
        assertHas(text(files, "nameChangedEvent.java"), "package a.event;", "", "public class nameChangedEvent",
            "extends mit.event.Event", "{", "    public nameChangedEvent( a.event.nameChangedRaiser source )");
        // The text field raiser exposes getText.
        assertHas(text(files, "nameChangedRaiser.java"), "{", "", "    public String getText();", "}");
    }

    @Test
    void menusAndMenuItemsAreAddedAndTheirActionsRaiseEvents() throws Exception {
        Map<String, List<String>> files = new Generator(dir).generate(lines("package a.ui.menus", "class Bar",
            "menu File|Open|Save", "menu Edit|Copy", "class Item", "menu_item Open|O|Open File"));
        // In each menu value, the first part is the menu text and the rest are its items. Menus
        // become fields menu_i and items become locals item_i_j of class ItemMenuItem, each with
        // this as ActionListener. actionPerformed matches the action command against each item
        // name and raises a.event.ItemEvent with this as source.
        assertEquals(lines("package a.ui.menus;", "", "public class Bar", "{",
            "    private javax.swing.JMenu menu_0 = new javax.swing.JMenu();",
            "    private javax.swing.JMenu menu_1 = new javax.swing.JMenu();", "",
            addNotify("            menu_0.setText(\"File\");", "", "            OpenMenuItem item_0_0 = new OpenMenuItem();",
                "            menu_0.add(item_0_0);", "            item_0_0.addActionListener(this);", "",
                "            SaveMenuItem item_0_1 = new SaveMenuItem();", "            menu_0.add(item_0_1);",
                "            item_0_1.addActionListener(this);", "", "            add(menu_0);", "",
                "            menu_1.setText(\"Edit\");", "", "            CopyMenuItem item_1_0 = new CopyMenuItem();",
                "            menu_1.add(item_1_0);", "            item_1_0.addActionListener(this);", "", "            add(menu_1);", ""), "",
            "    public void actionPerformed(java.awt.event.ActionEvent ae)", "    {",
            "        if(ae.getActionCommand().equals(\"Open\"))", "        {", "            new a.event.OpenEvent( this ).raise();",
            "        }", "        else if(ae.getActionCommand().equals(\"Save\"))", "        {",
            "            new a.event.SaveEvent( this ).raise();", "        }", "        else if(ae.getActionCommand().equals(\"Copy\"))",
            "        {", "            new a.event.CopyEvent( this ).raise();", "        }", "    }", "}"), text(files, "Bar.java"));
        // menu_item Open|O|Open File gives the action command, the mnemonic and the text, in that
        // order.
        assertHas(text(files, "Item.java"), "        {", "            setActionCommand(\"Open\");", "            setMnemonic('O' ) ;",
            "            setText(\"Open File\" ) ;", "        }");
    }

    @Test
    void aScrollableListAndATableGetTheirFieldsMethodsEventsAndRaisers() throws Exception {
        // The list's width becomes its fixed cell width. The table's columns follow its name, and
        // preferred_size sets the table's viewport size instead of setPreferredSize.
        Map<String, List<String>> files = new Generator(dir).generate(lines("class Lists", "scrollable_list Results",
            "scrollable_list_width 200", "table Grid|Name|Size", "preferred_size 300, 200"));
        // The list and the table each add a SelectionEvent and a SelectionRaiser.
        assertEquals("[GridSelectionEvent.java, GridSelectionRaiser.java, Lists.java, ResultsSelectionEvent.java, "
            + "ResultsSelectionRaiser.java]", files.keySet().toString());
        String lists = text(files, "Lists.java");
        // With both a list and a table, jsp has no initial value and is assigned the list's scroll
        // pane in addNotify. With a table alone, as checked at the end of this test, jsp wraps the
        // table where it is declared. addRow passes each row to the table model.
        assertHas(lists, "{", "    private javax.swing.JPanel selectionPanel = new javax.swing.JPanel();",
            "    private javax.swing.DefaultListModel listModel = new javax.swing.DefaultListModel();",
            "    private javax.swing.JList list = new javax.swing.JList();", "    private javax.swing.JScrollPane jsp;",
            "    private javax.swing.table.DefaultTableModel tableModel = new javax.swing.table.DefaultTableModel( new Object[] { \"Name\", \"Size\" }, 0 );",
            "    private javax.swing.JTable table = new javax.swing.JTable( tableModel );", "",
            addNotify("            add(jsp);", "            selectionPanel.setLayout(new java.awt.BorderLayout());",
                "            list.setModel(listModel);", "            list.setFixedCellWidth(200);",
                "            jsp = new javax.swing.JScrollPane(list);", "            selectionPanel.add(jsp,java.awt.BorderLayout.CENTER);",
                "            add(selectionPanel);",
                "            table.setPreferredScrollableViewportSize( new java.awt.Dimension(300, 200) );"), "",
            "    public void addRow(Object data[])", "    {", "        tableModel.addRow(data);", "    }");
        // setValues empties the model, then adds the values in array order.
        assertHas(lists, "    public Object[] getSelectedValues()", "    {", "        return list.getSelectedValues();", "    }", "",
            "    public void setValues(String values[])", "    {", "        listModel.removeAllElements();",
            "        for (int i=0; i < values.length; i++) listModel.addElement(values[i]);", "    }", "", "}");
        // The list raiser exposes getSelectedIndex, and the table raiser exposes
        // getSelectedRowsValues.
        assertHas(text(files, "ResultsSelectionRaiser.java"), "public interface ResultsSelectionRaiser", "extends mit.event.Raiser",
            "{", "", "    public int getSelectedIndex();");
        assertHas(text(files, "GridSelectionRaiser.java"), "    public Object[][] getSelectedRowsValues();", "}");
        assertHas(new Generator(dir).file("class Grid\ntable Grid|Name", "Grid.java"),
            "    private javax.swing.JScrollPane jsp = new javax.swing.JScrollPane( table );");
    }

    @Test
    void localizingFillsBothDictionariesAndTheClassReadsThemBack() throws Exception {
        Generator generator = new Generator(dir);
        // localizing replaces literal texts with dictionary lookups; localizing_filename becomes
        // the dictionary's header comment, "#Form texts".
        Map<String, List<String>> files = generator.generate(lines("class Form", "extends javax.swing.JPanel", "localizing",
            "localizing_filename Form texts", "include_constructor", "constructor_line super()", "button_name Open",
            "check_box Agree", "menu_item Save|S", "menu File|Open", "labeled_text_field name|Name|Bob|20|Your name",
            "scrollable_list Results", "border new javax.swing.border.TitledBorder(\"Options\")"));
        String form = text(files, "Form.java");
        // The dictionary is made in the constructor after the constructor_line body; an
        // osid.OsidException is printed, not thrown.
        assertHas(form, "    private osid.dictionary.DictionaryManager dictionaryFactory;",
            "    private osid.dictionary.Dictionary dictionary;", "", "    public Form()", "    {", "        super();",
            "        try {", "            dictionaryFactory = (osid.dictionary.DictionaryManager)",
            "                osid.OsidLoader.getManager(", "                    \"osid.dictionary.DictionaryManager\",",
            "                    \"osid.dictionary.impl\",", "                    manager.getOwner());",
            "            dictionary = dictionaryFactory.createDictionary();", "        } catch (osid.OsidException ex) {",
            "            System.out.println(ex.getMessage());", "        }", "    }");
        // Keys are a name plus a role. The Open button gives OpenButtonText, and menu item Save|S
        // keeps its whole value, giving Save|SMenuItemText. The text field and border are keyed by
        // the class name Form, while the list keys ResultsListTitle onto selectionPanel's border.
        // Columns are read with Integer.parseInt.
        assertHas(form, "    public void localize()", "    {", "        try", "        {",
            "            setText( (String)dictionary.getEntry( \"OpenButtonText\" ) );",
            "            setMnemonic( ((String)dictionary.getEntry( \"OpenButtonMnemonic\" )).charAt(0) );",
            "            setText( (String)dictionary.getEntry( \"AgreeText\" ) );",
            "            setText( (String)dictionary.getEntry( \"Save|SMenuItemText\" ) );",
            "            setMnemonic( ((String)dictionary.getEntry( \"Save|SMenuItemMnemonic\" )).charAt(0) );",
            "            menu_0.setText( (String)dictionary.getEntry( \"FileMenuText\" ) );",
            "            setLabel( (String)dictionary.getEntry( \"FormLabel\" ) );",
            "            setText( (String)dictionary.getEntry( \"FormText\" ) );",
            "            setColumns( Integer.parseInt( (String)dictionary.getEntry( \"FormColumns\" ) ) );",
            "            setToolTipText( (String)dictionary.getEntry( \"FormToolTipText\" ) );",
            "            selectionPanel.setBorder( new javax.swing.border.TitledBorder( (String)dictionary.getEntry( \"ResultsListTitle\" ) ) );",
            "            setBorder( new javax.swing.border.TitledBorder( (String)dictionary.getEntry( \"FormTitledBorder\" ) ) );",
            "        }");

        Properties us = new Properties();
        us.load(new StringReader(generator.dictionary("en_US")));
        // en_US keeps the original texts. A mnemonic is the text's first letter unless given: Open
        // gives O, while Save|S gives S.
        assertEquals("{AgreeText=Agree, FileMenuText=File, FormColumns=20, FormLabel=Name:, FormText=Bob, "
            + "FormTitledBorder=Options, FormToolTipText=Your name, OpenButtonMnemonic=O, OpenButtonText=Open, "
            + "ResultsListTitle=Results, Save|SMenuItemMnemonic=S, Save|SMenuItemText=Save}", new TreeMap<Object, Object>(us).toString());
        assertHas(generator.dictionary("en_US"), "#Form texts");
        Properties reversi = new Properties();
        reversi.load(new StringReader(generator.dictionary("reversi_US")));
        // reversi_US reverses each text, for example Agree to eergA, and the mnemonic becomes the
        // reversed text's first letter: nepO gives n. A given mnemonic S and the number 20 stay,
        // and Name: becomes emaN: with the colon kept at the end.
        assertEquals("{AgreeText=eergA, FileMenuText=eliF, FormColumns=20, FormLabel=emaN:, FormText=boB, "
            + "FormTitledBorder=snoitpO, FormToolTipText=eman ruoY, OpenButtonMnemonic=n, OpenButtonText=nepO, "
            + "ResultsListTitle=stluseR, Save|SMenuItemMnemonic=S, Save|SMenuItemText=evaS}", new TreeMap<Object, Object>(reversi).toString());
    }

    @Test
    void aOneLetterButtonIsItsOwnReversiMnemonicAndUnlocalizedClassesWriteNoDictionary() throws Exception {
        Generator generator = new Generator(dir);
        generator.generate("class Plain\nbutton_name Go");
        // Plain has no localizing directive, so no en_US dictionary file appears in the folder.
        assertFalse(Files.exists(dir.resolve("mit.dictionary_en_US.properties")));
        generator.generate("class Key\nbutton_name X\nlocalizing");
        // X reversed is still X, so the reversi mnemonic stays X.
        assertHas(generator.dictionary("reversi_US"), "XButtonMnemonic=X");
    }
}
