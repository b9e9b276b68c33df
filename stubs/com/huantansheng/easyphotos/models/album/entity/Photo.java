/** Stand-in for the EasyPhotos album library (not served by the registries used here): one picked image and its file path. */
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public final String path;

    public Photo(String path) {
        this.path = path;
    }
}
