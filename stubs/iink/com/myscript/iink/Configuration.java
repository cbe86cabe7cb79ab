// Stand-in for the handwriting SDK's com.myscript.iink.Configuration, which cannot be had here: the
// engine's and each editor's settings, a ParameterSet.
package com.myscript.iink;

/** The settings of the engine ({@link Engine#getConfiguration()}) or of one editor. */
public class Configuration extends ParameterSet {

    Configuration() {
    }
}
