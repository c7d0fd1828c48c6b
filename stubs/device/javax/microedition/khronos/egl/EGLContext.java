/*
 * Stand-in for the device's EGL and GL, on the run's and the tests' classpath only (never in the app):
 * EGL10 and GL11 as plain objects that do nothing and answer false, zero or null.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL11;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = plain(EGL10.class);

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();

	public static GL11 plainGL() {
		return plain(GL11.class);
	}

	private static <T> T plain(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			Class<?> result = method.getReturnType();
			if (result == boolean.class)
				return false;
			if (result == int.class)
				return 0;
			if (result == long.class)
				return 0L;
			if (result == float.class)
				return 0f;
			if (method.getName().equals("toString"))
				return type.getSimpleName();
			return null;
		}));
	}
}
