package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Emits an add method and a get method for each vector statement, or bodiless declarations when
 * the settings are not making a class. The methods use the field that GlobalDeclarationsEmitter
 * declares for the vector.
 */
public class VectorsEmitter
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
	
	/** creates/emits the add and get methods of the vectors.
	@param settings the settings object from which to retrieve the vector statements.
	@return string[] the emitted lines in a String array.
	*/
    
	public String[] emit(osid.util.codegen.Settings settings) 
		throws CodeGeneratorException
	{
		String[] result = null;
		Vector blockVector = new Vector();
		BlockEmittersUtil blockEmittersUtil = new BlockEmittersUtil();
		
		// Built once and reused for every method, outside the try as in SetGetMethodsEmitter.
		String throwsSuffix = blockEmittersUtil.makeThrowsSuffix(settings);

		try
		{
			// ex. for "String Names": namesVector.addElement(names);
			ListsEmitter.emitMethods(settings, settings.getVector(), "Vector", "java.util.Vector",
				".addElement(", ");", throwsSuffix, blockVector);
		}
		catch (Exception ex)
		{
			// The caught exception is dropped; only this message reaches the caller.
			throw new CodeGeneratorException("error emitting Vectors block");
		}
		
		int size = blockVector.size();
		result = new String[size];
		for (int i=0; i < size; i++)
		{
			result[i] = (String)blockVector.elementAt(i);
			if (verbose) System.out.println("Vectors Block is emitting..." + blockVector.elementAt(i));
		}
		
		return result;
		
	} // end of emit
	
} // end of class VectorsEmitter
