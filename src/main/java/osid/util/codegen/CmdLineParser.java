/*
 * Interface for splitting a command line; CodeGenerator sets the content, the flag prefixes and
 * the accepted flags before calling parse, then reads the args, flags and flag arguments back from
 * it.
 */
package osid.util.codegen;

/**
 * Splits a command line into args, flags and the arguments each flag requires.
 */
public interface CmdLineParser {

    public void setCmdLineContent(String[] cmdLineContent) throws CodeGeneratorException;

    public void setFlagPrefixes(String[] flagPrefixes) throws CodeGeneratorException;

    public void setDelimiter(String delimiter) throws CodeGeneratorException;

    public void setVerbose(boolean verbose) throws CodeGeneratorException;

    public int getArgCount() throws CodeGeneratorException;

    public int getFlagCount() throws CodeGeneratorException;

    public String getDelimiter() throws CodeGeneratorException;

    public boolean isVerbose() throws CodeGeneratorException;

    public void parse() throws CodeGeneratorException;

    public String[] getArgs() throws CodeGeneratorException;

    public String[] getFlags() throws CodeGeneratorException;

    public String[] getFlagArgs(String flag) throws CodeGeneratorException;

    /**
     * The arrays pair by index, each flag with the number of arguments it takes; CodeGenerator
     * gives -v the count 0 and -d the count 1.
     */
    public void setAcceptedFlags(String[] acceptedFlags, int requiredFlagArgs[]) throws CodeGeneratorException;
}
