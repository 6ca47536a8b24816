/*
 * Shows a remote image in an ImageView. setImageUrl starts an AsyncTask that looks the URL up in a
 * process-wide soft-reference LRU cache, or else downloads and downsamples the image. On the main
 * thread the task stores the result in the bitmap field and sets it as the image. With circle mode
 * on, onDraw skips ImageView drawing and paints that bitmap, or the bitmap of the current
 * BitmapDrawable, as a centre-cropped circle through a BitmapShader whose matrix is rebuilt on
 * every draw. Starting a new load, or detaching from the window, cancels the pending task;
 * pressing an enabled view halves its alpha.
 */
package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.lang.ref.SoftReference;

/**
 * 图片加载控件（该控件有圆形适配，缓存适配）
 */
public class WebImageButton extends ImageView {

    /**
     * Shared by all instances and keyed by URL. Capacity is 4 MiB (4 × 1024 × 1024), measured in
     * bytes by sizeOf, with least recently used entries evicted first. Values are soft references,
     * so the runtime may also clear bitmaps under memory pressure.
     */
    private static LruCache<String, SoftReference<Bitmap>> bitmapCache = new LruCache<String, SoftReference<Bitmap>>(1024 * 1024 * 4) {
        @Override
        protected int sizeOf(String key, SoftReference<Bitmap> value) {
            Bitmap bitmap = value.get();
            // An already cleared reference counts as 1 unit; otherwise the bitmap's byte count is
            // charged when the entry is measured.
            return bitmap == null ? 1 : bitmap.getByteCount();
        }
    };

    private final RectF bounds = new RectF();
    private final Paint paint = new Paint();
    private final Matrix matrix = new Matrix();

    private BitmapShader shader;
    private Bitmap bitmap;
    private float radius;
    private int bitmapWidth;
    private int bitmapHeight;
    private boolean circle;
    private ImageLoadTask loadTask;

    public WebImageButton(Context context) {
        this(context, null);
    }

