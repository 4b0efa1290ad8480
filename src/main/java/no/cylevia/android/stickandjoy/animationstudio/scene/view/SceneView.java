/*
 * Draws and edits a scene of actors on the render thread of its base class. Each frame paints the
 * background, every actor, a caption and an about line. A touch selects a movable joint near the
 * finger, and while the finger drags in move mode, each frame passes that joint and the touch
 * point to the actors. The actor list is static, so all instances share it and getActors exposes
 * it. Editing methods set busy while they run, and a frame that starts while busy draws nothing.
 */
package no.cylevia.android.stickandjoy.animationstudio.scene.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

import no.cylevia.android.stickandjoy.animationstudio.Config;
import no.cylevia.android.stickandjoy.animationstudio.R;
import no.cylevia.android.stickandjoy.animationstudio.activity.CreateScene;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.Actor;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.Joint;
import no.cylevia.android.stickandjoy.animationstudio.util.ActorFactory;
import no.cylevia.android.stickandjoy.animationstudio.util.AnimationFactory;
import no.cylevia.android.stickandjoy.animationstudio.util.ImageUtil;

public class SceneView extends SceneSurfaceView {

    //region Member variables

    private static Bitmap backgroundImage;
    private final static ArrayList<Actor> actors = new ArrayList<Actor>();
    /**
     * Image supplied by the caller, kept so it can be redrawn when the size changes.
     */
    private Bitmap backgroundBitmap;
    private Canvas backgroundCanvas;
    private Joint lastSelectedJoint;
    /**
     * In move mode a drag moves the selected joint and lifting the finger deselects it.
     */
    boolean moveMode = true;
    private int captionTextSize;
    private String captionText;
    /**
     * Set during edits so that a frame drawn meanwhile skips all drawing.
     */
    boolean busy = false;
    /**
     * Reused by selectJoint to avoid allocating on each touch.
     */
    private final RectF jointRect = new RectF();
    private final RectF touchRect = new RectF();
    private final Paint medium = new Paint();
    private final Paint shadow = new Paint();
    boolean rotating = true;
    private int backgroundResource = R.drawable.background2;
    private float touchX = 0;
    private float touchY = 0;
    Random random = new Random();
    private boolean sound = false;
    private boolean guides = true;
    private int captionColor = Color.GREEN;
    /**
     * Tells onSizeChanged whether to rebuild the background from the resource or from
     * backgroundBitmap.
     */
    private boolean useResource = true;
    /**
     * The first frame creates a default Female actor and then sets this.
     */
    private boolean initialized = false;
    private boolean dragging;
    private boolean pressing;

    //endregion

    //region Private methods

    private void setupColors() {
        shadow.setColor(Color.BLACK);
        shadow.setAntiAlias(true);
        medium.setColor(Color.GREEN);
        medium.setAntiAlias(true);
    }

    private void setupTextProperties() {
        shadow.setFakeBoldText(true);
        shadow.setAntiAlias(true);
        medium.setFakeBoldText(true);
        medium.setAntiAlias(true);
    }

    /**
     * Decodes the resource, tiles it to the current view size through ImageUtil, and replaces any
     * bitmap background.
     */
    public void setupBackgroundImage(int resource) {
        backgroundResource = resource;
        backgroundImage = BitmapFactory.decodeResource(getContext().getResources(), resource);
        backgroundImage = ImageUtil.tileToFit(backgroundImage, getWidth(), getHeight());
        backgroundCanvas = new Canvas(backgroundImage);
        useResource = true;
    }

    public void setupBackgroundImage(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        refreshBackgroundImage(getWidth(), getHeight());
        useResource = false;
    }

    /**
     * Copies backgroundBitmap into a new bitmap of the given size. A landscape size gets it as is.
     * Otherwise it is turned a quarter turn clockwise, with its top edge along the right side of
     * the view.
     */
    private void refreshBackgroundImage(int width, int height) {
        backgroundImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        backgroundCanvas = new Canvas(backgroundImage);
        if (width > height) {
            backgroundCanvas.drawBitmap(backgroundBitmap, 0, 0, null);
        } else {
            backgroundCanvas.save();
            backgroundCanvas.translate(getWidth(), 0);
            backgroundCanvas.rotate(90);
            backgroundCanvas.drawBitmap(backgroundBitmap, 0, 0, null);
            backgroundCanvas.restore();
        }
    }

