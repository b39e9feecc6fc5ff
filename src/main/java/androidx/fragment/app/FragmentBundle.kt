package androidx.fragment.app

import android.os.Bundle

/**
 * The app's own code in androidx.fragment's package (written against androidx.fragment 1.3.6,
 * whose saved state classes are package-private): a fragment's saved state and a readable name of
 * the fragment (its class's simple name).
 */
class FragmentBundle(val bundle: Bundle, val readableName: String)

/**
 * The saved states of the fragments in an activity's saved state (FragmentActivity's, with
 * androidx.fragment 1.3.6): FragmentActivity saves its fragments' FragmentManagerState in the
 * bundle of its SavedStateRegistry provider. Empty when the activity has no fragments.
 */
fun Bundle.getFragmentsStateList(): List<FragmentBundle> {
    val fragments = getBundle(SAVED_COMPONENTS_KEY)?.getBundle(FRAGMENTS_TAG) ?: return emptyList()
    fragments.classLoader = FragmentManagerState::class.java.classLoader
    @Suppress("DEPRECATION")
    val state = fragments.getParcelable<FragmentManagerState>(FRAGMENTS_TAG) ?: return emptyList()
    return state.mActive.orEmpty().map { FragmentBundle(it.mSavedFragmentState ?: Bundle(), it.mClassName.substringAfterLast('.')) }
}

private const val SAVED_COMPONENTS_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key"
private const val FRAGMENTS_TAG = "android:support:fragments"
