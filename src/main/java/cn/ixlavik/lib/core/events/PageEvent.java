/*
 * Lombok bean holding one EventEnum value, with empty and one-argument constructors.
 */
package cn.ixlavik.lib.core.events;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PageEvent {
    private EventEnum eventType;
}
