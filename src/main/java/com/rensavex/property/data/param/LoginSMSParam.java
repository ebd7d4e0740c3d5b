/*
 * Carries the fields of an SMS-code login request: the phone number, the code received by SMS, an
 * identifier, an identity type, an enterprise id and a nested extend object. The phone also serves
 * as the identifier, so both the constructor and setPhone copy it there.
 */
package com.rensavex.property.data.param;

/*
发送短信登录
 */
public class LoginSMSParam {
    private String AppId="YOUR_APP_ID";
    private Boolean flag=true;
    // phone
    private String  identityType="phone";
    private String EnterpriseId;
    /**
     * Starts as a fresh instance, so getExtend returns a non-null object until setExtend replaces
     * it.
     */
    private LoginParam.extend extend=new LoginParam.extend();

    private String phone;
    // 短信验证码
    private String code;

    // 手机号
    private String identifier;

    public LoginSMSParam(String phone, String code) {
        this.phone = phone;
        this.code = code;
        // Makes the identifier equal to the phone from the start; a later setIdentifier call can
        // make the two differ.
        setIdentifier(phone);
    }

    public LoginParam.extend getExtend() {
        return extend;
    }

    public void setEnterpriseId(String enterpriseId) {
        EnterpriseId = enterpriseId;
    }

    public String getEnterpriseId() {
        return EnterpriseId;
    }

    public void setExtend(LoginParam.extend extend) {
        this.extend = extend;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // Writes the identifier directly, so the two values still match after the phone changes.
        identifier = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String  identifier) {
        this.identifier = identifier;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }
}
