/*
 * Holds a single loader, built when the holder class is first used, and a marker interface for
 * token callbacks.
 */
package app.media;

/**
 * 拉取NIM的token
 */
public class CallTokenLoader {
	public static class TokenLoaderHolder {
		public static CallTokenLoader INSTANCE = new CallTokenLoader();
	}

	private CallTokenLoader() {

	}

	public interface TokenCallback {

	}

}
