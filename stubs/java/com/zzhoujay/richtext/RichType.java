// Stand-in for the rich-text library: the source kinds it reads.
package com.zzhoujay.richtext;

public enum RichType {
    html,
    markdown
}
