/*
 * Builds text fragments that block emitters splice into generated Java source: a throws clause,
 * the comment lines filed under a tag, a six-line authorization check, and a signature whose types
 * are moved into an api package. Each method reads only its arguments and the Settings it is
 * given, so the class keeps no state and calls may come in any order. When a run makes both an API
 * and an implementation, the implementation side drops unqualified always-thrown exceptions and
 * qualifies signature types with the sibling api package.
 */
package osid.util.codegen.impl;

import java.util.StringTokenizer;
import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

public class BlockEmittersUtil {
  /**
   * Returns "" or a clause with a leading space, such as " throws X,Y", ready to append after a
   * closing parenthesis; only a class run marked throws-nothing returns early.
   */
  public String makeThrowsSuffix(osid.util.codegen.Settings settings) throws CodeGeneratorException {
    String throwsSuffix ="";

    if((settings.isThrowsNothing()) && 
       (settings.isMakingClass())    ) {
      return throwsSuffix;
    }

    Vector exceptionsVector = new Vector();
  
    //get the "always throws" exceptions plus the "throws" exceptions
    String alwaysThrows[] = settings.getAlwaysThrowsException();
    // Repeats are dropped, so always-throws {"X","X","Y"} yields " throws X,Y".
    for(int i = 0; i < alwaysThrows.length; i++) {
      //don't add this if it's a repeat
      if(exceptionsVector.contains(alwaysThrows[i]) == false) {
	
	//when making both an API and an Impl and this is the implementation,
	//only add the exception if it has a package prefix
	if((settings.isMakingAPIandImpl() == false) ||
	   (settings.isMakingImpl() != true)            ||
	   (StringUtil.hasPackagePrefix(alwaysThrows[i]) == true)) {
	  exceptionsVector.addElement(alwaysThrows[i]);
	}
      }
    }
    
    //if throwsExceptions are specified, they override the "always throws" exceptions
    String throwsEx[] = settings.getThrowsException();
    // Clearing comes before the throws entries are added, so any non-empty throws list fully
    // replaces the always-throws set: always {"X"} with throws {"Z"} gives " throws Z".
    if(throwsEx.length > 0) {
      //the "throws" override the "alwaysthrows" exceptions
      exceptionsVector.removeAllElements();
    }
    for(int i = 0; i < throwsEx.length; i++) {
      //don't add this if it's a repeat
      if(exceptionsVector.contains(throwsEx[i]) == false) {
	exceptionsVector.addElement(throwsEx[i]);
      }
    }
    //if any exceptions are collected, create a "throws" clause
    //otherwise, don't add it
    if(exceptionsVector.size() > 0) {
      throwsSuffix = " throws ";
      // Every entry but the last is followed by a comma with no space, and lastElement closes the
      // list.
      for(int i = 0; i < exceptionsVector.size()-1; i++) {
	throwsSuffix = throwsSuffix + exceptionsVector.elementAt(i)+",";   
      }   
      throwsSuffix = throwsSuffix + exceptionsVector.lastElement();
      return throwsSuffix;
    } else {
      return throwsSuffix;
    }
  }
  
  /**
   * Collects the lines after each entry exactly equal to opcodeTag, each indented four spaces. A
   * run ends only at a line starting with "000" or at the array's end, so other lines, even other
   * tags, are copied. Runs from repeated tags are concatenated in order, and a missing tag gives
   * an empty array, not null: {"200","a","000"} with tag "200" gives {"    a"}.
   */
  public String[] getAssociatedComments(String[] comments, String opcodeTag) throws CodeGeneratorException {
    //find the comments associated with the opcodeTag
    String results[] = null;
      
    Vector commentsVector = new Vector();

    for(int j = 0; j < comments.length; j++) {
      if(comments[j].equals(opcodeTag)) {

	//after opcodeTag, copy each succeeding "nontag"
	int k = j+1;
	while(k < comments.length) {
	  String nextPossibleCommentLine =  comments[k];
	  if (nextPossibleCommentLine.startsWith("000")) {
	    break;
	  }
   
	  commentsVector.addElement(new StringBuffer().append("    ").append(nextPossibleCommentLine).toString());
	  k++;
	}
      }
    }

    results = new String[commentsVector.size()];
    for(int i = 0; i <commentsVector.size(); i++) {
      results[i] = (String) commentsVector.elementAt(i);
    }
    
    return results;
  }
  
