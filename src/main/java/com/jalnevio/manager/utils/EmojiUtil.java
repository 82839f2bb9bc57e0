/*
 * Shows bracketed face codes as emoji inside a TextView without altering the underlying text. A
 * static table maps each known code to its display string. handlerEmojiText scans the content with
 * EMOJI_PATTERN and looks up each match. Each known match is covered by a FaceSpan, which draws
 * the emoji in place of the code characters.
 */
package com.jalnevio.manager.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注释：把文字中的表情代码（如 "[微笑]"）显示为表情，文字本身不变（提交时仍是表情代码）
 */
public final class EmojiUtil {

    /**
     * Matches the shortest bracketed run with no inner brackets, so "[a][b]" yields two matches
     * and "[[a]" matches only "[a]".
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\[\\]]+?\\]");
    // 表情面板中的表情代码 -> 显示的表情
    private static final Map<String, String> FACES = new HashMap<>();

    static {
        // Entries alternate between code and display string; the loop reads them in pairs, so the
        // array length must stay even.
        String[] faces = {
                "[微笑]", "\uD83D\uDE42", "[撇嘴]", "\uD83D\uDE12", "[色]", "\uD83D\uDE0D", "[发呆]", "\uD83D\uDE33",
                "[得意]", "\uD83D\uDE0F", "[流泪]", "\uD83D\uDE22", "[害羞]", "\uD83D\uDE0A", "[闭嘴]", "\uD83E\uDD10",
                "[睡]", "\uD83D\uDE34", "[大哭]", "\uD83D\uDE2D", "[尴尬]", "\uD83D\uDE05", "[发怒]", "\uD83D\uDE21",
                "[调皮]", "\uD83D\uDE1C", "[呲牙]", "\uD83D\uDE01", "[惊讶]", "\uD83D\uDE32", "[难过]", "\uD83D\uDE1E",
                "[酷]", "\uD83D\uDE0E", "[冷汗]", "\uD83D\uDE13", "[抓狂]", "\uD83D\uDE2B", "[吐]", "\uD83E\uDD2E"};
        for (int i = 0; i < faces.length; i += 2) {
            FACES.put(faces[i], faces[i + 1]);
        }
    }

    private EmojiUtil() {
    }

    /**
     * 在textView中显示content，其中的表情代码显示为表情
     */
    public static void handlerEmojiText(TextView textView, String content, Context context) throws IOException {
        if (content == null) {
            content = "";
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        Matcher m = EMOJI_PATTERN.matcher(content);
        while (m.find()) {
            String face = FACES.get(m.group());
            // Bracketed text that is not in the table is left as plain characters.
            if (face != null) {
                sb.setSpan(new FaceSpan(face), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(sb);
    }

    /**
     * 用表情代替表情代码绘制
     */
    private static class FaceSpan extends ReplacementSpan {

        private final String face;

        FaceSpan(String face) {
            this.face = face;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width reserved for the span is the emoji's measured width, rounded up, instead
            // of the width of the code text.
            return (int) Math.ceil(paint.measureText(face));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(face, x, y, paint);
        }
    }
}
