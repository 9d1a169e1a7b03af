/*
 * Renders a text message with an optional translation under it. bindContentView reads a
 * "transformContent" string from the remote extension and shows the translation block only when
 * that string is non-empty. layoutDirection sets colors by direction: black text, links and
 * divider for received messages, white for sent ones, with the same padding either way. A click on
 * the content calls onItemClick. Both text views get LinkMovementMethod so links in them respond
 * to taps.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.binding2.TextMessageBinding;
import app.chat.audio.util.DpUtil;

import java.util.Map;

/**
 * TextViewHolder
 */

public class MsgViewHolderText extends MsgViewHolderBase {
    /**
     * Created in getContentView; every bind step uses it, so the content view must exist before
     * binding.
     */
    public TextMessageBinding binding;

    @Override
    public View getContentView() {
        binding = TextMessageBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {
        String transText = null;
        Map<String, Object> map = message.getRemoteExtension();
        // The value is cast to String, so a non-String value under this key would throw.
        if (map != null && map.containsKey("transformContent")) {
            transText = (String) map.get("transformContent");
        }
        // TextUtils.isEmpty treats both null and "" as no translation, which hides the block.
        if (!TextUtils.isEmpty(transText)) {
            binding.translate.setVisibility(View.VISIBLE);
            binding.translateText.setText(transText);
        } else {
            binding.translate.setVisibility(View.GONE);
        }
        layoutDirection();
        // 点击监听
        binding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

        // 文本内容
        binding.content.setText(getDisplayText());
        // 链接可点击
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
        binding.translateText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void layoutDirection() {
        if (isReceivedMessage()) {
            // ARGB literals: 0xff000000 is opaque black and 0xffffffff is opaque white.
            binding.content.setTextColor(0xff000000);
            binding.content.setLinkTextColor(0xff000000);
            binding.translateText.setTextColor(0xff000000);
            binding.translateText.setLinkTextColor(0xff000000);
            binding.line.setBackgroundColor(0xff000000);
            // The padding is 10dp horizontal and 8dp vertical in both branches; only the colors
            // depend on direction.
            binding.bubble.setPadding(
                    DpUtil.dp2px(10), DpUtil.dp2px(8), DpUtil.dp2px(10), DpUtil.dp2px(8)
            );
        } else {
            binding.content.setTextColor(0xffffffff);
            binding.content.setLinkTextColor(0xffffffff);
            binding.translateText.setTextColor(0xffffffff);
            binding.translateText.setLinkTextColor(0xffffffff);
            binding.line.setBackgroundColor(0xffffffff);
            binding.bubble.setPadding(
                    DpUtil.dp2px(10), DpUtil.dp2px(8), DpUtil.dp2px(10), DpUtil.dp2px(8)
            );
        }
    }

    public String getDisplayText() {
        // The raw message content is shown unchanged.
        return message.getContent();
    }

}
