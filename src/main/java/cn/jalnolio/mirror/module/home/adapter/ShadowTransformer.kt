package cn.jalnolio.mirror.module.home.adapter

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.min

/**
 * 章节卡片切换效果：居中的卡片放大并抬高，两侧的卡片缩小并放低。
 * The pager shows its neighbours through side padding, so a page's position is measured from the
 * padded centre slot rather than from the pager's left edge.
 */
class ShadowTransformer(
    private val viewPager: ViewPager,
    private val adapter: ChapterPagerAdapter
) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val clientWidth = viewPager.measuredWidth - viewPager.paddingLeft - viewPager.paddingRight
        if (clientWidth <= 0) return
        val card = adapter.getCardView(page) ?: return

        // 0 for the centred card, 1 or more once a card is a full page away.
        val offset = abs(position - viewPager.paddingLeft.toFloat() / clientWidth)
        val lift = 1f - min(1f, offset)

        val scale = MIN_SCALE + (1f - MIN_SCALE) * lift
        card.scaleX = scale
        card.scaleY = scale
        card.cardElevation = adapter.baseElevation * (1f + (MAX_ELEVATION_FACTOR - 1f) * lift)
    }

    companion object {
        private const val MIN_SCALE = 0.9f
        private const val MAX_ELEVATION_FACTOR = 4f
    }
}
