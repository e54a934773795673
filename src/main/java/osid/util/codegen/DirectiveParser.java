/*
 * Interface for recognizing directive lines: a table of directives is loaded, from a properties
 * file or from parallel arrays, and candidate lines are tested with isDirective, with the opcode,
 * argument, keyword and stand-alone type of the match read back through the getters. Each test and
 * getter has a one-line and an array form.
 */
package osid.util.codegen;

/**
 * Matches lines against a table of directives and reports the opcode, argument, keyword and
 * stand-alone type of the match.
 */
public interface DirectiveParser {

    public void setDelimiter(String delimiter) throws CodeGeneratorException;

    public void setArgumentDelimiter(String argumentDelimiter) throws CodeGeneratorException;

    public void setMatchUpperCase(boolean matchUpperCase) throws CodeGeneratorException;

    public void setVerbose(boolean verbose) throws CodeGeneratorException;

    public int getOpcode() throws CodeGeneratorException;

    public int[] getOpcodes() throws CodeGeneratorException;

    public String getArgument() throws CodeGeneratorException;

    public String[] getArguments() throws CodeGeneratorException;

    public String getKeyword() throws CodeGeneratorException;

    public String[] getKeywords() throws CodeGeneratorException;

    public int getStandAloneType() throws CodeGeneratorException;

    public int[] getStandAloneTypes() throws CodeGeneratorException;

    public String getDelimiter() throws CodeGeneratorException;

    public String getArgumentDelimiter() throws CodeGeneratorException;

    public boolean isMatchUpperCase() throws CodeGeneratorException;

    public boolean isVerbose() throws CodeGeneratorException;

    public boolean isDirective(String directiveCandidate) throws CodeGeneratorException;

    public boolean[] isDirective(String[] directiveCandidates) throws CodeGeneratorException;

    public void setValues(String propertiesFilename) throws CodeGeneratorException;

    /**
     * The five arrays are read as one table, one directive per index, with its opcode, text,
     * minimum and maximum argument counts and stand-alone type.
     */
    public void setValues(int[] opcode, String[] directive, int[] minArg, int[] maxArg, int[] standAloneType)
        throws CodeGeneratorException;
}
