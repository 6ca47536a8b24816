/*
 * Draws a row of starCount stars in which a fractional rating fills part of a star. init loads the
 * sizes and both star images, and turns the full star into a bitmap shader on starPaint. onDraw
 * first draws every empty star, then paints filled rectangles with that shader, shifting the
 * canvas one star slot at a time. setStarNumber rounds its input according to the current
 * integerMark, so setIntegerMark must be called before it to take effect.
 */
package com.zalronor.securities.market.l2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.zalronor.securities.market.MarketResource;

/**
 * 带小数点的星级
 *
 */
public class StarRatingView extends View {

    //星星的填充图片
    private Bitmap fullStarBitmap;

    //空星星的图片
    private Drawable emptyStarDrawable;
    /**
     * Carries a clamped BitmapShader of the full star, so any rectangle drawn with it shows that
     * part of the star image measured from the current canvas origin. A rectangle narrower than
     * starWidth therefore reveals only the left part of the star.
     */
    private Paint starPaint;

    //每颗星星之间的间隔
    private int starPadding = 0;

    //星星总数量
    private int starCount = 3;

    //星星个数(可以有小数点)
    private float starNumber = 0F;

    //True:向上取整为整数 False:四舍五入保留一位小数
    private boolean integerMark = true;

    //整体对齐的方向
    private int gravity = Gravity.LEFT;

    //星星宽度
    private int starWidth;

    public StarRatingView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);

        // Both sizes are read before the full drawable is converted, because drawableToBitmap
        // sizes its bitmap from starWidth.
        starPadding = context.getResources().getDimensionPixelSize(
                MarketResource.DimenRes.market_l2_star_padding);
        starWidth = context.getResources().getDimensionPixelSize(
                MarketResource.DimenRes.market_l2_star_width);

        emptyStarDrawable = ContextCompat
                .getDrawable(context, MarketResource.DrawableRes2.market_l2_star_empty);

        Drawable fullStarDrawable = ContextCompat
                .getDrawable(context, MarketResource.DrawableRes2.market_l2_star_full);
        fullStarBitmap = this.drawableToBitmap(fullStarDrawable);
        starPaint = new Paint();
        starPaint.setAntiAlias(true);
        BitmapShader mShader = new BitmapShader(fullStarBitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        starPaint.setShader(mShader);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarNumber(float starNumber) {
        // Rounding happens here, not in onDraw. With integerMark, 2.3 becomes 3; without it, 2.34
        // becomes round(23.4)/10 = 2.3.
        if(integerMark){
            this.starNumber = (int)Math.ceil(starNumber);
        } else {
            this.starNumber = (Math.round(starNumber * 10) * 1.0F) / 10.0F;
        }
        invalidate();
    }

    public void setStarCount(int count) {
        this.starCount = count;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public float getStarNumber() {
        return starNumber;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is always starWidth, whatever the height spec asks for. Width follows the usual
        // default-size rule.
        setMeasuredDimension(width, starWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fullStarBitmap != null && emptyStarDrawable != null) {

            //1.先画出空星星
            //判断是否靠右对齐
            int offsetX = 0;
            // Right alignment puts the last star's right edge at the right padding. Example: width
            // 300, no padding, starPadding 10, starWidth 40 and starCount 3 give 300 - 150 + 10 =
            // 160, so the stars span 160-200, 210-250 and 260-300.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                offsetX = getWidth() - getPaddingRight() -
                        (starPadding + starWidth) * starCount + starPadding;
            }
            for (int i = 0; i < starCount; i++) {
                emptyStarDrawable.setBounds(offsetX + i * (starPadding + starWidth), 0,
                        offsetX + i * (starPadding + starWidth) + starWidth, starWidth);
                emptyStarDrawable.draw(canvas);
            }

            //2.再画填充的星星
            canvas.translate(offsetX, 0);
            if (starNumber > 1) {
                //2.1 先画第一颗星星
                canvas.drawRect(0, 0, starWidth, starWidth,
                        starPaint);
                // A whole rating such as 3 draws the first star here and two more in the loop
                // below. A fraction such as 2.5 draws the first star, one more full star (the loop
                // condition 1 < 1.5 holds once), then half of the third.
                if ((starNumber - (int)starNumber) == 0) {
                    //2.2 说明是整数
                    for (int i = 1; i < starNumber; i++) {
                        canvas.translate(starPadding + starWidth, 0);
                        canvas.drawRect(0, 0, starWidth, starWidth,
                                starPaint);
                    }
                } else {
                    //2.3 说明是小数点
                    for (int i = 1; i < starNumber - 1; i++) {
                        canvas.translate(starPadding + starWidth, 0);
                        canvas.drawRect(0, 0, starWidth, starWidth,
                                starPaint);
                    }
                    //2.4 画最后一颗星星
                    canvas.translate(starPadding + starWidth, 0);
                    // The fractional part is rounded to one decimal before scaling, so 2.5 with
                    // starWidth 40 gives a fill 20 pixels wide.
                    float currentStarlength = ((Math.round((starNumber - (int)starNumber) * 10) * 1.0F) / 10.0F) * starWidth;
                    canvas.drawRect(0, 0, currentStarlength, starWidth,
                            starPaint);
                }
            } else {
                // Ratings up to 1 fill only part of the first star. For example, 0.5 with
                // starWidth 40 fills 20 pixels, 1 fills the whole star and 0 draws a zero-width
                // rectangle.
                float currentStarlength = starNumber * starWidth;
                canvas.drawRect(0, 0, currentStarlength, starWidth,
                        starPaint);
            }

        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            bitmap = Bitmap.createBitmap(starWidth, starWidth, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
