/*
 * Holds one shared navigator, created through a holder class on first use, which stores a target
 * class and a listener that callers set for later use.
 */
package app.media;

/**
 * 导航类
 */
public class Navigator {
	public interface NavigationListener {}
	public Class<?> targetClass;
	public NavigationListener listener;

	public static Navigator getInstance() {
		return NavigatorHolder.INSTANCE;
	}

	public static class NavigatorHolder {
		public static final Navigator INSTANCE = new Navigator();
	}

	public void setListener(NavigationListener listener) {
		this.listener = listener;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}

}