    /**
     * Checks every movable joint of every actor against a square of side 2 * TOUCH_RADIUS around
     * the touch. Tapping the selected joint again deselects it. The break leaves only the current
     * actor's loop, so when joints of several actors are hit, each later hit deselects the earlier
     * one, and the last actor in the list ends up with the selection.
     */
    private void selectJoint() {
        busy = true;
        for (Actor actor : actors) {
            for (int i = 0; i < actor.getMovableJointsArray().length; i++) {
                Joint joint = actor.getMovableJointsArray()[i];
                // The joint's box is centred on the joint and sized by its shape.
                jointRect.set(joint.getXPos() - joint.getShape().getWidth() / 2, joint.getYPos() - joint.getShape().getHeight() / 2, joint.getXPos() + joint.getShape().getWidth() / 2, joint.getYPos() + joint.getShape().getHeight() / 2);
                touchRect.set(touchX - Config.TOUCH_RADIUS, touchY - Config.TOUCH_RADIUS, touchX + Config.TOUCH_RADIUS, touchY + Config.TOUCH_RADIUS);
                if (RectF.intersects(touchRect, jointRect) || jointRect.contains(touchRect)) {
                    if (lastSelectedJoint != null && !lastSelectedJoint.equals(joint)) {
                        lastSelectedJoint.deselect();
                    }
                    lastSelectedJoint = joint;
                    if (lastSelectedJoint.isSelected()) {
                        lastSelectedJoint.deselect();
                    } else {
                        lastSelectedJoint.select();
                    }
                    break;
                }
            }
        }
        busy = false;
    }

    /**
     * Plays mp only when sound has been turned on through setSound.
     */
    private void playSound(MediaPlayer mp) {
        if (sound) {
            mp.start();
        }
    }

    private void drawBackground(Canvas canvas) {
        if (backgroundImage == null) {
            setupBackgroundImage(backgroundResource);
        }
        canvas.drawBitmap(backgroundImage, 0, 0, null);
    }

    /**
     * Draws the text twice: a black copy one pixel right and down as a shadow, then the coloured
     * text on top. The colour set on medium stays for later calls.
     */
    private void drawString(Canvas canvas, String outputText, Paint.Align align, int textX, int textY, float textSize, int color) {
        shadow.setTextAlign(align);
        medium.setTextAlign(align);
        shadow.setTextSize(textSize);
        medium.setTextSize(textSize);
        medium.setColor(color);
        canvas.drawText(outputText, textX + 1, textY + 1, shadow);
        canvas.drawText(outputText, textX, textY, medium);
    }

    //endregion

    //region Constructor

    public SceneView(CreateScene context) {
        super(context);
        setKeepScreenOn(true);
        setupColors();
        setupTextProperties();
        requestFocus();
    }

    //endregion

