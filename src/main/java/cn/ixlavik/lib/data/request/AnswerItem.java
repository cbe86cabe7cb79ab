/*
 * Holds one item's answer: the item ID, the user's text or file, the correct answer for subjective
 * items, the marked result and the correct type. Each constructor fills a different subset of
 * fields and leaves the rest null. In AnswerDTO, a null result does not count as wrong.
 */
package cn.ixlavik.lib.data.request;

import cn.ixlavik.lib.enums.CorrectTypeEnum;
import cn.ixlavik.lib.enums.SelfResultEnum;

import lombok.Data;
import lombok.ToString;

import java.io.File;

/**
 * 每道题小题的作答情况
 */
@Data
@ToString
public class AnswerItem {
    
    /**
     * 题目小题的ID
     */
    private String itemId;
    
    //========================这里存在用户的答案====================================

    /**
     * 用户的答案
     */
    private String userAnswer;
    /**
     * 用户答案文件
     */
    private File userAnswerFile;
    /**
     * 主观题正确的答案
     */
    private String correctAnswer;

    /**
     * 用户回答的时候点击的正误：0-错;1-对
     */
    private Integer result;
    /**
     * 回答的时候的正确类型
     */
    private Integer correctType;

    public AnswerItem() {
    }

    public AnswerItem(String itemId) {
        this.itemId = itemId;
    }

    public AnswerItem(String itemId, String correctAnswer) {
        this.itemId = itemId;
        this.correctAnswer = correctAnswer;
    }

    public AnswerItem(String itemId, String userAnswer, Integer correctType) {
        this.itemId = itemId;
        this.userAnswer = userAnswer;
        this.correctType = correctType;
    }

    public AnswerItem(String itemId, String userAnswer, File userAnswerFile, Integer correctType) {
        this.itemId = itemId;
        this.userAnswer = userAnswer;
        this.correctType = correctType;
        this.userAnswerFile = userAnswerFile;
    }

    /**
     * Builds a self-marked answer: the enum supplies both userAnswer and result, and correctType
     * is set to the SELF code.
     */
    public AnswerItem(String itemId, SelfResultEnum sre) {
        this.itemId = itemId;
        this.userAnswer = sre.getCode();
        this.result = sre.getResult();

        this.correctType = CorrectTypeEnum.SELF.getCode();
    }
}
