/*
 * Feeds a BehaviorSubject with each fragment lifecycle event, so Rx streams can be cut off when
 * the fragment reaches a given event. The creation events ATTACH, CREATE, CREATE_VIEW, START and
 * RESUME are emitted after the super call. The teardown events from PAUSE onward are emitted
 * before it, so bound streams stop before the superclass tears down. Because the subject replays
 * its latest event, a late subscriber still learns the current phase.
 */
package cn.ixlavik.lib.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CheckResult
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * A fragment showing [getLayoutResId]; [finishCreateView] runs once the view exists. Requests
 * composed with [bindToLifecycle] end with the matching lifecycle event (e.g. the view's
 * destruction for requests started after it was created).
 */
abstract class RxLazyFragment : BaseFragment(), LifecycleProvider<FragmentEvent> {

    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    abstract fun getLayoutResId(): Int

    abstract fun finishCreateView(state: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Emitted before finishCreateView runs, so streams bound inside it are matched against
        // CREATE_VIEW and end at DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
        finishCreateView(savedInstanceState)
    }

    /**
     * hide() hands out a read-only view, so callers cannot push events of their own.
     */
    @CheckResult
    override fun lifecycle(): Observable<FragmentEvent> = lifecycleSubject.hide()

    /**
     * Ends at exactly the given event, whatever phase the fragment was in when the stream was
     * subscribed.
     */
    @CheckResult
    override fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    /**
     * The end event follows the latest event at subscription, e.g. RESUME ends at PAUSE and START
     * ends at STOP.
     */
    @CheckResult
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> =
        RxLifecycleAndroid.bindFragment(lifecycleSubject)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }
}
