/*
 * Converts raw settings text into normalized lines for later parsing. process(Reader) only
 * collects the lines and hands them to process(String[]), which loads the global and local
 * comments property files, drops blank lines, '#' lines and '/# ... #/' ignore blocks, prefixes
 * comment lines with 'COMMENT ' after expanding their [tag] placeholders, and upper-cases the
 * first word of every other line. commentSubstitution resolves each tag from the local properties
 * first, then the global ones, expands tags inside the replacement too, and ends the process on a
 * tag it cannot resolve.
 */
package osid.util.codegen.impl;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * The implementation of the Preprocessor
 */
public class PreProcessor implements osid.util.codegen.PreProcessor
{
    /**
     * Filled on every process(String[]) call and never cleared, so keys from earlier loads persist
     * unless a later file redefines them.
     */
    private Properties globalCommentsProperties = new Properties();
    /**
     * Consulted before the global set, so a local definition overrides a global one with the same
     * key.
     */
    private Properties localCommentsProperties = new Properties();
    private String delimiter = null;
    private boolean verbose = true;
    private String globalCommentsFilename = null;
    private String localCommentsFilename  = null;
    
    public void setDelimiter (String delimiter)
                throws CodeGeneratorException
    {
        this.delimiter = delimiter;
    }

    /**
    * set verbosity of the emit to the standard output
    *
    * @param verbose boolean values indicating whether or not the information should be
    *        printed to standard output as the settings are being emitted.
    */
    public void setVerbose (boolean verbose)
                 throws CodeGeneratorException
    {
        this.verbose = verbose;
    }

    public void setGlobalCommentsFilename (String globalCommentsFilename)
                throws CodeGeneratorException
    {
        this.globalCommentsFilename = globalCommentsFilename;
    }

    public void setLocalCommentsFilename (String localCommentsFilename)
                 throws CodeGeneratorException
    {
        this.localCommentsFilename = localCommentsFilename;
   }
    
    public String getDelimiter ()
          throws CodeGeneratorException
    {
        return delimiter;
    }

    public boolean isVerbose ()
              throws CodeGeneratorException
    {
        return verbose;
    }

    /**
     * Preprocess the content read from the specified
     * Reader, producing a String[].
     *
     * @param reader Reader of a settings file to be preprocessed.
     * @return String[] array of strings converted from file containing settings.
     */
    public String[] process (java.io.Reader reader)
                  throws CodeGeneratorException
    {
        String[] result = null;
        Vector v = new Vector();

        try
        {
            BufferedReader in = new BufferedReader(reader);
            String nextLine = "";
            while ((nextLine = in.readLine()) != null)
            {
                v.addElement(nextLine);
            }

            result = new String[v.size()];
            for (int i = 0; i < v.size(); i++)
            {
                result[i] = (String)v.elementAt( i );
            }
        }
        catch (FileNotFoundException ex)
        {
            throw new CodeGeneratorException( "java.io.FileNotFoundException encountered");
        }
        catch (IOException ex)
        {
            throw new CodeGeneratorException( "java.io.IOException encountered");
        }
        return process (result);
    }

