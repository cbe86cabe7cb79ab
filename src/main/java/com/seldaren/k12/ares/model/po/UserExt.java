package com.seldaren.k12.ares.model.po;

import java.io.Serializable;

import lombok.Data;

/**
 * The student's own profile beside the account: name, picture, parent, textbook and resource.
 */
@Data
public class UserExt implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String realname;

    private String userImg;

    private String parentMobile;

    private String pandoraBookId;

    private String pandoraBookName;

    private String pandoraResourceId;
}
