/*
 * Drives the generator from the command line: flags are parsed first, then each settings file
 * given as an argument is preprocessed into directive lines, read into Settings and emitted, and
 * each EmittedCode is written as a file named by getName inside the output folder. One Reader and
 * one Emitter serve all the files, while each file gets a new PreProcessor. A parse error prints
 * the usage line; any later failure stops the run with exit status 1 and leaves the files already
 * written in place.
 */
package osid.util.codegen.impl;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import osid.OsidOwner;
import osid.util.codegen.CodeGeneratorException;

/**
 * The start of the code generator. Each settings file named on the command line is preprocessed,
 * read into settings and emitted, and every file emitted is written into the output folder.
 */
public class CodeGenerator {

  private static final String USAGE = "usage: java -jar codegen.jar [-v] [-d <outputFolder>] [-g <globalComments>]"
    + " [-l <localComments>] [-delimiter <d>] <settingsFile>...";

  public static void main(String[] args) {
    System.exit(run(args));
  }

  /**
   * Runs the code generator on a command line and returns the exit status: 0 when every file was
   * written, 1 after a message on standard error.
   */
  public static int run(String[] args) {
    CodeGeneratorManager manager = new CodeGeneratorManager();
    osid.util.codegen.CmdLineParser cmdLineParser = null;
    try {
      manager.updateOwner(new OsidOwner());
      cmdLineParser = manager.createCmdLineParser();
      cmdLineParser.setCmdLineContent(args);
      cmdLineParser.setFlagPrefixes(new String[] {"-"});
      // The two arrays pair by index: -v takes no argument and each other flag takes one.
      cmdLineParser.setAcceptedFlags(new String[] {"-v", "-d", "-g", "-l", "-delimiter"}, new int[] {0, 1, 1, 1, 1});
      cmdLineParser.parse();
      // Flags alone are not enough; at least one settings file is needed, and this failure goes
      // through the same usage path as a parse error.
      if(cmdLineParser.getArgCount() == 0) {
        throw new CodeGeneratorException("no settings file");
      }
    } catch (CodeGeneratorException ex) {
      System.err.println("codegen: " + ex.getMessage());
      System.err.println(USAGE);
      return 1;
    }

    try {
      boolean verbose = Arrays.asList(cmdLineParser.getFlags()).contains("-v");
      File outputFolder = new File(flagArg(cmdLineParser, "-d", "."));
      String globalCommentsFilename = flagArg(cmdLineParser, "-g", "global.properties");
      String localCommentsFilename = flagArg(cmdLineParser, "-l", "local.properties");
      String delimiter = flagArg(cmdLineParser, "-delimiter", "|");
      // Its result is not checked; if the folder is still missing, the FileWriter below throws an
      // IOException and the run ends with status 1.
      outputFolder.mkdirs();

      osid.util.codegen.Reader reader = manager.createReader();
      reader.setVerbose(verbose);
      osid.util.codegen.Emitter emitter = manager.createEmitter();
      emitter.setVerbose(verbose);
      emitter.setDelimiter(delimiter);

      String[] settingsFiles = cmdLineParser.getArgs();
      for(int i = 0; i < settingsFiles.length; i++) {
        osid.util.codegen.PreProcessor preProcessor = manager.createPreProcessor();
        preProcessor.setGlobalCommentsFilename(globalCommentsFilename);
        preProcessor.setLocalCommentsFilename(localCommentsFilename);
        preProcessor.setDelimiter(delimiter);
        preProcessor.setVerbose(verbose);
        // Closed in the finally block so the file is released even when process throws.
        FileReader settingsReader = new FileReader(settingsFiles[i]);
        String[] lines = null;
        try {
          lines = preProcessor.process(settingsReader);
        } finally {
          settingsReader.close();
        }

        osid.util.codegen.EmittedCode[] emittedCode = emitter.emit(reader.read(lines));
        for(int j = 0; j < emittedCode.length; j++) {
          // An existing file of the same name is overwritten.
          File file = new File(outputFolder, emittedCode[j].getName());
          FileWriter writer = new FileWriter(file);
          try {
            String[] content = emittedCode[j].getContent();
            for(int k = 0; k < content.length; k++) {
              // Lines always end with a bare newline, whatever the platform's line separator.
              writer.write(content[k] + "\n");
            }
          } finally {
            writer.close();
          }
          System.out.println("wrote " + file.getPath());
        }
      }
    } catch (CodeGeneratorException | IOException ex) {
      System.err.println("codegen: " + ex.getMessage());
      return 1;
    }
    return 0;
  }

  /**
   * Returns the last argument given to the flag, or the default when the flag was not given.
   */
  private static String flagArg(osid.util.codegen.CmdLineParser cmdLineParser, String flag, String defaultValue)
    throws CodeGeneratorException {
    String[] flagArgs = cmdLineParser.getFlagArgs(flag);
    // With -d a -d b the folder is b; an empty array means the flag was not given, so the default
    // is used.
    return (flagArgs.length > 0) ? flagArgs[flagArgs.length - 1] : defaultValue;
  }
}
