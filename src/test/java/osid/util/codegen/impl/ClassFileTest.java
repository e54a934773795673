/*
 * Checks the Java source written for classes and interfaces from a settings text of one directive
 * per line. Each test builds a fresh Generator on its temporary folder and joins the directives
 * with lines. It then compares the emitted text whole with assertEquals, or checks for the
 * expected lines with assertHas. The cases cover comment placement, extends and implements lists,
 * constructors, thrown exceptions, file names for api and impl pairs, and main methods.
 */
package osid.util.codegen.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static osid.util.codegen.impl.Generator.assertHas;
import static osid.util.codegen.impl.Generator.lines;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Class and interface files: declaration, comments, constructor, closing lines, file names. */
class ClassFileTest {

    /**
     * JUnit fills this field with a new temporary folder for each test, so files written by one
     * test do not reach another.
     */
    @TempDir
    Path dir;

    @Test
    void aClassFileHasItsPackageCommentsDeclarationFieldsConstructorAndCopyright() throws Exception {
        // The always_comment lines form a session comment that opens every file; the rest are this
        // class's own comment, declaration and member directives.
        String file = new Generator(dir).file(lines(
            "always_comment /**", "always_comment  * Session.", "always_comment */",
            "package a.b", "/**", " * The worker.", " */", "abstract_class Worker", "extends a.Base",
            "listener a.Done", "raiser Work", "raiser Rest", "implements java.io.Serializable",
            "implements Cloneable", "throws a.Failure", "/* Makes one. */", "include_constructor int n",
            "constructor_line this.n = n", "constructor_line init();", "set_get int N",
            "copyright java.util.ArrayList", "copyright Copyright 2026 Demo"), "Worker.java");
        // The session comment and the class comment merge into one javadoc block, split by a <P>
        // line. Listener adds mit.event.Listener, and each raiser X adds XRaiser; every later
        // interface goes on its own comma line. include_constructor int n yields the field n and a
        // constructor taking it, with the throws clause and the constructor_line bodies in order.
        assertHas(file, "package a.b;", "", "/**", " * Session.", "<P>", " * The worker.", " */",
            "public abstract class Worker", "extends a.Base", "implements mit.event.Listener",
            "         , WorkRaiser", "         , RestRaiser", "         , java.io.Serializable",
            "         , Cloneable", "{", "    private int n;", "", "    /* Makes one. */",
            "    public Worker(int n)", "    throws a.Failure", "    {", "        this.n = n;", "        init();", "    }");
        assertHas(file, "        return this.n;", "    }", "[]", "// Copyright 2026 Demo", "}");
    }

    @Test
    void declarationsStartWithImplementsOrTheSeparateComments() throws Exception {
        // generate returns each file's lines keyed by file name, so two class directives give two
        // files.
        Map<String, List<String>> files = new Generator(dir).generate(lines(
            "/** Plain. */", "class Plain", "implements a.One", "implements a.Two",
            "always_comment // session", "class Other"));
        // The always_comment line comes after Plain's directives, yet it still opens Plain.java
        // ahead of Plain's own javadoc. With no extends, the first interface takes the implements
        // line.
        assertEquals(lines("// session", "/** Plain. */", "public class Plain", "implements a.One", "         , a.Two", "{", "}"),
            String.join("\n", files.get("Plain.java")));
        // Other gets the session comment but not the javadoc written before Plain.
        assertEquals(lines("// session", "public class Other", "{", "}"), String.join("\n", files.get("Other.java")));
    }

