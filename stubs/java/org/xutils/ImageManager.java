/* Stand-in for xUtils 3 (org.xutils.ImageManager): x.image() hands the loading on to Glide, written from this project's calls. */
package org.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import org.xutils.image.ImageOptions;

public class ImageManager {

    public void bind(ImageView view, String url, ImageOptions options) {
        DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(url);
        // Only the circular and fade-in options take effect; xUtils' own loader also applies other
        // ImageOptions, such as size, crop, corner radius and loading or failure drawables.
        if (options != null && options.isCircular()) {
            request = request.bitmapTransform(new CircleTransform(view.getContext()));
        }
        request = options != null && options.isFadeIn() ? request.crossFade() : request.dontAnimate();
        request.into(view);
    }

    /** Crops the bitmap to a centred circle. */
    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            return "xutils.circle";
        }
    }
}
