/*
 * Emits a fixed block of public table helper methods into a generated class when Settings asks for
 * a table, and an empty array otherwise. The generated code refers to fields named table and
 * tableModel: addRow hands a row to tableModel, while the selection getters take row indices from
 * table and cell values from tableModel. Each emitted method gets the throws clause from
 * BlockEmittersUtil on its own line when that clause is non-empty.
 */
package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

public class TablesEmitter 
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
	
	/** creates/emits the methods for accessing Tables.
		@param settings the settings object from which the block is emitted.
		@return string[] the lines of code within the methods block
		*/
	public String[] emit(osid.util.codegen.Settings settings) 
		throws CodeGeneratorException
	{
		String[] result = null;
		Vector blockVector = new Vector();
		
		BlockEmittersUtil blockEmittersUtil = new BlockEmittersUtil();
						
		// Built before the table check, so it is computed even when no table lines are emitted.
		String throwsSuffix = blockEmittersUtil.makeThrowsSuffix(settings);

		try
		{
			// When isMakingTable is false nothing is added, and emit returns a zero-length array.
			if (settings.isMakingTable())
			{
				blockVector.addElement("");
				
				blockVector.addElement("    public void addRow(Object data[])");
				if (throwsSuffix.length() > 0) blockVector.addElement("    " + throwsSuffix);
				blockVector.addElement("    {");
				blockVector.addElement("        tableModel.addRow(data);");
				blockVector.addElement("    }");
				
				blockVector.addElement(""); 
				
				blockVector.addElement("    public int getSelectedRow()");
				if (throwsSuffix.length() > 0) blockVector.addElement("    " + throwsSuffix);
				blockVector.addElement("    {");
				blockVector.addElement("        return table.getSelectedRow();");
				blockVector.addElement("    }");
				
				blockVector.addElement(""); 
				
				blockVector.addElement("    public int[] getSelectedRows()");
				if (throwsSuffix.length() > 0) blockVector.addElement("    " + throwsSuffix);
				blockVector.addElement("    {");
				blockVector.addElement("        return table.getSelectedRows();");
				blockVector.addElement("    }");
				
				blockVector.addElement(""); 
				
				blockVector.addElement("    public Object[] getSelectedRowValues()");
				if (throwsSuffix.length() > 0) blockVector.addElement("    " + throwsSuffix);
				blockVector.addElement("    {");
				// The generated array always has one slot per column, whether or not a row is
				// selected.
				blockVector.addElement("        int cols = tableModel.getColumnCount();");
				blockVector.addElement("        int row = table.getSelectedRow();");
				blockVector.addElement("        Object values[] = new Object[cols];");
				// With no selection the row is -1 and the values stay null.
				blockVector.addElement("        for (int i=0; row != -1 && i < cols; i++)");
				blockVector.addElement("        {");
				blockVector.addElement("            values[i] = tableModel.getValueAt(row,i);");
				blockVector.addElement("        }");
				blockVector.addElement("        return values;");
				blockVector.addElement("    }");
				
				blockVector.addElement(""); 
				
				blockVector.addElement("    public Object[][] getSelectedRowsValues()");
				if (throwsSuffix.length() > 0) blockVector.addElement("    " + throwsSuffix);
				blockVector.addElement("    {");
				blockVector.addElement("        int cols = tableModel.getColumnCount();");
				// One result row per selected index, in the order getSelectedRows reports them;
				// with no selection the result is a zero-row array.
				blockVector.addElement("        int rows[] = table.getSelectedRows();");
				blockVector.addElement("        Object values[][] = new Object[rows.length][cols];");
				blockVector.addElement("        for (int i=0; i < rows.length; i++)");
				blockVector.addElement("        {");
				blockVector.addElement("            for (int j=0; j < cols; j++)");
				blockVector.addElement("            {");
				blockVector.addElement("                values[i][j] = tableModel.getValueAt(rows[i],j);");
				blockVector.addElement("            }");
				blockVector.addElement("        }");
				blockVector.addElement("        return values;");
				blockVector.addElement("}");
						
			} // end of Tables block	
		}
		catch (Exception ex)
		{
			// Any failure while building lines becomes a CodeGeneratorException with a fixed
			// message.
			throw new CodeGeneratorException
			("error emitting Lists block");
		}
		
		// The lines are copied into the result array in order and echoed to standard output while
		// verbose is true, its default.
		int size = blockVector.size();
		result = new String[size];
		for (int i=0; i < size; i++)
		{
			result[i] = (String)blockVector.elementAt(i);
			if (verbose) System.out.println("Lists Block is emitting..." + blockVector.elementAt(i));
		}
		
		return result;
		
	} // end of emit
	
} // end of class TablesEmitter
