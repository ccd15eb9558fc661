package core.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.Callable;

/**
 * Default cache implementation
 *
 * @param <T>
 */
public class DrawableCache<T> extends LruCache<T, Object> {

    /**
     * Default cache size: 1/8th of the available memory in KB
     */
    public static final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

    /**
     * Sizes are counted in kilobytes, so with a 64 MB heap the default limit is 8192.
     */
    public DrawableCache() {
        this(cacheSize);
    }

    /**
     * Creates a {@link android.support.v4.util.LruCache} with a max size and storage policy based on value size in KB.
     * Used for convenience when the cache holds {@link android.graphics.drawable.Drawable} or {@link android.graphics.Bitmap} objects.
     *
     * @param maxSize the size of the cache in KB
     */
    public DrawableCache(int maxSize) {
        super(maxSize);
    }

    public Drawable getDrawable(T key) {
        return (Drawable) get(key);
    }

    public void putDrawable(T key, Drawable drawable) {
        put(key, drawable);
    }

    /**
     * Bitmaps count their memory in KB, truncated, so a bitmap under 1 KB counts as zero; strings
     * count their length; anything else counts as zero and is limited only by eviction of sized
     * entries.
     */
    @Override
    protected int sizeOf(T key, Object value) {
        if (value == null)
            return 0;

        if (value instanceof Bitmap) {
            // getAllocationByteCount exists only from API 19 and also includes reused buffer
            // space.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return ((Bitmap) value).getAllocationByteCount() / 1024;
            } else {
                return ((Bitmap) value).getByteCount() / 1024;
            }

        } else if (value instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) value).getBitmap();
            if (bitmap != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return bitmap.getAllocationByteCount() / 1024;
                } else {
                    return bitmap.getByteCount() / 1024;
                }
            }
        }

        if (value instanceof String) {
            return ((String) value).length();
        }

        // Other types not determinable
        return 0;
    }

    public ImageLoader newLoader() {
        return new ImageLoader();
    }

    /**
     * Cache aware image loader
     */
    public class ImageLoader {

        public void load(T cacheKey, ImageView target, Callable<Drawable> loader) {
            loadWithPlaceholder(cacheKey, target, null, loader);
        }

        public void loadWithPlaceholder(T cacheKey, ImageView target, Integer placeholderId, Callable<Drawable> loader) {
            // A cache hit is shown at once without starting a task.
            Drawable drawable = getDrawable(cacheKey);
            if (drawable != null) {
                target.setImageDrawable(drawable);
            } else {
                if (placeholderId != null) {
                    target.setImageResource(placeholderId);
                }

                // Runs the callable off the UI thread; the result is cached under the key and then
                // shown.
                new BitmapTask(target, loader).execute(cacheKey);
            }
        }

        class BitmapTask extends AsyncTask {

            private ImageView target;
            /**
             * Each task keeps the callable of its own load, so a second miss before the first
             * task runs leaves the first one's callable alone.
             */
            private Callable<Drawable> loader;

            @Override
            protected Object doInBackground(Object[] params) {
                return fetch((T[]) params);
            }

            @Override
            protected void onPostExecute(Object o) {
                show((Drawable) o);
            }

            BitmapTask(ImageView target, Callable<Drawable> loader) {
                this.target = target;
                this.loader = loader;
            }

            protected Drawable fetch(T... keys) {
                T key = keys[0];
                Drawable image = null;

                try {
                    image = loader.call();
                    // Runs even when the callable returns null, handing a null value to the cache.
                    putDrawable(key, image);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return image;
            }

            /**
             * A failed or empty load leaves the placeholder or previous image in place.
             */
            protected void show(Drawable image) {
                super.onPostExecute(image);
                if (image == null) {
                    return;
                }

                target.setImageDrawable(image);
            }
        }
    }

}
