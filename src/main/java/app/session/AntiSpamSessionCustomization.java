package app.session;

import com.lannelio.woochat.chat.http.SessionCustomization;

/**
 * Customization of P2P chat sessions. No local anti-spam word list is kept, so every message may be sent.
 */
public class AntiSpamSessionCustomization extends SessionCustomization {
}
