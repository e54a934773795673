package osid.util.codegen;

/**
 * Emits one block of a generated file from the settings.
 */
public interface BlockEmitter {

    public void setVerbose(boolean verbose) throws CodeGeneratorException;

    public void setDelimiter(String delimiter) throws CodeGeneratorException;

    public boolean isVerbose() throws CodeGeneratorException;

    public String getDelimiter() throws CodeGeneratorException;

    public String[] emit(Settings settings) throws CodeGeneratorException;
}
