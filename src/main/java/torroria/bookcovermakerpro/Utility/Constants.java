/*
 * Resource tables for the editor panels: each outer array is a category and each inner array holds
 * the items shown for it. Fonts are asset paths; the other tables hold drawable ids.
 */
package torroria.bookcovermakerpro.Utility;

import torroria.bookcovermakerpro.R;

public class Constants {
    /**
     * The same four font files are reused in different pairs across all eight font categories.
     */
    static final String SANS = "fonts/DejaVuSans.ttf", SERIF = "fonts/DejaVuSerif.ttf",
            MONO = "fonts/DejaVuSansMono.ttf", BOLD = "fonts/DejaVuSans-Bold.ttf";

    public static final int[][] BACKGROUNDS = {{R.drawable.back_1, R.drawable.back_2}};

    public static final String[][] FONTS = {{BOLD, SERIF}, {SANS, MONO}, {SERIF, BOLD}, {MONO, SANS},
            {SERIF, SANS}, {SANS, BOLD}, {SERIF, MONO}, {SANS, MONO}};

    public static final int[][] ITEMS = {{R.drawable.item_1, R.drawable.item_2}, {R.drawable.item_3, R.drawable.item_4},
            {R.drawable.item_5, R.drawable.item_6}, {R.drawable.item_7, R.drawable.item_8},
            {R.drawable.item_9, R.drawable.item_10}};

    public static final int[] TEXTPATTERN = {R.drawable.pattern_1, R.drawable.pattern_2};
}
