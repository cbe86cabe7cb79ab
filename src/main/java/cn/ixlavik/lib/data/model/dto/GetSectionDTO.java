/*
 * Lombok data bean carrying book, resource, chapter and user identifiers.
 */
package cn.ixlavik.lib.data.model.dto;

import lombok.Data;

@Data
public class GetSectionDTO {

    private String bookId;

    private String resourceId;

    private String chapterId;

    private String userId;
}
