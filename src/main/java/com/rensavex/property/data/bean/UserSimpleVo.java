package com.rensavex.property.data.bean;

import java.util.List;

/**
 * Data of a successful login (POST v1/frameworks/systems/user/enterprise/login). Kept whole as JSON
 * by SPManger.setLoginData; extend.menuList is only searched for menu codes.
 */
public class UserSimpleVo {
    public String key;
    private String nickname;
    /**
     * Row layout of the house grid: room_style_line_2 / room_style_line_3, anything else gives 4.
     */
    public String room_view;
    public Extend extend;

    public String getKey() {
        return key;
    }

    public String getNickname() {
        return nickname;
    }

    public static class Extend {
        public List<Role> roleList;
        public String roleType;
        /**
         * Menu entries granted to the user; only their codes matter to the app.
         */
        public List<Object> menuList;
    }
}
