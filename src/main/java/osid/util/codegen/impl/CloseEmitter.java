package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
*
*This class will handle the closing for the generated java code.
*Fulfills the BlockEmitter interface.
*/
public class CloseEmitter implements osid.util.codegen.BlockEmitter {

    private boolean verbose = true;
    private String delimiter = null;
    
    public CloseEmitter() {}
    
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
	  //create each copyright class in turn and emit its text
	  String[] copyrights = settings.getCopyright();
	  for(int i = 0; i < copyrights.length; i++) {
	    String nextClassName = copyrights[i];
	    try {
	      // A name that is not a class is echoed as "// name". Other instantiation failures reach
	      // the outer catch and abort the whole block.
	      Class nextClass = Class.forName(nextClassName);
	      Object c = nextClass.newInstance();
	      String nextComment = c.toString();
	      
		blockVector.addElement(nextComment);
	    } catch (ClassNotFoundException ex) {
	      //if the name is not a class, just echo the name as a comment
	      blockVector.addElement(new StringBuffer().append("// ").append(nextClassName).toString());
	    }
	  }

	  //do the close "}"
	  blockVector.addElement("}");
	} catch (Exception ex) {
	  throw new CodeGeneratorException("error emitting Close block");
	}
	
	int size = blockVector.size();
	result = new String[size];
	for(int i = 0; i < size; i++) {
	  result[i] = (String)blockVector.elementAt(i);    
	  if(verbose == true)
	    System.out.println(new StringBuffer().append("Close Block is emitting...").append(blockVector.elementAt(i)).toString());
	}
	
	return result;
    }
}