    public WebImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the view resize to keep the aspect ratio of whatever image is set.
        setAdjustViewBounds(true);
    }

    @Override
    protected void drawableStateChanged() {
        // Disabled views keep the default state handling. Enabled ones scan the state set for
        // state_pressed and dim to half alpha while pressed, returning to full alpha otherwise.
        if (!isEnabled()) {
            super.drawableStateChanged();
        } else {
            boolean isActivated = false;
            int[] states = getDrawableState();
            if (states != null) {
                for (int state : states) {
                    if (state == android.R.attr.state_pressed) {
                        isActivated = true;
                        break;
                    }
                }
            }
            setAlpha(isActivated ? 0.5f : 1f);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending download once the view leaves the window, so its result is not applied
        // to a detached view.
        cancelLoad();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!circle) {
            super.onDraw(canvas);
        } else {
            // The shader is rebuilt each frame from the current bitmap and size; with no bitmap
            // nothing is drawn at all.
            updateShader();
            if (bitmap != null) {
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
            }
        }
    }

    /**
     * 设置图片按钮是否是圆形
     *
     * @param circle true，是圆形；false，不是圆形
     */
    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    /**
     * 设置图片按钮的图片路径，并加载
     *
     * @param url 图片路径
     */
    public void setImageUrl(String url) {
        // The previous task is cancelled first so an earlier, slower request cannot overwrite the
        // new image; a null or empty url only cancels and keeps the current image.
        cancelLoad();
        if (!TextUtils.isEmpty(url)) {
            loadTask = new ImageLoadTask(url);
            loadTask.execute();
        }
    }

    /**
     * 获取内容显示区域
     *
     * @return 区域范围
     */
    private RectF getContentRect() {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // Takes the largest square centred in the padded area. Example: a 120×80 view with 10 px
        // padding on every side gives a 100×60 area, side 60, and the rect (30, 10, 90, 70).
        int sideLength = Math.min(availableWidth, availableHeight);

        float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2f;

        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    /**
     * 解码图片
     *
     * @param data 图片数据
     * @return 图片Bitmap
     */
    private Bitmap decodeSampledBitmap(byte[] data) {
        final int MAX_BITMAP_SIZE = 512;
        // 读取数据，解码图片，但是并不加载图片进内存，而是获取其边界（宽、高）
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // 计算图片缩放比
        options.inSampleSize = 1;
        if (options.outHeight > MAX_BITMAP_SIZE || options.outWidth > MAX_BITMAP_SIZE) {
            // The sample size is the larger of the two per-axis ceilings, so both sides shrink to
            // about 512 or less. Example: 2000×1200 gives max(ceil(1200/512)=3, ceil(2000/512)=4)
            // = 4, decoding about 500×300.
            options.inSampleSize = Math.max((int) Math.ceil(options.outHeight / (float) MAX_BITMAP_SIZE),
                    (int) Math.ceil(options.outWidth / (float) MAX_BITMAP_SIZE));
        }
        // 解码图片，并加载图片进内存
        options.inJustDecodeBounds = false;
        // Returns null when the data cannot be decoded, which leaves the task with no bitmap to
        // apply.
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private void updateShader() {
        // Falls back to the bitmap of a BitmapDrawable set by other means, such as a resource;
        // once found, it stays in the field until a load replaces it.
        if (bitmap == null) {
            Drawable drawable = getDrawable();
            if (drawable != null && (drawable instanceof BitmapDrawable)) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        if (bitmap == null) {
            return;
        }
        // Before the first layout the view has no size, so no shader is built and onDraw draws
        // nothing.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setAntiAlias(true);
        paint.setShader(shader);
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        bounds.set(getContentRect());
        // The content rect is square, so the radius is half its side.
        radius = Math.min((bounds.height() / 2), (bounds.width() / 2));

        updateMatrix();
    }

    private void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        //图片宽 × 区域高
        float clipRatio = bounds.height() * bitmapWidth;
        //区域宽 × 图片高
        float ratio = bounds.width() * bitmapHeight;

        matrix.set(null);

        // clipRatio > ratio means the bitmap is relatively wider than the bounds
        // (bitmapWidth/bitmapHeight > width/height). It is then scaled to the bounds height and
        // centred horizontally with a negative dx; otherwise it is scaled to the width and centred
        // vertically. Example: 60×60 bounds and a 200×100 bitmap give 12000 > 6000, scale 0.6, a
        // scaled width of 120 and dx −30.
        if (clipRatio > ratio) {
            scale = bounds.height() / bitmapHeight;
            dx = (bounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = bounds.width() / bitmapWidth;
            dy = (bounds.height() - bitmapHeight * scale) * 0.5f;
        }

        matrix.setScale(scale, scale);
        // Adding 0.5 and casting to int snaps each offset to whole pixels, then the offset is
        // shifted to the content rect's corner.
        matrix.postTranslate((int) (dx + 0.5f) + bounds.left, (int) (dy + 0.5f) + bounds.top);

        // The shader now maps bitmap pixels into view coordinates; CLAMP repeats edge pixels
        // beyond the image.
        shader.setLocalMatrix(matrix);
    }

    /**
     * 图片加载结束（成功或失败）
     */
    protected void onImageLoaded() {
    }

    private void cancelLoad() {
        // cancel(true) also interrupts the worker thread. The reference is dropped either way, so
        // calling cancelLoad repeatedly is harmless.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

        private final String url;

        public ImageLoadTask(String url) {
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            if (!isCancelled()) {
                // The lookup and the removal of a cleared entry happen under one lock on the
                // shared cache, so no other task can store a fresh bitmap between them.
                synchronized (bitmapCache) {
                    SoftReference<Bitmap> imageCache = bitmapCache.get(url);
                    if (imageCache != null) {
                        bitmap = imageCache.get();
                        if (bitmap == null) {
                            // A cleared soft reference is removed so that the URL is downloaded
                            // again below.
                            bitmapCache.remove(url);
                        }
                    }
                }
                if (!isCancelled() && bitmap == null) {
                    try {
                        // Downloads on this background thread with a timeout of 10000 passed to
                        // the HTTP request; cancellation is checked again before decoding.
                        HttpRequest rr = HttpRequest.getWithTimeout(url, 10000);
                        HttpResponse ret = HttpClient.create().execute(rr);
                        if (!isCancelled() && ret.isSuccessful()) {
                            bitmap = decodeSampledBitmap(ret.readBytes());
                            if (bitmap != null) {
                                synchronized (bitmapCache) {
                                    bitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception yields a null result, which leaves the current image in
                        // place.
                        return null;
                    }
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread; a cancelled task applies nothing and does not fire
            // onImageLoaded.
            if (!isCancelled()) {
                if (bitmap != null) {
                    // The field is set before setImageBitmap so circle drawing uses the new
                    // bitmap; a null result keeps the previous image but still reports that
                    // loading ended.
                    WebImageButton.this.bitmap = bitmap;
                    setImageBitmap(bitmap);
                }
                onImageLoaded();
            }
        }
    }
}
