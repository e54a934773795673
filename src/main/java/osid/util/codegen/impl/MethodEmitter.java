/*
 * Turns each method entry from the settings into Java source lines: an optional comment block, the
 * signature (split one argument per line when it has commas), an optional throws clause, and then
 * either a terminating ';' or a generated body. An entry is a signature that may be followed,
 * after the delimiter, by a return statement and then a Merge marker, or by DoNotImplement; emit
 * peels off DoNotImplement first, then the Merge marker, then the return statement. A body is
 * built from factory, unimplemented-throw or authorization code, then an optional try/catch around
 * lines copied from a merge file, then a return. The delimiter must be set before emit runs, or
 * any method entry makes emit fail.
 */
package osid.util.codegen.impl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

import osid.util.codegen.CodeGeneratorException;

/**
 * Produces the java code for all the methods declared in the settings
 * <a href="groups.html#method" target="_top">(method)</a>.
 * This block requires the following settings:
 * <ul>
 *    <li>{@link osid.util.codegen.Settings#getMethod() Method}</li>
 *    <li>{@link osid.util.codegen.Settings#getMethodThrowsNothing()  MethodThrowsNothing}</li>
 * </ul>
 * The following optional settings may be used:
 * <ul>
 *    <li>{@link osid.util.codegen.Settings#isAlwaysIncludeTryCatch() AlwaysIncludeTryCatch}</li>
 *    <li>{@link osid.util.codegen.Settings#isAlwaysPrintStackTrace() AlwaysPrintStackTrace}</li>
 *    <li>{@link osid.util.codegen.Settings#isIncludeTryCatch() IncludeTryCatch}</li>
 *    <li>{@link osid.util.codegen.Settings#isPrintStackTrace() PrintStackTrace}</li>
 *    <li>{@link osid.util.codegen.Settings#getTryCatchException() getTryCatchException}</li>
 *    <li>{@link osid.util.codegen.Settings#getAlwaysTryCatchException() getAlwaysTryCatchException}</li>
 *    <li>{@link osid.util.codegen.Settings#getComment() Comment}</li>
 * </ul>
 */
public class MethodEmitter implements osid.util.codegen.BlockEmitter
{
    private StringUtil stringUtil = new StringUtil();
    /**
     * Off by default; when true, each parsed method and each emitted line are echoed to standard
     * output.
     */
    private boolean verbose = false;
    /**
     * Separates a signature from its suffixes; the splits below skip exactly one character past
     * its position, so only its first character is removed from the suffix text.
     */
    private String delimiter = null;

    /**
     * set verbosity of the emit to the standard output
     *
     * @param verbose boolean values indicating whether or not the information should be
     *        printed to standard output as the settings are being emitted.
     */
    public void setVerbose(boolean verbose)
            throws CodeGeneratorException
    {
        this.verbose = verbose;
    }

    public void setDelimiter(String delimiter)
            throws CodeGeneratorException
    {
        this.delimiter = delimiter;
    }

    /**
     * the current state of the verbosity level
     *
     * @return boolean true or false depending on whether verbosity has been set to true or false
     */
    public boolean isVerbose()
            throws CodeGeneratorException
    {
        return verbose;
    }

    /**
     * get the delimiter
     *
     * @return String the delimiter used for parsing the settings file
     */
    public String getDelimiter()
            throws CodeGeneratorException
    {
        return delimiter;
    }

