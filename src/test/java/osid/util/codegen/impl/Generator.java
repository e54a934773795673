package osid.util.codegen.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * Runs the code generator the way a user does, on settings text written to a file in a
 * temporary folder, and reads back what it wrote.
 */
class Generator {

    final Path dir;
    String out = "";
    String err = "";

    Generator(Path dir) {
        this.dir = dir;
        System.setProperty("osid.dictionary.dir", dir.toString());
    }

    /** Runs CodeGenerator.run with the flags and the settings file; returns the exit status. */
    int run(String settings, String... flags) throws IOException {
        Path file = dir.resolve("settings.txt");
        Files.write(file, settings.getBytes(StandardCharsets.UTF_8));
        List<String> args = new ArrayList<String>(Arrays.asList(flags));
        args.add(file.toString());
        return start(args.toArray(new String[0]));
    }

    /** Runs CodeGenerator.run on exactly these arguments, keeping what it prints. */
    int start(String... args) {
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        PrintStream oldOut = System.out;
        PrintStream oldErr = System.err;
        System.setOut(new PrintStream(outBytes, true));
        System.setErr(new PrintStream(errBytes, true));
        try {
            return CodeGenerator.run(args);
        } finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
            out = outBytes.toString();
            err = errBytes.toString();
        }
    }

    /** Generates into dir/out and returns each written file's lines by file name. */
    TreeMap<String, List<String>> generate(String settings) throws IOException {
        assertEquals(0, run(settings, "-d", dir.resolve("out").toString()), err);
        TreeMap<String, List<String>> files = new TreeMap<String, List<String>>();
        for (File f : dir.resolve("out").toFile().listFiles()) {
            files.put(f.getName(), Files.readAllLines(f.toPath()));
        }
        return files;
    }

    /** The one file with this name, as text. */
    String file(String settings, String name) throws IOException {
        return String.join("\n", generate(settings).get(name));
    }

    String dictionary(String locale) throws IOException {
        return new String(Files.readAllBytes(dir.resolve("mit.dictionary_" + locale + ".properties")), StandardCharsets.UTF_8);
    }

    static String lines(String... lines) {
        return String.join("\n", lines);
    }

    /** Asserts that the text holds these lines one after the other. */
    static void assertHas(String text, String... lines) {
        assertTrue(text.contains(lines(lines)), "expected\n" + lines(lines) + "\nin\n" + text);
    }
}
