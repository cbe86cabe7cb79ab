// Stand-in for the handwriting SDK's com.myscript.iink.ContentPackage, which cannot be had here: a
// file of parts. The stand-in's file holds each part's type and strokes.
package com.myscript.iink;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Parts kept in one file: made by Engine.createPackage, read back by Engine.openPackage. */
public class ContentPackage {

    private final File file;
    private final List<ContentPart> parts = new ArrayList<>();

    ContentPackage(File file) {
        this.file = file;
    }

    public ContentPart createPart(String type) {
        ContentPart part = new ContentPart(type);
        parts.add(part);
        return part;
    }

    public ContentPart getPart(int index) {
        return parts.get(index);
    }

    /** Writes every part, with its strokes as they are now, to the package's file. */
    public void save() throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(parts.size());
            for (ContentPart part : parts) {
                out.writeUTF(part.getType());
                out.writeInt(part.strokes.size());
                for (float[] stroke : part.strokes) {
                    out.writeInt(stroke.length);
                    for (float value : stroke) {
                        out.writeFloat(value);
                    }
                }
            }
        }
    }

    static ContentPackage read(File file) throws IOException {
        ContentPackage contentPackage = new ContentPackage(file);
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            int partCount = in.readInt();
            for (int p = 0; p < partCount; p++) {
                ContentPart part = contentPackage.createPart(in.readUTF());
                int strokeCount = in.readInt();
                for (int s = 0; s < strokeCount; s++) {
                    float[] stroke = new float[in.readInt()];
                    for (int i = 0; i < stroke.length; i++) {
                        stroke[i] = in.readFloat();
                    }
                    part.strokes.add(stroke);
                }
            }
        }
        return contentPackage;
    }
}
