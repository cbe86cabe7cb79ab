/*
 * Lombok bean tying a named tag to a pattern id and a VPBean list.
 */
package com.seldaren.k12.api.mirror;

import java.util.List;

import lombok.Data;

@Data
public class PatternTagBean {
    private String id;
    private String patternId;
    private String name;
    private List<VPBean> kpv;
}
