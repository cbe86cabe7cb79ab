package com.seldaren.k12.api.tower;

import lombok.Data;

import java.util.List;

@Data
public class EsLexicon extends BaseBean{

    /**
     * This id hides BaseBean's; generateIdIfNotExist reaches it through getId and setId.
     */
    private String id;
    private String content;
    private List<String> contentList;
}
