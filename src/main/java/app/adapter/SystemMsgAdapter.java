/*
 * Shows system messages whose content is HTML. It parses the text into spans and trims trailing
 * newlines. It then replaces every URLSpan with a LinkSpan that is tied to a SystemMsgClickContext
 * for this adapter, and turns on LinkMovementMethod so the links react to taps.
 */
package app.adapter;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.SystemMsgRe;

import app.chat.util.ChatHelper;
import app.session2.LinkSpan;

/**
 * 系统消息适配器
 */
public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgRe.DataBean, BaseViewHolder> {

    public SystemMsgAdapter() {
        super(R.layout.item_system_msg, null);
    }

    @Override
    public void convert(BaseViewHolder helper, SystemMsgRe.DataBean item) {
        View itemView = helper.itemView;
        TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        // tv_content is required. Its absence is reported at once with the resource name, before
        // any parsing happens.
        if (tvContent == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.tv_content);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout rootLayout = (LinearLayout) itemView;
        String text = item.getContent();

        // 使用 LinkSpan 处理链接点击
        SystemMsgClickContext clickContext = new SystemMsgClickContext(this);

        Spanned htmlText = Html.fromHtml(text);
        // Trailing newlines are trimmed before the span positions are read, so the start and end
        // values below come from the trimmed builder.
        SpannableStringBuilder spannable = ChatHelper.trimTrailingNewlines(new SpannableStringBuilder(htmlText));

        // 遍历所有 URLSpan，替换为 LinkSpan
        URLSpan[] spans = spannable.getSpans(0, htmlText.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // Start, end and flags are read before removeSpan. Once the span is removed its
            // positions can no longer be queried.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            // The original URLSpan is handed to the LinkSpan, and the new span goes over the same
            // range with the same flags, so the link text and its extent stay unchanged.
            LinkSpan linkSpan = new LinkSpan(clickContext, span);
            spannable.setSpan(linkSpan, start, end, flags);
        }

        tvContent.setText(spannable);
        // The movement method lets taps on the link spans reach them. Without it, the text would
        // only display the links.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
