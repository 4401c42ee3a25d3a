/*
 * Serializable holder for an album id, an image reference and a flag; getUrl converts the stored
 * reference before returning it.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

import java.io.Serializable;

public class PhotoBean implements Serializable {

    int albumId;//通用相册id
    String url;
    boolean currentImg;//是否为新添加的图片

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getUrl() {
        // Converted through GetAccessKey.HttpGetImgURL.main on every call; the url field, and
        // therefore the serialized form, keeps the raw value.
        String newUrl = GetAccessKey.HttpGetImgURL.main(url);
        return newUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCurrentImg() {
        return currentImg;
    }

    public void setCurrentImg(boolean currentImg) {
        this.currentImg = currentImg;
    }
}