    @Test
    void anInterfaceFileHasItsDeclarationAndBodilessMembers() throws Exception {
        // In an interface, implements directives become an extends list, and always_throws adds
        // its throws clause to every member.
        String file = new Generator(dir).file(lines(
            "package a.b", "interface Api", "implements a.One", "implements a.Two", "always_throws a.Failure",
            "method void f()", "set_get boolean Ready", "list String Names", "include_main"), "Api.java");
        // Members come out as bodiless declarations in a fixed order: set_get pair, list add and
        // List getter, then declared methods, whatever the directive order. include_main adds
        // nothing here.
        assertEquals(lines("package a.b;", "", "public interface Api", "extends a.One", "         , a.Two", "{", "",
            "    void setReady(boolean ready)", "    throws a.Failure;", "", "    boolean isReady()", "    throws a.Failure;",
            "", "    void addNames(String names)", "    throws a.Failure;", "", "    java.util.List getNamesList()",
            "    throws a.Failure;", "", "    void f()", "    throws a.Failure;", "}"), file);
        // When the interface has its own extends, each implements name joins that list after a
        // comma.
        assertHas(new Generator(dir).file("interface Sub\nextends a.Base\nimplements a.One", "Sub.java"),
            "public interface Sub", "extends a.Base", "         , a.One", "{");
    }

    @Test
    void apiAndImplementationPairsArePrefixedAndTheImplementationUsesTheApiPackage() throws Exception {
        // Each api_and_impl block is followed by impl, api or factory_impl, which picks the half
        // to emit. Store is declared twice, once for each half.
        Map<String, List<String>> files = new Generator(dir).generate(lines(
            "package org.demo.impl", "class Store", "api_and_impl", "impl", "throws org.demo.Failure",
            "method public Item find(Key key, int n)", "method Item pick(final Key key)", "set Item Current",
            "class Store", "api_and_impl", "api", "interface Shop", "api_and_impl", "factory_impl", "class Plain"));
        // Each half gets an API_ or IMPL_ prefix, factory_impl on interface Shop gives IMPL_Shop,
        // and Plain keeps its own name.
        assertEquals("[API_Store.java, IMPL_Shop.java, IMPL_Store.java, Plain.java]", files.keySet().toString());
        String impl = String.join("\n", files.get("IMPL_Store.java"));
        // In the impl half, unqualified types take the api package: org.demo.impl gives
        // org.demo.api.
        assertHas(impl, "    public void setCurrent(org.demo.api.Item item)");
        // Each parameter after the first goes on its own comma line under the opening parenthesis;
        // int stays unqualified.
        assertHas(impl, "    public org.demo.api.Item find(org.demo.api.Key key", "                                , int n)");
        // A method with no modifier keeps none, and final stays before the qualified parameter
        // type.
        assertHas(impl, "    org.demo.api.Item pick(final org.demo.api.Key key)");
    }

    @Test
    void unqualifiedThrownExceptionsAreEachGeneratedOnce() throws Exception {
        // Exceptions without a package get generated classes, BException once though both classes
        // throw it; a.Qualified gets none.
        Map<String, List<String>> files = new Generator(dir).generate(lines(
            "package a.b", "always_throws AException", "class One", "throws BException", "throws a.Qualified",
            "class Two", "throws BException", "throws CException"));
        assertEquals("[AException.java, BException.java, CException.java, One.java, Two.java]", files.keySet().toString());
        // Each generated exception lives in the settings package, extends
        // osid.shared.OsidException and passes its message to super.
        assertEquals(lines("package a.b;", "", "public class BException", "extends osid.shared.OsidException", "{", "",
            "    public BException(String message)", "    {", "        super( message );", "    }", "}"),
            String.join("\n", files.get("BException.java")));
    }

    @Test
    void includeMainShowsTheClassInAFrame() throws Exception {
        Map<String, List<String>> files = new Generator(dir).generate("class Main\ninclude_main\ninterface Face\ninclude_main");
        // main opens a JFrame titled with the class name and puts a new instance in its content
        // pane; the interface Face gets no main.
        assertEquals(lines("public class Main", "{", "", "    public static void main(String[] args)", "    {",
            "        javax.swing.JFrame frame = new javax.swing.JFrame( \"Main\" );",
            "        frame.getContentPane().add( new Main() );", "        frame.pack();", "        frame.setVisible( true );",
            "    }", "}"), String.join("\n", files.get("Main.java")));
        assertEquals(lines("public interface Face", "{", "}"), String.join("\n", files.get("Face.java")));
    }
}
