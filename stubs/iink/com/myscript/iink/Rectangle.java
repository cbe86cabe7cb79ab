// Stand-in for the handwriting SDK's Rectangle (a block's box), which cannot be had here.
package com.myscript.iink;

/** An area; in this stand-in, in the editor view's pixels. */
public class Rectangle {

    private final float x;
    private final float y;
    private final float width;
    private final float height;

    Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
