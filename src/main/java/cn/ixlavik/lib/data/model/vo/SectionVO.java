/*
 * Lombok tree node: childNode holds nested SectionVO objects, and the generated equals, hashCode
 * and toString recurse through them.
 */
package cn.ixlavik.lib.data.model.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class SectionVO {

    private String id;

    private String name;

    private String orderNum;

    private Integer isChoosable;

    private Integer countPtNum;

    private Integer graspPtNum;

    private BigDecimal detectGrasp;

    private List<SectionVO> childNode;
}
