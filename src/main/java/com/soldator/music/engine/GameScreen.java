/*
 * Draws the play screen and turns touches into lane judgements. The constructor takes images from
 * fixed slots of an image array, builds a progress toggle, a PianoKeys board and three labels, and
 * publishes the board's baseY as the static judgeLineY, which NoteColumn uses for grading. On each
 * frame, draw pulls the note columns, judgement sprites and combo effect from the GamePlayer, then
 * paints the header, progress strip, per-lane markers and finally the keys. processInput sends
 * touches to the key board first and only falls back to the progress toggle. onUpdate rebuilds the
 * lane markers and refreshes the remaining-time text.
 */
package com.soldator.music.engine;

import com.soldator.ui.Canvas2;
import com.soldator.ui.Entity;
import com.soldator.ui.TextLabel;
import com.soldator.ui.ToggleButton;
import java.util.ArrayList;

@SuppressWarnings({ "rawtypes" })
public class GameScreen extends Entity
{
    // Assigned in the constructor from the key board's baseY. NoteColumn reads it for its hit
    // windows and its past-line test, and drawProgress and onUpdate also use it, so a GameScreen
    // must exist before any column is judged.
    public static int judgeLineY = 0;

    private Object effectImage;
    private Object flashImage;

    private Object[] noteImages;
    private Object[] lineImages;
    private Object[] noteHeadImages;
    private Object[] columnImages;

    private Object holdEndImage;
    private Object[] keySprites;

    private ToggleButton progressBar;

    private Canvas2 graphics;
    private PianoKeys judgeBoard;

    private TextLabel titleLabel;
    private TextLabel scoreLabel;
    private TextLabel comboLabel;

    ArrayList columns;
    ArrayList effects;

    private Object background;
    private GamePlayer gameState;

    // Holds the pressed state of each of the 12 keys as of the previous processInput call.
    // Comparing against it means only an up-to-down transition is judged.
    private boolean[] keyPressed;

    // This is the number of onUpdate calls between refreshes of timeText, 40 by default.
    public int refreshRate;
    private String timeText;
    public int frameCounter;

    // Holds one ArrowMarker for each lane that currently has an active note, or null.
    // updateLineEffects replaces the whole array on every onUpdate.
    private ArrowMarker[] lineEffects;

    // imgs must have at least 40 entries because slot 39 is read. Slot 5 is the background, 6–8
    // the grade images, 9 the miss effect, 10 the flash, 11–13 the line images, 14 the progress
    // track, 15 the hold end, 16–22 the note heads, 23–26 the chord markers, 27–38 the key sprites
    // and 39 the combo label.
    public GameScreen(Canvas2 graphics, GamePlayer gameState, Object[] imgs, int x, int y, int w, int h) {
        super(x, y, w, h);
        this.keyPressed = new boolean[12];
        this.timeText = "";
        this.frameCounter = 0;
        this.refreshRate = 40;
        this.lineEffects = new ArrowMarker[12];
        this.graphics = graphics;
        this.gameState = gameState;

        this.background = imgs[5];

        this.noteImages = new Object[3];
        for (int i = 0; i < 3; i++) {
            this.noteImages[i] = imgs[i + 6];
        }
        this.effectImage = imgs[9];
        this.flashImage = imgs[10];
        this.lineImages = new Object[3];
        for (int i = 0; i < 3; i++) {
            this.lineImages[i] = imgs[i + 11];
        }
        this.noteHeadImages = new Object[7];
        // Only slots 0–5 are filled here, from imgs 16–21. Slot 6 is filled further down from
        // imgs[22].
        for (int i = 0; i < 6; i++) {
            this.noteHeadImages[i] = imgs[i + 16];
        }
        this.columnImages = new Object[4];
        for (int i = 0; i < 4; i++) {
            this.columnImages[i] = imgs[i + 23];
        }
        this.noteHeadImages[6] = imgs[22];

        // Both states of the progress toggle use the same image.
        Object[] track = { imgs[14], imgs[14] };
        this.holdEndImage = imgs[15];
        this.keySprites = new Object[12];
        for (int i = 0; i < 12; i++) {
            this.keySprites[i] = imgs[i + 27];
        }
        this.progressBar = new ToggleButton(graphics, track[0], track[1]);
        // This right-aligns the toggle at the top edge of the screen.
        this.progressBar.setPosition(w - this.progressBar.width, 0);
        this.judgeBoard = new PianoKeys();
        this.judgeBoard.loadSounds(imgs);
        this.titleLabel = new TextLabel(graphics, null, "<" + gameState.songInfo.title + ">", ScreenLayout.getMediumFontSize(), 0xFF1E77C9);
        this.scoreLabel = new TextLabel(graphics, null, LocalizedStrings.getStandard(), ScreenLayout.getLargeFontSize(), 0xC3C3C3, 0, this.judgeBoard.baseY - 1);
        this.comboLabel = new TextLabel(graphics, imgs[39], "0", ScreenLayout.getSmallFontSize(), 0xFF6CD9AA);
        this.titleLabel.setPosition(ScreenLayout.getNoteTop(), (ScreenLayout.getTopMargin() + this.titleLabel.height) / 2);
        this.titleLabel.setStyle(3);
        this.comboLabel.setPosition(3, ScreenLayout.getTopMargin() + 8);
        // This runs last because it needs judgeBoard to be built.
        judgeLineY = this.judgeBoard.baseY;
    }

