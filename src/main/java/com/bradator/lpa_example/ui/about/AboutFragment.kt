/*
 * Inflates the about layout and fills its text view with the about string. The binding is not
 * kept, because nothing changes the view after it is created.
 */
package com.bradator.lpa_example.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.FragmentAboutBinding

/**
 * The about page of the drawer.
 */
class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAboutBinding.inflate(inflater, container, false)
        binding.aboutTv.text = getString(R.string.about_lpa_example)
        return binding.root
    }
}