  /**
   * The key passed to isAuthorized is the class name, method name and bare parameter types joined
   * by "#": "public void f(final int a, String b)" in class C gives "C#f#int#String".
   */
  public String[] getAuthorizationBlock(osid.util.codegen.Settings settings, String methodSignature)  throws CodeGeneratorException {  
    //the authorization call uses the class name, method name and parameter types
    String call = settings.getClassName() ;

    //extract the call from the signature
    try {
      int openParenPos = methodSignature.indexOf("(");
      String nextMethodName = methodSignature.substring(0, openParenPos).trim();
      
      // The method name is the last word before "(", which drops modifiers and the return type.
      int spacePos = nextMethodName.lastIndexOf(" ");
      nextMethodName = nextMethodName.substring(spacePos+1);
      
      call = new StringBuffer().append(call).append("#").append(nextMethodName).toString();

      int closeParenPos = methodSignature.indexOf(")");
      String argsList = methodSignature.substring(openParenPos+1, closeParenPos).trim();
      
      // Each pass consumes one comma-terminated parameter; the last one has no comma and is
      // handled after the loop.
      while(argsList.indexOf(",") != -1) {
	String typeArgPair = argsList.substring(0, argsList.indexOf(","));
	typeArgPair = typeArgPair.trim();
	
	argsList = argsList.substring(argsList.indexOf(",")+1);
	  
	spacePos = typeArgPair.lastIndexOf(" ");

	String type = typeArgPair.substring(0, spacePos).trim();
	if(type.lastIndexOf(" ") != -1) {	  
	  type = type.substring(type.lastIndexOf(" "));
	  type = type.trim();
	}

	call = new StringBuffer().append(call).append("#").append(type).toString();
      }

      String typeArgPair = argsList;
      spacePos = typeArgPair.lastIndexOf(" ");
      
      // For an empty parameter list lastIndexOf gives -1, so substring throws here.
      String type = typeArgPair.substring(0, spacePos).trim();
      if(type.lastIndexOf(" ") != -1) {
	type = type.substring(type.lastIndexOf(" "));
	type = type.trim();
      }
      
      call = new StringBuffer().append(call).append("#").append(type).toString();
    } catch (Exception ex) {
      //a signature without parameters keeps the call built so far
    }
    
    String nextManagerFactoryName = settings.getAuthorizingFactory();

    String result[] = new String[6];
    result[0] = "        // generated authorization call";
    // The generated check reads a field named after the authorizing factory, so the generated
    // class must declare it.
    result[1] = new StringBuffer().append("        if(!( this.").append(nextManagerFactoryName).append(".getAuthorizationAdapter().isAuthorized(").toString();
    result[2] = new StringBuffer().append("           \"").append(call).append('"').append(") ) ) { ").toString();
    result[3] = new StringBuffer().append("            throw new ").append(settings.getAuthorizingException()).append("(").toString();
    result[4] = "                org.okip.service.shared.api.Exception.NOTAUTHORIZED);";
    result[5] = "        }";
    
    return result;
  }

