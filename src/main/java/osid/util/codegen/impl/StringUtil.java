package osid.util.codegen.impl;

/**
 * Helpers for picking apart statement text. Only prePendPackagePrefix needs an instance.
 */
public class StringUtil
{
   	/**
        @param in the <code>String</code> to reverse.
    */
    
	public static String reverse(String in)
	{
		// Walks from the last character to the first, so "abc" becomes "cba"; an empty string
		// returns empty.
		String out = "";
		for (int i=in.length(); i > 0; i-- )
		{
			out = out + in.substring(i-1,i);
		}
		return out;	
	}
	
	/**
        @param in the <code>String</code> to tranform.
        @param suffix the suffix to trim
        @return the trimmed <code>String</code>
    */
    
	public static String trim(String in, String suffix)
	{
		String out = in;
		// Removes only one trailing copy of the suffix: "a;;" with ";" gives "a;". A null input is
		// returned as null.
		if (in != null && in.endsWith(suffix)) out = in.substring(0,in.length() - suffix.length());
		
		return out;
	}
	
	/** trims java.lang.String to become String
        @param in the <code>String</code> to tranform.
        @return java.lang.String trimmed to become String
    */
    
	public static String trimPackagePrefix(String in)
	{
		// Keeps the text after the last dot: "java.sql.Date" gives "Date", and a name without dots
		// is unchanged.
		String out = in;
		while (out.indexOf(".") != -1)
		{
			out = out.substring(out.indexOf(".") + 1);
		}
		
		return out;
	}
	
	/** prepends the alternate package name to the string when the string has no package prefix
        and no package name is given.
        @param string the name to prefix.
        @param packageName the package name; if not null, nothing is prepended.
        @param alternatePackageName the package name to prepend.
        @return the string, prefixed with a package if one was prepended
    */
    
	public String prePendPackagePrefix(String string, 
		String packageName, String alternatePackageName)
	{
		String out = string;
		// Prepends only when packageName is null, alternatePackageName is not, and the string has
		// no dot. "Foo" with (null, "a.b") gives "a.b.Foo".
		if ((!hasPackagePrefix(string)) && ((packageName == null) && (alternatePackageName != null)))
		{
			out = alternatePackageName + "." + string;
		}
		
		return out;
	}
	
	/** 
        @param in the <code>String</code> to tranform.
        @return the package prefix of the <code>String</code>, or an empty string if it has none
    */
    
	public static String getPackagePrefix(String in)
	{
		String out = "";
		if (!(in.indexOf(".") == -1))
		{
			// Cuts at the last dot: "java.sql.Date" gives "java.sql".
			out = in.substring(0,in.lastIndexOf("."));
		}
		
		return out;
	}
	
	/** 
        @param in the <code>String</code> to examine.
        @return boolean whether the <code>String</code> represents a value that has a package prefix or not.
    */
    
	public static boolean hasPackagePrefix(String in)
	{
		return !(in.indexOf(".") == -1);
	}
	
	/** 
        @param in the <code>String</code> to examine.
        @return boolean whether the <code>String</code> represents a value that already has modifers ex. public static in it.
    */
    
	public static boolean hasModifiers(String in)
	{
		// Matches substrings anywhere in the text, so a name that merely contains one of these
		// words also counts.
		return (in.indexOf("public") != -1 ||
					in.indexOf("static") != -1 ||
					in.indexOf("abstract") != -1 ||
					in.indexOf("final") != -1 ||
					in.indexOf("native") != -1 ||
					in.indexOf("private") != -1 ||
					in.indexOf("protected") != -1 ||
					in.indexOf("synchronized") != -1);
	}
	
	/** lower-cases the first character of the string.
		@param in String the incoming string to correct.
		@return String the corrected string.
    */
    
    	public static String improperCase(String in)
    	{
    		String out = "";
    		// An empty string comes back unchanged; "EffectiveDate" becomes "effectiveDate".
    		if (in.length() == 0) out = in;
    		else if (in.length() == 1) out = in.toLowerCase();
    		else out = in.substring(0,1).toLowerCase() + in.substring(1);
    		return out;
    	}
    	
    	/** returns a string representation of java code for an initial value
    		of the given type.
    		@param type the incoming type from which to return an initial value
    		@return String the string representation of a value of the type.
    	*/
    	
    	public static String initialValueForType(String type)
    	{
    		String out = "";
    		String in = type.trim();
    		
    		// Only exact simple names match after trimming. A qualified name such as
    		// "java.lang.String" falls through to "null".
    		if (in.equals("String")) out =  "null";
			else if (in.equals("char")) out =  "'0'" ;
			else if (in.equals("int")) out =  "0"  ;
			else if (in.equals("Integer")) out =  "new Integer(0)";
			else if (in.equals("float")) out =  "0.0f" ;
			else if (in.equals("double")) out = "0.0";
			else if (in.equals("long")) out = "0";
			else if (in.equals("short")) out =  "0" ;
			else if (in.equals("boolean")) out =  "true";
			else if (in.equals("Boolean")) out =  "new Boolean(true)";
			else out = "null"; // it was an Object so ..
			
			return out;
    	}
    	
    	/* returns true if a string is a base type
    		@param type the String representation of the type potentially being a base type
    		@return boolean whether it's a base type
    	*/
    	
    	public static boolean isBaseType(String type)
    	{
    		String t = type.trim();
    		
    		// A prefix test, so "Integer[]" and every type starting with "java" count as base
    		// types.
    		return (t.startsWith("boolean") || t.startsWith("Boolean") || t.startsWith("byte") || t.startsWith("Byte") ||
    	t.startsWith("char") || t.startsWith("Character") || t.startsWith("Class") || t.startsWith("double") ||
    	t.startsWith("Double") || t.startsWith("float") || t.startsWith("Float") || t.startsWith("int") || t.startsWith("Integer") ||
    	t.startsWith("long") || t.startsWith("Long") || t.startsWith("Number") || t.startsWith("Object") || t.startsWith("short") ||
    	t.startsWith("Short") || t.startsWith("String") || t.startsWith("StringBuffer") || t.startsWith("void") ||
    	t.startsWith("Void") || t.startsWith("java"));
    	}
}
