/*
 * Serializable record pairing a report id with a user id and a creation time.
 */
package com.seldaren.k12.ares.model.po;

import java.io.Serializable;

import lombok.Data;

@Data
public class TestCouponHistory implements Serializable {
    private static final long serialVersionUID = 1L;
    private String reportId;
    private String userId;
    private Long createTime;
}
