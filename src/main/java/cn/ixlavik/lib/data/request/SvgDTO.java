/*
 * Holds a math string with its rendering settings; Lombok adds the accessors and a no-argument
 * constructor that leaves type null and both ints zero.
 */
package cn.ixlavik.lib.data.request;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 描述 : svg图片
 */
@Data
@NoArgsConstructor
public class SvgDTO {
    private String math;
    //字体大小
    private int ex;
    //图片宽度
    private int width;
    //类型
    private String type;

    /**
     * Sets the defaults ex 18, width 50 and type png.
     */
    public SvgDTO(String math) {
        this.math = math;
        this.ex=18;
        this.width=50;
        this.type="png";
    }

    public SvgDTO(String math, int ex, int width) {
        this.math = math;
        this.ex = ex;
        this.width = width;
        this.type="png";
    }
}
