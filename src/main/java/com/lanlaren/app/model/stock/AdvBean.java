/*
 * Holds an ad-list response: code, msg and a list of AVD entries, each with two image URLs, a link
 * URL, a title and an id. Equality of the whole response depends only on that list, which compares
 * AVD entries field by field and in order.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

@JsonBean
public class AdvBean {

    public int code;
    public String msg;
    /**
     * The only field that equals and hashCode use; code and msg are ignored there.
     */
    public ArrayList<AVD> data;

    @JsonBean

    public class AVD implements Serializable {
        public String small_image_url;
        public String big_image_url;
        public String url;
        public String title;
        public String id;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AVD avd = (AVD) o;
            // All five fields are compared. A null field equals only a null field.
            if (small_image_url != null ? !small_image_url.equals(avd.small_image_url) : avd.small_image_url != null) return false;
            if (big_image_url != null ? !big_image_url.equals(avd.big_image_url) : avd.big_image_url != null) return false;
            if (url != null ? !url.equals(avd.url) : avd.url != null) return false;
            if (title != null ? !title.equals(avd.title) : avd.title != null) return false;
            return id != null ? id.equals(avd.id) : avd.id == null;
        }

        @Override
        public int hashCode() {
            // Uses the same five fields as equals. A null field hashes as 0.
            int result = small_image_url != null ? small_image_url.hashCode() : 0;
            result = 31 * result + (big_image_url != null ? big_image_url.hashCode() : 0);
            result = 31 * result + (url != null ? url.hashCode() : 0);
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (id != null ? id.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "AVD{" +
                    "small_img='" + small_image_url + '\'' +
                    ", big_img='" + big_image_url + '\'' +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdvBean advBean = (AdvBean) o;
        return data.equals(advBean.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "AdvBean{" +
                "data=" + data +
                '}';
    }
}
