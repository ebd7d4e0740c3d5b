/*
 * Holds a phone number that is set once in the constructor and read back through its getter.
 */
package com.rensavex.property.data.param;

/**
 * Query of v1/user/listUserEnterprise: ?phone=...
 */
public class EnterpriseParam {
    private String phone;

    public EnterpriseParam(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
