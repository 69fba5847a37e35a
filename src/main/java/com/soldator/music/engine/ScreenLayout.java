package com.soldator.music.engine;

/**
 * Centralizes per-screen layout parameters for the rhythm game UI.
 * Each screen size level defines pixel offsets, sizes, and positions
 * used by GameScreen for drawing notes, UI elements, and the progress bar.
 */
public class ScreenLayout {

    // Current screen dimensions in pixels
    public static int screenWidth;
    /**
     * After setScreenSize this holds the height passed in minus the level's bottom margin, not the
     * raw screen height.
     */
    public static int screenHeight;

    // Top margin used for the header
    private static final int[] topMargins = {
        50,
        32,
        64,
        80,
        60,
        120,
    };

    // Bottom margin, subtracted from the screen height
    private static final int[] bottomMargins = {
        60,
        30,
        75,
        80,
        60,
        120,
    };

    private static final int[] lineSpacings = {
        5,
        4,
        6,
        6,
        6,
        8,
    };

    // Current active screen size level (index into the arrays)
    public static int level = 0;

    /**
     * Five entries per level, so getLanePosition accepts lane indexes 0 to 4 only.
     */
    private static final int[][] lanePositions = {
        { 73, 188, 415, 530, 642 },
        { 44, 111, 247, 315, 384 },
        { 97, 242, 530, 679, 822 },
        { 120, 297, 664, 846, 1034 },
        { 88, 226, 500, 636, 774 },
        { 190, 446, 987, 1260, 1530 },
    };

    // X position of each of the twelve keys per level; the last entry is the track width
    private static final int[][] keyPositions = {
        { 0, 72, 114, 187, 228, 342, 414, 457, 530, 571, 645, 680, 800 },
        { 0, 43, 69, 112, 137, 204, 246, 271, 315, 340, 384, 405, 476 },
        { 0, 93, 147, 239, 293, 437, 533, 583, 681, 730, 824, 876, 1024 },
        { 0, 117, 182, 301, 366, 549, 666, 730, 849, 912, 1030, 1096, 1280 },
        { 0, 89, 136, 227, 275, 410, 499, 549, 637, 685, 772, 822, 960 },
        { 0, 190, 272, 446, 544, 815, 987, 1085, 1260, 1355, 1530, 1627, 1900 },
    };

    // Note width per key, used to centre a note inside its cell
    private static final int[][] barPatterns = {
        { 62, 45, 62, 45, 62, 62, 45, 62, 45, 62, 45, 62 },
        { 62, 45, 62, 45, 62, 62, 45, 62, 45, 62, 45, 62 },
    };

    // Note height for white keys [0] and black keys [1]
    private static final int[] noteHeights = { 55, 42 };

    // X position of the song title
    private static final int[] noteTops = {
        648,
        383,
        821,
        1037,
        772,
        1530,
    };

    // X position of the second header text
    private static final int[] noteBottoms = {
        268,
        164,
        345,
        426,
        322,
        634,
    };

    // X position of the first header text
    private static final int[] keyWidths = {
        92,
        56,
        113,
        148,
        110,
        222,
    };

    // X position of the remaining time text
    private static final int[] keyHeights = {
        402,
        242,
        514,
        640,
        480,
        950,
    };

    // Y position of the header texts
    private static final int[] paddings = {
        40,
        24,
        50,
        60,
        42,
        74,
    };

    // Cell width of black keys
    private static final int[] cellWidths = {
        77,
        46,
        99,
        124,
        93,
        184,
    };

    /**
     * Indexed by level like the other six-entry tables.
     */
    private static final int[] cellHeights = {
        139,
        92,
        185,
        207,
        173,
        307,
    };

    // Cell width of white keys
    private static final int[] wideCellWidths = {
        114,
        68,
        143,
        179,
        134,
        266,
    };

    private static final int[] wideCellHeights = {
        240,
        160,
        320,
        360,
        300,
        534,
    };

    /**
     * Each entry equals the last keyPositions entry and the base width of that level.
     */
    private static final int[] trackWidths = {
        800,
        476,
        1024,
        1280,
        960,
        1900,
    };

    // Font size of the header texts
    private static final int[] cursorHeights = {
        30,
        20,
        40,
        50,
        38,
        56,
    };

