/*
 * Response whose data pairs a token block of access and refresh tokens, type, expiry and scope
 * with a user profile block.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

@JsonBean
public class RadarTokenBean {
    public int code;
    public String msg;
    public RadarToken data;

    @JsonBean
    public class RadarToken {
        /**
         * Field and type share the names token and user; Java keeps type names and variable names
         * apart, so this compiles.
         */
        public token token;
        public user user;
    }

    @JsonBean
    public class token {
        public String access_token;
        public String refresh_token;
        public String token_type;
        public String expires_in;
        public String scope;
    }

    @JsonBean
    public class user {
        public String uid;
        public String avatar;
        public String user_name;
        public String mobile;
        public String mobile_code;
        public String ctime;
    }
}
