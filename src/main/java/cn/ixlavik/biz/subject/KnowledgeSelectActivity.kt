/*
 * Shows a titled tab screen for one KnowledgePoint passed in the intent extras. intent() builds
 * the launch intent, and initViews reads the point back and gives it to the pager adapter. The tab
 * strip takes its tabs from that pager, and the toolbar shows the point's name.
 */
package cn.ixlavik.biz.subject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import cn.ixlavik.biz.subject.adapter.KnowledgeChildPointFragmentAdapter
import cn.ixlavik.lib.base.RxBaseActivity
import cn.ixlavik.lib.data.model.subject.KnowledgePoint
import cn.ixlavik.lib.extensions.knowledgePoint

import com.google.android.material.tabs.TabLayout

/**
 * Strength of one knowledge point: two tabs, the points it covers that are weakly grasped
 * ("掌握欠佳") and well grasped ("掌握较好"), each a KnowledgeChildPointFragment.
 */
class KnowledgeSelectActivity : RxBaseActivity() {

    companion object {
        /**
         * The point goes into the Bundle through the knowledgePoint extension property, the same
         * one initViews reads it back with.
         */
        fun intent(context: Context, knowledgePoint: KnowledgePoint): Intent {
            return Intent(context, KnowledgeSelectActivity::class.java)
                .putExtras(Bundle().apply { this.knowledgePoint = knowledgePoint })
        }
    }

    private lateinit var knowledgePoint: KnowledgePoint

    override fun getLayoutId(): Int {
        return R.layout.activity_knowledge_select
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Starting without the extra throws here, because the value is asserted non-null.
        knowledgePoint = intent.extras?.knowledgePoint!!
        val pager = findViewById<ViewPager>(R.id.pager)
        pager.adapter = KnowledgeChildPointFragmentAdapter(supportFragmentManager).apply {
            setData(knowledgePoint)
        }
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
    }

    /**
     * Reads the lateinit knowledgePoint, so it has to run after initViews or it throws.
     */
    override fun initToolBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.title = knowledgePoint.name
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts like the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
