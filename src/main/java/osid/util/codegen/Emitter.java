package osid.util.codegen;

/**
 * Generates the files of all the settings read from a settings file.
 */
public interface Emitter {

    public void setVerbose(boolean value) throws CodeGeneratorException;

    public void setDelimiter(String delimiter) throws CodeGeneratorException;

    public boolean isVerbose() throws CodeGeneratorException;

    public String getDelimiter() throws CodeGeneratorException;

    public EmittedCode[] emit(Settings[] settings) throws CodeGeneratorException;
}
