package osid.util.codegen.impl;

import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 *
 * The CmdLineParser is a very simple parsing utility
 * implementation.
 *
 * <p>
 *
 * It breaks up the command line into its
 * components parts, namely <b>args[]</b> and <b>flags[]</b>,
 * and whatever part-dependency exists between args and flags.
 * <p>
 * 
 * Part-dependency simply handles the required
 * following flag arguments for the accepted flags.
 * 
 * <p>
 *
 */

public class CmdLineParser implements osid.util.codegen.CmdLineParser {
  
  /**
   * acceptedFlags, requiredFlagArgs and flagArgArray are parallel arrays indexed by the same flag
   * position.
   */
  private String[] acceptedFlags = null;
  private int[] requiredFlagArgs = null;
  private Vector[] flagArgArray = null;
  /**
   * These vectors are never cleared, so a second parse adds to the args and flags of the first.
   */
  private Vector argsVector = new Vector();
  private Vector flagsVector = new Vector();
  private String[] args = null;
  private String[] flags = null;
  private String[] cmdLineContent = null;
  private String[] flagPrefixes = null;
  private String delimiter = null;
  private boolean verbose = true;
  private int argCount = 0;
  private int flagCount = 0;
  
  /**
   * Creates a new <code>CmdLineParser</code> instance.
   * <p>
   */
  
  public CmdLineParser() {}
  
  //setters
  /**
   * Sets the <code>cmdLineContent</code> for this instance.
   * <p>
   */
    
  public void setCmdLineContent(String[] cmdLineContent) throws CodeGeneratorException {
    
    this.cmdLineContent = cmdLineContent;
    
  }
    
  /**
   * Sets the <code>flagPrefixes</code> for this instance.
   * <p>
   *
   * Command-line arguments with these
   * prefixes will be treated as flags that may be subject
   * to part-dependency (ie. they may have required arguments
   * that follow them on the command line immediately).
   * 
   * <p>
   */
  
  public void setFlagPrefixes(String[] flagPrefixes) throws CodeGeneratorException {
    
    this.flagPrefixes = flagPrefixes;
    
  }
    
  /**
   * Sets the <code>delimiter</code> for this instance.
   * <p>
   */
  
  public void setDelimiter(String delimiter) throws CodeGeneratorException {
    
    this.delimiter = delimiter;
    
  }
    
  /**
   * Sets the <code>verbose</code> property for this instance.
   * Defaults to true/on.
   * <p>
   */
  
  public void setVerbose(boolean verbose) throws CodeGeneratorException {
    
    this.verbose = verbose;
    
  }
  
  //getters
  /**
   * Returns the number of args found by the last parse.
   * <p>
   */
  
  public int getArgCount() throws CodeGeneratorException {
    
    return argCount; 
    
  }
    
  /**
   * Returns the number of flags found by the last parse.
   * <p>
   */
  
  public int getFlagCount() throws CodeGeneratorException {
    
    return flagCount;
    
  }
    
  /**
   * Returns the <code>delimiter</code> property for this instance.
   * <p>
   */
  
  public String getDelimiter() throws CodeGeneratorException {
    
    return delimiter;
    
  }
    
  /**
   * Returns the <code>verbose</code> property for this instance.
   * <p>
   */
  
  public boolean isVerbose() throws CodeGeneratorException {
    
    return verbose;
    
  }
    
  /**
   * Parses the command line for this instance.
   * <p>
   *
   * The content for the command line, the flag prefixes and
   * the accepted flags with their required arguments must be
   * set before calling parse().
   *
   * <p>
   *
   * Throws if a flag is not accepted, if a required flag
   * argument is missing, or if a flag appears where a
   * required argument is expected.
   *
   * <p>
   */
  
