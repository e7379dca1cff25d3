/*
 * Shows two lists backed by the companion's in-memory bleDevices and wifiDevices, which
 * BleScanActivity and WifiScanActivity.openProfile append to. A BLE row reopens BleScanActivity
 * with the row's address as EXTRA_ADDRESS, so it connects at once. A Wi-Fi row goes through
 * openProfile.
 */
package com.bradator.lpa_example.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradator.lpa_example.data.db.BleDevice
import com.bradator.lpa_example.ui.bluetooth.BleScanActivity
import com.bradator.lpa_example.ui.wifi.ItemEntity
import com.bradator.lpa_example.ui.wifi.WifiScanActivity
import com.bradator.lpa_example.ui.wifi.WifiScanAdapter
import tk.galnorix.dev.esim.BleScanAdapter
import tk.galnorix.watch.databinding.FragmentHomeBinding

/**
 * The home page: the Bluetooth and Wi-Fi devices added since the app started; a tap opens a
 * device's profile list again.
 */
class HomeFragment : Fragment() {

    private lateinit var binding: FragmentHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        val bleAdapter = BleScanAdapter(requireContext(), bleDevices, 1)
        bleAdapter.setItemClickListener { _, position ->
            startActivity(
                Intent(requireContext(), BleScanActivity::class.java)
                    .putExtra(BleScanActivity.EXTRA_ADDRESS, bleDevices[position].address)
            )
        }
        binding.bleRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.bleRecyclerview.adapter = bleAdapter
        val wifiAdapter = WifiScanAdapter(wifiDevices)
        wifiAdapter.setOnItemChildClickListener { _, _, position -> WifiScanActivity.openProfile(requireContext(), wifiDevices[position]) }
        binding.wifiRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.wifiRecyclerview.adapter = wifiAdapter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Other screens add devices while this fragment is hidden, so both lists are redrawn
        // whenever it resumes.
        binding.bleRecyclerview.adapter?.notifyDataSetChanged()
        binding.wifiRecyclerview.adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * These lists live only in memory, so they are empty again when the process restarts.
         */
        val bleDevices = mutableListOf<BleDevice>()
        val wifiDevices = mutableListOf<ItemEntity>()
    }
}
