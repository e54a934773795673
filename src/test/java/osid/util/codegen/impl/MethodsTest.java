/*
 * Drives the code generator end to end through Generator, which writes settings text to a file,
 * runs it into dir/out and returns the written files. Each test then compares a generated file, or
 * runs of its lines, with the text the settings should produce. Most tests go through worker,
 * which puts the settings under one "class Worker" line and returns Worker.java. The constructor
 * test instead builds Settings by hand and calls MethodEmitter directly.
 */
package osid.util.codegen.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static osid.util.codegen.impl.Generator.assertHas;
import static osid.util.codegen.impl.Generator.lines;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Methods, accessors and collections of generated classes. */
class MethodsTest {

    /**
     * JUnit gives each test a fresh folder, and each Generator built on it also points the
     * osid.dictionary.dir property there, so no output carries over between tests.
     */
    @TempDir
    Path dir;

    /**
     * The settings lines are joined into one block after "class Worker". Only Worker.java is
     * returned, as its lines joined by newlines with no trailing newline.
     */
    private String worker(String... settings) throws Exception {
        return new Generator(dir).file(lines("class Worker", lines(settings)), "Worker.java");
    }

    /**
     * The two class-level throws lines are joined by a bare comma into one clause. After "|", a
     * method takes either its return statement or DoNotImplement, which throws UNIMPLEMENTED. A
     * "//" line goes just above the next method. method_throws_nothing names quiet, which is
     * already declared, so quiet comes out once and without a throws clause. Each further
     * parameter of put starts a new line, with its comma two columns left of the name so the names
     * line up under the first one.
     */
    @Test
    void methodsGetThrowsSuffixReturnValueDoNotImplementAndSplitSignatures() throws Exception {
        // In every method, "void quiet()" included, the class emitter adds public before the
        // signature.
        assertEquals(lines("public class Worker", "{", "",
            "    // the size", "    public int size()", "    throws AException,java.io.IOException", "    {", "        return 0;", "    }", "",
            "    public void f()", "    throws AException,java.io.IOException", "    {", "        throw new AException",
            "            (osid.OsidException.UNIMPLEMENTED);", "    }", "",
            "    public void quiet()", "    {", "    }", "",
            "    public void put(String key", "                  , int value", "                  , Object extra)",
            "    throws AException,java.io.IOException", "    {", "    }", "}"),
            worker("throws AException", "throws java.io.IOException", "// the size", "method public int size()|return 0",
                "method public void f()|DoNotImplement", "method void quiet()", "method_throws_nothing void quiet()",
                "method public void put(String key, int value, Object extra)"));
    }

    /**
     * always_throws comes before any class and reaches One. Two's own throws takes its place
     * rather than adding to it, and throws_nothing in Three removes the clause.
     */
    @Test
    void throwsReplacesAlwaysThrowsAndThrowsNothingDropsBoth() throws Exception {
        Generator generator = new Generator(dir);
        // file returns only One.java, but generate wrote all three classes into dir/out, so the
        // other two are read back from disk.
        String file = generator.file(lines("always_throws a.A", "class One", "method void f()",
            "class Two", "throws a.B", "method void f()", "class Three", "throws_nothing", "method void f()"), "One.java");
        assertHas(file, "    public void f()", "    throws a.A", "    {");
        assertHas(String.join("\n", Files.readAllLines(dir.resolve("out/Two.java"))), "    public void f()", "    throws a.B", "    {");
        assertHas(String.join("\n", Files.readAllLines(dir.resolve("out/Three.java"))), "    public void f()", "    {");
    }

    @Test
    void mergeBlocksAreCopiedFromTheMergeFileAndAMissingOneIsAnError() throws Exception {
        Path merge = dir.resolve("merge.txt");
        // In a merge file, each label line is followed by the body lines copied for it, up to the
        // next label.
        Files.write(merge, lines("Merge1", "        int x = 1;", "Merge2", "        other();").getBytes());
        assertHas(worker("always_merge_from " + merge, "method void g()|Merge1", "method void h()|Merge2"),
            "    public void g()", "    {", "        int x = 1;", "    }", "", "    public void h()", "    {", "        other();", "    }");
        // merge_from works inside one class, like always_merge_from does for all of them.
        assertHas(worker("merge_from " + merge, "method void g()|Merge2"), "    {", "        other();", "    }");
        Generator generator = new Generator(dir);
        // Merge3 is not in the file, so the run exits with status 1. It writes to dir itself
        // rather than dir/out.
        assertEquals(1, generator.run(lines("class Worker", "merge_from " + merge, "method void g()|Merge3"), "-d", dir.toString()));
        // The trailing empty string means stderr holds exactly one line that ends with a newline.
        assertEquals(lines("codegen: error emitting Methods block", ""), generator.err);
    }

