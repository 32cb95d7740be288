/*
 * Holds a home-feed response: code, msg and a list of HomeLabel sections, each holding a list of
 * HomeCard items, and each card holding a list of Label tags. Equality runs down this chain:
 * HomeLabel compares its card list, which calls HomeCard.equals per element, which in turn
 * compares its Label list through Label.equals. The nested types are inner, non-static classes, so
 * creating one in code needs a HomeFeed instance. HomeFeed itself does not override equals.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

@JsonBean
public class HomeFeed {

    public int code;
    public String msg;
    /**
     * Stays null when not set; nothing here defaults it to an empty list.
     */
    public ArrayList<HomeLabel> data;

    @JsonBean
    public class HomeLabel implements Serializable {
        public String more_jump_url;
        public String base_id; //  更多跳转静态Id
        public String type;
        public String name; //  展示类型名称
        public String more_jump_name;
        /**
         * Cards of this section, compared element by element and in order by equals.
         */
        public ArrayList<HomeCard> data;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            HomeLabel homeLabel = (HomeLabel) o;
            if (more_jump_url != null ? !more_jump_url.equals(homeLabel.more_jump_url) : homeLabel.more_jump_url != null)
                return false;
            if (base_id != null ? !base_id.equals(homeLabel.base_id) : homeLabel.base_id != null)
                return false;
            if (type != null ? !type.equals(homeLabel.type) : homeLabel.type != null) return false;
            if (name != null ? !name.equals(homeLabel.name) : homeLabel.name != null) return false;
            if (more_jump_name != null ? !more_jump_name.equals(homeLabel.more_jump_name) : homeLabel.more_jump_name != null)
                return false;
            return data != null ? data.equals(homeLabel.data) : homeLabel.data == null;
        }

        @Override
        public int hashCode() {
            // Hashes five of the fields equals compares, so equal labels hash equally.
            int result = more_jump_url != null ? more_jump_url.hashCode() : 0;
            result = 31 * result + (base_id != null ? base_id.hashCode() : 0);
            result = 31 * result + (type != null ? type.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (data != null ? data.hashCode() : 0);
            return result;
        }
    }

    @JsonBean
    public class HomeCard implements Serializable {
        public String id; //  唯一id
        public String label_id;
        public String uid;
        /**
         * type, is_favorite and read_cnt are ints and default to 0 when not set.
         */
        public int type;
        public String content; //  快讯内容
        public String jump_url;
        public String total; //  总点赞数
        public String month; //  月点赞数
        public String week; //  周点赞数
        public String user_name; //  用户名
        public String avatar;
        public String banner_val; //  banner key
        /**
         * Null unless set; equals and hashCode both allow null here.
         */
        public ArrayList<Label> label;
        public int is_favorite; //  点赞标识
        public int read_cnt; // 阅读量
        public String total_txt; //  总点赞数 w 处理
        public String month_txt; //  月点赞数 w 处理
        public String week_txt; //  周点赞数 w 处理
        public String read_cnt_txt; // 阅读量 w 处理

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            HomeCard homeCard = (HomeCard) o;
            if (type != homeCard.type) return false;
            if (is_favorite != homeCard.is_favorite) return false;
            if (read_cnt != homeCard.read_cnt) return false;
            if (id != null ? !id.equals(homeCard.id) : homeCard.id != null) return false;
            if (label_id != null ? !label_id.equals(homeCard.label_id) : homeCard.label_id != null)
                return false;
            if (uid != null ? !uid.equals(homeCard.uid) : homeCard.uid != null) return false;
            if (content != null ? !content.equals(homeCard.content) : homeCard.content != null)
                return false;
            if (jump_url != null ? !jump_url.equals(homeCard.jump_url) : homeCard.jump_url != null)
                return false;
            if (total != null ? !total.equals(homeCard.total) : homeCard.total != null) return false;
            if (month != null ? !month.equals(homeCard.month) : homeCard.month != null) return false;
            if (week != null ? !week.equals(homeCard.week) : homeCard.week != null) return false;
            if (user_name != null ? !user_name.equals(homeCard.user_name) : homeCard.user_name != null)
                return false;
            if (avatar != null ? !avatar.equals(homeCard.avatar) : homeCard.avatar != null)
                return false;
            if (banner_val != null ? !banner_val.equals(homeCard.banner_val) : homeCard.banner_val != null)
                return false;
            if (total_txt != null ? !total_txt.equals(homeCard.total_txt) : homeCard.total_txt != null)
                return false;
            if (month_txt != null ? !month_txt.equals(homeCard.month_txt) : homeCard.month_txt != null)
                return false;
            if (week_txt != null ? !week_txt.equals(homeCard.week_txt) : homeCard.week_txt != null)
                return false;
            if (read_cnt_txt != null ? !read_cnt_txt.equals(homeCard.read_cnt_txt) : homeCard.read_cnt_txt != null)
                return false;
            return label != null ? label.equals(homeCard.label) : homeCard.label == null;
        }

        @Override
        public int hashCode() {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (label_id != null ? label_id.hashCode() : 0);
            result = 31 * result + (uid != null ? uid.hashCode() : 0);
            result = 31 * result + type;
            result = 31 * result + (content != null ? content.hashCode() : 0);
            result = 31 * result + (jump_url != null ? jump_url.hashCode() : 0);
            result = 31 * result + (total != null ? total.hashCode() : 0);
            result = 31 * result + (month != null ? month.hashCode() : 0);
            result = 31 * result + (week != null ? week.hashCode() : 0);
            result = 31 * result + (user_name != null ? user_name.hashCode() : 0);
            result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
            result = 31 * result + (banner_val != null ? banner_val.hashCode() : 0);
            result = 31 * result + is_favorite;
            result = 31 * result + read_cnt;
            result = 31 * result + (total_txt != null ? total_txt.hashCode() : 0);
            result = 31 * result + (month_txt != null ? month_txt.hashCode() : 0);
            result = 31 * result + (week_txt != null ? week_txt.hashCode() : 0);
            result = 31 * result + (read_cnt_txt != null ? read_cnt_txt.hashCode() : 0);
            result = 31 * result + (label != null ? label.hashCode() : 0);
            return result;
        }
    }

    @JsonBean
    public class Label implements Serializable {
        public String content; //  标签內容
        public String css; //  用來匹配展示样式

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Label label = (Label) o;
            if (content != null ? !content.equals(label.content) : label.content != null)
                return false;
            return css != null ? css.equals(label.css) : label.css == null;
        }

        @Override
        public int hashCode() {
            int result = content != null ? content.hashCode() : 0;
            result = 31 * result + (css != null ? css.hashCode() : 0);
            return result;
        }
    }


}
