/*
 * Lombok generates accessors for a push SMS message's channel.
 */
package com.seldaren.k12.ares.model.dto;

import lombok.Data;

@Data
public class PushSmsMessage {

    /**短信渠道**/
    private Integer channel;

}
