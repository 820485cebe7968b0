// Renderer stand-in (stubs/): comes before android-all on the test class path. Robolectric never
// loads javax.* into its sandbox, so the real class and the EGL it makes would fail on JNI. This
// EGL10 answers true, 0 or null, and one config for eglChooseConfig.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglChooseConfig":
                        if (args[4] != null) ((int[]) args[4])[0] = 1;
                        return true;
                    case "eglGetError": return EGL10.EGL_SUCCESS;
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    case "toString": return "StandInEGL10";
                    default: return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
