/*
 * Interface turning settings text into directive lines. CodeGenerator gives each settings file a
 * new instance, sets the comments filenames, delimiter and verbosity, then passes the lines from
 * process on to Reader.read.
 */
package osid.util.codegen;

/**
 * Turns the text of a settings file into directive lines.
 */
public interface PreProcessor {

    public void setDelimiter(String delimiter) throws CodeGeneratorException;

    public void setVerbose(boolean verbose) throws CodeGeneratorException;

    public void setGlobalCommentsFilename(String globalCommentsFilename) throws CodeGeneratorException;

    public void setLocalCommentsFilename(String localCommentsFilename) throws CodeGeneratorException;

    public String getDelimiter() throws CodeGeneratorException;

    public boolean isVerbose() throws CodeGeneratorException;

    /**
     * CodeGenerator closes the reader itself once this returns or throws.
     */
    public String[] process(java.io.Reader reader) throws CodeGeneratorException;

    public String[] process(String[] content) throws CodeGeneratorException;

    public String commentSubstitution(String in) throws CodeGeneratorException;
}
