package osid.util.codegen.impl;

import java.util.StringTokenizer;
import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Emits the fields of a class that the other emitted blocks use: the fields of the set, update
 * and get statements, of the lists, vectors and hierarchies, of the properties, and of the
 * widgets, menus and dictionary.
 */
public class GlobalDeclarationsEmitter
	implements osid.util.codegen.BlockEmitter
{
    //private variables.
    
    private boolean verbose = true;
    private String delimiter = null;
    
    /** sets the verbosity of the emitter.
    */
    
	public void setVerbose(boolean verbose) throws CodeGeneratorException
	{
		this.verbose = verbose;
	}
	
	/** sets the delimiter expected by the emitter.
    */
    
	public void setDelimiter(String delimiter) throws CodeGeneratorException
	{
		this.delimiter = delimiter;
	}
	
	/** returns verbosity of the emitter.
	@return boolean verbosity
    */
    
	public boolean isVerbose() throws CodeGeneratorException
	{
		return verbose;
	}
	
	/** returns the delimiter expected by the emitter.
	@return delimiter
    */
    
	public String getDelimiter() throws CodeGeneratorException
	{
		return delimiter;
	}
	
	/** creates/emits the field declarations.
	@param settings the settings object from which the block is emitted.
	@return string[] the emitted lines in a String array.
	*/
    
	public String[] emit(osid.util.codegen.Settings settings) 
		throws CodeGeneratorException
	{
		String[] result = null;
		Vector blockVector = new Vector();
		
		try
		{
			if (settings.isMakingClass())
			{
				/** set, update and get ****/
				
				// One field per distinct name, the first statement giving its type and initial
				// value. The name is the one SetGetMethodsEmitter assigns and returns.
				String[][] statements = { settings.getSet(), settings.getUpdate(), settings.getGet() };
				Vector declared = new Vector();
				for (int s=0; s < statements.length; s++)
				{
					for (int i=0; i < statements[s].length; i++)
					{
						// Parsed as SetGetMethodsEmitter parses the statements: "static int
						// Count|0" gives a static int field count with initial value 0.
						String next = StringUtil.trim(statements[s][i],";");
						int spacePos = next.indexOf(" ");
						String type = next.substring(0,spacePos);
						
						boolean makeStatic = false;
						if (type.equals("static"))
						{
							makeStatic = true;
							spacePos = next.indexOf(" ",spacePos + 1);
							type = next.substring(7,spacePos);
						}
						
						String name = next.substring(spacePos + 1);
						String initialValue = "";
						if (name.indexOf(delimiter) != -1)
						{
							initialValue = name.substring(name.indexOf(delimiter) + 1);
							name = name.substring(0,name.indexOf(delimiter));
							if (initialValue.endsWith("DoNotImplement"))
							{
								initialValue = initialValue.substring(0,initialValue.indexOf("DoNotImplement"));
							}
						}
						
						String arg = null;
						if(StringUtil.isBaseType(type)) arg = StringUtil.improperCase(name);
						else arg = StringUtil.improperCase(StringUtil.trimPackagePrefix(type));
						
						if (!declared.contains(arg))
						{
							declared.addElement(arg);
							blockVector.addElement("    private " + (makeStatic ? "static " : "") + type + " " + arg
								+ (initialValue.length() > 0 ? " = " + initialValue : "") + ";");
						}
					}
				}
				
				/** lists, vectors and hierarchies ****/
				
				String[] list = settings.getList();
				for (int i=0; i < list.length; i++)
				{
					String arg = StringUtil.improperCase(ListsEmitter.splitStatement(list[i])[1]);
					blockVector.addElement("    private java.util.List " + arg + "List = new java.util.ArrayList();");
				}
				
				String[] vector = settings.getVector();
				for (int i=0; i < vector.length; i++)
				{
					String arg = StringUtil.improperCase(ListsEmitter.splitStatement(vector[i])[1]);
					blockVector.addElement("    private java.util.Vector " + arg + "Vector = new java.util.Vector();");
				}
				
				String[] hierarchy = settings.getHierarchy();
				for (int i=0; i < hierarchy.length; i++)
				{
					// The root node is labeled with the hierarchy's name.
					String name = ListsEmitter.splitStatement(hierarchy[i])[1];
					blockVector.addElement("    private javax.swing.tree.DefaultMutableTreeNode " + StringUtil.improperCase(name)
						+ "Hierarchy = new javax.swing.tree.DefaultMutableTreeNode( \"" + name + "\" );");
				}
				
				/** properties ****/
				
				String[] property = settings.getProperty();
				if (property.length > 0)
				{
					blockVector.addElement("    private java.util.Properties propertiesFile = new java.util.Properties();");
					for (int i=0; i < property.length; i++)
					{
						blockVector.addElement("    private String " + property[i] + ";");
					}
				}
				
				/** widgets ****/
				
				if (settings.isMakingMessageBox())
				{
					blockVector.addElement("    private Object message;");
				}
				
				if (settings.isMakingTextArea())
				{
					blockVector.addElement("    private javax.swing.JTextArea textArea = new javax.swing.JTextArea();");
				}
				
				if (settings.isMakingScrollableList())
				{
					blockVector.addElement("    private javax.swing.JPanel selectionPanel = new javax.swing.JPanel();");
					blockVector.addElement("    private javax.swing.DefaultListModel listModel = new javax.swing.DefaultListModel();");
					blockVector.addElement("    private javax.swing.JList list = new javax.swing.JList();");
					blockVector.addElement("    private javax.swing.JScrollPane jsp;");
				}
				
				if (settings.isMakingTable())
				{
					// The tokens after the table name are the column names: "Results|Name|Size"
					// gives the columns "Name" and "Size".
					StringTokenizer st = new StringTokenizer(settings.getTable(), delimiter);
					st.nextToken();
					String columns = "";
					while (st.hasMoreTokens())
					{
						columns = columns + (columns.length() > 0 ? ", " : "") + "\"" + st.nextToken() + "\"";
					}
					blockVector.addElement("    private javax.swing.table.DefaultTableModel tableModel = new javax.swing.table.DefaultTableModel( new Object[] { " + columns + " }, 0 );");
					blockVector.addElement("    private javax.swing.JTable table = new javax.swing.JTable( tableModel );");
					// A scrollable list has already declared jsp.
					if (!settings.isMakingScrollableList())
					{
						blockVector.addElement("    private javax.swing.JScrollPane jsp = new javax.swing.JScrollPane( table );");
					}
				}
				
				String[] menu = settings.getMenu();
				for (int i=0; i < menu.length; i++)
				{
					blockVector.addElement("    private javax.swing.JMenu menu_" + i + " = new javax.swing.JMenu();");
				}
				
				/** dictionary ****/
				
				if (settings.isLocalizing())
				{
					blockVector.addElement("    private osid.dictionary.DictionaryManager dictionaryFactory;");
					blockVector.addElement("    private osid.dictionary.Dictionary dictionary;");
				}
			}
		}
		catch (Exception ex)
		{
			// The caught exception is dropped; only this message reaches the caller.
			throw new CodeGeneratorException("error emitting Global Declarations block");
		}
		
		int size = blockVector.size();
		result = new String[size];
		for (int i=0; i < size; i++)
		{
			result[i] = (String)blockVector.elementAt(i);
			if (verbose) System.out.println("Global Declarations Block is emitting..." + blockVector.elementAt(i));
		}
		
		return result;
		
	} // end of emit
	
} // end of class GlobalDeclarationsEmitter
