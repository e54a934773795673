/*
 * Checks the generator's command-line start and the CmdLineParser behind it. run takes a settings
 * text plus flags, while start takes only raw arguments. Both return an exit code, with printed
 * text captured in out and err. The tests cover writing files to an output folder, the effect of
 * each flag, the error messages with the usage line, and how a failing settings file stops the
 * run.
 */
package osid.util.codegen.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static osid.util.codegen.impl.Generator.assertHas;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start class and its command line. */
class CommandLineTest {

    @TempDir
    Path dir;

    @Test
    void theStartWritesEveryGeneratedFileIntoTheOutputFolder() throws Exception {
        Generator generator = new Generator(dir);
        // The folder is nested two levels below the fresh temporary folder, so it does not exist
        // before the run.
        String out = dir.resolve("made").resolve("here").toString();
        assertEquals(0, generator.run("class Foo\ninterface Bar", "-d", out));
        // One "wrote" line per file, with its path, in the order the classes appear in the
        // settings.
        assertEquals(Generator.lines("wrote " + out + "/Foo.java", "wrote " + out + "/Bar.java", ""), generator.out);
        assertEquals(Generator.lines("public class Foo", "{", "}"),
            String.join("\n", Files.readAllLines(dir.resolve("made/here/Foo.java"))));
    }

    @Test
    void theFlagsSetVerboseCommentsFilesAndDelimiter() throws Exception {
        // The global file gives who and what; the local file gives only who.
        Files.write(dir.resolve("g.properties"), "who=global\nwhat=thing".getBytes());
        Files.write(dir.resolve("l.properties"), "who=local".getBytes());
        Generator generator = new Generator(dir);
        // The // line is a comment whose bracketed keys are filled from the two files. With ";" as
        // delimiter, set int Count;5 gives the field the initial value 5.
        assertEquals(0, generator.run("class Foo\n// [who] [what]\nset int Count;5", "-v",
            "-d", dir.toString(), "-g", dir.resolve("g.properties").toString(),
            "-l", dir.resolve("l.properties").toString(), "-delimiter", ";"));
        // -v makes the reader echo each directive, its first word upper-cased.
        assertTrue(generator.out.contains("Reader is reading...SET int Count;5"), generator.out);
        // [who] became local and [what] became thing: a key in the local file wins, and a key
        // missing there falls back to the global file.
        assertHas(String.join("\n", Files.readAllLines(dir.resolve("Foo.java"))),
            "    private int count = 5;", "", "    // local thing", "    public void setCount(int count)");
    }

    @Test
    void commandLineErrorsPrintTheMessageAndTheUsageLine() throws Exception {
        Generator generator = new Generator(dir);
        String usage = "usage: java -jar codegen.jar [-v] [-d <outputFolder>] [-g <globalComments>]"
            + " [-l <localComments>] [-delimiter <d>] <settingsFile>...";
        // Each error returns 1 and prints a codegen: message followed by the usage line.
        assertEquals(1, generator.run("class Foo", "-x"));
        assertEquals(Generator.lines("codegen: unrecognized flag -x", usage, ""), generator.err);
        // -d is the last argument, so its folder argument is missing.
        assertEquals(1, generator.start("settings.txt", "-d"));
        assertEquals(Generator.lines("codegen: required flag argument not found -d", usage, ""), generator.err);
        // -g is followed at once by another flag instead of its argument.
        assertEquals(1, generator.start("-g", "-v", "settings.txt"));
        assertEquals(Generator.lines("codegen: flag encountered before required argument -g", usage, ""), generator.err);
        // Only flags are given, with no settings file.
        assertEquals(1, generator.start("-d", dir.toString()));
        assertEquals(Generator.lines("codegen: no settings file", usage, ""), generator.err);
    }

    @Test
    void aFlagStartingWithTheLongerOfTwoPrefixesIsRecordedOnce() throws Exception {
        CmdLineParser parser = new CmdLineParser();
        // "--out" starts with both "-" and "--".
        parser.setCmdLineContent(new String[] {"a", "--out", "x", "b"});
        parser.setFlagPrefixes(new String[] {"-", "--"});
        parser.setAcceptedFlags(new String[] {"--out"}, new int[] {1});
        parser.parse();
        // The flag and its argument x leave the plain arguments, and --out is recorded once, not
        // once per matching prefix.
        assertEquals("[a, b] [--out] [x]", Arrays.toString(parser.getArgs()) + " "
            + Arrays.toString(parser.getFlags()) + " " + Arrays.toString(parser.getFlagArgs("--out")));
    }

    @Test
    void aBadSettingsFileStopsTheRunWithItsMessage() throws Exception {
        Generator generator = new Generator(dir);
        // The message gives the line number counting from 1 and the directive's first word
        // upper-cased.
        assertEquals(1, generator.run("class Foo\nno such directive", "-d", dir.toString()));
        assertEquals(Generator.lines("codegen: unrecognized directive at line 2: NO such directive", ""), generator.err);
        // A path below dir/settings.txt as the output folder also ends with exit code 1 and a
        // codegen: message.
        assertEquals(1, generator.run("class Foo", "-d", dir.resolve("settings.txt").resolve("sub").toString()));
        assertTrue(generator.err.startsWith("codegen: "), generator.err);
    }
}
