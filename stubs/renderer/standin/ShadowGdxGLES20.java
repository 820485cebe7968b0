// Renderer stand-in (stubs/): replaces Robolectric's GLES20 shadow. Nothing is drawn; libGDX gets
// non-zero object names, compile and link success and non-null strings.
package standin;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGdxGLES20 {
    private static int nextName = 1;

    private static void names(int n, int[] out, int offset) {
        for (int i = 0; i < n; i++) out[offset + i] = nextName++;
    }

    @Implementation protected static int glCreateShader(int type) { return nextName++; }

    @Implementation protected static int glCreateProgram() { return nextName++; }

    @Implementation protected static void glGenTextures(int n, int[] out, int offset) { names(n, out, offset); }

    @Implementation protected static void glGenBuffers(int n, int[] out, int offset) { names(n, out, offset); }

    @Implementation protected static void glGenFramebuffers(int n, int[] out, int offset) { names(n, out, offset); }

    @Implementation protected static void glGenRenderbuffers(int n, int[] out, int offset) { names(n, out, offset); }

    @Implementation protected static int glCheckFramebufferStatus(int target) { return GLES20.GL_FRAMEBUFFER_COMPLETE; }

    @Implementation protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : name == GLES20.GL_EXTENSIONS ? "" : "robolectric";
    }

    /**
     * Only GL_COMPILE_STATUS reads 1 here; every other query, such as the info log length, reads
     * 0, where real OpenGL ES reports the shader's actual state.
     */
    @Implementation protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }
}
