package ui.effects;

/**
 * One platform of the jump game: the land (its width, height and top in the item), the optional
 * background block, a gold ring, and the avatar that drops onto it. Sizes are in pixels.
 */
public class JumpBean {
    public int landWidth;
    public int landHeight;
    public int landTop;
    public int bgWidth;
    public int bgHeight;
    public int bgTop;
    /** How far the list scrolls to centre the next land. */
    public int stepWidth;
    public int kind;
    /** The line the jumping icon rests on. */
    public int targetY;
    public boolean hasGold;
    public boolean hasAvatar;
    public String avatarUrl;
}
