/*
 * Lombok data bean with a string map, a resourceId list and an integer hasBuy.
 */
package cn.ixlavik.lib.data.model.vo;

import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class IndexVO {

    private Map<String,String > unFinishTaskMap;

    private List<String> resourceId;

    private Integer hasBuy;
}
