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

import j.e.a.d.a.d.c;

import java.util.ArrayList;
import java.util.List;

/**
 * File: ActionPagerAdapter.java
 * <p>
 * Description: 聊天面板功能列表适配器
 */
public class ActionPagerAdapter extends PagerAdapter {

    public final Context context;
    public final List<BaseAction> actions;
    public final ViewPager pager;
    public final int pageCount;

    public ActionListener listener;

    /**
     * The data is copied, so later changes to the caller's list do not change paging. Clicks cast
     * the listener to ChatListenerImpl.
     */
    public ActionPagerAdapter(ViewPager host, List<BaseAction> data, ActionListener l) {
        this.context = host.getContext();
        this.actions = new ArrayList<>(data);
        this.pager = host;
        this.listener = l;
        int pageSize = 8;
        // Pages of 8 actions, rounded up: 9 actions give (9 + 7) / 8 = 2 pages, and 0 actions give
        // 0 pages.
        int rowCount = (data.size() + pageSize - 1) / pageSize;
        this.pageCount = rowCount;
    }

    /**
     * Declares no methods; click handling casts the listener to ChatListenerImpl instead.
     */
    public interface ActionListener {

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Each page gets its own slice of up to 8 actions: page 1 of 11 actions covers indices 8 to
     * 10.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int start = position * 8;
        int end = (position + 1) * 8;
        if (end > actions.size()) {
            end = actions.size();
        }
        List<BaseAction> pageData = actions.subList(start, end);

        RecyclerView rv = new RecyclerView(context);
        // Four columns, so a full page of 8 actions shows as two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

        // Pager height is set once the current layout pass is done, to a fixed dimension whatever
        // the page holds.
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
        adapter.s(pageData);
        rv.setAdapter(adapter);
        // The page index is stored as the tag so the click handler can map a grid cell back into
        // the full list.
        rv.setTag(position);
        adapter.h_3 = new c() {
            @Override
            public void d(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                if (adapter.n_3 == null) {
                    throw new IllegalStateException("Please get it after onAttachedToRecyclerView()".toString());
                } else {
                    ViewGroup recyclerView = adapter.n_3;
                    // Page 1, cell 2 gives 1 * 8 + 2 = 10 in the full action list.
                    int current = (int) recyclerView.getTag();
                    int realPosition = current * 8 + position;
                    BaseAction action = actions.get(realPosition);

                    // The action's own click runs before any panel switching below.
                    action.onClick();
                    ChatListenerImpl chatListener = (ChatListenerImpl) listener;
                    // Gift opens the gift panel. Face toggles the emoji picker: a visible picker
                    // is hidden; otherwise the keyboard, action panel and audio panel are hidden
                    // first, so only the picker shows.
                    if (action instanceof GiftAction) {
                        InputPanel.showGiftPanel(chatListener.inputPanel);
                    } else if (action instanceof FaceAction) {
                        InputPanel inputPanel = chatListener.inputPanel;
                        LinearLayout emojiLayout = inputPanel.binding.inputBar.emojiPickerView;
                        if (emojiLayout != null && emojiLayout.getVisibility() != View.GONE) {
                            inputPanel.hideEmojiLayout();
                        } else {
                            // 展开表情面板
                            inputPanel.hideInputMethod();
                            inputPanel.hideActionPanelLayout();
                            inputPanel.hideAudioLayout();
                            inputPanel.binding.inputBar.textInput.messageEditText.requestFocus();
                            // The runnable fires 200 ms later, while the picker becomes visible at
                            // once on the next line.
                            inputPanel.uiHandler.postDelayed(inputPanel.showEmojiRunnable, 200L);
                            inputPanel.binding.inputBar.emojiPickerView.setVisibility(View.VISIBLE);
                            EmojiUnicodePickerView pickerView = inputPanel.binding.inputBar.emojiPickerView;
                            pickerView.setListener(inputPanel);
                            if (!pickerView.loaded) {
                                pickerView.loaded = true;
                            }
                            inputPanel.container.proxy.onInputPanelExpand();
                        }
                    }
                }
            }
        };

        container.addView(rv);
        return rv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
