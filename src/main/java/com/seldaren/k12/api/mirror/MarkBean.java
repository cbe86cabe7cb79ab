/*
 * Pairs a node type with a random UUID string assigned at construction; the only constructor
 * requires the type.
 */
package com.seldaren.k12.api.mirror;

import java.util.UUID;

import lombok.Data;

@Data
public class MarkBean {

    public enum NodeType{KP,K,SP,EP,M}
    String markId=UUID.randomUUID().toString();
    NodeType nodeType;

    public MarkBean(NodeType nodeType) {
        this.nodeType = nodeType;
    }

}
