/*
 * Lombok data bean with id, name and command strings.
 */
package cn.ixlavik.lib.data.model.vo;

import lombok.Data;

@Data
public class ClassVO {

    private String id;

    private String name;

    private String command;
}
