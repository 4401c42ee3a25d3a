/*
 * Plain advertisement record with public fields; only the picture getter transforms data, passing
 * the stored value through an image URL lookup on every call.
 */
package com.belviria.guoxue.db;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

public class AdvertisementDb  {
    
    public int id;
    public String pic;
    public String url;
    public String startTime;
    public String endTime;
    public int sysflag;


    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return GetAccessKey.HttpGetImgURL.main(pic);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }



}
