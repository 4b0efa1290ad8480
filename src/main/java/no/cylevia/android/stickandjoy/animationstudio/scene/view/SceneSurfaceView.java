/*
 * Base for a SurfaceView that draws on its own thread. The holder callbacks start a new render
 * thread when the surface is created, and stop it and wait for it when the surface is destroyed.
 * The thread loops on doDraw, which locks the canvas, passes it to the subclass's doDraw(Canvas)
 * and posts it back. Subclasses supply only that drawing method.
 */
package no.cylevia.android.stickandjoy.animationstudio.scene.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class SceneSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    //region Member variables

    private AndroidThread thread;
    final SurfaceHolder holder;
    final Activity context;
    private Paint text;
    private final boolean showFPS = true;
    private long frameCounter = 0;
    private long measureInterval = 100;
    private float fps = 0;
    private long totalTime;

    //endregion

    //region Private classes

    class AndroidThread extends Thread {

        /**
         * Volatile so the render thread sees a stop request made from another thread.
         */
        private volatile boolean running = true;

        @Override
        public void run() {
            while (running) {
                // Runs frames back to back with no delay between them.
                doDraw();
            }
        }

        public void requestExitAndWait() {
            running = false;
            try {
                join();
            } catch (InterruptedException ex) {
            }
        }
    }

    //endregion

    SceneSurfaceView(Activity context) {
        super(context);
        this.context = context;
        holder = getHolder();
        holder.addCallback(this);
        thread = new AndroidThread();
        if (showFPS) {
            text = new Paint();
            text.setColor(Color.BLUE);
            text.setTextAlign(Paint.Align.LEFT);
        }
    }

    void doDraw() {
        Canvas c = null;
        try {
            synchronized (holder) {
                c = holder.lockCanvas();
                doDraw(c);
            }
        } catch (Exception exc) {
            // A failing frame is printed and the loop goes on to the next one.
            exc.printStackTrace();
        } finally {
            // lockCanvas returns null when no surface is ready, so the canvas is posted only if
            // locking succeeded.
            if (c != null) {
                holder.unlockCanvasAndPost(c);
            }
        }
    }

    protected abstract void doDraw(Canvas c);

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A fresh thread is made each time because a Thread can be started only once.
        thread = new AndroidThread();
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Waits until the loop exits, so no frame is drawn after the surface is gone.
        thread.requestExitAndWait();
        thread = null;
    }
}
