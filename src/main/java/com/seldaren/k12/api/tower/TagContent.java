/*
 * Mutable tag id and content pair with hand-written accessors; without equals and hashCode,
 * instances compare by identity.
 */
package com.seldaren.k12.api.tower;

public class TagContent {
    private String tagId;
    private String content;
    public void setContent(String content){
        this.content=content;
    }
    public void setTagId(String tagId){
        this.tagId=tagId;
    }
    public String getTagId(){
        return this.tagId;
    }
    public String getContent(){
        return this.content;
    }
}
