/*
 * Splits the chat input panel's actions into ViewPager pages of eight, each page a four-column
 * RecyclerView grid backed by an ActionItemAdapter. The page index is stored as the RecyclerView's
 * tag so that a click can map the cell index back to the full action list. A click runs the
 * action's onClick and then uses the ChatFragment held by the listener to toggle the gift panel
 * for a GiftAction, or to open or close the emoji picker for a FaceAction.
 */
package app.chat.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.atcholder.FaceAction;
import com.lannelio.woochat.chat.atcholder.GiftAction;
import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;

import app.strings.DimenIds;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * File: ActionPagerAdapter.java
 * <p>
 * Description: 聊天面板功能列表适配器
 */
public class ActionPagerAdapter extends PagerAdapter {

    public final Context context;
    /**
     * Copied from the caller's list, so later changes to that list do not alter the pages.
     */
    public final List<BaseAction> actions;
    public final ViewPager pager;
    public final int pageCount;

    public ActionListener listener;

    public ActionPagerAdapter(ViewPager host, List<BaseAction> data, ActionListener l) {
        this.context = host.getContext();
        this.actions = new ArrayList<>(data);
        this.pager = host;
        this.listener = l;
        int pageSize = 8;
        // Ceiling division by the page size: 10 actions give (10 + 7) / 8 = 2 pages, and an empty
        // list gives 0.
        int rowCount = (data.size() + pageSize - 1) / pageSize;
        this.pageCount = rowCount;
    }

    public interface ActionListener {

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page 1 of 10 actions gets start 8 and end 16, which is clamped to 10, so the page shows
        // the last two actions.
        int start = position * 8;
        int end = (position + 1) * 8;
        if (end > actions.size()) {
            end = actions.size();
        }
        List<BaseAction> pageData = actions.subList(start, end);

        RecyclerView rv = new RecyclerView(context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

        // Posted to run after the container's current work, and once for every page instantiated,
        // to set the pager's height to a fixed dimension.
        container.post(new Runnable() {
            @Override
            public void run() {
                int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(DimenIds.message_bottom_function_viewpager_height);
                ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                layoutParams.height = dimensionPixelOffset;
                pager.setLayoutParams(layoutParams);
            }
        });

        rv.setLayoutManager(gridLayoutManager);

        ActionItemAdapter adapter = new ActionItemAdapter();
        adapter.setList(pageData);
        rv.setAdapter(adapter);
        // The tag holds the page index, which the click handler reads back to compute the position
        // in the full list.
        rv.setTag(position);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                {
                    ViewGroup recyclerView = adapter.getRecyclerView();
                    int current = (int) recyclerView.getTag();
                    // Converts the index within the page to the index in actions: item 2 on page 1
                    // gives 1 * 8 + 2 = 10.
                    int realPosition = current * 8 + position;
                    BaseAction action = actions.get(realPosition);

                    action.onClick();
                    // The listener must be a ChatListenerImpl, or this cast throws
                    // ClassCastException; its host fragment owns the panels toggled below.
                    ChatListenerImpl chatListener = (ChatListenerImpl) listener;
                    if (action instanceof GiftAction) {
                        ChatFragment.toggleGiftPanel(chatListener.host);
                    } else if (action instanceof FaceAction) {
                        ChatFragment inputPanel = chatListener.host;
                        LinearLayout emojiLayout = inputPanel.binding.inputArea.picker;
                        // A visible picker means the face action was tapped while the picker was
                        // already open, so the actions layout is hidden instead.
                        if (emojiLayout != null && emojiLayout.getVisibility() != View.GONE) {
                            inputPanel.hideActionsLayout();
                        } else {
                            // 展开表情面板
                            inputPanel.hideKeyboard();
                            inputPanel.hideActionsView();
                            inputPanel.hideGiftPanel();
                            inputPanel.binding.inputArea.inputBar.input.requestFocus();
                            // hideActionsRunnable runs 200 ms later on the fragment's handler,
                            // after the picker has been made visible.
                            inputPanel.handler.postDelayed(inputPanel.hideActionsRunnable, 200L);
                            inputPanel.binding.inputArea.picker.setVisibility(View.VISIBLE);
                            EmojiUnicodePickerView pickerView = inputPanel.binding.inputArea.picker;
                            pickerView.setListener(inputPanel);
                            // Marks the picker as initialized the first time it opens; later
                            // openings leave the flag as it is.
                            if (!pickerView.initialized) {
                                pickerView.initialized = true;
                            }
                            inputPanel.container.listener.onInputPanelExpand();
                        }
                    }
                }
            }
        });

        container.addView(rv);
        return rv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as changed, so
        // notifyDataSetChanged rebuilds all of them.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
