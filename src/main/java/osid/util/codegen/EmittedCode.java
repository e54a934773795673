package osid.util.codegen;

/**
 * A named block of generated lines: one generated file.
 */
public interface EmittedCode {

    public void setName(String name) throws CodeGeneratorException;

    public void setContent(String[] content) throws CodeGeneratorException;

    public String getName() throws CodeGeneratorException;

    public String[] getContent() throws CodeGeneratorException;
}
