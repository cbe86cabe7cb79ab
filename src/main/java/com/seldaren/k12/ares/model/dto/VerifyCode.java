/*
 * Holds a verification code and its serial number; Lombok adds getters and the class has no
 * setters.
 */
package com.seldaren.k12.ares.model.dto;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@SuppressWarnings("all")
@Getter
public class VerifyCode {

    private String code;

    private Integer serial;

    public VerifyCode(String code, Integer serial) {
        this.code = code;
        this.serial = serial;
    }

    /**
     * Returns a map with the keys code and serial for caching. Its initial capacity of 1 grows to
     * fit both entries.
     */
    public Map<String, Object> toCached(){

        Map<String, Object> data = new HashMap<>(1);
        data.put("code", code);
        data.put("serial", serial);

        return data;
    }
}
