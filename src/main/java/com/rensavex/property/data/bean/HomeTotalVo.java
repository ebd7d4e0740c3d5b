/*
 * Carries one summary item for the home screen. Every value is a String, so callers must parse
 * counts or ratios before doing arithmetic, and text that is not numeric fails when parsed. The
 * type code decides which fields matter: the attendance totals apply to type 2, and the finish and
 * URL fields describe pending work orders. All fields start null and have plain getter and setter
 * pairs.
 */
package com.rensavex.property.data.bean;

public class HomeTotalVo {
    /**
     * It has no existing comment and isn't set anywhere here, so its meaning comes only from
     * whatever fills it.
     */
    private String tuTotal;
    private String finishNum; //待处理工单总数
    private String finishProportion; //待处理工单占比
    private String hrefUrl; //待处理工单详情的h5的url链接
    private String itemName; //  待处理工单
    /**
     * This is the value that pairs with itemName. As a String it can hold a count or a formatted
     * ratio unchanged.
     */
    private String itemValue;
    private String num; // 未签到占比：→ 打卡“未打卡”和“迟到”的人数总和
    private String type;// 1 待处理工单，2 考勤，3 巡检，4 入住申请 ，5 入住征信
    private String lateTotal; //考勤信息-迟到
    private String absenceTotal; //考勤信息-旷工
    private String punchTotal; //考勤信息-缺卡

    public String getTuTotal() {
        return tuTotal;
    }

    public void setTuTotal(String tuTotal) {
        this.tuTotal = tuTotal;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    public String getFinishProportion() {
        return finishProportion;
    }

    public void setFinishProportion(String finishProportion) {
        this.finishProportion = finishProportion;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getLateTotal() {
        return lateTotal;
    }

    public void setLateTotal(String lateTotal) {
        this.lateTotal = lateTotal;
    }

    public String getAbsenceTotal() {
        return absenceTotal;
    }

    public void setAbsenceTotal(String absenceTotal) {
        this.absenceTotal = absenceTotal;
    }

    public String getPunchTotal() {
        return punchTotal;
    }

    public void setPunchTotal(String punchTotal) {
        this.punchTotal = punchTotal;
    }
}