    //region Overridden methods

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Rebuilds only when the width changes, so a change of height alone keeps the old
        // background.
        if (oldWidth != width) {
            if (useResource) {
                setupBackgroundImage(backgroundResource);
                backgroundImage = ImageUtil.tileToFit(backgroundImage, getWidth(), getHeight());
                backgroundCanvas = new Canvas(backgroundImage);
            } else {
                refreshBackgroundImage(width, height);
            }
            updateCaptionTextSize();
        }
    }

    /**
     * Text size is the view width divided by half the caption length. A width of 1080 and a
     * 12-character caption give 1080 / 6 = 180. An empty caption keeps the previous size.
     */
    private void updateCaptionTextSize() {
        if (captionText.length() > 0) {
            // A one-character caption would otherwise divide by zero
            captionTextSize = getWidth() / Math.max(1, captionText.length() / 2);
        }
    }

    /**
     * Down selects or toggles the joint under the finger and starts a press. Move sets dragging
     * only while a selected joint exists. Up or outside ends the press and, in move mode,
     * deselects. The joint is moved in doDraw using the stored touch point.
     */
    @Override public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled;
        // Stored for selectJoint and for the render thread.
        touchX = motionEvent.getX();
        touchY = motionEvent.getY();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            selectJoint();
            pressing = true;
            dragging = false;
            handled = true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && pressing && (lastSelectedJoint != null) && lastSelectedJoint.isSelected()) {
            dragging = true;
            handled = true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            pressing = false;
            dragging = false;
            if (lastSelectedJoint != null && lastSelectedJoint.isSelected() && moveMode) {
                lastSelectedJoint.deselect();
            }
            handled = true;
        } else {
            handled = super.onTouchEvent(motionEvent);
        }
        return handled;
    }

    //endregion

    //region Public methods

    synchronized void doDraw(Canvas canvas, boolean withGuides) {
        if (!busy) {
            if (!initialized) {
                createActor(ActorFactory.ActorType.Female);
                initialized = true;
            }
            drawBackground(canvas);
            if (actors != null) {
                for (Actor actor : actors) {
                    actor.draw(canvas, withGuides, moveMode);
                    if (dragging && lastSelectedJoint != null && moveMode) {
                        actor.performJointMovement(lastSelectedJoint, touchX, touchY);
                    }
                }
            }
            drawCaption(canvas);
            drawAbout(canvas);
        }
    }

    /**
     * The baseline y equals the text size, so the caption sits just below the top edge, centred
     * horizontally.
     */
    private void drawCaption(Canvas canvas) {
        drawString(canvas, getCaptionText(), Paint.Align.CENTER, getWidth() / 2, captionTextSize, captionTextSize, captionColor);
    }

    @Override
    protected void doDraw(Canvas c) {
        // Entry point for the render loop; it uses the current guides setting.
        doDraw(c, guides);
    }

    //endregion

    //region Getters and setters

    private void drawAbout(Canvas canvas) {
        drawString(canvas, getResources().getString(R.string.about), Paint.Align.RIGHT, getWidth() - 4, getHeight() - 4, Config.TEXT_SIZE, captionColor);
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    /**
     * Draws the current scene with guides off into an offscreen bitmap the size of the view. The
     * surface, when there is one, shows that frame.
     */
    public Bitmap getScreenshot() {
        Bitmap screenshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas bitmapCanvas = new Canvas(screenshot);
        Canvas c = holder.lockCanvas();
        // Passing false leaves the editing guides out of the image.
        doDraw(bitmapCanvas, false);
        if (c != null) {
            c.drawBitmap(screenshot, 0, 0, null);
            holder.unlockCanvasAndPost(c);
        }
        return screenshot;
    }

    /**
     * Builds an actor sized to the whole display rather than the view. It is appended, so it is
     * drawn last and on top, and its start joint becomes the current joint.
     */
    public synchronized void createActor(ActorFactory.ActorType type) {
        busy = true;
        Actor actor = ActorFactory.getInstance(context).createActor(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, type);
        actors.add(actor);
        lastSelectedJoint = actor.getStartJoint();
        busy = false;
    }

    /**
     * Does nothing when there is no current joint or no actor owns it.
     */
    public synchronized void deleteActor() {
        busy = true;
        if (lastSelectedJoint != null) {
            Actor owningActor = findOwningActor(lastSelectedJoint);
            if (owningActor != null) {
                actors.remove(owningActor);
            }
        }
        busy = false;
    }

    /**
     * Linear search through every joint of every actor using equals; it returns null when no actor
     * owns the joint.
     */
    private Actor findOwningActor(Joint lastSelectedJoint) {
        busy = true;
        for (Actor actor : actors) {
            Joint[] jointsArray = actor.getAllJointsArray();
            for (Joint joint : jointsArray) {
                if (joint.equals(lastSelectedJoint)) {
                    busy = false;
                    return actor;
                }
            }
        }
        busy = false;
        return null;
    }

    /**
     * Empties the static list, which affects every SceneView, and blanks the caption.
     */
    public synchronized void clearScene() {
        actors.clear();
        captionText = "";
    }

    public Actor getChosenActor() {
        return findOwningActor(lastSelectedJoint);
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public void toggleGuides() {
        guides = !guides;
    }

    public int getCaptionColor() {
        return captionColor;
    }

    public void setCaptionColor(int captionColor) {
        this.captionColor = captionColor;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
        updateCaptionTextSize();
    }

    /**
     * Rebuilds the list with the chosen actor first, so it is drawn first and the others paint
     * over it. With [A, B, C] and B chosen, the list becomes [B, A, C].
     */
    public synchronized void sendToBack() {
        busy = true;
        Actor actor = getChosenActor();
        ArrayList<Actor> actorListCopy = new ArrayList<Actor>();
        actorListCopy.add(actor);
        actors.remove(actor);
        actorListCopy.addAll(actors);
        actors.clear();
        actors.addAll(actorListCopy);
        busy = false;
    }

    /**
     * Moves the chosen actor to the end so it is drawn last: with [A, B, C] and A chosen, the list
     * becomes [B, C, A].
     */
    public synchronized void sendToFront() {
        busy = true;
        Actor actor = getChosenActor();
        actors.remove(actor);
        actors.add(actor);
        busy = false;
    }

    /**
     * Returns the static list itself, not a copy.
     */
    public static ArrayList<Actor> getActors() {
        return actors;
    }

    //endregion

    //region Public methods

    public void toggleMode() {
        moveMode = !moveMode;
        if (moveMode) {
            lastSelectedJoint.deselect();
        } else {
            lastSelectedJoint.select();
        }
    }

    public boolean getMode() {
        return moveMode;
    }

    /**
     * Applies the animation to the current joint through the actor that owns it.
     */
    public void applyAnimation(AnimationFactory.AnimationEnum animation) {
        getChosenActor().setJointAnimation(lastSelectedJoint, AnimationFactory.createAnimation(animation));
    }

    public void removeAnimation() {
        getChosenActor().removeJointAnimation(lastSelectedJoint);
    }

    public void removeAllAnimations() {
        getChosenActor().removeAllAnimations();
    }

    //endregion
}