    // Small text font size
    private static final int[] smallFontSizes = {
        24,
        16,
        30,
        32,
        28,
        34,
    };

    // Medium text font size (e.g., song title)
    private static final int[] mediumFontSizes = {
        18,
        14,
        22,
        24,
        20,
        26,
    };

    // Large text font size
    private static final int[] largeFontSizes = {
        16,
        12,
        20,
        22,
        18,
        24,
    };

    /**
     * Every level uses the same value, 50.
     */
    private static final int barTimes[] = {
        50,
        50,
        50,
        50,
        50,
        50
    };

    // Image directories for each level
    private static final String[] imageDirs = {
        "imgs/drawable800480/",
        "imgs/drawable480320/",
        "imgs/drawable1024768/",
        "imgs/drawable1280800/",
        "imgs/drawable960540/",
        "imgs/drawable19001080/",
    };

    // ── Accessors ──

    public static int getLanePosition(int laneIndex) {
        // Throws ArrayIndexOutOfBoundsException for a lane outside 0 to 4 or while level is -1.
        return lanePositions[level][laneIndex];
    }

    /**
     * The same two heights apply at every level, so notes do not scale with the screen.
     */
    public static int getNoteHeight(boolean hasWhiteKey) {
        return hasWhiteKey ? noteHeights[0] : noteHeights[1];
    }

    /**
     * Level 1 gets imageDirs[1]; every other level shares imageDirs[0].
     */
    public static String getCompactImageDir() {
        return level == 1 ? imageDirs[1] : imageDirs[0];
    }

    /**
     * Determines the screen size level by width and caches the level and
     * screenWidth/screenHeight. Also subtracts bottomMargin from screenHeight.
     */
    public static void setScreenSize(int w, int h) {
        screenWidth = w;
        screenHeight = h;

        level = 0;
        // Levels are not in width order. 476 to 799 gives 1, 800 to 959 gives 0, 960 to 1023 gives
        // 4, 1024 to 1279 gives 2, 1280 to 1899 gives 3, and 1900 or more gives 5. For example, w
        // = 1000 selects level 4, whose trackWidths entry is 960.
        if (w < 476) level = -1;
        else if (w < 800) level = 1;
        else if (w < 960) level = 0;
        else if (w < 1024) level = 4;
        else if (w < 1280) level = 2;
        else if (w < 1900) level = 3;
        else level = 5;

        // This must come after the level is chosen because the margin depends on it. With w = 1000
        // and h = 600, screenHeight becomes 540. A width below 476 leaves level at -1, and this
        // lookup then throws, so callers need w >= 476.
        screenHeight -= getBottomMargin();
    }

    // ── Getters used by GameScreen ──

    public static int getPadding() { return paddings[level]; }
    /**
     * i runs from 0 to 12; keys 0 to 11 give a left edge and index 12 gives the track width.
     */
    public static int getKeyPosition(int i) { return keyPositions[level][i]; }
    /**
     * This always returns imageDirs[1], whatever the level.
     */
    public static String getBaseImageDir() { return imageDirs[1]; }
    public static String getImageDir() { return imageDirs[level]; }
    public static int getNoteTop() { return noteTops[level]; }
    public static int getNoteBottom() { return noteBottoms[level]; }
    public static int getKeyWidth() { return keyWidths[level]; }
    public static int getKeyHeight() { return keyHeights[level]; }
    /**
     * Both rows hold the same widths, so the level only picks between equal arrays.
     */
    public static int[] getBarPattern() {
        return level == 1 ? barPatterns[0] : barPatterns[1];
    }
    public static int getCursorHeight() { return cursorHeights[level]; }
    public static int getSmallFontSize() { return smallFontSizes[level]; }
    public static int getMediumFontSize() { return mediumFontSizes[level]; }
    public static int getLargeFontSize() { return largeFontSizes[level]; }
    public static int getSpacing() { return lineSpacings[level]; }
    public static int getTopMargin() { return topMargins[level]; }
    public static int getBottomMargin() { return bottomMargins[level]; }
    public static int getCellWidth() { return cellWidths[level]; }
    public static int getCellHeight() { return cellHeights[level]; }
    public static int getWideCellWidth() { return wideCellWidths[level]; }
    public static int getWideCellHeight() { return wideCellHeights[level]; }
    public static int getTrackWidth() { return trackWidths[level]; }
}
