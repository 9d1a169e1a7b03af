/*
 * Process-wide holder of one CallSessionMarker, created when the Holder class is first used.
 */
package call.signalling.callback;

import call.signalling.CallSessionMarker;

public class CallSession{

	public CallSessionMarker callAdapter;

	private CallSession() {
	}

	public static class Holder{
		public static final CallSession instance = new CallSession();
	}

}