  public void parse() throws CodeGeneratorException {

    // setCmdLineContent, setFlagPrefixes and setAcceptedFlags must be called first. With prefixes
    // {"-"} and "-o" requiring one argument, "a -o out b" yields args {a, b}, flags {-o} and flag
    // args for -o {out}.
    boolean foundAFlag = false;
    String nextContent = null;
    for(int i = 0; i < cmdLineContent.length; i++) {
      
      foundAFlag = false;
      nextContent = cmdLineContent[i].trim();
      
      // note this allows whitespace leading into and trailing after flags
      
      for(int k = 0; k < flagPrefixes.length; k++) {
	
	// An entry starting with a prefix must exactly equal an accepted flag, or parse throws.
	if(nextContent.startsWith(flagPrefixes[k])) {

	  for(int j = 0; j < acceptedFlags.length; j++) {
	    if(nextContent.equals(acceptedFlags[j])) {
	      
	      flagsVector.addElement(nextContent);
	      foundAFlag = true;  
	      
	      int requiredArgsForThisFlag = requiredFlagArgs[j];

	      while(requiredArgsForThisFlag-- > 0) {
		
		if(i == cmdLineContent.length-1) {
		  throw new CodeGeneratorException("required flag argument not found "+nextContent);
		}
		// Advancing i here consumes the required arguments so the outer loop never treats them as
		// args. A required argument that begins with any flag prefix is rejected.
		String nextFlagArgCandidate = cmdLineContent[++i].trim();
		for(int m = 0; m < flagPrefixes.length; m++) {
		  if(nextFlagArgCandidate.startsWith(flagPrefixes[m])) {
		    throw new CodeGeneratorException("flag encountered before required argument "+nextContent);
		  }
		}
		flagArgArray[j].addElement(nextFlagArgCandidate);
	      }
	    }
	  }
	  
	  if(foundAFlag == false) { 
	    
	    throw new CodeGeneratorException("unrecognized flag "+nextContent);
	    
	  }
	  // The first matching prefix decides, so a longer prefix does not record the flag again.
	  break;
	}
      }	
      
      // Entries without a flag prefix become plain args.
      if(foundAFlag == false) {
	
	argsVector.addElement(nextContent);
	
      }
    }

    argCount = argsVector.size();
    flagCount = flagsVector.size();

    this.args = getArgs();
    this.flags = getFlags();
    
  }
    
  /**
   * Returns a copy of the args found by the last parse.
   * <p>
   */
  
  public String[] getArgs() throws CodeGeneratorException {
    
    String[] result = new String[argsVector.size()];
    for(int i = 0; i < argsVector.size(); i++) {
      result[i] = (String)argsVector.elementAt(i);
    }
    return result;
    
  }
    
  /**
   * Returns a copy of the flags found by the last parse.
   * <p>
   */
  
  public String[] getFlags() throws CodeGeneratorException {
    String[] result = new String[flagsVector.size()];
    for(int i = 0; i < flagsVector.size(); i++) {
      result[i] = (String)flagsVector.elementAt(i);
    }
    return result;
  }
    
  /**
   * Returns the arguments that were required by, and
   * found after, the given flag.
   * <p>
   *
   * Throws if the flag is not an accepted flag.
   * <p>
   */
  
  public String[] getFlagArgs(String flag) throws CodeGeneratorException {
    
    // Returns a copy; an accepted flag that never appeared gives an empty array.
    String[] results = null;
    for(int i = 0; i < acceptedFlags.length; i++) {
      if(acceptedFlags[i].equals(flag)) {
	Vector v = flagArgArray[i];
	results = new String[v.size()];
	for(int j = 0; j < v.size(); j++) {
	  results[j] = (String)v.elementAt(j);
	}
	return results;
      }
    }
    throw new CodeGeneratorException("flag not accepted "+flag);
  }
    
  /**
   * Sets the accepted flags and the number of required
   * arguments that follow each of them.
   * <p>
   */

  public void setAcceptedFlags(String[] acceptedFlags, int requiredFlagArgs[]) 
    throws CodeGeneratorException {
    if(acceptedFlags.length != requiredFlagArgs.length)
      throw new CodeGeneratorException("setAcceptedFlags method input arrays must be of equal size");
    this.acceptedFlags = acceptedFlags;
    this.requiredFlagArgs = requiredFlagArgs;
    // Recreated on every call, so flag arguments collected by an earlier parse are discarded.
    flagArgArray = new Vector[requiredFlagArgs.length];
    for (int i = 0; i < requiredFlagArgs.length; i++) {
      flagArgArray[i] = new Vector();
    }
  }
}
