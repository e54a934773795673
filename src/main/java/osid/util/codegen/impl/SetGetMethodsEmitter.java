/*
 * Generates Java source lines for accessor methods from the statements in Settings: each set
 * statement yields a setter, each update statement an updater and each get statement a getter,
 * emitted in that order. Every statement is parsed the same way into a type, a name and an
 * optional suffix after the delimiter, and isMakingClass decides between a public method with a
 * body and a bare signature ending in a semicolon. Comments registered for a statement are emitted
 * ahead of its method, and BlockEmittersUtil supplies the throws clause, package prefixing and
 * optional authorization lines. setDelimiter must be called before emit when any statement is
 * present, because String.indexOf(null) throws and emit then fails with CodeGeneratorException.
 */
package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

public class SetGetMethodsEmitter    
	implements osid.util.codegen.BlockEmitter
{
    //private variables.
    
    private boolean verbose = true;
    /**
     * Splits a statement's name from its trailing suffix; it stays null until setDelimiter is
     * called.
     */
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
	
	/** creates/emits the set method/update method/get method constructs.
	@param settings the settings object from which to retrieve set, update and get statements.
	@return string[] the emitted lines in a String array.
	*/
    
	public String[] emit(osid.util.codegen.Settings settings) 
		throws CodeGeneratorException
	{
		String[] result = null;
		Vector blockVector = new Vector();
		BlockEmittersUtil blockEmittersUtil = new BlockEmittersUtil();
						
		// Computed once and reused after every emitted signature; an empty suffix means no throws
		// line and, in class mode, no throw statement for DoNotImplement bodies.
		String throwsSuffix = blockEmittersUtil.makeThrowsSuffix(settings);

		// Any exception raised while building lines is rethrown as a CodeGeneratorException
		// carrying only a fixed message, so no partial block is returned.
		try
		{
			
			/** set ****/
									
			String[] set = settings.getSet();
			
			if (set.length > 0)
			{	
				for (int i=0; i < set.length; i++)
				{
					// Only the parsed copy loses its trailing semicolon; set[i] keeps it for the
					// comment lookups below. Example: "java.sql.Date EffectiveDate;" parses to
					// type "java.sql.Date" and name "EffectiveDate".
					String nextSet = StringUtil.trim(set[i],";");
					// With no space in the statement, indexOf gives -1, substring throws, and emit
					// fails with CodeGeneratorException.
					int spacePos = nextSet.indexOf(" ");	
					String type = nextSet.substring(0,spacePos);
					
					boolean makeStatic = false;
					// For a leading static modifier the type runs from index 7, just past "static
					// ", up to the second space: "static int Count" gives type "int" and name
					// "Count".
					if (type.equals("static"))
					{
						makeStatic = true;
						spacePos = nextSet.indexOf(" ",spacePos + 1);
						type = nextSet.substring(7,spacePos);
					}
					
					String name = nextSet.substring(spacePos + 1);
					boolean hasInitialValue = false;
					boolean doNotImplement = false;
					
					String initialValue = null;
					// Text after the first delimiter is the initial value, and a trailing
					// DoNotImplement marks the method as unimplemented. With delimiter "=",
					// "Count=0DoNotImplement" gives name "Count", initial value "0" and
					// doNotImplement true.
					if (name.indexOf(delimiter) != -1)
					{
						initialValue = name.substring(name.indexOf(delimiter) + 1);
						name = name.substring(0,name.indexOf(delimiter));
						if (initialValue.endsWith("DoNotImplement"))
						{
							initialValue = initialValue.substring(0,initialValue.indexOf("DoNotImplement"));
							doNotImplement = true;
						}
						hasInitialValue = true;
					}
					
					String methodName = "set" + name;
					String arg = null;
					// Base types, and any type starting with "java", name the parameter after the
					// field; other types name it after the simple class name. So "java.sql.Date
					// EffectiveDate" gives effectiveDate, while "osid.shared.Agent Owner" gives
					// agent.
					if(StringUtil.isBaseType(type)) arg = StringUtil.improperCase(name);
					else arg = StringUtil.improperCase(StringUtil.trimPackagePrefix(type));					
												
					// comments first - set, with pattern: 231<set statement>
					
					blockVector.addElement("");
					// Lookup keys are the code followed by the statement exactly as given,
					// semicolon and delimiter suffix included, not the parsed parts.
					String[] comments = blockEmittersUtil.getAssociatedComments(settings.getComment(),"231" + set[i]);
					for (int c=0; c < comments.length; c++) blockVector.addElement(comments[c]);	
					
					// and 232 with same pattern
					comments = blockEmittersUtil.getAssociatedComments(settings.getComment(),"232" + set[i]);		
					for (int c=0; c < comments.length; c++) blockVector.addElement(comments[c]);	
										 		
					if (settings.isMakingClass())
					{						
						// ex. public void  setEffectiveDate(java.sql.Date effectiveDate) throws osid.OsidException
						String nextMethod = "public void " + methodName + "(" + type + " " + arg + ")"; 
						// The indent is added after package prefixing, and this same indented text
						// is later passed to getAuthorizationBlock.
						nextMethod = "    " + blockEmittersUtil.prependPackageSpecial(nextMethod,settings);
						blockVector.addElement(nextMethod);
						
						if (throwsSuffix.length() > 0) blockVector.addElement("   " + throwsSuffix);
						
						blockVector.addElement("    {");
						
						// method body
						
						if (doNotImplement)
						{
							// The body throws the first exception of the clause: "throws A, B"
							// yields "throw new A" followed by
							// "(osid.OsidException.UNIMPLEMENTED);" on the next line. When the
							// suffix does not start with "throws ", the body stays empty.
							String firstException = throwsSuffix.trim();
							if (firstException.startsWith("throws "))
							{
								firstException = firstException.substring(7);
								if (firstException.indexOf(",") != -1) firstException = firstException.substring(0,firstException.indexOf(","));
								
								blockVector.addElement("        throw new " + firstException);
								blockVector.addElement("            (osid.OsidException.UNIMPLEMENTED);");
							}
						}
						else // do implement
						{
							// Authorization lines are placed before the assignment, so they run
							// first in the generated setter.
							if (settings.isAuthorizing()) 
							{
								String[] az = blockEmittersUtil.getAuthorizationBlock(settings,nextMethod);
								for (int azi=0; azi < az.length; azi++) blockVector.addElement(az[azi]);
							}
							
							// The field assigned shares the parameter's name, so a setter for
							// "osid.shared.Agent Owner" assigns this.agent.
							blockVector.addElement("        this." + arg + " = " + arg + ";");
						}
						
						blockVector.addElement("    }");
					}
					else // not making class
					{
						// When a throws clause follows, the semicolon moves onto the throws line
						// so the declaration ends exactly once.
						blockVector.addElement("    void " + methodName + "(" + type + " " + arg + ")" + (throwsSuffix.length() > 0 ? "" : ";"));
						if (throwsSuffix.length() > 0) blockVector.addElement("   " + throwsSuffix + ";");
					}
					
				} // end of for loop for //set
				
			} // end of if block for //set
			
			/** update ****/
						
			String[] update = settings.getUpdate();
			
			// Update statements are parsed and emitted exactly like set statements; only the
			// method prefix and the comment codes 233 and 234 differ.
			if (update.length > 0)
			{	
				for (int i=0; i < update.length; i++)
				{
					String nextUpdate = StringUtil.trim(update[i],";");
					int spacePos = nextUpdate.indexOf(" ");	
					String type = nextUpdate.substring(0,spacePos);
					
					boolean makeStatic = false;
					if (type.equals("static"))
					{
						makeStatic = true;
						spacePos = nextUpdate.indexOf(" ",spacePos + 1);
						type = nextUpdate.substring(7,spacePos);
					}
					
					String name = nextUpdate.substring(spacePos + 1);
					boolean hasInitialValue = false;
					boolean doNotImplement = false;
					
					String initialValue = null;
					if (name.indexOf(delimiter) != -1)
					{
						initialValue = name.substring(name.indexOf(delimiter) + 1);
						name = name.substring(0,name.indexOf(delimiter));
						if (initialValue.endsWith("DoNotImplement"))
						{
							initialValue = initialValue.substring(0,initialValue.indexOf("DoNotImplement"));
							doNotImplement = true;
						}
						hasInitialValue = true;
					}
						
					// Example: "int Count" produces updateCount(int count), which assigns
					// this.count.
					String methodName = "update" + name;
					String arg = null;
					if(StringUtil.isBaseType(type)) arg = StringUtil.improperCase(name);
					else arg = StringUtil.improperCase(StringUtil.trimPackagePrefix(type));					
												
					// comments first - update, with pattern: 233<update statement>
					
					blockVector.addElement("");
					String[] comments = blockEmittersUtil.getAssociatedComments(settings.getComment(),"233" + update[i]);
					for (int c=0; c < comments.length; c++) blockVector.addElement(comments[c]);					
					
					// and 234 with same pattern
					comments = blockEmittersUtil.getAssociatedComments(settings.getComment(),"234" + update[i]);		
					for (int c=0; c < comments.length; c++) blockVector.addElement(comments[c]);	
											 		
					if (settings.isMakingClass())
					{
						// ex. public void  updateEffectiveDate(java.sql.Date effectiveDate) throws osid.OsidException
						String nextMethod = "public void " + methodName + "(" + type + " " + arg + ")"; 
						nextMethod = "    " + blockEmittersUtil.prependPackageSpecial(nextMethod,settings);
						blockVector.addElement(nextMethod);
						
						if (throwsSuffix.length() > 0) blockVector.addElement("   " + throwsSuffix);
						
						blockVector.addElement("    {");
						
						// method body
						
						if (doNotImplement)
						{
							String firstException = throwsSuffix.trim();
							if (firstException.startsWith("throws "))
							{
								firstException = firstException.substring(7);
								if (firstException.indexOf(",") != -1) firstException = firstException.substring(0,firstException.indexOf(","));
								
								blockVector.addElement("        throw new " + firstException);
								blockVector.addElement("            (osid.OsidException.UNIMPLEMENTED);");
							}
						}
						else // do implement
						{
							if (settings.isAuthorizing()) 
							{
								String[] az = blockEmittersUtil.getAuthorizationBlock(settings,nextMethod);
								for (int azi=0; azi < az.length; azi++) blockVector.addElement(az[azi]);					
							}
							
							blockVector.addElement("        this." + arg + " = " + arg + ";");
						}
						
						blockVector.addElement("    }");
					}
					else // not making class
					{
						blockVector.addElement("    void " + methodName + "(" + type + " " + arg + ")" + (throwsSuffix.length() > 0 ? "" : ";"));
						if (throwsSuffix.length() > 0) blockVector.addElement("   " + throwsSuffix + ";");
					}
					
				} // end of for loop for //update
				
			} // end of if block for //update
			
			/** get ****/
			
			String[] get = settings.getGet();
			
			if (get.length > 0)
			{	
				for (int i=0; i < get.length; i++)
				{
					String nextGet = StringUtil.trim(get[i],";");
					int spacePos = nextGet.indexOf(" ");	
					String type = nextGet.substring(0,spacePos);
					
					boolean makeStatic = false;
					if (type.equals("static"))
					{
						makeStatic = true;
						spacePos = nextGet.indexOf(" ",spacePos + 1);
						type = nextGet.substring(7,spacePos);
					}
					
					String name = nextGet.substring(spacePos + 1);
					boolean doNotImplement = false;
					
					// For getters the part after the delimiter is read only for DoNotImplement;
					// any initial value is discarded.
					if (name.indexOf(delimiter) != -1)
					{
						String suffix = name.substring(name.indexOf(delimiter) + 1);
						name = name.substring(0,name.indexOf(delimiter));
						if (suffix.endsWith("DoNotImplement"))
						{
							doNotImplement = true;
						}
					}
					
					String methodName = null;
					// Any type containing "boolean", such as "boolean[]", gets an "is" prefix;
					// "Boolean" does not match, so "Boolean Active" gives getActive.
					if (type.indexOf("boolean") != -1) methodName = "is" + name;
					else methodName = "get" + name;
					
					String arg = null;
					if(StringUtil.isBaseType(type)) arg = StringUtil.improperCase(name);
					else arg = StringUtil.improperCase(StringUtil.trimPackagePrefix(type));					
												
					blockVector.addElement("");
					
					// Getters collect comments keyed with 231, 230 and 233, in that order, each
					// followed by the get statement as given.
					String[] comments = blockEmittersUtil.getAssociatedComments(settings.getComment(),"231" + get[i]);
					for (int c=0; c < comments.length; c++) blockVector.addElement(comments[c]);	
					
					comments = blockEmittersUtil.getAssociatedComments(settings.getComment(),"230" + get[i]);		
					for (int c=0; c < comments.length; c++) blockVector.addElement(comments[c]);	

					comments = blockEmittersUtil.getAssociatedComments(settings.getComment(),"233" + get[i]);		
					for (int c=0; c < comments.length; c++) blockVector.addElement(comments[c]);	
					 		
					if (settings.isMakingClass())
					{	
						// ex. public java.sql.Date getEffectiveDate() throws osid.OsidException
						String nextMethod = "public " + type + " " + methodName + "()"; 
						nextMethod = "    " + blockEmittersUtil.prependPackageSpecial(nextMethod,settings);
						blockVector.addElement(nextMethod);
						
						if (throwsSuffix.length() > 0) blockVector.addElement("   " + throwsSuffix);
						
						blockVector.addElement("    {");
						
						// method body
						
						if (doNotImplement)
						{
							String firstException = throwsSuffix.trim();
							if (firstException.startsWith("throws "))
							{
								firstException = firstException.substring(7);
								if (firstException.indexOf(",") != -1) firstException = firstException.substring(0,firstException.indexOf(","));
								
								blockVector.addElement("        throw new " + firstException);
								blockVector.addElement("            (osid.OsidException.UNIMPLEMENTED);");
							}
						}
						else // do implement
						{
							if (settings.isAuthorizing()) 
							{
								String[] az = blockEmittersUtil.getAuthorizationBlock(settings,nextMethod);
								for (int azi=0; azi < az.length; azi++) blockVector.addElement(az[azi]);					
							}
							
							// Returns the field named by arg, the same name a setter for that
							// statement assigns.
							blockVector.addElement("        return this." + arg + ";");
						}
						
						blockVector.addElement("    }");
					}
					else // not making class
					{	 				
						// Without a class the getter is a bare signature; the semicolon goes on
						// the throws line when there is one.
						blockVector.addElement("    " + type + " " + methodName + "()" + (throwsSuffix.length() > 0 ? "" : ";"));
						if (throwsSuffix.length() > 0) blockVector.addElement("   " + throwsSuffix + ";");
					}
					
				} // end of for loop for //get
			} // end of if block for //get
		}
		catch (Exception ex) 
		{
			throw new CodeGeneratorException("error emitting Set, Update, or Get Method block");
		}

		// Copies the collected lines into the result array in order, echoing each to standard
		// output while verbose is true, which is the default.
		int size = blockVector.size();
		result = new String[size];
		for (int i=0; i < size; i++)
		{
			result[i] = (String)blockVector.elementAt(i);
			if (verbose) System.out.println("Set, Update, or Get Method Block is emitting..." + blockVector.elementAt(i));
		}
		
		return result;
				
	} // emit
	
} // end of class SetGetMethodsEmitter
