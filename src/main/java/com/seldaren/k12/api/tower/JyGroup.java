/*
 * Lombok data holder pairing a key with a list of JyValue.
 */
package com.seldaren.k12.api.tower;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class JyGroup {

    private String Key;
    private List<JyValue> Value;
}
