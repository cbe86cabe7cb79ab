/*
 * Supplies a pager with one KnowledgeFragment per Knowledge item, each fragment carrying its item
 * in its arguments Bundle. setData rebuilds the item and fragment lists together so they stay
 * index-aligned: getCount and getItem read the fragment list, while getPageTitle reads the item
 * list. instantiateItem then stores whichever fragment instance the base adapter returns, so later
 * getItem calls hand back that instance.
 */
package cn.jalnolio.mirror.module.home.adapter

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.ixlavik.lib.data.model.subject.Knowledge
import cn.ixlavik.lib.extensions.knowledge

class KnowledgeFragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private val items:MutableList<Knowledge> = ArrayList()
    private val mFragments:MutableList<KnowledgeFragment> = ArrayList()
    override fun getCount(): Int {
        return mFragments.size
    }


    fun setData (list: List<Knowledge>) {
        items.clear()
        items.addAll(list)
        mFragments.clear()
        items.forEach {
            val fragment = KnowledgeFragment()
            val bundle = Bundle().apply {
                this.knowledge = it
            }
            fragment.arguments = bundle
            addFragment(fragment)
        }
    }
    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val knowledge = items[position]
        // Joins order number and name with a space, e.g. orderNum 3 and name "Limits" give "3
        // Limits".
        return "${knowledge.orderNum} ${knowledge.name}"
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // Keep the list pointing at the instance the pager actually uses
        mFragments[position] = fragment as KnowledgeFragment
        return fragment
    }

    fun addFragment (fragment: KnowledgeFragment) {
        mFragments.add(fragment)
    }
}
