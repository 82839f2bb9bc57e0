package com.mylhyl.crlayout;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130772208;
        public static final int reverseLayout = 2130772210;
        public static final int spanCount = 2130772209;
        public static final int stackFromEnd = 2130772211;
        public static final int load_animator = 2130772289;
        public static final int load_completed_text = 2130772288;
        public static final int load_indeterminate_drawable = 2130772287;
        public static final int load_layout = 2130772285;
        public static final int load_text = 2130772286;
        public static final int empty_text = 2130772290;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296375;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296376;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296377;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131558405;
    }

    public static final class styleable {
        public static final int[] RecyclerView = new int[]{16842948, 2130772208, 2130772209, 2130772210, 2130772211};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] crLayout = new int[]{2130772285, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290};
        public static final int crLayout_load_layout = 0;
        public static final int crLayout_load_text = 1;
        public static final int crLayout_load_indeterminate_drawable = 2;
        public static final int crLayout_load_completed_text = 3;
        public static final int crLayout_load_animator = 4;
        public static final int crLayout_empty_text = 5;
    }
}
