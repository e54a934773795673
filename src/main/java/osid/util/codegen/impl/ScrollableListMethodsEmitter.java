package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Emits the selection accessors and setValues method for a generated scrollable list. The emitted
 * code uses fields named list and listModel, so the generated class must declare both.
 */
public class ScrollableListMethodsEmitter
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
		
	/** creates/emits the Scrollable List Methods block of code.
	@param settings the settings from which the block is emitted.
	@return the lines of code that comprise the Scrollable List Methods block.
    */
    
	public String[] emit(osid.util.codegen.Settings settings) 
		throws CodeGeneratorException
	{
		String[] result = null;
		Vector blockVector = new Vector();
		
		try
		{
			// When the settings are not making a scrollable list, nothing is added and emit
			// returns a zero-length array, not null.
			if (settings.isMakingScrollableList())
			{
				blockVector.addElement(""); 
				
				blockVector.addElement("    public int getSelectedIndex()");
				blockVector.addElement("    {");
				blockVector.addElement("        return list.getSelectedIndex();");
				blockVector.addElement("    }");
				
				blockVector.addElement(""); 
				
				blockVector.addElement("    public int[] getSelectedIndices()");
				blockVector.addElement("    {");
				blockVector.addElement("        return list.getSelectedIndices();");
				blockVector.addElement("    }");
				
				blockVector.addElement(""); 
				
				blockVector.addElement("    public Object getSelectedValue()");
				blockVector.addElement("    {");
				blockVector.addElement("        return list.getSelectedValue();");
				blockVector.addElement("    }");
				
				blockVector.addElement(""); 
				
				blockVector.addElement("    public Object[] getSelectedValues()");
				blockVector.addElement("    {");
				blockVector.addElement("        return list.getSelectedValues();");
				blockVector.addElement("    }");
				
				blockVector.addElement(""); 
				
				blockVector.addElement("    public void setValues(String values[])");
				blockVector.addElement("    {");
				// The emitted setValues empties the model before adding, so each call replaces the
				// whole list instead of appending to it.
				blockVector.addElement("        listModel.removeAllElements();");
				blockVector.addElement("        for (int i=0; i < values.length; i++) listModel.addElement(values[i]);");
				blockVector.addElement("    }");
								
				blockVector.addElement("");
						
			} // end of scrollable list methods block	
		}
		catch (Exception ex)
		{
			// Any failure is reported with this fixed message only; the caught exception is not
			// attached.
			throw new CodeGeneratorException
			("error emitting Scrollable List methods  block");
		}
		
		// Lines are copied out in insertion order; with verbose on, each one is also echoed to
		// standard output.
		int size = blockVector.size();
		result = new String[size];
		for (int i=0; i < size; i++)
		{
			result[i] = (String)blockVector.elementAt(i);
			if (verbose) System.out.println("Scrollable List Methods Block is emitting..." + blockVector.elementAt(i));
		}
		
		return result;
			
	} // end of emit
	
} // end of class ScrollableListMethodsEmitter
