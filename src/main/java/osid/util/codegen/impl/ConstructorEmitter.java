/*
 * Emits a public constructor for the generated class, or no lines at all unless the run is making
 * a class and asks for a constructor. The constructor follows a blank line and the comments filed
 * under "200" plus the argument list, then gets an optional throws line and a body built from the
 * configured constructor lines. Lines are echoed while verbose, and any failure becomes one
 * CodeGeneratorException.
 */
package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

public class ConstructorEmitter implements osid.util.codegen.BlockEmitter {

    private boolean verbose = true;
    private String delimiter = null;
    
    public ConstructorEmitter() {}
    
    public void setVerbose(boolean verbose) throws CodeGeneratorException {
      this.verbose = verbose;
    }
    
    public void setDelimiter(String delimiter) throws CodeGeneratorException {
      this.delimiter = delimiter;
    }
    
    public boolean isVerbose() throws CodeGeneratorException {
      return verbose;
    }
    
    public String getDelimiter() throws CodeGeneratorException {
      return delimiter;
    }
  
    public String[] emit(osid.util.codegen.Settings settings) throws CodeGeneratorException {
	String[] result = null;
	Vector blockVector = new Vector();

	try {

	  if((settings.isMakingClass() == true) &&
	     (settings.isIncludeConstructor() == true)){
	    // A null argument list is treated as empty, giving "()" and the bare tag "200".
	    String argList = settings.getConstructorArgs();

	    if(argList == null)
	      argList = "";
	    
	    blockVector.addElement("");

	    BlockEmittersUtil blockEmittersUtil = new BlockEmittersUtil();	    
	    // The tag joins "200" with the raw argument text, so arguments "int a" are looked up under
	    // "200int a".
	    String[] comments = blockEmittersUtil.getAssociatedComments(settings.getComment(), new StringBuffer().append("200").append(argList).toString());

	    for(int c = 0; c < comments.length; c++) {
	      blockVector.addElement(comments[c]);
	    }

	    // An abstract class is named by its abstract class name, as in ClassDeclarationEmitter.
	    String className = (settings.getClassName() != null) ? settings.getClassName() : settings.getAbstractClassName();
	    blockVector.addElement(new StringBuffer().append("    public ").append(className).append("(").append(argList).append(")").toString());
	    // makeThrowsSuffix already starts with a space, so this line is indented four spaces in
	    // total; an empty suffix adds no line.
	    String throwsSuffix = blockEmittersUtil.makeThrowsSuffix(settings);
	    
	    if(throwsSuffix.length() != 0) {
	      blockVector.addElement(new StringBuffer().append("   ").append(throwsSuffix).toString());
	    }

	    String lines[] = settings.getConstructorLine();
	    // Without constructor lines the body is an empty pair of braces, and the localization
	    // block below is not emitted either.
	    if(lines.length == 0) {
	      blockVector.addElement("    {");
	      blockVector.addElement("    }");
	    } else {
	      blockVector.addElement("    {");
	      
	      StringUtil stringUtil = new StringUtil();
	      for(int i = 0; i < lines.length; i++) {
		// Each line goes through StringUtil.trim with ";" and then gets a single ";" appended,
		// indented eight spaces.
		blockVector.addElement(new StringBuffer().append("        ").append(stringUtil.trim(lines[i], ";")).append(";").toString());
	      }
	      
	      //when localizing, emit the dictionary setup
	      if(settings.isLocalizing()) {
	
		// The emitted block refers to dictionaryFactory, dictionary and manager, which this
		// emitter does not declare, and prints the message of any osid.OsidException it catches.
		blockVector.addElement("        try {");
		blockVector.addElement("            dictionaryFactory = (osid.dictionary.DictionaryManager)");
		blockVector.addElement("                osid.OsidLoader.getManager(");
		blockVector.addElement("                    \"osid.dictionary.DictionaryManager\",");
		blockVector.addElement("                    \"osid.dictionary.impl\",");
		blockVector.addElement("                    manager.getOwner());");
		blockVector.addElement("            dictionary = dictionaryFactory.createDictionary();");
		blockVector.addElement("        } catch (osid.OsidException ex) {");
		blockVector.addElement("            System.out.println(ex.getMessage());");
		blockVector.addElement("        }");
	      }
	      
	      blockVector.addElement("    }");		  
	    }
	  }
	} catch (Exception ex) {
	  throw new CodeGeneratorException("error emitting constructor block");
	}
	
	int size = blockVector.size();
	result = new String[size];
	for(int i = 0; i < size; i++) {
	  result[i] = (String)blockVector.elementAt(i);    
	  if(verbose == true)
	    System.out.println(new StringBuffer().append("Construtor Emitter is emitting...").append(blockVector.elementAt(i)).toString());
	}
	
	return result;
    }
}
