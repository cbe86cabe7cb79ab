// Stand-in for the handwriting SDK's font metrics provider interface, which cannot be had here. The
// stand-in typesets no text, so it asks the provider nothing.
package com.myscript.iink;

public interface IFontMetricsProvider {
}
