/*
 * Checks runtime permissions and asks the system only for the ones not yet granted, through a
 * headless RequesterFragment added to the host's fragment manager. The answers come back as an
 * Observable. requestEach waits until subscription to do any work. It merges the fragment's answer
 * map with fresh checks, so each name passed in gets one result in input order. request folds
 * those results into a single Boolean. The fragment keeps a map from request code to a
 * ReplaySubject: request fills it, and onRequestPermissionsResult empties it.
 */
package com.qz.video.utils.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

/**
 * Asks for runtime permissions and reports the answers as an Observable. Permissions already
 * granted are answered at once; the others are asked through a headless fragment of the host.
 */
class PermissionRequester private constructor(
    private val context: Context,
    private val fragmentManager: () -> FragmentManager
) {

    /**
     * The fragment manager is read through a lambda, only when requesterFragment needs it.
     */
    constructor(activity: FragmentActivity) : this(activity, { activity.supportFragmentManager })

    /**
     * requireContext() runs here, so the fragment must already be attached when this requester is
     * built; its child fragment manager hosts the headless fragment.
     */
    constructor(fragment: Fragment) : this(fragment.requireContext(), { fragment.childFragmentManager })

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** One result per permission, in the given order, then completion. */
    fun requestEach(vararg permissions: String): Observable<PermissionResult> = Observable.defer {
        // Because of defer, this check runs at each subscription, so a permission granted in the
        // meantime is not asked again.
        val missing = permissions.filterNot { isGranted(it) }
        val answers: Observable<Map<String, Boolean>> =
            if (missing.isEmpty()) Observable.just(emptyMap())
            else requesterFragment().request(missing.toTypedArray())
        // Names absent from the answer (already granted, or left out of the system's reply) fall
        // back to a fresh isGranted check; with nothing missing, the empty map makes every result
        // come from isGranted.
        answers.take(1).flatMap { answer ->
            Observable.fromIterable(permissions.map { PermissionResult(it, answer[it] ?: isGranted(it)) })
        }
    }

    /** True when all the permissions are granted. */
    fun request(vararg permissions: String): Observable<Boolean> =
        requestEach(*permissions).all { it.granted }.toObservable()

    /**
     * Reuses the fragment found by TAG, so pending requests and codes stay in one place;
     * commitNowAllowingStateLoss adds a new one at once, so request can be called on it straight
     * away.
     */
    private fun requesterFragment(): RequesterFragment {
        val manager = fragmentManager()
        (manager.findFragmentByTag(TAG) as? RequesterFragment)?.let { return it }
        val fragment = RequesterFragment()
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
        return fragment
    }

    /** Holds the pending requests and receives the system's answers. */
    class RequesterFragment : Fragment() {
        /**
         * ReplaySubject keeps the answer, so a subscriber that arrives after the system replied
         * still receives it.
         */
        private val pending = HashMap<Int, ReplaySubject<Map<String, Boolean>>>()
        private var nextCode = 1

        @Suppress("DEPRECATION")
        fun request(permissions: Array<String>): Observable<Map<String, Boolean>> {
            // Codes cycle through 0..255: after 255 comes 256 and 0xff = 0.
            val code = nextCode++ and 0xff
            val subject = ReplaySubject.create<Map<String, Boolean>>()
            pending[code] = subject
            requestPermissions(permissions, code)
            return subject
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // A code this fragment does not hold, or has already answered, is ignored.
            val subject = pending.remove(requestCode) ?: return
            val answer = HashMap<String, Boolean>()
            // A name with no matching grant result counts as denied; getOrNull avoids an index
            // error when the arrays differ in length.
            permissions.forEachIndexed { i, p ->
                answer[p] = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
            }
            // One answer followed by completion matches the take(1) in requestEach.
            subject.onNext(answer)
            subject.onComplete()
        }
    }

    private companion object {
        const val TAG = "PermissionRequester"
    }
}
