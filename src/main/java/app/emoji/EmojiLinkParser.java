/*
 * Replaces each anchor tag in a string with its label, adds an underlined clickable span there and
 * puts the result on a TextView. parseLinks rewrites one match at a time and runs the pattern
 * again on the shorter string, recording each span's new start and end. After all matches are
 * handled it applies every span at once.
 */
package app.emoji;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiLinkParser {
    /**
     * The non-greedy match runs from "<a" to the first "</a>" after it.
     */
    public static Pattern linkPattern = Pattern.compile("<a.*?>.*?</a>");

    public static void parseLinks(Context context, View tv, String htmlContent, int textColor, float textSize) {
        List<LinkSpan> linkSpans = new ArrayList<>();

        // Null and empty input both become "", so the view is then set to empty text.
        String newContent = TextUtils.isEmpty(htmlContent) ? "" : htmlContent;

        Matcher matcher = linkPattern.matcher(newContent);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String htmlStr = newContent.substring(start, end);

            String url = null;
            if (htmlStr.toLowerCase().contains("href")) {
                // The URL is the text between the first two double quotes in the tag, so href must
                // be the first quoted attribute for its value to be used. With no closing quote,
                // url stays null.
                int tUrlIndex = htmlStr.indexOf("\"");
                int eUrlIndex = htmlStr.indexOf("\"", tUrlIndex + 1);
                if (eUrlIndex > tUrlIndex) {
                    url = htmlStr.substring(tUrlIndex + 1, eUrlIndex);
                }
            }

            // The label is the text between the first ">" and the next "<". For example, in <a
            // href="u">Hi</a> these are at 11 and 14, which gives "Hi".
            int tLabelIndex = htmlStr.indexOf(">");
            int eLabelIndex = htmlStr.indexOf("<", tLabelIndex);
            String label = null;
            if (eLabelIndex > tLabelIndex) {
                label = htmlStr.substring(tLabelIndex + 1, eLabelIndex);
            }

            LinkSpan span = new LinkSpan(label, url);
            // Labels never contain "<", so a replaced label cannot form a new match, and earlier
            // spans keep their offsets. For example, "x<a href=\"u\">Hi</a>y" becomes "xHiy" with
            // a span from 1 to 3.
            newContent = newContent.substring(0, start) + span.text + newContent.substring(end);

            int spanEnd = start + span.text.length();
            span.start = start;
            span.end = spanEnd;
            linkSpans.add(span);

            // 更新matcher
            matcher = linkPattern.matcher(newContent);
        }

        SpannableString spannableString = new SpannableString(newContent);
        for (LinkSpan span : linkSpans) {
            // EXCLUSIVE_EXCLUSIVE means text typed at either edge of a link does not become part
            // of the link.
            spannableString.setSpan(span, span.start, span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Any other kind of view is left unchanged.
        if (tv instanceof TextView) {
            ((TextView) tv).setText(spannableString);
        } else if (tv instanceof EditText) {
            ((EditText) tv).setText(spannableString);
        }


    }

    public static class LinkSpan extends ClickableSpan {
        public String text;
        public String url;

        public int start;
        public int end;

        public LinkSpan(String text, String url) {
            this.text = text;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            try {
                if (TextUtils.isEmpty(url)) return;

                Uri uri = Uri.parse(url);

                String scheme = uri.getScheme();
                if (TextUtils.isEmpty(scheme)) {
                    // 默认
                    url = "http://" + url;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the default link styling from super and underlines the text as well.
            ds.setUnderlineText(true);
        }
    }
}
