/* Stand-in for emojirelease's FaceFragment: an emoji panel (a grid of faces and a delete key) that reports the chosen Emoji to its activity, the OnEmojiClickListener. */
package com.sqk.emojirelease;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

public class FaceFragment extends Fragment {

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }

    private static final String[] FACES = {
            "[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]",
            "[闭嘴]", "[睡]", "[大哭]", "[尴尬]", "[发怒]", "[调皮]", "[呲牙]",
            "[惊讶]", "[难过]", "[酷]", "[冷汗]", "[抓狂]", "[吐]"
    };

    private OnEmojiClickListener listener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(7);
        for (int i = 0; i <= FACES.length; i++) {
            TextView key = new TextView(getActivity());
            key.setGravity(Gravity.CENTER);
            key.setPadding(8, 16, 8, 16);
            if (i < FACES.length) {
                final Emoji emoji = new Emoji(FACES[i]);
                key.setText(emoji.getContent());
                key.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEmojiClick(emoji);
                        }
                    }
                });
            } else {
                key.setText("⌫");
                key.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEmojiDelete();
                        }
                    }
                });
            }
            grid.addView(key);
        }
        return grid;
    }
}
