/*
 * Describes a video record with an id, upload name, size, upload time, image URL, creation time,
 * and HD and standard URLs.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Data;

@Data
public class RankVideoView {
    private String                   id;
    private String                   uploadName;
    /**
     * The size is a primitive int, so it defaults to 0 rather than null when it is not set.
     */
    private int                      size;
    private String                   uploadTime;
    private String                   imageUrl;
    private Long                     createDate;
    private String                   hdUrl;
    private String                   standardUrl;

}
