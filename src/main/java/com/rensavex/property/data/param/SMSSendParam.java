package com.rensavex.property.data.param;

/**
 * Body of "send verification code"; sent as RSA-encrypted JSON {"phone": ...}.
 */
public class SMSSendParam {
    private String phone;

    public SMSSendParam(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
