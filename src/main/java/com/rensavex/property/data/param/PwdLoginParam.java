package com.rensavex.property.data.param;

/**
 * Body of the password login; sent as RSA-encrypted JSON {"phone": ..., "password": ...}.
 */
public class PwdLoginParam {
    private String phone;
    private String password;

    public PwdLoginParam(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
