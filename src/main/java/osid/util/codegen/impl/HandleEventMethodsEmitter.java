package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Emits an empty Handle...Event method for each listener type of a class, the methods that the
 * eventRaised method of EventRaisedMethodEmitter calls.
 */
public class HandleEventMethodsEmitter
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
	
	/** creates/emits the Handle...Event methods.
	@param settings the settings object from which to retrieve the listeners.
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
				String[] listener = settings.getListener();
				for (int i=0; i < listener.length; i++)
				{
					// Named as EventRaisedMethodEmitter calls it: "a.b.Foo" gives
					// HandleFooEvent( a.b.FooEvent e ).
					blockVector.addElement("");
					blockVector.addElement("    public void Handle" + StringUtil.trimPackagePrefix(listener[i]) + "Event( " + listener[i] + "Event e )");
					blockVector.addElement("    {");
					blockVector.addElement("    }");
				}
			}
		}
		catch (Exception ex)
		{
			// The caught exception is dropped; only this message reaches the caller.
			throw new CodeGeneratorException("error emitting Handle Event Methods block");
		}
		
		int size = blockVector.size();
		result = new String[size];
		for (int i=0; i < size; i++)
		{
			result[i] = (String)blockVector.elementAt(i);
			if (verbose) System.out.println("Handle Event Methods Block is emitting..." + blockVector.elementAt(i));
		}
		
		return result;
		
	} // end of emit
	
} // end of class HandleEventMethodsEmitter
