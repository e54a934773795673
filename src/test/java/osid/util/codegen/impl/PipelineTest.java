/*
 * Tests each stage the manager hands out on its own, then chains them. The preprocessor turns raw
 * settings text into upper-case directive lines, filling [key] placeholders from the global and
 * local comment files. The reader groups those lines into one Settings per class or interface
 * block. The emitter turns the Settings into EmittedCode. Failures come out as
 * CodeGeneratorException messages, which are checked word for word.
 */
package osid.util.codegen.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import osid.OsidOwner;
import osid.util.codegen.CodeGeneratorException;

/** The preprocessor, the reader and the directive parser, as the manager hands them out. */
class PipelineTest {

    @TempDir
    Path dir;

    /**
     * JUnit makes a new test instance per test, so each test has its own manager.
     */
    private final CodeGeneratorManager manager = new CodeGeneratorManager();

    /**
     * The file names are set before anything is written, so the files are only read when process
     * runs. A null argument leaves that file absent, which lets tests check a missing global or
     * local file.
     */
    private osid.util.codegen.PreProcessor preProcessor(String global, String local) throws Exception {
        osid.util.codegen.PreProcessor preProcessor = manager.createPreProcessor();
        preProcessor.setVerbose(false);
        preProcessor.setGlobalCommentsFilename(dir.resolve("global.properties").toString());
        preProcessor.setLocalCommentsFilename(dir.resolve("local.properties").toString());
        if (global != null) Files.write(dir.resolve("global.properties"), global.getBytes());
        if (local != null) Files.write(dir.resolve("local.properties"), local.getBytes());
        return preProcessor;
    }

    /**
     * The reader takes lines already preprocessed, with upper-case keywords and a COMMENT prefix
     * on comment lines.
     */
    private osid.util.codegen.Settings[] read(String... lines) throws Exception {
        osid.util.codegen.Reader reader = manager.createReader();
        reader.setVerbose(false);
        return reader.read(lines);
    }

    @Test
    void preprocessingDropsSkipsSubstitutesAndUpperCases() throws Exception {
        // Lines starting with "#", empty lines and everything between "/#" and "#/" are dropped.
        // For who, the local value wins over the global one, and year comes only from the global
        // file. The keyword is upper-cased but the rest of the line is kept, spaces included.
        String[] lines = preProcessor("who=the global author\nyear=1999", "who=the local author")
            .process(new StringReader(Generator.lines(
                "# dropped", "", "class Foo", "/#", "method skipped()", "#/",
                "/** by [who] in [year]", "  more */", "// [who]", "method   void f()")));
        assertArrayEquals(new String[] {"CLASS Foo", "COMMENT /** by the local author in 1999",
            "COMMENT   more */", "COMMENT // the local author", "METHOD   void f()"}, lines);
    }

    @Test
    void aStrayEndOfIgnoreBlockIsAnError() throws Exception {
        CodeGeneratorException ex = assertThrows(CodeGeneratorException.class,
            () -> preProcessor(null, null).process(new String[] {"class Foo", "#/"}));
        assertEquals("end of comment block encoutered without start of ignore block at line 1", ex.getMessage());
    }

    @Test
    void aLocalCommentsFileIsReadWithoutAGlobalOne() throws Exception {
        assertArrayEquals(new String[] {"COMMENT // y is local"},
            preProcessor(null, "x=y").process(new String[] {"// [x] is local"}));
    }

    /**
     * ALWAYS_THROWS and ALWAYS_INCLUDE_TRY_CATCH carry into later blocks, but PACKAGE does not
     * reach Bar. A COMMENT just before CLASS becomes the class comment. "always_comment" applies
     * to Foo even though it comes after Foo's directives. The Event suffix is dropped from EVENT's
     * argument.
     */
    @Test
    void readingMakesOneSettingsPerBlockAndCarriesSessionDirectives() throws Exception {
        osid.util.codegen.Settings[] settings = read(
            "ALWAYS_THROWS AException", "PACKAGE p",
            "COMMENT /** Foo */", "CLASS Foo",
            "COMMENT // sets", "SET int Count", "ALWAYS_INCLUDE_TRY_CATCH",
            "COMMENT always_comment */", "INTERFACE Bar", "EVENT ChangedEvent", "INCLUDE_CONSTRUCTOR String s");
        assertEquals(2, settings.length);
        assertEquals("Foo", settings[0].getClassName());
        assertArrayEquals(new String[] {"/** Foo */"}, settings[0].getClassComment());
        // The comment is stored between coded entries, whose exact values this test fixes.
        assertArrayEquals(new String[] {"232int Count", "// sets", "000"}, settings[0].getComment());
        assertArrayEquals(new String[] {"*/"}, settings[0].getAlwaysComment());
        assertEquals("Bar", settings[1].getInterfaceName());
        assertNull(settings[1].getPackageName());
        assertArrayEquals(new String[] {"AException"}, settings[1].getAlwaysThrowsException());
        assertTrue(settings[1].isAlwaysIncludeTryCatch());
        assertArrayEquals(new String[] {"*/"}, settings[1].getAlwaysComment());
        assertEquals("Changed", settings[1].getEvent());
        assertEquals("String s", settings[1].getConstructorArgs());
        // Session directives alone, with no class or interface, make no Settings.
        assertEquals(0, read("PACKAGE p").length);
    }

