/*
 * Emits the head of a generated class as separate lines: an optional package statement and blank
 * line, the global comments, the class line, then extends and implements lines, ending with the
 * opening brace. Every failure inside is reported as one CodeGeneratorException, and each line is
 * echoed to standard output while verbose, which starts out true.
 */
package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

public class ClassDeclarationEmitter implements osid.util.codegen.BlockEmitter {

    private boolean verbose = true;
    private String delimiter = null;
   
    public ClassDeclarationEmitter() {}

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
	  
	  // The abstract class name stands in when no class name is set, and "abstract " is added
	  // whenever an abstract name exists, even alongside a class name.
	  String className = settings.getClassName();
	  if(className == null) {
	    className = settings.getAbstractClassName(); 
	  }

	  StringUtil stringUtil = new StringUtil();
	  // The package name goes through StringUtil.trim with ";" before one ";" is appended below.
	  String packageName = stringUtil.trim(settings.getPackageName(), ";");
	  
	  boolean firstExtendsListed = false;

	  if(packageName != null) {
	    blockVector.addElement(new StringBuffer().append("package ").append(packageName).append(";").toString());
	    blockVector.addElement("");
	  }
	  
	  GlobalCommentsEmitter gce = new GlobalCommentsEmitter();
	  // The comment emitter inherits this emitter's verbose flag.
	  gce.setVerbose(verbose);
	  
	  String[] comments = gce.emit(settings);
	  for(int i = 0; i < comments.length; i++) {
	    blockVector.addElement(comments[i]);
	  }
	  blockVector.addElement(new StringBuffer().append("public ").append((settings.getAbstractClassName()!= null)?"abstract ":"").append("class ").append(className).toString());

	  if(settings.getExtendsName() != null) {
	    blockVector.addElement(new StringBuffer().append("extends ").append(settings.getExtendsName()).toString());
	    firstExtendsListed = true;
	  }
	  
	  String[] listener = settings.getListener();
	  // Listener, raiser and interface names form one list: whichever group comes first opens with
	  // "implements" and later entries follow as ", " lines. With no listener, raisers {"Foo"} and
	  // interfaces {"Bar"} give "implements FooRaiser" then "         , Bar"; raiser names always
	  // get the suffix "Raiser".
	  if(listener.length > 0) {
	    blockVector.addElement("implements mit.event.Listener");
	  }

	  String[] raiser = settings.getRaiser();
	  if(raiser.length > 0) {
	    if(listener.length > 0) {
	      blockVector.addElement(new StringBuffer().append("         , ").append(raiser[0]).append("Raiser").toString());
	    } else {
	      blockVector.addElement(new StringBuffer().append("implements ").append(raiser[0]).append("Raiser").toString());
	    }
	    for(int i = 1; i < raiser.length; i++) {
	      blockVector.addElement(new StringBuffer().append("         , ").append(raiser[i]).append("Raiser").toString());
	    }
	  }
	      
	  String[] implement = settings.getImplementsInterface();
	  if(  (implement.length > 0)) {
	    
	    if( (listener.length > 0) || (raiser.length > 0) ) {
	      for(int i = 0; i < implement.length; i++) {
		blockVector.addElement(new StringBuffer().append("         , ").append(implement[i]).toString());
	      }
	    } else {
	      blockVector.addElement(new StringBuffer().append("implements ").append(implement[0]).toString());
	      for(int i = 1; i < implement.length; i++) {
		blockVector.addElement(new StringBuffer().append("         , ").append(implement[i]).toString());
	      }
	    }
	  }
	  blockVector.addElement("{");
	} catch (Exception ex) {
	  throw new CodeGeneratorException("error emitting class declaration");
	}
	
	// Copies the collected lines into the returned array in order, echoing each while verbose.
	int size = blockVector.size();
	result = new String[size];
	for(int i = 0; i < size; i++) {
	  result[i] = (String)blockVector.elementAt(i);    
	  if(verbose == true)
	    System.out.println(new StringBuffer().append("Class Declaration Emitter is emitting...").append(blockVector.elementAt(i)).toString());
	}
	
	return result;
    }
}
