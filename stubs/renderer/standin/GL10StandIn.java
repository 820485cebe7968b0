// Renderer stand-in (stubs/): the GL10 that the GL thread hands to libGDX's renderer; libGDX only
// asks it for strings and the viewport.
package standin;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;

public class GL10StandIn {
    public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (p, m, a) -> {
                switch (m.getName()) {
                    case "glGetString": {
                        int name = (Integer) a[0];
                        return name == GL10.GL_VERSION ? "OpenGL ES 2.0" : name == GL10.GL_EXTENSIONS ? "" : "robolectric";
                    }
                    case "hashCode": return 0;
                    case "equals": return p == a[0];
                    case "toString": return "GL10StandIn";
                    default: return null;
                }
            });
}
