/*
 * Binds a video detail screen. bind walks a RelativeLayout tree for ten root-level views, builds
 * an ActionPanelBinding from four views found inside the included action panel, then finds the
 * remaining text views, two plain rows and the WooVideoPlayer before calling the constructor.
 * Root-level failures all lead through the labelled block to one throw naming the recorded ID,
 * while a missing panel child throws straight away using a separate ID variable. getRoot returns
 * the RelativeLayout kept in rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;

import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;

public final class VideoDetailBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView root;
    /**
     * A nested binding that bind builds from the actionPanel view. Its own getRoot returns that
     * panel layout, not this screen's root.
     */
    @NonNull
    public final ActionPanelBinding controls;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final LinearLayout menuRow;
    /**
     * Typed as plain View, so bind accepts any view type under R.id.rowA. footerView does the same
     * with R.id.rowB.
     */
    @NonNull
    public final View overlayView;
    @NonNull
    public final View footerView;
    /**
     * Found under R.id.player and checked last, so a screen missing only the player still runs
     * every other lookup and builds the action panel binding before failing.
     */
    @NonNull
    public final WooVideoPlayer player;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout tabRow;
    @NonNull
    public final LinearLayout tabsPanel;
    @NonNull
    public final TextView viewsText;
    @NonNull
    public final ImageView thumbOne;
    @NonNull
    public final ImageView thumbTwo;
    @NonNull
    public final ImageView thumbThree;
    @NonNull
    public final ImageView thumbFour;
    @NonNull
    public final ImageView thumbFive;

    /**
     * Most parameters reach differently named fields. likeCount goes to countText, captionText to
     * durationText, subtitleText to timeText and tabA to viewsText. barA, barB and barC go to
     * menuRow, tabRow and tabsPanel, and rowA and rowB to overlayView and footerView. avatarA,
     * avatarB, bannerA, bannerB and statusIcon become thumbOne to thumbFive in that order.
     * heroImage goes to root; getRoot returns the layout.
     */
    public VideoDetailBinding(@NonNull RelativeLayout root, @NonNull ImageView heroImage,
            @NonNull ImageView avatarA, @NonNull ImageView avatarB, @NonNull ImageView bannerA,
            @NonNull ImageView bannerB, @NonNull ImageView statusIcon,
            @NonNull LinearLayout barA, @NonNull LinearLayout barB,
            @NonNull LinearLayout barC, @NonNull ActionPanelBinding actionPanel,
            @NonNull TextView likeCount, @NonNull TextView captionText,
            @NonNull TextView subtitleText, @NonNull TextView tabA, @NonNull View rowA,
            @NonNull View rowB, @NonNull WooVideoPlayer player) {
        this.rootView = root;
        this.root = heroImage;
        this.controls = actionPanel;
        this.countText = likeCount;
        this.durationText = captionText;
        this.menuRow = barA;
        this.overlayView = rowA;
        this.footerView = rowB;
        this.player = player;
        this.timeText = subtitleText;
        this.tabRow = barB;
        this.tabsPanel = barC;
        this.viewsText = tabA;
        this.thumbOne = avatarA;
        this.thumbTwo = avatarB;
        this.thumbThree = bannerA;
        this.thumbFour = bannerB;
        this.thumbFive = statusIcon;
     }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
     }


    /**
     * Precondition: rootView is a RelativeLayout and the view under R.id.actionPanel is also a
     * RelativeLayout. Each cast throws ClassCastException otherwise, but only after the lookups
     * before it have succeeded.
     */
    @NonNull
    public static VideoDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        // A missing child of the included action panel is reported against that panel.
        int id = R.id.heroImage;
        // id was set to R.id.heroImage just above and is advanced before each of the first ten
        // lookups, so falling out of the nested ifs leaves it naming the first one that came back
        // null.
        ImageView heroImage = rootView.findViewById(R.id.heroImage);
        // The labelled block gives two routes to the final throw: falling through the nested ifs
        // for the first ten lookups, and break missingId for the seven lookups after the panel.
        missingId: {
            if (heroImage != null) {
                id = R.id.avatarA;
                ImageView avatarA = rootView.findViewById(R.id.avatarA);
                if (avatarA != null) {
                    id = R.id.avatarB;
                    ImageView avatarB = rootView.findViewById(R.id.avatarB);
                    if (avatarB != null) {
                        id = R.id.bannerA;
                        ImageView bannerA = rootView.findViewById(R.id.bannerA);
                        if (bannerA != null) {
                            id = R.id.divider;
                            // bannerB is found under R.id.divider, and id is set to match, so a
                            // miss here is reported as divider.
                            ImageView bannerB = rootView.findViewById(R.id.divider);
                            if (bannerB != null) {
                                id = R.id.statusIcon;
                                ImageView statusIcon = rootView.findViewById(R.id.statusIcon);
                                if (statusIcon != null) {
                                    id = R.id.barA;
                                    LinearLayout barA = rootView.findViewById(R.id.barA);
                                    if (barA != null) {
                                        id = R.id.barB;
                                        LinearLayout barB = rootView.findViewById(R.id.barB);
                                        if (barB != null) {
                                            id = R.id.barC;
                                            LinearLayout barC = rootView.findViewById(R.id.barC);
                                            if (barC != null) {
                                                id = R.id.actionPanel;
                                                // Typed as View because only its children are
                                                // searched next. The cast to RelativeLayout waits
                                                // until all four children exist.
                                                View actionPanel = rootView.findViewById(R.id.actionPanel);
                                                if (actionPanel != null) {
                                                    // panelId is kept apart from id, so a missing panel
                                                    // child never overwrites the root-level ID and is
                                                    // resolved through the panel's resources.
                                                    int panelId = R.id.chatIcon;
                                                    // Searched with actionPanel.findViewById, so only
                                                    // the panel and its descendants are considered. A
                                                    // view with this ID elsewhere under rootView is not
                                                    // matched.
                                                    ImageView chatIcon = actionPanel.findViewById(R.id.chatIcon);
                                                    if (chatIcon != null) {
                                                        panelId = R.id.chainIcon;
                                                        ImageView chainIcon = actionPanel.findViewById(R.id.chainIcon);
                                                        if (chainIcon != null) {
                                                            panelId = R.id.linkIcon;
                                                            ImageView linkIcon = actionPanel.findViewById(R.id.linkIcon);
                                                            if (linkIcon != null) {
                                                                panelId = R.id.pillText;
                                                                TextView pillText = actionPanel.findViewById(R.id.pillText);
                                                                if (pillText != null) {
                                                                    // Built as soon as its four children are found,
                                                                    // before the remaining root-level lookups. A later
                                                                    // failure there discards it along with the
                                                                    // exception.
                                                                    ActionPanelBinding binding_actionPanel = new ActionPanelBinding(
                                                                            (RelativeLayout) actionPanel, chatIcon, chainIcon,
                                                                            linkIcon, pillText);
                                                                    // From here on, id is not set before each lookup.
                                                                    // Each failure branch further down sets id itself
                                                                    // and breaks out, so the reported ID still matches
                                                                    // the lookup that failed.
                                                                    TextView likeCount = rootView.findViewById(R.id.likeCount);
                                                                    if (likeCount != null) {
                                                                        TextView captionText = rootView.findViewById(R.id.captionText);
                                                                        if (captionText != null) {
                                                                            // subtitleText is found under R.id.timeText, and its
                                                                            // failure branch reports timeText.
                                                                            TextView subtitleText = rootView.findViewById(R.id.timeText);
                                                                            if (subtitleText != null) {
                                                                                TextView tabA = rootView.findViewById(R.id.tabA);
                                                                                if (tabA != null) {
                                                                                    View rowA = rootView.findViewById(R.id.rowA);
                                                                                    if (rowA != null) {
                                                                                        View rowB = rootView.findViewById(R.id.rowB);
                                                                                        if (rowB != null) {
                                                                                            WooVideoPlayer player = rootView.findViewById(R.id.player);
                                                                                            if (player != null) {
                                                                                                // Reached only when all lookups succeed. The root
                                                                                                // cast is the last step, so a wrong root type
                                                                                                // surfaces here and not earlier.
                                                                                                return new VideoDetailBinding((RelativeLayout) rootView, heroImage, avatarA,
                                                                                                        avatarB, bannerA, bannerB, statusIcon, barA, barB,
                                                                                                        barC, binding_actionPanel, likeCount, captionText,
                                                                                                        subtitleText, tabA, rowA, rowB, player);
                                                                                            }
                                                                                            // Example: every earlier lookup succeeds but player
                                                                                            // is null. id becomes R.id.player, and the break
                                                                                            // skips to the throw below, whose message ends with
                                                                                            // the player resource name.
                                                                                            id = R.id.player;
                                                                                            break missingId;
                                                                                        }
                                                                                        id = R.id.rowB;
                                                                                        break missingId;
                                                                                    }
                                                                                    id = R.id.rowA;
                                                                                    break missingId;
                                                                                }
                                                                                id = R.id.tabA;
                                                                                break missingId;
                                                                            }
                                                                            id = R.id.timeText;
                                                                            break missingId;
                                                                        }
                                                                        id = R.id.captionText;
                                                                        break missingId;
                                                                    }
                                                                    id = R.id.likeCount;
                                                                    break missingId;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached only when a panel child is missing,
                                                    // because a found pillText leads either to the
                                                    // return or to a break. Example: chatIcon and
                                                    // chainIcon are found but linkIcon is null, so
                                                    // panelId is R.id.linkIcon and the message names
                                                    // linkIcon.
                                                    String resourceName = actionPanel.getResources().getResourceName(panelId);
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(resourceName));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the first ten checks or by any break missingId. The resource
        // name is looked up through rootView's resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