    private void drawHeader(final Canvas2 g, final int topMargin) {
        g.setOrigin(0, 0);
        g.drawImage(this.background);
        final int sz = ScreenLayout.getCursorHeight();
        g.setOrigin(ScreenLayout.getKeyWidth(), ScreenLayout.getPadding());
        g.setFont(sz);
        g.setColor(0xFF9EF534);
        g.drawText(this.gameState.scoreText, 1);
        g.setOrigin(ScreenLayout.getNoteBottom(), ScreenLayout.getPadding());
        g.setColor(0xFFEBFC18);
        g.drawText(this.gameState.comboText, 1);
        final int headerCenter = ScreenLayout.getTopMargin() + ScreenLayout.getMediumFontSize() >> 1;
        g.setOrigin(this.width - this.progressBar.width - ScreenLayout.getMediumFontSize() * 5, headerCenter);
        g.setOrigin(ScreenLayout.getKeyHeight(), ScreenLayout.getPadding());
        g.setFont(ScreenLayout.getSmallFontSize());
        g.setColor(0xFFD5EB48);
        g.drawText(this.timeText, 1);
        this.titleLabel.draw(g);
        this.progressBar.draw(g);
    }

    private void drawProgress(final Canvas2 g) {
        int fillWidth = 0;
        if (this.gameState.elapsedTime > 0.0) {
            fillWidth = (int)(this.width * this.gameState.elapsedTime / MidiPlayer.duration);
        }
        g.setOrigin(0, judgeLineY - 2);
        g.setColor(0xFF7373);
        g.translate(fillWidth, 3);
        g.setColor(0x67E667);
        g.setOrigin(fillWidth, judgeLineY - 2);
        g.translate(this.width - fillWidth, 3);
    }

    // Every path returns 0. If the key board's handleTouches returns 0, each newly pressed key is
    // judged. Otherwise the touch is tested against the progress toggle, and a hitTest of 0 on
    // release ends the game through finish(true).
    public int processInput(final float[] xs, final float[] ys, final int count, final boolean down, final boolean up) {
        if (this.judgeBoard.handleTouches(xs, ys, count, down, up) == 0) {
            final boolean[] pressed = this.judgeBoard.getPressed();
            final float[] strengths = this.judgeBoard.getScales();
            // pressed may have at most 12 entries, which is the length of keyPressed.
            for (int i = 0; i < pressed.length; ++i) {
                // judge only keys that were just pressed
                if (pressed[i] && !this.keyPressed[i]) {
                    this.gameState.judgeLane(i, strengths[i]);
                }
                // The state is stored for releases as well as presses, so a key that stays held is
                // judged only once.
                this.keyPressed[i] = pressed[i];
            }
            return 0;
        }
        final int hitTest = this.progressBar.hitTest(xs, ys, count, down, up);
        if (hitTest == 0 && up) {
            this.gameState.finish(true);
        }
        return 0;
    }

    // The effect spans from the key's x position to that position plus the cell width. White keys
    // get the wide cell, black keys the narrow one. For example, at level 0, key 1 is black and
    // spans 72 to 149. The flash image is used for 6 frames, with no line images.
    public FadeSprite createHitEffect(final int key) {
        int cellWidth;
        if (NoteColumn.isWhiteKey(key)) {
            cellWidth = ScreenLayout.getWideCellWidth();
        }
        else {
            cellWidth = ScreenLayout.getCellWidth();
        }
        return new FadeSprite(this.flashImage, null, this.noteHeadImages, ScreenLayout.getKeyPosition(key), ScreenLayout.getKeyPosition(key) + cellWidth, this.graphics
                .getImageWidth(this.flashImage), this.graphics.getImageHeight(this.flashImage), 6);
    }

    // This works like createHitEffect but uses the miss image and a frame count supplied by the
    // caller.
    public FadeSprite createMissEffect(final int key, final int frames) {
        int cellWidth;
        if (NoteColumn.isWhiteKey(key)) {
            cellWidth = ScreenLayout.getWideCellWidth();
        }
        else {
            cellWidth = ScreenLayout.getCellWidth();
        }
        return new FadeSprite(this.effectImage, null, this.noteHeadImages, ScreenLayout.getKeyPosition(key), ScreenLayout.getKeyPosition(key) + cellWidth, this.graphics
                .getImageWidth(this.effectImage), this.graphics.getImageHeight(this.effectImage), frames);
    }

