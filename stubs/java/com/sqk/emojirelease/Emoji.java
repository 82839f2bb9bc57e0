/* Stand-in for emojirelease's Emoji: one face of the emoji panel, written into text as its content such as "[微笑]". */
package com.sqk.emojirelease;

import java.io.Serializable;

public class Emoji implements Serializable {

    private final String content;

    public Emoji(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
