/*
 * Enumerates event kinds: five general flow events, then groups for question types 100, 200, 201,
 * 300 and 301, each with a choose or input event plus submit, end and start, and one home-data
 * refresh.
 */
package cn.ixlavik.lib.core.events

enum class EventEnum {

    START,
    SUBMIT,
    END,
    CLOSE_MASK,
    SHOW_PROMPT,

    //------------100------------
    Q100_CHOOSE_OPTION,
    Q100_SUBMIT,
    Q100_END,
    Q100_START,
    //------------200------------
    Q200_INPUT_CHANGED,
    Q200_SUBMIT,
    Q200_END,
    Q200_START,

    Q201_INPUT_CHANGED,
    Q201_SUBMIT,
    Q201_END,
    Q201_START,
    //------------300------------
    Q300_INPUT_CHANGED,
    Q300_SUBMIT,
    Q300_END,
    Q300_START,

    Q301_INPUT_CHANGED,
    Q301_SUBMIT,
    Q301_END,
    Q301_START,
    //----------刷新首页数据----------
    PAGE_HOME_LOAD_DATA,
}
