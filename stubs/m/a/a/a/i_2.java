/* Stand-in for the mask transformation of the glide-transformations library, which no registry serves and which
   the app's BmGlideUtils calls under the minified name m.a.a.a.i_2(maskRes): the image keeps only the pixels that
   the mask drawable covers. Written from its callers. */
package m.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class i_2 implements Transformation<Bitmap> {

    private final int maskId;

    public i_2(int maskId) {
        this.maskId = maskId;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = Glide.get(context).getBitmapPool().get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable mask = ContextCompat.getDrawable(context.getApplicationContext(), maskId);
        if (mask != null) {
            mask.setBounds(0, 0, width, height);
            mask.draw(canvas);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, new Rect(0, 0, width, height), new Rect(0, 0, width, height), paint);
        return BitmapResource.obtain(bitmap, Glide.get(context).getBitmapPool());
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("m.a.a.a.i_2" + maskId).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof i_2 && ((i_2) o).maskId == maskId;
    }

    @Override
    public int hashCode() {
        return ("m.a.a.a.i_2" + maskId).hashCode();
    }
}
