/*
 * Lombok data bean carrying a command string and a userId.
 */
package cn.ixlavik.lib.data.model.dto;

import lombok.Data;

@Data
public class ClassDTO {

    private String command;

    private String userId;
}
