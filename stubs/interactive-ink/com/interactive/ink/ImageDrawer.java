// Stand-in for com.interactive.ink.ImageDrawer of the handwriting SDK's UI package, which cannot be
// had here: writes an exported block as a PNG, ink on white.
package com.interactive.ink;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.myscript.iink.IImageDrawer;
import com.myscript.iink.Rectangle;
import com.myscript.iink.Renderer;

import java.io.FileOutputStream;
import java.io.IOException;

/** Draws the renderer's model within a box onto a bitmap and writes it to a PNG file. */
public class ImageDrawer implements IImageDrawer {

    private ImageLoader imageLoader;

    public ImageDrawer() {
    }

    /** Kept for the content's images; the stand-in's content has none. */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void drawImage(Renderer renderer, Rectangle box, String path) throws IOException {
        int left = (int) Math.floor(box.getX());
        int top = (int) Math.floor(box.getY());
        int width = (int) Math.ceil(box.getX() + box.getWidth()) - left;
        int height = (int) Math.ceil(box.getY() + box.getHeight()) - top;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.translate(-left, -top);
            renderer.drawModel(left, top, width, height, new InkCanvas(canvas));
            try (FileOutputStream out = new FileOutputStream(path)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("PNG not written: " + path);
                }
            }
        } finally {
            bitmap.recycle();
        }
    }
}
