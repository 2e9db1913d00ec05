// Stand-in for the rich-text library: a handler for tags that plain HTML rendering leaves out.
package com.zzhoujay.richtext.parser.external;

public interface TagHandler {
    /** The tag names this handler takes over. */
    String[] tags();

    /** Plain text to show in place of the tag's content; null keeps the content as it is. */
    String replace(String tag, String content);
}
