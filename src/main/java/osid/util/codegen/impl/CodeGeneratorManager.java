package osid.util.codegen.impl;

import java.util.Map;

import osid.OsidOwner;
import osid.util.codegen.CodeGeneratorException;

/**
 * Factory for the codegen implementation classes. Reader and Emitter are handed this manager.
 */
public class CodeGeneratorManager implements osid.util.codegen.CodeGeneratorManager {
  
  OsidOwner owner = null;
  Map configuration = null;

  public CodeGeneratorManager() {}
  
  //control and configuration

  /**
   * Gets the <code>OsidOwner</code> of this Manager.
   * <p>
   *
   * It very simply returns the <code>OsidOwner</code> member for this class,
   * as last set by updateOwner.
   *
   */
  public OsidOwner getOwner() throws CodeGeneratorException {
    return owner;
  }

  /**
   * Updates the <code>OsidOwner</code> of this Manager.
   * <p>
   *
   * It very simply updates the Manager's <code>OsidOwner</code> member.
   *
   */
  public void updateOwner(OsidOwner owner) 
    throws CodeGeneratorException {
    this.owner = owner;
  }

  /**
   * Updates the <code>Manager</code>'s configuration parameters.
   * <p>
   *
   * It very simply updates the Manager's <code>configuration</code> member.
   *
   */
  public void updateConfiguration(Map configuration)
    throws CodeGeneratorException {
    // Stored as given; this class never reads it.
    this.configuration = configuration;
  }

  //creation functions
  public osid.util.codegen.CmdLineParser createCmdLineParser() throws CodeGeneratorException {
    return new CmdLineParser();
  }

  public osid.util.codegen.DirectiveParser createDirectiveParser() throws CodeGeneratorException {
    return new DirectiveParser();
  }

  public osid.util.codegen.Reader createReader() throws CodeGeneratorException {
    return new Reader(this);
  }

  public osid.util.codegen.PreProcessor createPreProcessor() throws CodeGeneratorException {
    return new PreProcessor();    
  }

  public osid.util.codegen.Settings createSettings() throws CodeGeneratorException {
    return new Settings();
  }

  /**
   * Returns an array of null slots; callers fill it, for example with createSettings().
   */
  public osid.util.codegen.Settings[] createSettings(int numberNeeded) throws CodeGeneratorException {
    return new Settings[numberNeeded];
  }

  public osid.util.codegen.EmittedCode createEmittedCode() throws CodeGeneratorException {
    return new EmittedCode();
  }

  /**
   * Returns an array of null slots; callers fill it with createEmittedCode().
   */
  public osid.util.codegen.EmittedCode[] createEmittedCode(int numberNeeded) throws CodeGeneratorException {
    return new EmittedCode[numberNeeded];
  }

  public osid.util.codegen.BlockEmitter createBlockEmitter() throws CodeGeneratorException {
    return new BlockEmitter();
  }

  public osid.util.codegen.Emitter createEmitter() throws CodeGeneratorException {
    return new Emitter(this);
  }

  //test and interrogation
  /**
   * Marks this Manager as conforming to version 1.0 of the OSID.
   *
   */
  public void osidVersion_1_0() throws CodeGeneratorException {}
}
