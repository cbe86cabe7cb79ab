// Stand-in for the handwriting SDK's com.myscript.iink.MimeType, which cannot be had here: the one
// text export the app asks for.
package com.myscript.iink;

public enum MimeType {
    LATEX
}
