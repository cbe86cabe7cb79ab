/*
 * Lombok bean holding one versionInfo string, with empty and all-argument constructors.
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
public class AppVersionEvent {

    private String versionInfo;

}
