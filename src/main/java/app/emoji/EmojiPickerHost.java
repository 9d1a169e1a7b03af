package app.emoji;

/**
 * Marker type with no members. EmojiClickListener casts its host to ChatFragment, so other
 * implementations fail there.
 */
public interface EmojiPickerHost {
}
