package no.cylevia.android.stickandjoy.animationstudio;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Adapter for Image Gallery
 * 
 */
public class ImageAdapter extends BaseAdapter {

    /** Array of backgrounds */
    private final static Integer[] backgroundImages =
    { R.drawable.background1, R.drawable.background2, R.drawable.background3, R.drawable.background4, R.drawable.background5,
            R.drawable.background6, R.drawable.background7, R.drawable.background9, R.drawable.background10,
            R.drawable.background11, R.drawable.background13, };

    /** Array of eyes */
    private final static Integer[] eyeImages =
    { R.drawable.eyes_afraid, R.drawable.eyes_angry, R.drawable.eyes_cat, R.drawable.eyes_evil, R.drawable.eyes_female,
            R.drawable.eyes_round, R.drawable.eyes_sad, R.drawable.eyes_sad2 };

    /** Array of hair */
    private final static Integer[] hairImages =
    { R.drawable.hair_curtains, R.drawable.hair_high, R.drawable.hair_shortfemale, R.drawable.hair_spikes,
            R.drawable.hair_feminine_1, R.drawable.hair_feminine_2 };

    /** Array of hands */
    private final static Integer[] handImages =
    { R.drawable.hand_bird, R.drawable.hand_fist, R.drawable.hand_ok, R.drawable.hand_skeletal, R.drawable.hand_v, };

    /** Array of mouthes */
    private final static Integer[] mouthImages =
    { R.drawable.mouth_grin, R.drawable.mouth_grin_small, R.drawable.mouth_purselips, R.drawable.mouth_yikes,
            R.drawable.mouth_yuck, R.drawable.mouth_gasp, R.drawable.mouth_happy };

    /** Resources to display in gallery */
    private Integer[] imageResources;

    /** Surrounding context */
    private Context context;

    /** Width of image */
    private final int width;

    /** Height of image */
    private final int height;

    /** Id of selected background style */
    private final int backgroundResource;

    /**
     * Constructor
     * 
     * @param c
     *            The active context
     */
    public ImageAdapter(Context c, int galleryType, int numberOfItemsPerRow, int numberOfRows) {
        // Kept for getView, which builds each ImageView from this context.
        this.context = c;

        // Cells are sized from the shorter screen side, so they fit in either orientation; a
        // 480x800 display gives size 480.
        int size = context.getResources().getDisplayMetrics().widthPixels < context.getResources().getDisplayMetrics().heightPixels ? context
                .getResources().getDisplayMetrics().widthPixels
                : context.getResources().getDisplayMetrics().heightPixels;

        // With size 480 and 4 items per row, each cell is 120 pixels wide. A value of 0 here
        // throws ArithmeticException.
        this.width = size / numberOfItemsPerRow;
        // The divisor is rows + 1, so cells are shorter than size / rows. With size 480 and 2
        // rows, height is 160. A value of -1 here divides by zero.
        this.height = size / (numberOfRows + 1);

        // At which array position is the Gallery's style attribute?
        // Ask for that one and work with it
        TypedArray typedArray = c.obtainStyledAttributes(R.styleable.Gallery);

        // Retrieve the values from the TypedArray and store into fields of this
        // class
        this.backgroundResource = typedArray.getResourceId(R.styleable.Gallery_android_galleryItemBackground, 0);

        // Release the TypedArray once the values are read
        typedArray.recycle();

        // galleryType must be one of the six menu string ids below. Any other value leaves
        // imageResources null, and getCount then throws.
        setResourcesForType(galleryType);
    }

    /**
     * Set resource for gallery type
     * 
     * @param galleryType
     *            The gallery type
     */
    private void setResourcesForType(int galleryType) {
        if (galleryType == R.string.menu_eyes) {
            this.imageResources = eyeImages;
        }
        if (galleryType == R.string.menu_mouth) {
            this.imageResources = mouthImages;
        }
        // Left and right hand share one image array.
        if (galleryType == R.string.menu_right_hand) {
            this.imageResources = handImages;
        }
        if (galleryType == R.string.menu_left_hand) {
            this.imageResources = handImages;
        }
        if (galleryType == R.string.menu_hair) {
            this.imageResources = hairImages;
        }
        if (galleryType == R.string.menu_background) {
            this.imageResources = backgroundImages;
        }
    }

    /**
     * Get count
     * 
     * @return a number
     */
    public int getCount() {
        return this.imageResources.length;
    }

    /**
     * Get current item
     */
    public Object getItem(int position) {
        // Items and ids are the drawable resource ids themselves.
        return this.imageResources[position];
    }

    /**
     * Get id
     */
    public long getItemId(int position) {
        return this.imageResources[position];
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) { // Return
                                                                            // constructed
                                                                            // View
        ImageView imageView = new ImageView(context);

        imageView.setImageResource(imageResources[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(this.width, this.height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Resolves to 0 when the theme lacks galleryItemBackground, which leaves the view without
        // a background.
        imageView.setBackgroundResource(backgroundResource);

        return imageView;
    }

}
