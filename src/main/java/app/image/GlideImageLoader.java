package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import d.c.a.c_2;

/**
 * Shared loader reached through getInstance.
 */
public class GlideImageLoader implements d.f.a.d.a {

    public static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a loader.
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void c(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        c_2.t(context).p(uri).s(d.c.a.o.p.e.c_2.i()).l(imageView);
    }

    @Override
    public void d(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        c_2.t(context).f().n(uri).l(imageView);
    }

    @Override
    public void b(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        c_2.t(context).l().n(uri).s(d.c.a.o.p.e.c_2.i()).l(imageView);
    }

    /**
     * Returns a Bitmap requested at width by height; any failure comes out as the thrown
     * Exception.
     */
    @Override
    public Bitmap a(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        return c_2.t(context).f().n(uri).r(width, height).get();
    }

}
