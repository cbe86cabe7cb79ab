package cn.jalnolio.mirror;

/**
 * Build constants of the app.
 */
public final class BuildConfig {

    /**
     * The handwriting engine's certificate, which MirrorApp hands to Engine.create. It is a
     * licence: no key is shipped, so the engine refuses it.
     */
    public static final byte[] byteField = new byte[0];
}
