package com.seldaren.k12.common.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * <p>描述： ES 数据索引枚举</p>
 */
public enum ESIndexEnum implements ApiConstant<String, String> {

    // ES存储 BO数据
    BO_BOOKS("bo_books","教材数据业务BO"),
    BO_CHAPTER("bo_chapter","章节数据业务BO"),
    BO_PATTERN("bo_pattern","题型数据业务BO"),
    BO_CHAPTER_REPORT("bo_chapter_report","章节报告业务BO"),
    LOG_LAMP_INVOKE("log_lamp_invoke","教材数据业务BO"),
    ;

    private String code;
    private String desc;

    ESIndexEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    /**
     * Appends with no separator, e.g. BO_CHAPTER.concat(7) gives "bo_chapter7"; a null suffix
     * throws NullPointerException.
     */
    public String concat(Object suffix){
        return this.code.concat(suffix.toString());
    }
}
