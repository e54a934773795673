package osid.util.codegen;

/**
 * Reads preprocessed settings lines into one Settings per class or interface.
 */
public interface Reader {

    public void setVerbose(boolean verbose) throws CodeGeneratorException;

    public boolean isVerbose() throws CodeGeneratorException;

    public Settings[] read(String[] content) throws CodeGeneratorException;
}
