package net.milabex.recentlauncher.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import net.milabex.recentlauncher.ApplicationSettings
import net.milabex.recentlauncher.NavigationController
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.databinding.FragmentSettingsBinding

class SettingsFragment : Fragment() {

	lateinit var binding: FragmentSettingsBinding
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
		// Inflated without attaching; the fragment manager adds the returned root itself.
		binding = DataBindingUtil.inflate<FragmentSettingsBinding>(LayoutInflater.from(activity), R.layout.fragment_settings, container, false)
		return binding.root
	}
}
