// Part of the stand-in for the handwriting SDK's UI package com.interactive.ink, which cannot be had
// here: the ICanvas its layer views and image drawer hand the Renderer, over an android Canvas.
package com.interactive.ink;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.myscript.iink.graphics.ICanvas;

/** Draws each stroke as a path of dark, round-ended ink. */
class InkCanvas implements ICanvas {

    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    InkCanvas(Canvas canvas) {
        this.canvas = canvas;
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void drawStroke(float[] points, float width) {
        if (points.length < 2) {
            return;
        }
        paint.setStrokeWidth(width);
        if (points.length == 2) {
            // a tap: a dot of ink
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(points[0], points[1], width / 2, paint);
            paint.setStyle(Paint.Style.STROKE);
            return;
        }
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i + 1 < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        canvas.drawPath(path, paint);
    }
}