    /**
     * The try block stays empty. The catch takes any Throwable, prints its stack trace when
     * print_stack_trace is set, and rethrows the try_catch_exception type built from the message.
     * With include_default_return set, "return null;" for the String method follows the catch,
     * while the void method gets no return.
     */
    @Test
    void tryCatchPrintsTheStackTraceRethrowsAndEndsWithADefaultReturn() throws Exception {
        assertEquals(lines("public class Worker", "{", "", "    public String name()", "    throws AException", "    {",
            "        try", "        {", "        }", "        catch (Throwable throwableException)", "        {",
            "            throwableException.printStackTrace();",
            "            throw new AException(throwableException.getMessage());", "        }",
            "        // default return value", "        return null;", "    }", "", "    public void run()", "    throws AException",
            "    {", "        try", "        {", "        }", "        catch (Throwable throwableException)", "        {",
            "            throwableException.printStackTrace();",
            "            throw new AException(throwableException.getMessage());", "        }", "    }", "}"),
            worker("throws AException", "include_try_catch", "print_stack_trace", "try_catch_exception AException",
                "include_default_return", "method public String name()", "method public void run()"));
        // Without print_stack_trace, the catch only rethrows.
        assertHas(worker("include_try_catch", "try_catch_exception a.Oops", "method void stop()"), "    public void stop()", "    {",
            "        try", "        {", "        }", "        catch (Throwable throwableException)", "        {",
            "            throw new a.Oops(throwableException.getMessage());", "        }", "    }");
        // With no try_catch_exception, the catch body is empty. Without include_default_return,
        // the int method returns nothing.
        assertHas(worker("always_include_try_catch", "method int count()"),
            "    {", "        try", "        {", "        }", "        catch (Throwable throwableException)", "        {", "        }", "    }");
    }

    /**
     * A method named after the class with no return type is a constructor. Here it gets no default
     * return even though includeDefaultReturn is on, because both class names are set. The
     * emitter's output starts with a blank separator line.
     */
    @Test
    void aConstructorGetsNoDefaultReturnWhenBothClassNamesAreSet() throws Exception {
        Settings settings = new Settings();
        settings.setClassName("Worker");
        settings.setAbstractClassName("Base");
        settings.setIncludeDefaultReturn(true);
        settings.addMethod("public Worker(int n)");
        MethodEmitter emitter = new MethodEmitter();
        emitter.setVerbose(false);
        emitter.setDelimiter("|");
        assertEquals(lines("", "    public Worker(int n)", "    {", "    }"), String.join("\n", emitter.emit(settings)));
    }

    /**
     * An abstract method ends in ";". In an abstract class, walk has nothing to put in a body, so
     * it is also printed as a bare declaration. count in Counter keeps its body because
     * include_default_return gives it "return 0;".
     */
    @Test
    void abstractMethodsAndUnimplementedMethodsOfAnAbstractClassHaveNoBody() throws Exception {
        Map<String, List<String>> files = new Generator(dir).generate(lines("abstract_class Base",
            "method public abstract void run()", "method public void walk()",
            "abstract_class Counter", "include_default_return", "method public abstract int size()", "method public int count()"));
        assertEquals(lines("public abstract class Base", "{", "", "    public abstract void run();", "", "    public void walk();", "}"),
            String.join("\n", files.get("Base.java")));
        assertEquals(lines("public abstract class Counter", "{", "", "    public abstract int size();", "",
            "    public int count()", "    {", "        // default return value", "        return 0;", "    }", "}"),
            String.join("\n", files.get("Counter.java")));
    }

    /**
     * With factory_impl, a create method returns a new instance, passing this cast to the shared
     * Factory type. An array return type instead fills an array of the given dimension in a loop.
     */
    @Test
    void factoryImplementationsCreateInstancesAndArrays() throws Exception {
        assertEquals(lines("public class Factory", "{", "", "    public Foo createFoo()", "    {",
            "        return new Foo( (org.okip.service.shared.api.Factory)this );", "    }", "",
            "    public Foo[] createFooArray(int dimension)", "    {",
            "        FooArray[] result = new FooArray[dimension];",
            "        for (int i=0; i < dimension; i++) result[i] = new FooArray( (org.okip.service.shared.api.Factory)this );",
            "        return result;", "    }", "}"),
            new Generator(dir).file(lines("class Factory", "factory_impl", "method public Foo createFoo()",
                "method public Foo[] createFooArray(int dimension)"), "Factory.java"));
    }

