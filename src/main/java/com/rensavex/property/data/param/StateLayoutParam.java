/*
 * Holds the filter criteria for a room-state layout query on one building. These are three
 * Start/Ent pairs of bounds (amount receivable, days until return, vacant days) kept as strings,
 * and lists of room states, building groups, order states and quick states. Nothing is parsed or
 * validated here, and any field that is not given stays null. The constructors cover no criteria,
 * a building alone, or a building with the ranges and two of the lists.
 */
package com.rensavex.property.data.param;

import java.util.List;

public class StateLayoutParam {
    private String houseNumber; //楼栋id
    /**
     * Amounts and day counts stay strings, so a value such as "1500.00" is passed on exactly as
     * written. Nothing checks that a Start bound is below its Ent bound.
     */
    private String priceEntAmount;//应收租房金额
    private String priceStartAmount;//应收租房金额
    private String returnEntRentDays;//即将归还天数（天）
    private String returnStartRentDays;//即将归还天数（天）
    private String vacantEntRentDays;//空置天数（天）
    private String vacantStartRentDays;//空置天数（天）
    private List<String> roomStates;//房间状态
    private List<String> groupIds;//楼栋组
    /**
     * This is the only integer list. The full constructor sets neither this list nor quickStates,
     * so both must be filled through their setters.
     */
    private List<Integer> orderStates;
    private List<String> quickStates;

    public List<Integer> getOrderStates() {
        return orderStates;
    }

    public void setOrderStates(List<Integer> orderStates) {
        this.orderStates = orderStates;
    }

    public List<String> getQuickStates() {
        return quickStates;
    }

    public void setQuickStates(List<String> quickStates) {
        this.quickStates = quickStates;
    }

    /**
     * Sets only the building; every range bound and every list stays null.
     */
    public StateLayoutParam(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public StateLayoutParam() {

    }

    /**
     * The bounds arrive as separate string arguments, so their order matters. For example,
     * priceEntAmount comes before priceStartAmount, and passing them the other way round silently
     * swaps the bounds.
     */
    public StateLayoutParam(String houseNumber, String priceEntAmount, String priceStartAmount, String returnEntRentDays, String returnStartRentDays, String vacantEntRentDays, String vacantStartRentDays, List<String> roomStates, List<String> groupIds) {
        this.houseNumber = houseNumber;
        this.priceEntAmount = priceEntAmount;
        this.priceStartAmount = priceStartAmount;
        this.returnEntRentDays = returnEntRentDays;
        this.returnStartRentDays = returnStartRentDays;
        this.vacantEntRentDays = vacantEntRentDays;
        this.vacantStartRentDays = vacantStartRentDays;
        this.roomStates = roomStates;
        this.groupIds = groupIds;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    public List<String> getRoomStates() {
        return roomStates;
    }

    public void setRoomStates(List<String> roomStates) {
        this.roomStates = roomStates;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getPriceEntAmount() {
        return priceEntAmount;
    }

    public void setPriceEntAmount(String priceEntAmount) {
        this.priceEntAmount = priceEntAmount;
    }

    public String getPriceStartAmount() {
        return priceStartAmount;
    }

    public void setPriceStartAmount(String priceStartAmount) {
        this.priceStartAmount = priceStartAmount;
    }

    public String getReturnEntRentDays() {
        return returnEntRentDays;
    }

    public void setReturnEntRentDays(String returnEntRentDays) {
        this.returnEntRentDays = returnEntRentDays;
    }

    public String getReturnStartRentDays() {
        return returnStartRentDays;
    }

    public void setReturnStartRentDays(String returnStartRentDays) {
        this.returnStartRentDays = returnStartRentDays;
    }

    public String getVacantEntRentDays() {
        return vacantEntRentDays;
    }

    public void setVacantEntRentDays(String vacantEntRentDays) {
        this.vacantEntRentDays = vacantEntRentDays;
    }

    public String getVacantStartRentDays() {
        return vacantStartRentDays;
    }

    public void setVacantStartRentDays(String vacantStartRentDays) {
        this.vacantStartRentDays = vacantStartRentDays;
    }
}
