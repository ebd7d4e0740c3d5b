/*
 * Holds the option lists for a filter panel. Four lists are sort choices of type DueListDTO, each
 * with from, name and to. Two lists, stateList and groupList, are key/value choices of type
 * StateListDTO. Each option also has a public isSelect flag that starts false, so selection state
 * lives on the option objects. The list fields are never created here, so every getter returns
 * null until its setter has been called.
 */
package com.rensavex.property.data.bean;

import java.util.List;

public class FilterBean {


    /**
     * orderList : [{"from":"desc","name":"所属楼栋（降序）","to":""},{"from":"asc","name":"所属楼栋（升序）","to":""}]
     * feeList : [{"from":"desc","name":"费用（降序）","to":""},{"from":"asc","name":"费用（升序）","to":""}]
     * stateList : [{"key":"0","value":"已缴费"},{"key":"1","value":"未缴费"}]
     * groupList : [{"key":"1","value":"8栋"},{"key":"2","value":"全部"}]
     * vacant : [{"from":"desc","name":"空置期（降序）","to":""},{"from":"asc","name":"空置期（升序）","to":""}]
     * dueList : [{"from":"desc","name":"到期时间（降序）","to":""},{"from":"asc","name":"到期时间（升序）","to":""}]
     */

    private List<DueListDTO> orderList;
    private List<DueListDTO> feeList;
    private List<StateListDTO> stateList;
    private List<StateListDTO> groupList;
    /**
     * Its accessors are named getVacantList and setVacantList, not after the field, so code that
     * maps by accessor name sees "vacantList" while code that maps by field name sees "vacant".
     */
    private List<DueListDTO> vacant;
    private List<DueListDTO> dueList;

    public List<DueListDTO> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<DueListDTO> orderList) {
        this.orderList = orderList;
    }

    public List<DueListDTO> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<DueListDTO> feeList) {
        this.feeList = feeList;
    }

    public List<StateListDTO> getStateList() {
        return stateList;
    }

    public void setStateList(List<StateListDTO> stateList) {
        this.stateList = stateList;
    }

    public List<DueListDTO> getVacantList() {
        return vacant;
    }

    public void setVacantList(List<DueListDTO> vacant) {
        this.vacant = vacant;
    }

    public List<StateListDTO> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<StateListDTO> groupList) {
        this.groupList = groupList;
    }

    public List<DueListDTO> getDueList() {
        return dueList;
    }

    public void setDueList(List<DueListDTO> dueList) {
        this.dueList = dueList;
    }

    /**
     * One sort option. In the sample above, from holds the direction ("desc" or "asc"), name holds
     * the label shown, and to is empty.
     */
    public static class DueListDTO {
        /**
         * from : desc
         * name : 到期时间（降序）
         * to :
         */
        private String from;
        private String name;
        private String to;
        /**
         * A Boxed Boolean that starts false. If it is ever set to null, unboxing it in a condition
         * throws NullPointerException.
         */
        public  Boolean isSelect = false;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }
    }

    /**
     * One key/value choice, used by both stateList and groupList. For example, key "0" pairs with
     * the label value.
     */
    public static class StateListDTO {
        /**
         * key : 0
         * value : 已缴费
         */
        public  Boolean isSelect = false;
        private String key;
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
