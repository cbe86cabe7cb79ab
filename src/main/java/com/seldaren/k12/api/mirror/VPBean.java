/*
 * Lombok data bean holding a startKP and endKP string pair.
 */
package com.seldaren.k12.api.mirror;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class VPBean {
    private String startKP;
    private String endKP;
}
