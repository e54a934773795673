package osid.util.codegen.impl;

import java.util.StringTokenizer;
import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Emits a localize method for a localizing class. It reads back from the dictionary the keys that
 * Emitter and AddNotifyMethodEmitter store for the class's settings, built here the same way.
 */
public class LocalizeMethodEmitter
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
	
	/** creates/emits the localize method.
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
			if (settings.isMakingClass() && settings.isLocalizing())
			{
				blockVector.addElement("");
				blockVector.addElement("    public void localize()");
				blockVector.addElement("    {");
				// The same try block as in addNotify: a failure is printed, not thrown.
				blockVector.addElement("        try");
				blockVector.addElement("        {");
				
				// button: the key is built from the button text, or the name when there is no text
				String buttonName = settings.getButtonName();
				if (buttonName != null)
				{
					if (settings.getButtonText() != null) buttonName = settings.getButtonText();
					blockVector.addElement("            setText( " + entry(buttonName + "ButtonText") + " );");
					blockVector.addElement("            setMnemonic( (" + entry(buttonName + "ButtonMnemonic") + ").charAt(0) );");
				}
				
				// check box
				String checkBox = settings.getCheckBox();
				if (checkBox != null)
				{
					blockVector.addElement("            setText( " + entry(checkBox + "Text") + " );");
				}
				
				// menu item: the keys start with the whole menu item string, delimited parts
				// included, as Emitter stores them. The first counted token gives the text, the
				// second the mnemonic; blank tokens are not counted.
				String menuItem = settings.getMenuItem();
				if (menuItem != null)
				{
					menuItem = StringUtil.trimPackagePrefix(menuItem);
					int tokenCount = 0;
					StringTokenizer st = new StringTokenizer(menuItem, delimiter);
					while (st.hasMoreTokens())
					{
						String nextToken = st.nextToken();
						if (nextToken.length() == 0 || nextToken.equals(" ")) continue;
						tokenCount++;
					}
					if (tokenCount > 0)
					{
						blockVector.addElement("            setText( " + entry(menuItem + "MenuItemText") + " );");
					}
					if (tokenCount > 1)
					{
						blockVector.addElement("            setMnemonic( (" + entry(menuItem + "MenuItemMnemonic") + ").charAt(0) );");
					}
				}
				
				// menus: the title is the part before the first delimiter
				String[] menu = settings.getMenu();
				for (int i=0; i < menu.length; i++)
				{
					String menuName = menu[i];
					if (menuName.indexOf(delimiter) != -1) menuName = menuName.substring(0,menuName.indexOf(delimiter));
					blockVector.addElement("            menu_" + i + ".setText( " + entry(menuName + "MenuText") + " );");
				}
				
				// labeled text field: the tokens are class name, label, text, columns and tool tip
				// text; a blank token keeps its position but stores no key.
				String labeledTextField = settings.getLabeledTextField();
				if (labeledTextField != null)
				{
					String className = settings.getClassName();
					int tokenCount = 0;
					StringTokenizer st = new StringTokenizer(labeledTextField, delimiter);
					while (st.hasMoreTokens())
					{
						String nextToken = st.nextToken();
						if (nextToken.length() == 0 || nextToken.equals(" "))
						{
							;
						}
						else if (tokenCount == 1)
						{
							blockVector.addElement("            setLabel( " + entry(className + "Label") + " );");
						}
						else if (tokenCount == 2)
						{
							blockVector.addElement("            setText( " + entry(className + "Text") + " );");
						}
						else if (tokenCount == 3)
						{
							blockVector.addElement("            setColumns( Integer.parseInt( " + entry(className + "Columns") + " ) );");
						}
						else if (tokenCount == 4)
						{
							blockVector.addElement("            setToolTipText( " + entry(className + "ToolTipText") + " );");
						}
						tokenCount++;
					}
				}
				
				// scrollable list title
				if (settings.isMakingScrollableList())
				{
					blockVector.addElement("            selectionPanel.setBorder( new javax.swing.border.TitledBorder( "
						+ entry(settings.getScrollableList() + "ListTitle") + " ) );");
				}
				
				// titled border: stored only when the border setting has a quoted text
				String borderSetting = settings.getBorderSetting();
				if ((borderSetting != null) && (borderSetting.indexOf("javax.swing.border.TitledBorder") >= 0))
				{
					int startPos = borderSetting.indexOf('"');
					if ((startPos >= 0) && (borderSetting.indexOf('"', startPos + 1) >= 0))
					{
						blockVector.addElement("            setBorder( new javax.swing.border.TitledBorder( "
							+ entry(settings.getClassName() + "TitledBorder") + " ) );");
					}
				}
				
				blockVector.addElement("        }");
				blockVector.addElement("        catch( Exception ex )");
				blockVector.addElement("        {");
				blockVector.addElement("            ex.printStackTrace();");
				blockVector.addElement("        }");
				blockVector.addElement("    }");
			}
		}
		catch (Exception ex)
		{
			// The caught exception is dropped; only this message reaches the caller.
			throw new CodeGeneratorException("error emitting Localize Method block");
		}
		
		int size = blockVector.size();
		result = new String[size];
		for (int i=0; i < size; i++)
		{
			result[i] = (String)blockVector.elementAt(i);
			if (verbose) System.out.println("Localize Method Block is emitting..." + blockVector.elementAt(i));
		}
		
		return result;
		
	} // end of emit
	
	/** returns the code that reads a key from the dictionary.
	@param key the dictionary key.
	@return String the code, ex. (String)dictionary.getEntry( "OpenButtonText" )
	*/
	
	private String entry(String key)
	{
		return "(String)dictionary.getEntry( \"" + key + "\" )";
	}
	
} // end of class LocalizeMethodEmitter