    /**
     * perform the emit of a section of the generated Java class
     *
     * @param settings the osid.util.codegen.Settings class being used to define the settings
     * @return String[] array of generated lines of code for the emitter.
     */
    public String[] emit(osid.util.codegen.Settings settings)
            throws CodeGeneratorException
    {
        String[] result = null;
        Vector blockVector = new Vector();

        try
        {
            BlockEmittersUtil blockEmittersUtil = new BlockEmittersUtil();
            // One throws clause is shared by every method; it is dropped for entries listed under
            // MethodThrowsNothing.
            String tSuffix = blockEmittersUtil.makeThrowsSuffix(settings);
            // Matched by exact string equality against the raw entry, so an exempt name must
            // repeat the whole entry, suffixes included.
            String[] methodThrowsNothing = settings.getMethodThrowsNothing();

            String[] method = settings.getMethod();
            if (method.length > 0)
            {
                for (int i = 0; i < method.length; i++)
                {
                    String throwsSuffix = "";
                    boolean throwException = true;
                    for (int nmtn = 0; nmtn < methodThrowsNothing.length; nmtn++)
                    {
                        if (method[i].equals(methodThrowsNothing[nmtn]))
                        {
                            throwException = false;
                            break;
                        }
                    }
                    if (throwException) throwsSuffix = tSuffix;
                    blockVector.addElement("");
                    String returnValue = null;
                    String mergeFrom = null;
                    String mergeNumber = null;
                    boolean merging = false;
                    String emitNextMethod = stringUtil.trim(method[i], ";");
                    if (verbose) System.out.println("method " + emitNextMethod);
                    boolean doNotImplement = false;
                    // Cutting at the first delimiter also discards any return statement or Merge
                    // marker on the same entry, so a DoNotImplement entry never merges or returns
                    // a value.
                    if (emitNextMethod.endsWith(delimiter + "DoNotImplement"))
                    {
                        emitNextMethod = emitNextMethod.substring(0, emitNextMethod.indexOf(delimiter));
                        doNotImplement = true;
                    }
                    // Example with ':' as delimiter: 'int size():return n:Merge4' gives
                    // mergeNumber 'Merge4' and leaves 'int size():return n' for the return split
                    // below, so the Merge marker must come after the return statement.
                    int mergePos = emitNextMethod.indexOf(delimiter + "Merge");
                    if (mergePos != -1)
                    {
                        merging = true;
                        // A per-class MergeFrom file takes precedence over AlwaysMergeFrom.
                        if (settings.getMergeFrom() != null)
                            mergeFrom = settings.getMergeFrom();
                        else
                            mergeFrom = settings.getAlwaysMergeFrom();
                        mergeNumber = emitNextMethod.substring(mergePos + 1);
                        emitNextMethod = emitNextMethod.substring(0, mergePos);
                    }
                    // Comment lines are looked up under the signature prefixed with '220', after
                    // the Merge marker is removed but while any return statement is still
                    // attached, and are emitted above the signature.
                    String[] comments = blockEmittersUtil.getAssociatedComments(settings.getComment(), "220" + emitNextMethod);
                    for (int c = 0; c < comments.length; c++) blockVector.addElement(comments[c]);
                    // Everything after the first delimiter becomes the body's return statement,
                    // e.g. 'return n' in the example above.
                    if (emitNextMethod.indexOf(delimiter) != -1)
                    {
                        returnValue = emitNextMethod.substring(emitNextMethod.indexOf(delimiter) + 1);
                        emitNextMethod = emitNextMethod.substring(0, emitNextMethod.indexOf(delimiter));
                    }
                    boolean includeTryCatch = settings.isAlwaysIncludeTryCatch()
                            || settings.isIncludeTryCatch();
                    boolean includeDefaultReturn = settings.isAlwaysIncludeDefaultReturn()
                            || settings.isIncludeDefaultReturn();
                    // Only these three features count as an implementation; under an abstract
                    // class a method gets a body only if one of them is on, otherwise it is
                    // emitted as a declaration.
                    boolean someImplementation = merging || includeTryCatch || includeDefaultReturn;
                    // An entry without '(' throws here, and the outer catch reports it as a
                    // CodeGeneratorException.
                    String leftToParen = emitNextMethod.substring(0, emitNextMethod.indexOf("("));
                    // Detected by substring search before the parenthesis, so the word anywhere in
                    // the modifiers, return type or name counts.
                    boolean isAbstractMethod = (leftToParen.indexOf("abstract") != -1);
                    if (isAbstractMethod && someImplementation)
                    {
                        // Printed whatever the verbose flag; the abstract method is still emitted
                        // as a bare declaration below.
                        System.out.println("warning: trying to implement an abstract method -- implementation ignored");
                    }

                    //  Do the Package Special
                    emitNextMethod = blockEmittersUtil.prependPackageSpecial(emitNextMethod, settings);
                    // Class methods without their own modifiers default to public; this runs after
                    // the package prefix, so the check sees the final text.
                    if (settings.isMakingClass() && !stringUtil.hasModifiers(emitNextMethod))
                    {
                        emitNextMethod = "public " + emitNextMethod;
                    }
                    //  See if this is one of the methods that can have multiple arguments

                    if (emitNextMethod.indexOf(",") != -1)
                    {
                        //  break it up into multiple lines

                        int indent = emitNextMethod.indexOf("(");
                        // Example: for 'public void f(int a, int b)' the '(' is at index 13,
                        // giving the lines '    public void f(int a' and 13 spaces followed by '
                        // , int b)'.
                        String indentString = "";
                        for (int idnt = 0; idnt < indent; idnt++) indentString += " ";

                        int pos = emitNextMethod.indexOf(",");
                        String preArgs = emitNextMethod.substring(0, pos);
                        String remainder = emitNextMethod.substring(pos + 1);
                        blockVector.addElement("    " + preArgs);
                        // Each further comma starts a new continuation line with the same
                        // indentation; the last argument is added after the loop.
                        while ((pos = remainder.indexOf(",")) != -1)
                        {
                            blockVector.addElement(indentString + "   , " + remainder.substring(0, pos).trim());
                            remainder = remainder.substring(pos + 1);
                        }
                        blockVector.addElement(indentString + "   , " + remainder.trim());
                        // Declaration only, for an interface, an abstract method, or an abstract
                        // class with no implementation features; the ';' follows the throws clause
                        // on a line of its own, even when that clause is empty.
                        if (settings.isMakingInterface() || isAbstractMethod
                            || (settings.getAbstractClassName() != null && !someImplementation))
                        {
                            blockVector.addElement("   " + throwsSuffix + ";");
                        }
                        else
                        {
                            // A body-bearing method gets the throws line only when a clause
                            // exists; the opening brace is added below.
                            if (throwsSuffix.length() > 0)
                            {
                                blockVector.addElement("   " + throwsSuffix);
                            }
                        }
                    }
                    else
                    {
                        // Same choice as above for a signature without commas; with no throws
                        // clause the ';' joins the signature line.
                        if (settings.isMakingInterface() || isAbstractMethod
                            || (settings.getAbstractClassName() != null && !someImplementation))
                        {
                            if (throwsSuffix.length() == 0)
                            {
                                blockVector.addElement("    " + emitNextMethod + ";");
                            }
                            else
                            {
                                blockVector.addElement("    " + emitNextMethod);
                                blockVector.addElement("   " + throwsSuffix + ";");
                            }
                        }
                        else
                        {
                            blockVector.addElement("    " + emitNextMethod);
                            if (throwsSuffix.length() > 0)
                            {
                                blockVector.addElement("   " + throwsSuffix);
                            }
                        }
                    }
                    // Exact inverse of the declaration-only condition, so each method gets either
                    // a ';' or a body, never both.
                    if (!settings.isMakingInterface() &&
                        (settings.getAbstractClassName() == null || someImplementation) &&
                        !isAbstractMethod
                    )
                    {
                        blockVector.addElement("    {");
                        // Factory, DoNotImplement and authorization code exclude each other in
                        // this order; try/catch, merged lines and the return are added after
                        // whichever one applied.
                        if (settings.isMakingFactoryImpl())
                        {
                            int startPos = emitNextMethod.indexOf("create");
                            int endPos = emitNextMethod.indexOf("(");
                            // Takes the text between 'create' (six characters) and '(' as the
                            // class to instantiate; e.g. 'public Widget createWidget()' yields
                            // 'return new Widget( (org.okip.service.shared.api.Factory)this );'.
                            String name = emitNextMethod.substring(startPos + 6, endPos);
                            // A parameter written as 'int dimension' switches to building and
                            // returning an array holding that many new instances.
                            if (emitNextMethod.indexOf("int dimension") == -1)
                            {
                                blockVector.addElement("        return new " + name
                                    + "( (org.okip.service.shared.api.Factory)this );");
                            }
                            else
                            {
                                blockVector.addElement("        " + name + "[] result = new " + name + "[dimension];");
                                blockVector.addElement("        for (int i=0; i < dimension; i++) result[i] = new "
                                    + name + "( (org.okip.service.shared.api.Factory)this );");
                                blockVector.addElement("        return result;");
                            }
                        }
                        else if (doNotImplement)
                        {
                            // The stub throws the first exception named in the clause; e.g.
                            // 'throws osid.OsidException, java.io.IOException' gives 'throw new
                            // osid.OsidException' with UNIMPLEMENTED, and with no clause no throw
                            // is emitted.
                            String firstException = throwsSuffix.trim();
                            if (firstException.startsWith("throws "))
                            {
                                firstException = firstException.substring(7);
                                if (firstException.indexOf(",") != -1)
                                {
                                    firstException = firstException.substring(0, firstException.indexOf(","));
                                }
                                blockVector.addElement("        throw new " + firstException);
                                blockVector.addElement("            (osid.OsidException.UNIMPLEMENTED);");
                            }
                        }
                        else if (settings.isAuthorizing())
                        {
                            // Lines from the authorization helper are copied into the body in the
                            // order returned.
                            String[] az = blockEmittersUtil.getAuthorizationBlock(settings, emitNextMethod);
                            for (int azi = 0; azi < az.length; azi++)
                            {
                                blockVector.addElement(az[azi]);
                            }
                        }
                        if (includeTryCatch)
                        {
                            // The try opens before any merged lines, so those lines become its
                            // body.
                            blockVector.addElement("        try");
                            blockVector.addElement("        {");
                        }
                        if (merging)
                        {
                            // Scans the merge file: a line whose trimmed text equals mergeNumber
                            // starts a block, and the following lines are copied verbatim until
                            // one that, trimmed, starts with 'Merge', or until end of file; the
                            // scan then continues, so a later marker with the same number can add
                            // more lines.
                            boolean foundLine = false;
                            try
                            {
                                BufferedReader in = new BufferedReader(new FileReader(mergeFrom));
                                String line = "";
                                while ((line = in.readLine()) != null)
                                {
                                    if (line.trim().equals(mergeNumber))
                                    {
                                        foundLine = true;
                                        while ((line = in.readLine()) != null && !line.trim().startsWith("Merge"))
                                        {
                                            blockVector.addElement(line);
                                        }
                                    }
                                }
                                in.close();
                            }
                            catch (Exception ex1)
                            {
                                // Read failures, including a null merge file name, are only
                                // printed; if no marker was found before the failure, the check
                                // below still aborts.
                                ex1.printStackTrace();
                            }
                            // A missing marker aborts the whole emit; the outer catch replaces
                            // this exception with one carrying the same message.
                            if (!foundLine)
                            {
                                System.out.println("for method " + emitNextMethod);
                                System.out.println("no merge block beginning with " + mergeNumber);
                                System.out.println("found in " + mergeFrom);
                                throw new CodeGeneratorException("error emitting Methods block");
                            }
                        }
                        if (includeTryCatch)
                        {
                            // Without a leading 'throws ' the whole trimmed clause is kept, so an
                            // empty clause leaves an empty name for the fallback below to fill.
                            String firstException = throwsSuffix.trim();
                            if (firstException.startsWith("throws "))
                            {
                                firstException = firstException.substring(7);
                                if (firstException.indexOf(",") != -1)
                                {
                                    firstException = firstException.substring(0, firstException.indexOf(","));
                                }
                            }
                            blockVector.addElement("        }");
                            blockVector.addElement("        catch (Throwable throwableException)");
                            blockVector.addElement("        {");
                            // Either the global or the per-class flag turns on stack-trace
                            // printing inside the generated catch.
                            if (settings.isAlwaysPrintStackTrace() ||
                                settings.isPrintStackTrace()
                            )
                            {
                                blockVector.addElement("            throwableException.printStackTrace();");
                            }
                            String tryCatchException = null;
                            // The per-class TryCatchException overrides the Always one. The catch
                            // rethrows the first declared exception, or this one when none is declared.
                            if (settings.getAlwaysTryCatchException() != null)
                                tryCatchException = settings.getAlwaysTryCatchException();
                            if (settings.getTryCatchException() != null)
                                tryCatchException = settings.getTryCatchException();
                            // With no TryCatchException configured, the generated catch only
                            // swallows the Throwable, printing it if the flag above is set.
                            if (tryCatchException != null)
                            {
                                if (firstException.length() == 0) firstException = tryCatchException;
                                blockVector.addElement("            throw new " + firstException + "(" + "throwableException.getMessage());");
                            }
                            blockVector.addElement("        }");
                        }
                        // An explicit return statement from the entry wins over the default
                        // return; it is passed through stringUtil.trim with ';', and then ';' is
                        // appended.
                        if (returnValue != null)
                        {
                            blockVector.addElement("        " + stringUtil.trim(returnValue, ";") + ";");
                        }
                        else if (includeDefaultReturn)
                        {
                            // Example: 'public static int count' has four tokens, so two are
                            // skipped, leaving returnType 'int' and methodName 'count'; with only
                            // one token before '(' nextToken throws, and the outer catch reports
                            // it.
                            String preParen = emitNextMethod.substring(0, emitNextMethod.indexOf("("));
                            StringTokenizer stdr = new StringTokenizer(preParen, " ");
                            int drTokenCount = stdr.countTokens();
                            // skip the modifiers, leaving the return type and method name
                            for (int j = 0; j < drTokenCount - 2; j++)
                            {
                                stdr.nextToken();
                            }
                            String returnType = stdr.nextToken();
                            String methodName = stdr.nextToken();
                            // Constructors are excluded: for 'public Foo' the tokens give
                            // returnType 'public' and methodName 'Foo', which equals the class
                            // name, so no return is emitted; void methods and settings with no
                            // class name get none either.
                            if (!returnType.equals("void") &&
                                (settings.getClassName() != null || settings.getAbstractClassName() != null) &&
                                !methodName.equals(settings.getClassName()) && !methodName.equals(settings.getAbstractClassName())
                            )
                            {
                                returnValue = stringUtil.initialValueForType(returnType.trim());
                                blockVector.addElement("        // default return value");
                                blockVector.addElement("        return " + returnValue + ";");
                            }
                        }
                        blockVector.addElement("    }");
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Every failure, including the merge abort above, surfaces with this same message, and
            // the original exception is not attached.
            throw new CodeGeneratorException(
                    "error emitting Methods block");
        }
        int size = blockVector.size();
        result = new String[size];
        // Copies the collected lines into the result array, echoing each one when verbose is on.
        for (int i = 0; i < size; i++)
        {
            result[i] = (String) blockVector.elementAt(i);
            if (verbose)
            {
                System.out.println(
                        "Methods Block is emitting..."
                        + blockVector.elementAt(i)
                );
            }
        }
        return result;
    }
}