    public String[] process (String[] content)
                  throws CodeGeneratorException
    {
        String[] result = null;
        Vector v = new Vector();
        // While set, lines are dropped; a second '/#' does not nest, and the first '#/' ends the
        // block.
        boolean ignoring = false;
        boolean commenting = false;

        // Each file is loaded on its own, so a missing global file skips only itself and the
        // local one is still read. Both filenames must be set, because a null name fails in
        // FileInputStream and is reported as a load error. A file that does not exist is tolerated.
        Properties[] commentsProperties = { globalCommentsProperties, localCommentsProperties };
        String[] commentsFilenames = { globalCommentsFilename, localCommentsFilename };
        for (int f = 0; f < commentsProperties.length; f++) {
        try {
            commentsProperties[f].load(new FileInputStream( commentsFilenames[f] ));
        }
        catch (FileNotFoundException fnfex) {
            // no comments properties file
        }
        catch (java.lang.Exception ex) {
            // The message names both files, whichever of them failed to load.
            throw new CodeGeneratorException("error loading comment file " +
                                                                globalCommentsFilename +
                                                                " or " +
                                                                localCommentsFilename);
        }
        }

        try
        {
            for (int i = 0; i < content.length; i++)
            {
                String nextLine = content[i];
                String trimmedLine = nextLine.trim();
                if (trimmedLine.length() > 0) {
                    // Both marker lines are themselves dropped: '/#' because ignoring is now set,
                    // and '#/' because it starts with '#' in the check below.
                    if (trimmedLine.startsWith("/#")) {
                        ignoring = true;
                    }
                    else if (trimmedLine.startsWith("#/")) {
                        if (ignoring) {
                            ignoring = false;
                        }
                        else {
                            // The reported value is the zero-based index into content.
                            throw new CodeGeneratorException(
                                "end of comment block encoutered without start of ignore block at line " + i);
                        }
                    }
                    if (ignoring || trimmedLine.startsWith("#")) {
                        // skip over this line
                    }
                    else if ((trimmedLine.startsWith("/*")) && (trimmedLine.indexOf("*/") == -1)) {
                        commenting = true;
                        // The untrimmed line is substituted, so its indentation survives after the
                        // 'COMMENT ' prefix.
                        v.addElement("COMMENT " + commentSubstitution( nextLine ) );
                    }
                    else if (trimmedLine.indexOf("*/") != -1) {
                        commenting = false;
                        v.addElement("COMMENT " + commentSubstitution( nextLine ) );
                    }
                    else if (commenting || trimmedLine.startsWith("//")) {
                        v.addElement("COMMENT " + commentSubstitution( nextLine ) );
                    }
                    else if (trimmedLine.indexOf(" ") == -1)
                    {
                        // A one-word line is upper-cased whole, e.g. 'makingClass' becomes
                        // 'MAKINGCLASS'.
                        v.addElement(trimmedLine.toUpperCase());
                    }
                    else
                    {
                        // Only the keyword is upper-cased; the rest keeps its case and its leading
                        // space, e.g. 'method int f()' becomes 'METHOD int f()'.
                        String firstWord = trimmedLine.substring( 0, trimmedLine.indexOf(" "));
                        String remainder = trimmedLine.substring( trimmedLine.indexOf(" "));
                        v.addElement(firstWord.toUpperCase() + remainder);
                    }
                }
            }
            result = new String[v.size()];
            for (int i = 0; i < v.size(); i++)
            {
                result[ i ] = (String)v.elementAt( i );
            }
        }
        catch (CodeGeneratorException ex)
        {
            // Rethrown unchanged so the unmatched '#/' message is not replaced by the generic one
            // below.
            throw ex;
        }
        catch (Exception ex)
        {
            throw new CodeGeneratorException( "error during preprocessing" );
        }
        return result; 
    }


    /**
     * Copies the input character by character, replacing each '[tag]' with its property value.
     * Example: with local 'who' set to 'A [x]' and global 'x' set to 'B', 'by [who].' becomes 'by
     * A B.'. Unresolvable, unclosed or unopened tags print a message and end the JVM with status 1
     * instead of throwing.
     */
    public String commentSubstitution (String in)
                  throws CodeGeneratorException
    {
        String out = "";
        String leftDelimiter = "[";
        String rightDelimiter = "]";
        boolean inTag = false;
        String tag = null;
        
        // Only text with ']' and no '[' at all is caught here; a stray ']' after a completed tag
        // is copied through unchanged.
        if ( (in.indexOf(leftDelimiter) == -1) && (in.indexOf(rightDelimiter) != -1) ) {
            System.out.println("tag: " + in +
                               " was closed without being opened.");
            System.exit(1);
        }

        for(int i=0; i < in.length(); i++) {
            String next = in.substring(i, i+1);
            if (next.equals(leftDelimiter))  {
                // A second '[' inside a tag abandons it: the text gathered so far and both '['
                // characters are left out of the output.
                if (inTag) {
                    inTag = false; // by golly, guess it wasn't a tag after all
                }
                else {
                    inTag = true;
                    tag = "";
                }
            }
            else if (inTag && next.equals(rightDelimiter)) {
                //  found a tag.. substitute it in
                inTag = false;
                String s = localCommentsProperties.getProperty(tag);
                if (s != null ) {
                    out += commentSubstitution( s );
                }
                else {
                    s = globalCommentsProperties.getProperty(tag);
                    if (s != null ) {
                        out += commentSubstitution( s );
                    }
                    else if (!tag.trim().equals("")) {
                        System.out.println("could not find the substition for " +
                                           leftDelimiter + tag + rightDelimiter);
                        System.exit(1);
                    }
                }
            }
            else if (inTag)
            {
                tag += next;
            }
            else
            {
                out += next;
            }
        }
        // Reached when the text ends after a '[' with no closing ']'.
        if (inTag)
        {
            System.out.println("tag: " + leftDelimiter + tag +
                               " was opened but not closed");
            System.exit(1);
        }
        return out;
    }
}