    // grade must be 1 to 3 because it indexes noteImages[grade - 1]; grade 3, for example, uses
    // imgs[8]. This is the only effect that is given the line images.
    public FadeSprite createNoteEffect(final int key, final int frames, final int grade) {
        final Object image = this.noteImages[grade - 1];
        int cellWidth;
        if (NoteColumn.isWhiteKey(key)) {
            cellWidth = ScreenLayout.getWideCellWidth();
        }
        else {
            cellWidth = ScreenLayout.getCellWidth();
        }
        return new FadeSprite(image, this.lineImages, this.noteHeadImages, ScreenLayout.getKeyPosition(key), ScreenLayout.getKeyPosition(key) + cellWidth, this.graphics
                .getImageWidth(image), this.graphics.getImageHeight(image), frames);
    }

    @Override
    public void draw(final Canvas2 g) {
        final int topMargin = ScreenLayout.getTopMargin();
        g.setColor(0xFFD7E2FF);
        g.setOrigin(0, 0);
        g.translate(this.width, judgeLineY);

        // The hint reuses comboLabel and is drawn only while GamePlayer has a non-null hintText.
        if (this.gameState.hintText != null) {
            this.comboLabel.text = this.gameState.hintText;
            this.comboLabel.draw(g);
        }

        this.scoreLabel.draw(g);
        // The columns and judgements lists are GamePlayer's own lists, referenced rather than
        // copied, and are re-read on every frame.
        this.columns = this.gameState.notes;
        for (int i = 0; i < this.columns.size(); ++i) {
            ((NoteColumn)this.columns.get(i)).draw(g);
        }
        this.effects = this.gameState.judgements;
        for (int i = 0; i < this.effects.size(); ++i) {
            ((FadeSprite)this.effects.get(i)).draw(g);
        }
        if (this.gameState.comboEffect != null) {
            this.gameState.comboEffect.draw(g);
        }
        this.drawHeader(g, topMargin);
        this.drawProgress(g);
        for (int i = 0; i < 12; ++i) {
            if (this.lineEffects[i] != null) {
                this.lineEffects[i].draw(g);
            }
        }
        this.judgeBoard.draw(g);
    }

    @Override
    public void onUpdate(final GamePlayer gameState) {
        // bottom extends to the full canvas height while the board is dirty, and otherwise stops
        // one pixel below the judge line.
        if (this.judgeBoard.dirty) {
            this.bottom = GamePlayer.canvasHeight;
        }
        else {
            this.bottom = judgeLineY + 1;
        }
        this.updateLineEffects();
        ++this.frameCounter;
        // refresh the remaining time text every refreshRate frames
        if (this.frameCounter % this.refreshRate == 0) {
            // For example, a duration of 185000 ms with 62500 ms elapsed leaves 122500, which
            // truncates to 122 s and gives "-02:02". Before playback, when elapsedTime is 0 or
            // less, the full duration is shown.
            long seconds = MidiPlayer.duration;
            if (this.gameState.elapsedTime > 0.0) {
                seconds -= this.gameState.elapsedTime;
            }
            seconds /= 1000L;
            this.timeText = String.format("-%02d:%02d", seconds / 60L, seconds % 60L);
            // Resetting the counter keeps the modulo check firing every refreshRate frames.
            this.frameCounter = 0;
        }
    }

    // The value is passed through to ScrollText with a vertical extent of twice the top margin.
    public ScrollText createLineEffect(final int value) {
        return new ScrollText(this.graphics, this.holdEndImage, value, -1, ScreenLayout.getTopMargin() * 2);
    }

    public boolean isFinished() {
        // This becomes true once onStop has run, because onStop sets both flags.
        return this.visible || this.judgeBoard.dirty;
    }

    @Override
    public void onStop() {
        // The argument to onUpdate is unused because onUpdate reads the gameState field. With
        // dirty set, that call stretches bottom to the canvas height and rebuilds the lane
        // markers.
        this.judgeBoard.dirty = true;
        this.visible = true;
        this.frameCounter = 0;
        this.onUpdate(null);
    }

    public void updateLineEffects() {
        // A new ArrowMarker is built on every call for each lane whose activeNotes entry is
        // non-null.
        for (int i = 0; i < 12; ++i) {
            // activeNotes is read for lanes 0 to 11 and must have at least 12 entries.
            final NoteColumn noteColumn = this.gameState.activeNotes[i];
            if (noteColumn != null) {
                this.lineEffects[i] = new ArrowMarker(noteColumn, null);
            }
            else {
                this.lineEffects[i] = null;
            }
        }
    }

    public NoteColumn createColumn() {
        // The column images become the chord markers (hitImages) and the key sprites become the
        // per-pitch-class images (normalImages), matching NoteColumn's parameter order.
        return new NoteColumn(this.columnImages, this.keySprites);
    }
}
