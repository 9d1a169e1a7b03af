package app.chat.audio;

/**
 * Type of what the controller plays; AudioMessageItem wraps an IMMessage.
 */
public interface AudioItem {

}
