/*
 * Feeds a pager with one KnowledgeChildPointFragment for each mastery level. setData creates the
 * fragments and gives each one its level and the shared KnowledgePoint as Bundle arguments. After
 * that, getItem and getCount work from mFragments, and getPageTitle reads the level in items at
 * the same position. instantiateItem writes back the fragment the pager actually attaches, so that
 * mFragments matches what is on screen.
 */
package cn.ixlavik.biz.subject.adapter

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.ixlavik.biz.subject.KnowledgeChildPointFragment
import cn.ixlavik.lib.data.model.subject.KnowledgePoint

class KnowledgeChildPointFragmentAdapter(fm:FragmentManager):FragmentStatePagerAdapter(fm) {
    /**
     * 对应的Obtain 0表示未掌握好，1表示掌握好
     */
    private val items = mutableListOf(KnowledgeChildPointFragment.OBTAIN_BAD,KnowledgeChildPointFragment.OBTAIN_GOOD)
    /**
     * 对应的子KnowledgePointFragment
     */
    private val mFragments = mutableListOf<KnowledgeChildPointFragment>()

    override fun getCount(): Int {
        // The count is zero until setData runs, so the pager shows no pages before that.
        return mFragments.size
    }

    /**
     * Each call adds one fragment per level, and titles are read from items by position. One call
     * therefore gives exactly two pages with titles.
     */
    fun setData(knowledgePoint: KnowledgePoint){
        items.forEach {
            val knowledgePointFragment = KnowledgeChildPointFragment()
            val bundle = Bundle()
            bundle.putInt(KnowledgeChildPointFragment.KEY_OBTAIN,it)
            bundle.putParcelable(KnowledgeChildPointFragment.KEY_KNOWLEDGE_POINT,knowledgePoint)
            knowledgePointFragment.arguments = bundle
            addFragment(knowledgePointFragment)
        }
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (items[position] == KnowledgeChildPointFragment.OBTAIN_BAD){
            "掌握欠佳"
        }else {
            "掌握较好"
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class may hand back a fragment it restored from saved state instead of the one
        // from getItem. Storing that fragment keeps mFragments pointing at the live instance, and
        // the position is always below the list size because getCount is mFragments.size.
        val fragment = super.instantiateItem(container, position)
        mFragments[position] = fragment as KnowledgeChildPointFragment
        return fragment
    }



    fun addFragment(fragment:KnowledgeChildPointFragment) {
        mFragments.add(fragment)
    }

}
