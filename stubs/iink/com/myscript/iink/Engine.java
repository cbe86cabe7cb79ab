// Stand-in for the handwriting SDK's com.myscript.iink.Engine, which cannot be had here: only the
// members the app calls. The real SDK is a renderer and a recogniser; this one is a plain stand-in.
package com.myscript.iink;

import java.io.File;
import java.io.IOException;

/**
 * The engine. {@link #create(byte[])} takes the SDK's certificate, a licence: this stand-in can
 * verify none, so it refuses every certificate, as the SDK does without a valid one.
 */
public class Engine {

    private final Configuration configuration = new Configuration();

    private Engine() {
    }

    public static Engine create(byte[] certificate) {
        throw new IllegalArgumentException("invalid certificate");
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public Renderer createRenderer(float xdpi, float ydpi, IRenderTarget target) {
        return new Renderer(xdpi, ydpi, target);
    }

    public Editor createEditor(Renderer renderer) {
        return new Editor(this, renderer);
    }

    public ParameterSet createParameterSet() {
        return new ParameterSet();
    }

    /** A new, empty package; its file is written by {@link ContentPackage#save()}. */
    public ContentPackage createPackage(File file) {
        return new ContentPackage(file);
    }

    /** The package a {@link ContentPackage#save()} wrote to file. */
    public ContentPackage openPackage(File file) throws IOException {
        return ContentPackage.read(file);
    }
}
