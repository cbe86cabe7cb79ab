package com.seldaren.k12.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ClassName: CsvProperty
 * Description: Csv映射注解
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.ANNOTATION_TYPE})
public @interface CsvProperty {

    /**
     * 顺序
     * @return
     */
    int index() default 0;

    /**
     * 排序字段（描述）
     * @return
     */
    String description() default "";

    /**
     * 忽略字段
     * @return
     */
    boolean ignore() default false;
}
