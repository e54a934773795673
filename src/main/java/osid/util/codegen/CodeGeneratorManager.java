/*
 * Interface of the factory for the generator's parts. After giving the manager an owner,
 * CodeGenerator makes one CmdLineParser, Reader and Emitter per run and a new PreProcessor for
 * each settings file.
 */
package osid.util.codegen;

/**
 * Hands out the working parts of the code generator.
 */
public interface CodeGeneratorManager extends osid.OsidManager {

    public CmdLineParser createCmdLineParser() throws CodeGeneratorException;

    public DirectiveParser createDirectiveParser() throws CodeGeneratorException;

    public Reader createReader() throws CodeGeneratorException;

    public PreProcessor createPreProcessor() throws CodeGeneratorException;

    public Settings createSettings() throws CodeGeneratorException;

    /**
     * Overloads taking numberNeeded return arrays instead of one object.
     */
    public Settings[] createSettings(int numberNeeded) throws CodeGeneratorException;

    public EmittedCode createEmittedCode() throws CodeGeneratorException;

    public EmittedCode[] createEmittedCode(int numberNeeded) throws CodeGeneratorException;

    public BlockEmitter createBlockEmitter() throws CodeGeneratorException;

    public Emitter createEmitter() throws CodeGeneratorException;
}
