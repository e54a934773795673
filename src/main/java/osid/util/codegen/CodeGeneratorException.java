package osid.util.codegen;

/**
 * Thrown by every part of the code generator when it cannot do its work.
 */
public class CodeGeneratorException extends osid.OsidException {

    public CodeGeneratorException(String message) {
        super(message);
    }
}
