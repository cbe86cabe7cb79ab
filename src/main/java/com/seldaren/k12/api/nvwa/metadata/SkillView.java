/*
 * Holds a skill's identifiers, name and creation time, with Lombok-generated getters and setters.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Getter;
import lombok.Setter;

/**
 * Skill view
 */
@Getter
@Setter
public class SkillView {
    private String id;
    private String originId;
    private String name;
    private String publishId;
    private Long createDate;
}
