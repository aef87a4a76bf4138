package net.milabex.smallappframework.dialog

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A see-through activity that lets a service show a DialogFragment. The fragment named by
 * SMALL_APP_DIALOG_CLASS_NAME gets the intent's extras as its arguments. When it goes away the
 * activity finishes, and if SMALL_APP_CLASS_NAME and SMALL_APP_REQUEST_ID were given, the
 * arguments, with what the dialog put into them, go back to that small app service as its
 * dialog result.
 */
class SmallAppDialogFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // A fragment destroyed for a configuration change is shown again by the new
                // activity.
                if (f.tag == DIALOG_TAG && !isChangingConfigurations) {
                    sendResult(f.arguments ?: Bundle())
                    finish()
                }
            }
        }, false)
        // After a configuration change the fragment manager restores the dialog itself.
        if (savedInstanceState == null) {
            val dialog = Class.forName(intent.getStringExtra(SMALL_APP_DIALOG_CLASS_NAME))
                    .newInstance() as DialogFragment
            dialog.arguments = intent.extras
            dialog.show(supportFragmentManager, DIALOG_TAG)
        }
    }

    private fun sendResult(bundle: Bundle) {
        val smallAppClassName = intent.getStringExtra(SMALL_APP_CLASS_NAME) ?: return
        if (!intent.hasExtra(SMALL_APP_REQUEST_ID)) return
        startService(Intent().apply {
            setClassName(this@SmallAppDialogFragmentActivity, smallAppClassName)
            putExtras(bundle)
            putExtra(SMALL_APP_REQUEST_ID, intent.getIntExtra(SMALL_APP_REQUEST_ID, -1))
        })
    }

    companion object {
        const val SMALL_APP_DIALOG_CLASS_NAME = "SMALL_APP_DIALOG_CLASS_NAME"
        const val SMALL_APP_CLASS_NAME = "SMALL_APP_CLASS_NAME"
        const val SMALL_APP_REQUEST_ID = "SMALL_APP_REQUEST_ID"
        private const val DIALOG_TAG = "SMALL_APP_DIALOG"
    }
}
