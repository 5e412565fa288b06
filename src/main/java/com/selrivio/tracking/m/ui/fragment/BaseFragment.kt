/*
 * Base for fragments backed by a BaseViewModel subclass: it turns integer navigation actions from
 * the model into activity changes, and it offers small keyboard, toast and error helpers. A
 * subclass assigns model before onStart. onStart then subscribes observer to the model's
 * navigationLiveData for this fragment's lifecycle, and onStop unsubscribes it, so actions arrive
 * only while the fragment is started. Each action goes through handleNavigation, which a subclass
 * may override to add codes, returning true once a code is handled.
 */
package com.selrivio.tracking.m.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.ms_server_api.MsServerException
import com.selrivio.tracking.m.ui.activity.MainMenuActivity
import com.selrivio.tracking.m.ui.activity.MapActivity
import com.selrivio.tracking.m.utils.Utils

abstract class BaseFragment<T : BaseViewModel>() : Fragment() {

    companion object

    /**
     * Must be assigned before onStart, since the navigation subscription is made there and is
     * skipped while this is null.
     */
    var model: T? = null

    /**
     * The factory's create ignores the requested class and returns whatever f builds, cast
     * unchecked to the requested type; f runs once for each create call.
     */
    fun <VM : ViewModel> viewModelFactory(
        f: () -> VM
    ): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(aClass: Class<V>): V =
                f() as V
        }

    /**
     * A single shared instance, so the object that onStart registers is the same one onStop can
     * remove.
     */
    val observer: Observer<Int?> = Observer {
        handleNavigation(it)


    }

    override fun onStart() {
        super.onStart()

        // NavigationLiveData hands each action to one observer once, so a start does not repeat
        // the last action. While model is still null, nothing is observed.
        model?.navigationLiveData?.observe(this, observer)
    }

    override fun onStop() {

        model?.navigationLiveData?.removeObserver(observer)



        super.onStop()
    }

    // 0: menu, 1: main menu (new task), 2: map, -1: back
    protected open fun handleNavigation(action: Int?): Boolean {
        // Each handled case posts its work to the fragment's view, so it runs after the current
        // message; with no view nothing is posted, yet the method still returns true. Other
        // integers and null give false, leaving them to an overriding subclass.
        when (action) {
            -1 -> {
                getView()?.post { activity?.onBackPressed() }
                return true
            }
            0 -> {
                getView()?.post {
                    val intent = Intent(context, MainMenuActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
                return true
            }
            1 -> {
                getView()?.post {
                    // NEW_TASK with CLEAR_TASK starts the main menu as the root of a fresh task,
                    // dropping the activities above it; finish then closes the current activity.
                    val intent = Intent(context, MainMenuActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    activity?.finish()
                }
                return true
            }
            2 -> {
                getView()?.post {
                    val intent = Intent(context, MapActivity::class.java)
                    model?.let {
                        // The focus unit goes along under the "data1" extra and is reset on the
                        // model, so a later map navigation does not carry the same unit again.
                        if (it.unitToFocus != null) {
                            intent.putExtra("data1", it.unitToFocus as Parcelable?)
                            it.resetUnitToFocus()
                        }

                    }
                    startActivity(intent)

                }
                return true
            }

            is Int -> return false
        }
        return false
    }


    protected fun hideKeyboard() {
        val view: View? = activity?.currentFocus
        // Does nothing when no view in the activity holds focus, since the window token comes from
        // that focused view.
        if (view != null) {
            val inputMethodManager: InputMethodManager? =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    protected fun showMessage(msgRes: Int) {
        Toast.makeText(context, msgRes, Toast.LENGTH_LONG).show()
    }

    protected fun showMessage(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }


    /**
     * Null is ignored. The context is forced with !!, so it must be non-null; a non-server
     * exception without a message is shown by its description.
     */
    protected fun showError(exception: Throwable?) {
        if (exception == null) return
        // Server errors get their text from Utils.errorMessage, using the error code and message;
        // any other throwable goes straight to a long toast.
        if (exception is MsServerException) {

            val errorMessage: String =
                Utils.errorMessage(context!!, exception.errorCode, exception.message)!!

            showMessage(errorMessage)
        } else {
            showMessage(exception.message ?: exception.toString())
        }
    }
}
