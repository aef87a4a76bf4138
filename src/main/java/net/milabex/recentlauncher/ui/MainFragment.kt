package net.milabex.recentlauncher.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.NavigationController
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.databinding.FragmentMainBinding

class MainFragment : Fragment() {

	lateinit var binding: FragmentMainBinding
	lateinit var appData: ApplicationSettings
	lateinit var navigationController: NavigationController

	/**
	 * Both fields need a context and activity, so they are set here and not at construction.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		appData = ApplicationSettings(requireContext())
		navigationController = NavigationController(requireActivity().supportFragmentManager)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		setHasOptionsMenu(true)
		binding = DataBindingUtil.inflate<FragmentMainBinding>(LayoutInflater.from(activity), R.layout.fragment_main, container, false)
			.also {
				it.overlay.setOnClickListener {
					// Below API 23 overlay permission is granted at install, and canDrawOverlays
					// does not exist there.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(requireContext())) {
						Toast.makeText(requireContext(), resources.getString(R.string.already_permitted), Toast.LENGTH_SHORT).show()
					} else {
						// The package URI opens this app's own overlay screen instead of the
						// general list.
						startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${requireContext().packageName}")).also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK })
					}
				}
				it.accesivility.setOnClickListener {
					// Request code 3 is passed, but this fragment does not override
					// onActivityResult.
					startActivityForResult(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }, 3)
				}
				it.notHidden.setOnClickListener {
					navigationController.navigateSettings()
				}
			}
		return binding.root
	}

	override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
		inflater.inflate(R.menu.main_menu, menu)
		// Shows the stored debug flag; the menu may be null, so the lookup is null-safe.
		menu?.findItem(R.id.debug_mode)?.isChecked = appData.debugMode
	}

	override fun onOptionsItemSelected(item: MenuItem?): Boolean {
		return when (item?.itemId) {
			// Returns true to mark the item handled; the toggled state is saved at once.
			R.id.debug_mode -> true.also {
				item.isChecked = item.isChecked.not()
				appData.debugMode = item.isChecked
			}
			else -> false
		}
	}
}
