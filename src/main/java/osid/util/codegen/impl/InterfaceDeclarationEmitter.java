package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Emits the package line, global comments and the interface header through the opening "{" when
 * the settings are not making a class. CloseEmitter emits the matching "}".
 */
public class InterfaceDeclarationEmitter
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
	
	/** creates/emits the interface declaration.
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
			if (!settings.isMakingClass())
			{
				String packageName = StringUtil.trim(settings.getPackageName(), ";");
				if (packageName != null)
				{
					blockVector.addElement("package " + packageName + ";");
					blockVector.addElement("");
				}
				
				GlobalCommentsEmitter gce = new GlobalCommentsEmitter();
				gce.setVerbose(verbose);
				
				String[] comments = gce.emit(settings);
				for (int i=0; i < comments.length; i++) blockVector.addElement(comments[i]);
				
				blockVector.addElement("public interface " + settings.getInterfaceName());
				
				// An interface extends its implemented interfaces too. Only the first line says
				// "extends"; later ones continue with ", ".
				String[] implement = settings.getImplementsInterface();
				int first = 0;
				if (settings.getExtendsName() != null)
				{
					blockVector.addElement("extends " + settings.getExtendsName());
				}
				else if (implement.length > 0)
				{
					blockVector.addElement("extends " + implement[0]);
					first = 1;
				}
				for (int i=first; i < implement.length; i++)
				{
					blockVector.addElement("         , " + implement[i]);
				}
				
				blockVector.addElement("{");
			}
		}
		catch (Exception ex)
		{
			// The caught exception is dropped; only this message reaches the caller.
			throw new CodeGeneratorException("error emitting interface declaration");
		}
		
		int size = blockVector.size();
		result = new String[size];
		for (int i=0; i < size; i++)
		{
			result[i] = (String)blockVector.elementAt(i);
			if (verbose) System.out.println("Interface Declaration Emitter is emitting..." + blockVector.elementAt(i));
		}
		
		return result;
		
	} // end of emit
	
} // end of class InterfaceDeclarationEmitter
