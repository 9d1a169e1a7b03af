package app.session;

import com.lannelio.woochat.chat.http.RecentCustomization;

/**
 * Customization of the conversation list; it keeps the default digests.
 */
public class RecentSessionCustomization extends RecentCustomization {
}
