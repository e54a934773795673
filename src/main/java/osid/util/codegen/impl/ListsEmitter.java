package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Emits an add method and a get method for each list statement, or bodiless declarations when the
 * settings are not making a class. The methods use the field that GlobalDeclarationsEmitter
 * declares for the list. VectorsEmitter and HierarchiesEmitter use the helpers of this class.
 */
public class ListsEmitter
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
	
	/** creates/emits the add and get methods of the lists.
	@param settings the settings object from which to retrieve the list statements.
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
			// ex. for "String Names": namesList.add(names);
			emitMethods(settings, settings.getList(), "List", "java.util.List",
				".add(", ");", throwsSuffix, blockVector);
		}
		catch (Exception ex)
		{
			// The caught exception is dropped; only this message reaches the caller.
			throw new CodeGeneratorException("error emitting Lists block");
		}
		
		int size = blockVector.size();
		result = new String[size];
		for (int i=0; i < size; i++)
		{
			result[i] = (String)blockVector.elementAt(i);
			if (verbose) System.out.println("Lists Block is emitting..." + blockVector.elementAt(i));
		}
		
		return result;
		
	} // end of emit
	
	/** splits a "<Type> <Name>" statement at its first space, after removing one trailing ";".
	@param statement the list, vector or hierarchy statement.
	@return String[] the type and the name.
	*/
	
	static String[] splitStatement(String statement)
	{
		String next = StringUtil.trim(statement,";");
		int spacePos = next.indexOf(" ");
		return new String[] { next.substring(0,spacePos), next.substring(spacePos + 1) };
	}
	
	/** adds the add and get methods of each statement to the block, laid out as
	SetGetMethodsEmitter lays out its methods. The field is the improper-cased name followed by
	the suffix, as GlobalDeclarationsEmitter declares it; the parameter is named as
	SetGetMethodsEmitter names it.
	@param settings the settings being emitted.
	@param statements the "<Type> <Name>" statements.
	@param suffix "List", "Vector" or "Hierarchy", ending the field and the get method names.
	@param fieldType the type of the field and of the get method.
	@param addOpen the text between the field and the parameter in the add body.
	@param addClose the text after the parameter in the add body.
	@param throwsSuffix the throws suffix, empty for none.
	@param blockVector the lines emitted so far.
	*/
	
	static void emitMethods(osid.util.codegen.Settings settings, String[] statements, String suffix,
		String fieldType, String addOpen, String addClose, String throwsSuffix, Vector blockVector)
		throws CodeGeneratorException
	{
		for (int i=0; i < statements.length; i++)
		{
			String[] typeAndName = splitStatement(statements[i]);
			String type = typeAndName[0];
			String name = typeAndName[1];
			
			String arg = null;
			if(StringUtil.isBaseType(type)) arg = StringUtil.improperCase(name);
			else arg = StringUtil.improperCase(StringUtil.trimPackagePrefix(type));
			
			String field = StringUtil.improperCase(name) + suffix;
			String addMethod = "add" + name + "(" + type + " " + arg + ")";
			String getMethod = "get" + name + suffix + "()";
			
			if (settings.isMakingClass())
			{
				blockVector.addElement("");
				blockVector.addElement("    public void " + addMethod);
				if (throwsSuffix.length() > 0) blockVector.addElement("   " + throwsSuffix);
				blockVector.addElement("    {");
				blockVector.addElement("        " + field + addOpen + arg + addClose);
				blockVector.addElement("    }");
				
				blockVector.addElement("");
				blockVector.addElement("    public " + fieldType + " " + getMethod);
				if (throwsSuffix.length() > 0) blockVector.addElement("   " + throwsSuffix);
				blockVector.addElement("    {");
				blockVector.addElement("        return " + field + ";");
				blockVector.addElement("    }");
			}
			else // not making class
			{
				// As in SetGetMethodsEmitter, the semicolon ends the throws line when there is one.
				blockVector.addElement("");
				blockVector.addElement("    void " + addMethod + (throwsSuffix.length() > 0 ? "" : ";"));
				if (throwsSuffix.length() > 0) blockVector.addElement("   " + throwsSuffix + ";");
				
				blockVector.addElement("");
				blockVector.addElement("    " + fieldType + " " + getMethod + (throwsSuffix.length() > 0 ? "" : ";"));
				if (throwsSuffix.length() > 0) blockVector.addElement("   " + throwsSuffix + ";");
			}
		}
	}
	
} // end of class ListsEmitter
