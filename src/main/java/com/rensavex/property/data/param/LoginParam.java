package com.rensavex.property.data.param;

/**
 * Holds the login's "extend" object; LoginSMSParam sends it empty.
 */
public class LoginParam {

    public static class extend {
        public extend() {
        }
    }
}
