/*
 * Interface for two click actions a host performs on one Chapter.
 */
package cn.jalnolio.mirror.module.home.adapter

import cn.ixlavik.lib.data.model.subject.Chapter

interface ChapterClickAction {

    fun onPrimaryAction(chapter: Chapter)

    fun onSecondaryAction(chapter: Chapter)

}
