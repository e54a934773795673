package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Emits a main method that shows the class in a frame, for a class with a class name whose
 * settings include main.
 */
public class MainMethodEmitter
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
	
	/** creates/emits the main method.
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
			String className = settings.getClassName();
			if (settings.isIncludeMain() && (className != null))
			{
				blockVector.addElement("");
				blockVector.addElement("    public static void main(String[] args)");
				blockVector.addElement("    {");
				blockVector.addElement("        javax.swing.JFrame frame = new javax.swing.JFrame( \"" + className + "\" );");
				blockVector.addElement("        frame.getContentPane().add( new " + className + "() );");
				blockVector.addElement("        frame.pack();");
				blockVector.addElement("        frame.setVisible( true );");
				blockVector.addElement("    }");
			}
		}
		catch (Exception ex)
		{
			// The caught exception is dropped; only this message reaches the caller.
			throw new CodeGeneratorException("error emitting Main Method block");
		}
		
		int size = blockVector.size();
		result = new String[size];
		for (int i=0; i < size; i++)
		{
			result[i] = (String)blockVector.elementAt(i);
			if (verbose) System.out.println("Main Method Block is emitting..." + blockVector.elementAt(i));
		}
		
		return result;
		
	} // end of emit
	
} // end of class MainMethodEmitter