    /**
     * The authorization check opens every method body, accessors included. The key it checks is
     * class#method#parameter types: "final" and the parameter names are dropped, so put(final
     * String key, int n) becomes "Worker#put#String#int", and "update int Size" becomes
     * "Worker#updateSize#int".
     */
    @Test
    void authorizingPutsTheCheckBeforeEveryBody() throws Exception {
        String file = worker("authorizing_factory managerFactory", "authorizing_exception a.Denied",
            "method public void put(final String key, int n)", "update int Size");
        // Slot 2 is the only line that changes between methods. assertHas needs all six lines in a
        // row, so the whole block is checked in order.
        String[] check = {"        // generated authorization call",
            "        if(!( this.managerFactory.getAuthorizationAdapter().isAuthorized(", "", "            throw new a.Denied(",
            "                org.okip.service.shared.api.Exception.NOTAUTHORIZED);", "        }"};
        check[2] = "           \"Worker#updateSize#int\") ) ) { ";
        assertHas(file, check);
        check[2] = "           \"Worker#put#String#int\") ) ) { ";
        assertHas(file, check);
    }

    /**
     * The text after "|" on a set line is the static field's initial value, or DoNotImplement,
     * which keeps the field but makes the setter throw. get_update makes updateOwner and then
     * getOwner around one field; here that field and parameter are named id, while the other
     * fields take the lowercased accessor name. A boolean getter is named isReady.
     */
    @Test
    void accessorsHaveFieldsStaticInitialValuesDoNotImplementAndIsForBooleans() throws Exception {
        assertEquals(lines("public class Worker", "{", "    private static int count = 0;", "    private String label;",
            "    private osid.shared.Id id;", "    private boolean ready;", "",
            "    public void setCount(int count)", "    throws a.Failure", "    {", "        this.count = count;", "    }", "",
            "    public void setLabel(String label)", "    throws a.Failure", "    {", "        throw new a.Failure",
            "            (osid.OsidException.UNIMPLEMENTED);", "    }", "",
            "    public void updateOwner(osid.shared.Id id)", "    throws a.Failure", "    {", "        this.id = id;", "    }", "",
            "    public osid.shared.Id getOwner()", "    throws a.Failure", "    {", "        return this.id;", "    }", "",
            "    public boolean isReady()", "    throws a.Failure", "    {", "        return this.ready;", "    }", "}"),
            worker("throws a.Failure", "set static int Count|0", "set String Label|DoNotImplement",
                "get_update osid.shared.Id Owner", "get boolean Ready"));
    }

    /**
     * A list field is an ArrayList filled with add and a vector is filled with addElement. A
     * hierarchy is a tree node labelled with the accessor name, and each added value is wrapped in
     * its own child node. Each kind also gets a getter for the whole field.
     */
    @Test
    void listsVectorsAndHierarchiesHaveFieldsAndAddAndGetMethods() throws Exception {
        assertEquals(lines("public class Worker", "{",
            "    private java.util.List namesList = new java.util.ArrayList();",
            "    private java.util.Vector ownersVector = new java.util.Vector();",
            "    private javax.swing.tree.DefaultMutableTreeNode topicsHierarchy = new javax.swing.tree.DefaultMutableTreeNode( \"Topics\" );",
            "", "    public void addNames(String names)", "    {", "        namesList.add(names);", "    }", "",
            "    public java.util.List getNamesList()", "    {", "        return namesList;", "    }", "",
            "    public void addOwners(osid.shared.Id id)", "    {", "        ownersVector.addElement(id);", "    }", "",
            "    public java.util.Vector getOwnersVector()", "    {", "        return ownersVector;", "    }", "",
            "    public void addTopics(String topics)", "    {",
            "        topicsHierarchy.add( new javax.swing.tree.DefaultMutableTreeNode( topics ) );", "    }", "",
            "    public javax.swing.tree.DefaultMutableTreeNode getTopicsHierarchy()", "    {", "        return topicsHierarchy;", "    }", "}"),
            worker("list String Names", "vector osid.shared.Id Owners", "hierarchy String Topics"));
    }
}
