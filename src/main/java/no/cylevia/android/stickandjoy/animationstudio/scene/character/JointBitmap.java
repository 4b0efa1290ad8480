/*
 * Pairs an image with the resource id it came from and the slot id it is meant for. The ID_
 * constants name five slots. All three fields are fixed at construction, and Joint keeps these
 * objects in a map keyed by an int id.
 */
package no.cylevia.android.stickandjoy.animationstudio.scene.character;

import android.graphics.Bitmap;

public class JointBitmap {

    public final static int ID_EYES = 0;
    public final static int ID_MOUTH = 1;
    public final static int ID_HAND_LEFT = 2;
    public final static int ID_HAND_RIGHT = 3;
    public final static int ID_HAIR = 4;

    private final int forId;
    private final Bitmap bitmap;
    private final int bitmapResource;

    public JointBitmap(int forId, int bitmapResource, Bitmap bitmap) {
        this.forId = forId;
        this.bitmapResource = bitmapResource;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getBitmapResource() {
        return bitmapResource;
    }

    public int getForId() {
        return forId;
    }
}