  /**
   * Rewrites only when class and package names are set and this is the implementation side of an
   * API-and-implementation run; otherwise it returns the trimmed input.
   */
  public String prependPackageSpecial(String methodSignature, osid.util.codegen.Settings settings) 
    throws CodeGeneratorException {
    String signature = methodSignature.trim();
    
    if(settings.getClassName() != null) {
      if((settings.isMakingAPIandImpl() == true) &&
	 (settings.isMakingImpl() == true) &&
	 (settings.getPackageName() != null)    ) {
	String packageName = settings.getPackageName();
	// The last package segment becomes "api", so "a.b.impl" gives "a.b.api."; the package name
	// needs a dot, or substring throws.
	packageName = packageName.substring(0, packageName.lastIndexOf("."));
	packageName = new StringBuffer().append(packageName).append(".api.").toString();
	
	//(1) separate left of paren and right of paren
	//(2) for the return type left of paren, prepend the api package
	//(3) for each input arg, get its type and prepend the api package
	      
	String lead = signature.substring(0, signature.indexOf("("));

	StringTokenizer stk = new StringTokenizer(lead, " ");
	int stkCount = stk.countTokens();
	String stkTokens[] = new String[stkCount];
	int i = 0;
	for(i = 0; i < stkCount; i++) {
	  stkTokens[i] = stk.nextToken();
	}

	String leftToParen = "";
	// Tokens before the last two are kept as modifiers; the second-to-last is the return type,
	// which is prefixed, and the last is the method name, so "public Foo bar(" becomes "public
	// a.b.api.Foo bar(".
	for(i = 0; i < stkCount-2; i++) {
	  leftToParen = leftToParen + stkTokens[i] + " ";
	}

	leftToParen = leftToParen + 
	  prependSpecial(stkTokens[i++], packageName) + 
	  " " + stkTokens[i]+"(";

	// The tail from ")" keeps any throws clause and is reattached unchanged.
	String rightFromParen = signature.substring(signature.indexOf(")"));
	int lpos = signature.indexOf("(")+1;
	int rpos = signature.indexOf(rightFromParen);
	String argsList = signature.substring(lpos,rpos);
	argsList = argsList.trim();
	
	if(argsList.length() > 0) {
	  // The lone parameter is cut into the text before its type, the type with the character after
	  // it, and the rest, and only the middle piece goes through prependSpecial.
	  if(argsList.indexOf(",") == -1) { //one arg only
	    int lastSpace = argsList.lastIndexOf(" ");
	    String type = argsList.substring(0,lastSpace);
	    type = type.trim();
	    while(type.indexOf(" ") != -1) {
	      type = type.substring(type.indexOf(" ")+1);
	    }
	    
	    String left = argsList.substring(0, argsList.indexOf(type));
	    String right = argsList.substring(argsList.indexOf(type)+type.length()+1);
	    String middle = argsList.substring(argsList.indexOf(type), argsList.indexOf(type)+1+type.length());

	    argsList = new StringBuffer().append(left).append(prependSpecial(middle, packageName)).append(right).toString();
	    
	  } else { //more than one arg
	    StringTokenizer st = new StringTokenizer(argsList, ",");
	    int tokenCount = st.countTokens();
	    String tokens[] = new String[tokenCount];
	    for(i = 0; i < tokenCount; i++) {
	      tokens[i] = st.nextToken();
	    }
	    
	    argsList = "";
	    // In each parameter the second-to-last word is the type and the last the name; parameters
	    // are rejoined with a bare comma, so "int a, Foo b" becomes "int a,a.b.api.Foo b".
	    for(i = 0; i < tokenCount; i++) {
	      StringTokenizer nextArg_st = new StringTokenizer(tokens[i], " ");
	      int nextArg_tokenCount = nextArg_st.countTokens();
	      String nextArg_tokens[] = new String[nextArg_tokenCount];

	      for(int j = 0; j < nextArg_tokenCount; j++) {
		nextArg_tokens[j] = nextArg_st.nextToken();
	      }
	      
	      String left = "";
	      int j = 0;
	      for(j = 0; j < nextArg_tokenCount-2; j++) {
		left = left + nextArg_tokens[j] + " ";
	      }
	      String middle = nextArg_tokens[j++];
	      
	      middle = prependSpecial(middle, packageName);

	      String right = nextArg_tokens[j];
	      argsList = new StringBuffer().append(argsList).append(left).append(middle).append(" ").append(right).append((i<(tokenCount-1))?",":"").toString();
	    }
	  }
	}
	
	signature = new StringBuffer().append(leftToParen).append(argsList).append(rightFromParen).toString();
      }
    }
    
    return signature;
  }
  
  /**
   * Base types and names StringUtil sees as package-qualified pass through; others get
   * packageName, which already ends in ".", so "Foo" becomes "a.b.api.Foo".
   */
  private String prependSpecial(String in, String packageName) throws CodeGeneratorException {
    StringUtil stringUtil = new StringUtil();

    if((stringUtil.isBaseType(in)) ||
       (stringUtil.hasPackagePrefix(in) == true)) {
      return in;
    } else {
      return new StringBuffer().append(packageName).append(in).toString();
    }
  }

}
