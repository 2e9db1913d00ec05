// Stand-in for the rich-text library: the settings of one text and its rendering into a TextView
// through android.text.Html. Images are shown as placeholders of the size the fix callback gives;
// taps on images and links go to the listeners.
package com.zzhoujay.richtext;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.parser.external.TagHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextConfig {
    private static final int DEFAULT_IMAGE_WIDTH = 200;
    private static final int DEFAULT_IMAGE_HEIGHT = 150;
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    public static class RichTextConfigBuild {
        private final String source;
        private RichType type = RichType.html;
        private boolean resetSize;
        private boolean sync;
        private boolean autoPlay;
        private final List<TagHandler> tagHandlers = new ArrayList<>();
        private ImageFixCallback fix;
        private OnImageClickListener imageClick;
        private OnUrlClickListener urlClick;

        RichTextConfigBuild(String source) {
            this.source = source == null ? "" : source;
        }

        public RichTextConfigBuild type(RichType type) { this.type = type; return this; }
        /**
         * resetSize, sync and autoPlay are only stored, and into never reads them, unlike in the
         * RichText library, where they change how the text is rendered.
         */
        public RichTextConfigBuild resetSize(boolean resetSize) { this.resetSize = resetSize; return this; }
        public RichTextConfigBuild sync(boolean sync) { this.sync = sync; return this; }
        public RichTextConfigBuild autoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }
        public RichTextConfigBuild customTagParser(TagHandler handler) { tagHandlers.add(handler); return this; }
        public RichTextConfigBuild fix(ImageFixCallback fix) { this.fix = fix; return this; }
        public RichTextConfigBuild imageClick(OnImageClickListener listener) { this.imageClick = listener; return this; }
        public RichTextConfigBuild urlClick(OnUrlClickListener listener) { this.urlClick = listener; return this; }

        public String getSource() { return source; }
        public RichType getType() { return type; }

        /** The HTML after the custom tag handlers ran. */
        String preparedHtml() {
            String html = source;
            for (TagHandler handler : tagHandlers) {
                for (String tag : handler.tags()) {
                    Pattern p = Pattern.compile("<" + tag + "[^>]*>(.*?)</" + tag + ">", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                    Matcher m = p.matcher(html);
                    StringBuffer out = new StringBuffer();
                    while (m.find()) {
                        String replaced = handler.replace(tag, m.group(1));
                        m.appendReplacement(out, Matcher.quoteReplacement(replaced == null ? m.group(1) : replaced));
                    }
                    m.appendTail(out);
                    html = out.toString();
                }
            }
            // Markdown is not parsed here. Each newline only becomes a <br/> before the text goes
            // through android.text.Html, whereas the RichText library converts Markdown syntax
            // itself.
            if (type == RichType.markdown) {
                html = html.replace("\n", "<br/>");
            }
            return html;
        }

        /** Renders the text into the view. */
        public void into(TextView textView) {
            String html = preparedHtml();
            final List<ImageHolder> holders = new ArrayList<>();
            Matcher m = IMG_SRC.matcher(html);
            while (m.find()) {
                ImageHolder holder = new ImageHolder(m.group(1), holders.size());
                if (fix != null) fix.onInit(holder);
                holders.add(holder);
            }
            final List<String> urls = new ArrayList<>();
            for (ImageHolder holder : holders) urls.add(holder.getSource());
            final int[] next = {0};
            Html.ImageGetter getter = src -> {
                int index = next[0] < holders.size() ? next[0]++ : -1;
                ImageHolder holder = index >= 0 ? holders.get(index) : new ImageHolder(src, 0);
                // No image is ever fetched. Each image gets a placeholder, and the fixed 200 by
                // 150 size is passed to the fix callback as if it had been loaded, so onFailure is
                // never called. The RichText library loads each image from its source.
                if (fix != null) {
                    fix.onLoading(holder);
                    holder.setWidth(DEFAULT_IMAGE_WIDTH);
                    holder.setHeight(DEFAULT_IMAGE_HEIGHT);
                    fix.onSizeReady(holder, DEFAULT_IMAGE_WIDTH, DEFAULT_IMAGE_HEIGHT,
                            new ImageHolder.SizeHolder(DEFAULT_IMAGE_WIDTH, DEFAULT_IMAGE_HEIGHT));
                }
                Drawable drawable = holder.getPlaceHolder() != null ? holder.getPlaceHolder() : new ColorDrawable(Color.LTGRAY);
                int w = holder.getWidth() > 0 ? holder.getWidth() : DEFAULT_IMAGE_WIDTH;
                int h = holder.getHeight() > 0 ? holder.getHeight() : DEFAULT_IMAGE_HEIGHT;
                drawable.setBounds(0, 0, w, h);
                if (fix != null) fix.onImageReady(holder, w, h);
                return drawable;
            };
            Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, null);
            SpannableStringBuilder text = new SpannableStringBuilder(spanned);
            ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            for (int i = 0; i < images.length; i++) {
                final int position = i;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (imageClick != null) imageClick.imageClicked(urls, position);
                    }
                }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                final String url = span.getURL();
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (urlClick != null) urlClick.urlClicked(url);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Html ends paragraphs with line breaks; the last ones would only add empty lines.
            int length = text.length();
            while (length > 0 && text.charAt(length - 1) == '\n') length--;
            textView.setText(text.subSequence(0, length));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
