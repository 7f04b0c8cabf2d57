/*
 * Stand-in for the Wearable Support Library's ImageReference, which no registry here serves:
 * it only names a drawable resource for GridViewPager's page background.
 */
package android.support.wearable.view;

public class ImageReference {

    final int mDrawableId;

    private ImageReference(int drawableId) {
        mDrawableId = drawableId;
    }

    public static ImageReference forDrawable(int drawableId) {
        return new ImageReference(drawableId);
    }
}
