/*
 * Turns one chat message string into a classified result kept in the parser's own public fields. A
 * message wrapped in square brackets may be an emoji reference, a named emoji with its url, or an
 * image url; anything else counts as text. Emoji names are resolved through one map that
 * setExpressions fills with each expression's url under its key, name and English name.
 * parseMessage clears the earlier result before calling parseContent, and getDataFromContent
 * builds on parseMessage, so each call on an instance overwrites the previous result.
 */
package com.baijiayun.livebase.utils;

import android.text.TextUtils;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.LPMessageDataModel;

import java.util.HashMap;
import java.util.List;

public class LPChatMessageParser {

    /**
     * The four values parseContent can store in type, used by getDataFromContent to decide which
     * model, if any, to build.
     */
    public final static int MESSAGE_TYPE_TEXT = 0;
    public final static int MESSAGE_TYPE_EMOJI = 1;
    public final static int MESSAGE_TYPE_EMOJI_WITH_NAME = 2;
    public final static int MESSAGE_TYPE_IMG = 3;

    /**
     * Holds -1 until the first parse and again between parseMessage's reset and parseContent,
     * since every path through parseContent sets one of the four constants.
     */
    public int type = -1;
    public String message;
    public String name;
    public String url;
    public String key;

    /**
     * Only ever added to, so entries from several setExpressions calls accumulate, and a later
     * entry with the same lookup string replaces the earlier url.
     */
    public HashMap<String, String> hmEmojiServer = new HashMap<>();

    /**
     * @param expressions (表情key,表情url)
     */
    public LPChatMessageParser(List<LPExpressionModel> expressions) {
        setExpressions(expressions);
    }

    public LPChatMessageParser() {

    }

    /**
     * Builds the bracketed form that parseContent treats as an image: toImageMessage("a.png")
     * gives "[img:a.png]", which parses to MESSAGE_TYPE_IMG with url "a.png".
     */
    public static String toImageMessage(String url) {
        return "[img:" + url + "]";
    }

    /**
     * Fields it does not assign keep their earlier values; parseMessage clears them first, while a
     * direct call can leave values from a previous message in name, key or url.
     */
    public final void parseContent(String message) {
        if (TextUtils.isEmpty(message)
                || !message.startsWith("[") || !message.endsWith("]")) {
            this.type = MESSAGE_TYPE_TEXT;
            return;
        }
        // Strips the brackets; "[]" gives empty content, which is text unless the map holds an
        // empty-string key.
        String content = message.substring(1, message.length() - 1);
        if (content.startsWith("emoji:")) {
            if (content.contains("|")) {
                this.type = MESSAGE_TYPE_EMOJI_WITH_NAME;
                // For "[emoji:smile|a.png]" the name is "smile" and the url "a.png"; everything
                // after the first bar becomes the url, and no map lookup is done here.
                this.name = content.substring("emoji:".length(), content.indexOf("|"));
                this.url = content.substring(content.indexOf("|") + 1);
            } else {
                // Drops the whole prefix, so "emoji:abc" gives key "abc".
                this.key = content.substring("emoji:".length());
                // The map is looked up and the url is read with the same key.
                if (hmEmojiServer.containsKey(this.key)) {
                    this.type = MESSAGE_TYPE_EMOJI;
                    this.url = hmEmojiServer.get(this.key);
                } else {
                    this.type = MESSAGE_TYPE_TEXT;
                }
            }
        } else if (content.startsWith("img:")) {
            this.type = MESSAGE_TYPE_IMG;
            this.url = content.substring("img:".length());
        } else {
            // A bare bracketed name such as "[smile]" counts as an emoji only when the map knows
            // it; otherwise the whole message stays text.
            if (hmEmojiServer.containsKey(content)) {
                this.type = MESSAGE_TYPE_EMOJI;
                this.key = content;
                this.url = hmEmojiServer.get(this.key);
            } else {
                this.type = MESSAGE_TYPE_TEXT;
            }
        }
    }

    /**
     * Yields null for text and named emoji, so a model comes back only for a map-backed emoji
     * (type "emoji" with its key) or an image (type "image" with url, width and height); the size
     * arguments are ignored for emoji.
     */
    public LPMessageDataModel getDataFromContent(String content, int contentWidth, int contentHeight) {
        parseMessage(content);
        if (type == MESSAGE_TYPE_TEXT || type == MESSAGE_TYPE_EMOJI_WITH_NAME) {
            return null;
        } else {
            LPMessageDataModel data = new LPMessageDataModel();
            if (type == MESSAGE_TYPE_EMOJI) {
                data.type = "emoji";
                data.key = key;
            } else if (type == MESSAGE_TYPE_IMG) {
                data.type = "image";
                data.url = url;
                data.height = contentHeight;
                data.width = contentWidth;
            }
            return data;
        }
    }

    public HashMap<String, String> getHmEmojiServer() {
        return hmEmojiServer;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Keeps the raw message and resets the parsed fields to null and type to -1, so no value from
     * an earlier message survives into this result.
     */
    public void parseMessage(String message) {
        this.message = message;
        name = null;
        url = null;
        key = null;
        type = -1;

        parseContent(message);
    }

    /**
     * A null list adds nothing; otherwise each expression adds three entries pointing at the same
     * url, letting a message refer to it by key, name or English name.
     */
    public void setExpressions(List<LPExpressionModel> expressions) {
        if (expressions != null) {
            for (LPExpressionModel expression : expressions) {
                hmEmojiServer.put(expression.key, expression.getUrl());
                hmEmojiServer.put(expression.name, expression.getUrl());
                hmEmojiServer.put(expression.nameEn, expression.getUrl());
            }
        }
    }
}