    @Test
    void anUnrecognizedLineStopsTheReaderWithItsLineNumber() throws Exception {
        CodeGeneratorException ex = assertThrows(CodeGeneratorException.class,
            () -> read("CLASS Foo", "FROBNICATE now"));
        assertEquals("unrecognized directive at line 2: FROBNICATE now", ex.getMessage());
    }

    @Test
    void directiveParserMatchesSingleLinesAndArrays() throws Exception {
        osid.util.codegen.DirectiveParser parser = manager.createDirectiveParser();
        parser.setDelimiter(" ");
        parser.setValues("osid/util/codegen/impl/directives.properties");
        // The keyword matches in any case, and the argument is trimmed.
        assertTrue(parser.isDirective("class  Foo "));
        assertEquals(110, parser.getOpcode());
        assertEquals("Foo", parser.getArgument());
        assertEquals("CLASS", parser.getKeyword());
        assertEquals(1, parser.getStandAloneType());

        // "API now" fails because API takes no argument, and a bare "CLASS" fails because it needs
        // one. A failed entry gets opcode 0 and null fields. In the array form, the argument keeps
        // its leading space.
        assertArrayEquals(new boolean[] {true, true, false, false},
            parser.isDirective(new String[] {"INCLUDE_CONSTRUCTOR  int n", "API", "API now", "CLASS"}));
        assertArrayEquals(new int[] {200, 124, 0, 0}, parser.getOpcodes());
        assertArrayEquals(new String[] {" int n", null, null, null}, parser.getArguments());
        assertArrayEquals(new String[] {"INCLUDE_CONSTRUCTOR", "API", null, null}, parser.getKeywords());
        assertArrayEquals(new int[] {0, 0, 0, 0}, parser.getStandAloneTypes());
    }

    @Test
    void directiveParserTakesValuesFromArraysOfEqualLength() throws Exception {
        osid.util.codegen.DirectiveParser parser = manager.createDirectiveParser();
        parser.setDelimiter("=");
        // The five arrays give, in order, the opcode, keyword and three int values per directive.
        // The last of these is the stand-alone type.
        parser.setValues(new int[] {7}, new String[] {"NAME"}, new int[] {1}, new int[] {1}, new int[] {2});
        assertTrue(parser.isDirective("name= x"));
        assertEquals("x", parser.getArgument());
        assertEquals(2, parser.getStandAloneType());
        // Arrays of unequal length are rejected.
        assertThrows(CodeGeneratorException.class,
            () -> parser.setValues(new int[] {1, 2}, new String[] {"A"}, new int[] {0}, new int[] {0}, new int[] {0}));
    }

    @Test
    void theManagerHandsOutPartsThatWorkTogether() throws Exception {
        // The dictionary folder must be set before the emitter runs.
        System.setProperty("osid.dictionary.dir", dir.toString());
        manager.updateOwner(new OsidOwner());
        osid.util.codegen.Emitter emitter = manager.createEmitter();
        emitter.setVerbose(false);
        emitter.setDelimiter("|");
        osid.util.codegen.EmittedCode[] code = emitter.emit(read(
            preProcessor(null, null).process(new String[] {"interface Foo", "method void f()"})));
        assertEquals(1, code.length);
        assertEquals("Foo.java", code[0].getName());
        // An interface method gets no public and ends in ";".
        assertArrayEquals(new String[] {"public interface Foo", "{", "", "    void f();", "}"}, code[0].getContent());
        assertEquals(3, manager.createSettings(3).length);
        // An empty Settings makes the block emitter return null.
        assertNull(manager.createBlockEmitter().emit(manager.createSettings()));
    }
}
