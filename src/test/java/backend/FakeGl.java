package backend;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Test GL for Robolectric, which has no GPU: a texture keeps the bitmap uploaded into it and reading a framebuffer
 * gives back the bitmap of the texture attached to it, so what the edit screen draws and saves can be checked.
 * The test plays the GL thread: it calls the renderer and runs the events queued for it.
 */
@Implements(GLES20.class)
public class FakeGl {
    public static final Map<Integer, Bitmap> textures = new HashMap<>();
    private static int next = 1;
    private static int bound;
    private static int attached;

    @Implementation
    protected static void glGenTextures(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) ids[offset + i] = next++;
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] ids, int offset) {
        glGenTextures(n, ids, offset);
    }

    @Implementation
    protected static void glBindTexture(int target, int texture) {
        bound = texture;
    }

    @Implementation
    protected static boolean glIsTexture(int texture) {
        return textures.containsKey(texture);
    }

    @Implementation
    protected static void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, Buffer pixels) {
        textures.put(bound, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    @Implementation
    protected static void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
        attached = texture;
    }

    @Implementation
    protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        Bitmap bitmap = textures.get(attached);
        if (bitmap != null) bitmap.copyPixelsToBuffer((ByteBuffer) pixels);
    }

    @Implements(GLUtils.class)
    public static class Utils {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            textures.put(bound, bitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
    }

    public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> null);
    public static final EGLConfig CONFIG = new EGLConfig() {};

    /** Runs what the app queued for the GL thread. */
    @SuppressWarnings("unchecked")
    public static void runQueued(GLSurfaceView view) throws ReflectiveOperationException {
        Field thread = GLSurfaceView.class.getDeclaredField("mGLThread");
        thread.setAccessible(true);
        Object glThread = thread.get(view);
        Field queue = glThread.getClass().getDeclaredField("mEventQueue");
        queue.setAccessible(true);
        List<Runnable> events = (List<Runnable>) queue.get(glThread);
        List<Runnable> now;
        synchronized (events) {
            now = new ArrayList<>(events);
            events.clear();
        }
        for (Runnable r : now) r.run();
    }
}
