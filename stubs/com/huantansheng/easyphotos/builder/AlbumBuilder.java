/**
 * Stand-in for the EasyPhotos album library (not served by the registries used here): picks ONE
 * image with the system content picker and reports it with a readable file path (content uris are
 * copied into the cache directory).
 */
package com.huantansheng.easyphotos.builder;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class AlbumBuilder {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Fragment fragment;

    /** The system picker shows its own grid: camera entry, thumbnail engine and count don't apply. */
    public AlbumBuilder(Fragment fragment, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        this.fragment = fragment;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        // Ignored, unlike EasyPhotos, which uses the authority to share camera captures through a
        // FileProvider.
        return this;
    }

    public AlbumBuilder setCount(int count) {
        return this;
    }

    /** Opens the system picker for one image and reports the result to the callback. */
    public void start(SelectCallback callback) {
        FragmentActivity activity = fragment.requireActivity();
        Context appContext = activity.getApplicationContext();
        String key = "easyphotos_album_" + NEXT_KEY.incrementAndGet();
        AtomicReference<ActivityResultLauncher<String>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(
                key, new ActivityResultContracts.GetContent(), uri -> {
                    launcher.get().unregister();
                    deliver(appContext, uri, callback);
                }));
        try {
            launcher.get().launch("image/*");
        } catch (ActivityNotFoundException e) {
            launcher.get().unregister();
            // With no app to pick from, this reports a cancel; EasyPhotos shows its own album
            // screen instead.
            callback.onCancel();
        }
    }

    private static void deliver(Context context, Uri uri, SelectCallback callback) {
        if (uri == null) {
            callback.onCancel();
            return;
        }
        String path;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            path = copyToCache(context, uri);
        }
        if (path == null) {
            callback.onCancel();
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(path));
        // isOriginal is always false, while EasyPhotos reports whether the user chose the original
        // image.
        callback.onResult(photos, false);
    }

    /** Copies the uri's content into a new file in the cache dir; null if that fails. */
    private static String copyToCache(Context context, Uri uri) {
        File out = null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            out = File.createTempFile("easyphotos_", ".img", context.getCacheDir());
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            if (out != null) {
                out.delete();
            }
            return null;
        }
    }
}
