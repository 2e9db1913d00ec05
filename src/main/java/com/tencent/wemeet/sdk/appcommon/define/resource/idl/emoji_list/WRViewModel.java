/*
 * Names one emoji-list map property by an int code and five string field names for its entries,
 * all compile-time constants of a stateless class.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.emoji_list;

public class WRViewModel {
    public static final int Prop_EmojiList_kMapEmojiItem = 611618;
    /**
     * Each value is the constant name minus Prop_ and minus the underscore after EmojiList.
     */
    public static final String Prop_EmojiList_EmojiItemFields_kStringFacetype = "EmojiListEmojiItemFields_kStringFacetype";
    public static final String Prop_EmojiList_EmojiItemFields_kStringPath = "EmojiListEmojiItemFields_kStringPath";
    public static final String Prop_EmojiList_EmojiItemFields_kIntegerIndex = "EmojiListEmojiItemFields_kIntegerIndex";
    public static final String Prop_EmojiList_EmojiItemFields_kBooleanFromToolBar = "EmojiListEmojiItemFields_kBooleanFromToolBar";
    public static final String Prop_EmojiList_EmojiItemFields_kBooleanFromActonSheet = "EmojiListEmojiItemFields_kBooleanFromActonSheet";
}
