/*
 * Mutable bean pairing an EventEnum with an optional fragment type and AnswerDTO; fields not
 * passed to a constructor stay null.
 */
package cn.ixlavik.lib.core.events;

import cn.ixlavik.lib.data.request.AnswerDTO;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class QuestionEvent {

    private EventEnum eventType;

    private Integer fragmentType;

    private AnswerDTO answerDTO;



    public QuestionEvent(EventEnum eventType) {
        this.eventType = eventType;
    }

    /**
     * Argument order puts fragmentType before eventType.
     */
    public QuestionEvent(Integer fragmentType, EventEnum eventType) {
        this.fragmentType = fragmentType;
        this.eventType = eventType;
    }

    /**
     * Sets all three fields, and is the only constructor that supplies answerDTO.
     */
    public QuestionEvent(Integer fragmentType, EventEnum eventType, AnswerDTO answerDTO) {
        this.fragmentType = fragmentType;
        this.eventType = eventType;
        this.answerDTO = answerDTO;
    }


}
