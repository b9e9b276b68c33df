/** Stand-in for the EasyPhotos album library (not served by the registries used here): one picked image, its uri and a readable file path. */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public final Uri uri;
    public final String path;

    public Photo(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }
}
