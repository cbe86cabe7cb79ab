// Stand-in for the handwriting SDK's com.myscript.iink.Engine, which cannot be had here: only the
// members the app calls. The real SDK is a renderer and a recogniser; this one is a plain stand-in.
package com.myscript.iink;

/**
 * The engine. {@link #create(byte[])} takes the SDK's certificate, a licence: this stand-in can
 * verify none, so it refuses every certificate, as the SDK does without a valid one.
 */
public class Engine {

    private Engine() {
    }

    public static Engine create(byte[] certificate) {
        throw new IllegalArgumentException("invalid certificate");
    }
}
